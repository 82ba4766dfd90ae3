/*
 * Dialog click listener that ignores every click; the signup form passed to its constructor is not
 * kept.
 */
package com.melrodex.shots.signup;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {


    NoOpClickListener(SignupForm activity) {
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // no operation

    }


}
