/*
 * Dialog click handler that links Instagram and does nothing when Instagram is not installed.
 * Otherwise it reloads the cached current user into the SocialConnectionsView and starts the
 * InstagramService intent with that user's Instagram token, then sets the Instagram flag on.
 */
package com.melrodex.shots.views;

import android.content.DialogInterface;
import android.util.Log;

import com.melrodex.shots.DeviceUtils;
import com.melrodex.shots.api.InstagramService_;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.ui.components.Toaster;
import com.shots.android.R;

final class InstagramLinkConfirmListener implements DialogInterface.OnClickListener {

    private SocialConnectionsView socialConnectionsView;

    InstagramLinkConfirmListener(SocialConnectionsView socialConnectionsView) {
        this.socialConnectionsView = socialConnectionsView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Log.d(SocialConnectionsView.TAG, "follow instagram");
        if (DeviceUtils.isInstagramInstalled()) {
            try {
                // The model is refreshed from the repository cache before the token is read. If
                // the cached user or its Instagram credentials are null, the NullPointerException
                // skips the service start, shows the network toast and sets the Instagram flag
                // off.
                socialConnectionsView.model = SingletonCurrentUserRepository.getInstance(socialConnectionsView.getContext()).getCachedUser();
                InstagramService_.intent(socialConnectionsView.getContext()).followShots(socialConnectionsView.model.getInstagramCredentials().token).start();
                socialConnectionsView.socialAccounts.getInstagramOn().put(true);
            } catch (NullPointerException e) {
                Log.e(SocialConnectionsView.TAG, e.toString());
                Toaster.showCenteredToast(R.string.check_your_network_connection, socialConnectionsView.getContext());
                socialConnectionsView.socialAccounts.getInstagramOn().put(false);
            }
        }
    }
}
