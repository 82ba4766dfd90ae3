/*
 * Focus listener for SignupForm that styles and checks fullNameField, whatever view it is attached
 * to. Losing focus grays an empty full name or else runs validateFullName. Gaining focus turns the
 * field and its icon blue and clears the shared validationHint.
 */
package com.melrodex.shots.signup;

import android.text.TextUtils;
import android.view.View;

import com.melrodex.shots.common.utils.ViewHelper;
import com.shots.android.R;

final class EmailFocusListener
    implements android.view.View.OnFocusChangeListener
{

    private SignupForm form;

    EmailFocusListener(SignupForm signupform)
    {
        form = signupform;
    }

    @Override
    public final void onFocusChange(View view, boolean flag)
    {
        if (!flag)
        {
            // getTextOrNull feeds TextUtils.isEmpty, which treats null and "" alike, so both take
            // the gray branch.
            if (TextUtils.isEmpty(ViewHelper.getTextOrNull(form.fullNameField)))
            {
                int i = form.getResources().getColor(R.color.signup_gray_inactive);
                form.fullNameField.setTextColor(i);
                form.fullNameStatusIcon.setColorFilter(i);
                return;
            } else
            {
                form.validateFullName();
                return;
            }
        }
        int j = form.getResources().getColor(R.color.shots_blue);
        form.fullNameField.setTextColor(j);
        form.fullNameStatusIcon.setColorFilter(j);
        // validationHint is shared by all fields, so gaining focus resets it to gray with empty
        // text.
        form.validationHint.setTextColor(form.getResources().getColor(R.color.signup_gray_inactive));
        form.validationHint.setText("");
    }
}
