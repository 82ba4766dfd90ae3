/*
 * Queued handler that shows the share dialog fragment for message code 4609089 with arg1 equal to
 * 1. The dialog text is built from ShotsBaseActivity's static share text and url.
 * TwitterShareReceiver posts this message, delayed, when its activity has no fragment manager. The
 * target activity is set separately through setActivity, and a message processed while it is null
 * is dropped.
 */
package com.melrodex.shots;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Message;

import com.melrodex.shots.common.utils.QueuingHandler;
import com.melrodex.shots.timeline.TimelineFragment;

final class ShareHandler extends QueuingHandler {

    private Activity activity;

    final void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void processMessage(Message msg) {
        // The field is read once into a local, so a single message uses one activity even if
        // setActivity is called in between.
        Activity activity = this.activity;
        if (activity != null) {
            switch (msg.what) {

                case 4609089:
                    switch (msg.arg1) {
                        case 1: {

                            FragmentManager fm = activity.getFragmentManager();
                            // Reads the static shareText and shareUrl, which TwitterShareReceiver
                            // assigns just before posting this message. arg2 is never read.
                            TimelineFragment.newInstance(ShotsBaseActivity.shareText + ShotsBaseActivity.shareUrl).show(fm, "tweetShare");
                            break;
                        }
                        default:
                            break;
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
