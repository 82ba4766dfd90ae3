/*
 * Reacts to share-service broadcasts on behalf of the activity. On the finish action it stores the
 * share url, caption and resource id on the activity. It then shows the tweetShare dialog right
 * away, marks it pending while paused, or posts a delayed ShareHandler message, depending on
 * whether a fragment manager exists. On the failure action it dismisses the progress indicator and
 * shows an error toast. pendingShareAction records which route was taken: 1 for the delayed
 * handler message and 2 for a paused activity.
 */
package com.melrodex.shots;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.melrodex.shots.timeline.TimelineFragment;
import com.melrodex.shots.ui.components.Toaster;
import com.shots.android.R;

final class TwitterShareReceiver extends BroadcastReceiver {

    private ShotsBaseActivity activity;

    TwitterShareReceiver(ShotsBaseActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent must carry an action, because equals is called on it directly.
        String action = intent.getAction();

        if (action.equals("com.melrodex.shots.api.ShareService.SHERE_FINISH")) {
            // A missing SHARE_CALL extra gives option 4. Any value other than 4 or 5 falls through
            // the switch and changes nothing.
            int shareOption = intent.hasExtra("com.melrodex.shots.api.ShareService.SHARE_CALL") ? intent.getIntExtra("com.melrodex.shots.api.ShareService.SHARE_CALL", 4) : 4;

            switch (shareOption) {

                case 4: {
                    // Each missing extra becomes "" or 0L, so the emptiness check below fails
                    // quietly instead of throwing.
                    activity.shareUrl = intent.hasExtra("com.melrodex.shots.api.ShareService.GET_LONG_LINK") ? intent.getStringExtra("com.melrodex.shots.api.ShareService.GET_LONG_LINK") : "";
                    activity.shareText = intent.hasExtra("com.melrodex.shots.api.ShareService.SHARE_TW_CAPTION") ? intent.getStringExtra("com.melrodex.shots.api.ShareService.SHARE_TW_CAPTION") : "";
                    activity.shareId = intent.hasExtra("com.melrodex.shots.api.ShareService.SHARE_RES_ID") ? intent.getLongExtra("com.melrodex.shots.api.ShareService.SHARE_RES_ID", 0L) : 0L;

                    // Option 4 needs both a non-empty url and a non-empty caption. For example,
                    // caption "Look" with no long link leaves the url as "", so no dialog is
                    // shown, yet all three fields have already been overwritten.
                    if ((activity.shareUrl != null && !TextUtils.isEmpty(activity.shareUrl))
                            && (activity.shareText != null && !TextUtils.isEmpty(activity.shareText))) {

                        // With no fragment manager, ShareHandler gets code 4609089 with arg1 1,
                        // its only handled case, after 1000 ms. arg2 carries shareState.
                        if (activity.getFragmentManager() == null) {
                            Message msg = activity.shareHandler.obtainMessage(4609089, 1, activity.shareState);
                            activity.shareHandler.sendMessageDelayed(msg, 1000);
                            activity.pendingShareAction = 1;
                        } else {
                            // A paused activity only gets pendingShareAction set to 2; this
                            // receiver does not show the dialog later.
                            if (activity.isPaused) {
                                activity.pendingShareAction = 2;
                            } else {
                                // The dialog text is the caption followed directly by the url with
                                // no separator: caption "Hi " and url "x" give "Hi x".
                                TimelineFragment.newInstance(activity.shareText + activity.shareUrl).show(activity.getFragmentManager(), "tweetShare");
                            }
                        }
                    }
                    break;
                }

                // Option 5 shares the caption alone. The url is forced to "", only the caption
                // must be non-empty, and then the same three-way choice as option 4 follows.
                case 5: {
                    Log.e(activity.TAG, "pre promote twitter");
                    activity.shareText = intent.hasExtra("com.melrodex.shots.api.ShareService.SHARE_TW_CAPTION") ? intent.getStringExtra("com.melrodex.shots.api.ShareService.SHARE_TW_CAPTION") : "";
                    activity.shareUrl = "";
                    activity.shareId = intent.hasExtra("com.melrodex.shots.api.ShareService.SHARE_RES_ID") ? intent.getLongExtra("com.melrodex.shots.api.ShareService.SHARE_RES_ID", 0L) : 0L;

                    if (activity.shareText != null && !TextUtils.isEmpty(activity.shareText)) {
                        if (activity.getFragmentManager() == null) {
                            Message msg = activity.shareHandler.obtainMessage(4609089, 1, activity.shareState);
                            activity.shareHandler.sendMessageDelayed(msg, 1000);
                            activity.pendingShareAction = 1;
                        } else {
                            if (activity.isPaused) {
                                activity.pendingShareAction = 2;
                            } else {
                                TimelineFragment.newInstance(activity.shareText + activity.shareUrl).show(activity.getFragmentManager(), "tweetShare");
                            }
                        }
                    }

                    break;
                }
            }
        } else if (action.equals("com.melrodex.shots.api.ShareService.SHERE_TWITTER_FAILED")) {
            // Only the failure action touches the progress indicator; the finish path leaves it as
            // it is.
            activity.progressHandler.dismiss(activity);
            Toaster.showShortToast(R.string.error_to_share_twitter, activity.getApplicationContext());
        }
    }
}
