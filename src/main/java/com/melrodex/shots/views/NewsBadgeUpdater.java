/*
 * Shows or hides the home view's news badge from a value fetched by NewsBadgeTask.
 */
package com.melrodex.shots.views;

import android.text.TextUtils;
import android.view.View;

import com.melrodex.shots.common.utils.DeviceUtils;
import com.shots.android.R;

final class NewsBadgeUpdater implements Runnable {
    private NewsBadgeTask owner;
    private String badgeText;

    NewsBadgeUpdater(NewsBadgeTask owner, String badgeText) {
        this.owner = owner;
        this.badgeText = badgeText;
    }

    public final void run() {
        // Both empty text and "0" hide the badge; any other value, such as "12", is shown.
        if (!TextUtils.isEmpty(badgeText) && !badgeText.equals("0")) {
            DeviceUtils.getInstance(owner.homeView.getContext());
            // An emoji value is drawn without a background, while plain text such as "12" gets the
            // ic_badge drawable behind it.
            boolean hasEmoji = DeviceUtils.containsEmoji(badgeText);
            owner.homeView.newsBadge.setBackground(hasEmoji ? null : owner.homeView.getResources().getDrawable(R.drawable.ic_badge));
            owner.homeView.newsBadge.setText(badgeText);
            owner.homeView.newsBadge.setEmojiconSize(owner.homeView.getResources().getDimensionPixelSize(R.dimen.badge_emoji_size));
            owner.homeView.newsBadge.setVisibility(View.VISIBLE);
        } else {
            owner.homeView.newsBadge.setVisibility(View.GONE);
        }
    }
}
