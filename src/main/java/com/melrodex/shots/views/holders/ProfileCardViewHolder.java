/*
 * Renders one profile card in two modes that share a single renderer. bindProfile fills it from
 * the signed-in user's UserSession and turns on notification mode. bindBuddy fills it from a
 * BuddyWrapper, binds the status button and chooses between the normal lower section and the
 * private-account panel. Both copy the avatar URL, names, username and bio into fields and then
 * call updateProfile, which draws the avatar, display name, bio, view count and the notification
 * and app row from those fields and isNotificationMode. initViews sets typefaces and listeners
 * once, while the bind methods may run many times on one holder.
 */
package com.melrodex.shots.views.holders;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.melrodex.shots.AppPreferences;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.api.flow.analytics.ChatFlowArgs;
import com.melrodex.shots.common.utils.AvatarTransform;
import com.melrodex.shots.common.utils.DeviceUtils;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.model.UserSession;
import com.melrodex.shots.timeline.TimelineViewHolder;
import com.melrodex.shots.ui.components.BuddyActionButton2;
import com.shots.android.R;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;

public class ProfileCardViewHolder extends TimelineViewHolder {
    @Bind(R.id.profile_container) LinearLayout profileContainer;

    @Bind(R.id.top_profile_container) View topProfileContainer;
    @Bind(R.id.avatar_image) ImageView avatarImage;
    @Bind(R.id.real_name) TextView realName;
    @Bind(R.id.added_you) TextView addedYou;
    @Bind(R.id.bio) TextView bio;
    @Bind(R.id.view_count) TextView viewCount;

    @Bind(R.id.status_container) View statusContainer;
    @Bind(R.id.status)  BuddyActionButton2 status;
    @Bind(R.id.send_message)  Button sendMessage;
    @Bind(R.id.added) TextView added;

    @Bind(R.id.added_me_container) View addedMeContainer;
    @Bind(R.id.added_me) TextView addedMe;
    @Bind(R.id.notification) TextView notification;
    @Bind(R.id.notification_container) View notificationContainer;
    @Bind(R.id.added_line) View addedLine;
    @Bind(R.id.camcorder_line) View camcorderLine;
    @Bind(R.id.camcorder_app) TextView camcorderApp;
    @Bind(R.id.camcorder_container) View camcorderContainer;
    @Bind(R.id.camcorder_open) Button camcorderOpen;

    @Bind(R.id.bottom_profile_container) View bottomProfileContainer;
    @Bind(R.id.end_divider) View endDivider;

    @Bind(R.id.private_account_container) View privateAccountContainer;
    @Bind(R.id.request_subtitle) TextView requestSubtitle;
    @Bind(R.id.private_account_header) TextView privateAccountHeader;

    long userId;
    String username;
    private boolean isPrivateAccount;
    private boolean isFriend;
    private boolean requestSent;
    /**
     * True after bindProfile and false after bindBuddy; updateProfile uses it to decide on the
     * view count, the notification row and the avatar click handler.
     */
    private boolean isNotificationMode;
    /**
     * Only bindProfile sets viewTotal, so after bindBuddy it keeps an earlier value, but
     * updateProfile reads it only in notification mode.
     */
    private long viewTotal;

    private String avatarUrl;
    private String firstName;
    private String lastName;
    private String bioText;

    private int accentColor;

    public ProfileCardViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected final void initViews() {
        // The accent color is read once here and reused to tint sendMessage in bindBuddy and
        // camcorderOpen in updateProfile.
        accentColor = context.getResources().getColor(R.color.shots_blue);

        // constructed only for its side effects
        new AppPreferences(context);

        realName.setTypeface(resolver.defaultTypeface);
        addedYou.setTypeface(resolver.alternateTypeface);
        bio.setTypeface(resolver.defaultTypeface);
        viewCount.setTypeface(resolver.defaultTypeface);
        sendMessage.setTypeface(resolver.defaultTypeface);
        added.setTypeface(resolver.defaultTypeface);
        addedMe.setTypeface(resolver.defaultTypeface);
        notification.setTypeface(resolver.defaultTypeface);
        requestSubtitle.setTypeface(resolver.defaultTypeface);
        privateAccountHeader.setTypeface(resolver.defaultTypeface);
        camcorderApp.setTypeface(resolver.defaultTypeface);
        camcorderOpen.setTypeface(resolver.defaultTypeface);

        added.setOnClickListener(new ProfileNoOpClickListener(this));
        sendMessage.setOnClickListener(new ProfileScreenClickListener(this));
        added.setOnClickListener(new ProfileEventClickListener(this));
        addedMe.setOnClickListener(new ProfileFollowClickListener(this));
        notification.setOnTouchListener(new ProfileNotificationTouchListener(this));
        camcorderApp.setOnTouchListener(new ProfileCamcorderTouchListener(this));
        camcorderOpen.setOnClickListener(new ProfileStoreClickListener(this));
    }

    public final void bindProfile(UserSession session, int position) {
        isNotificationMode = true;

        notification.setText(R.string.push_notifications);
        notificationContainer.setBackgroundResource(android.R.color.white);
        notification.setBackgroundResource(android.R.color.white);
        // viewCount is made visible again each time because updateProfile hides it when the total
        // is zero and bindBuddy hides it outright, and the holder may be reused.
        viewCount.setVisibility(View.VISIBLE);

        statusContainer.setVisibility(View.GONE);
        addedYou.setVisibility(View.GONE);

        avatarUrl = session.getBigProfileUrl();
        userId = session.getUserId();
        viewTotal = session.getTotalViews();
        firstName = session.getFirstName();
        lastName = session.getLastName();
        username = session.getUsername();

        bioText = session.getBio();

        updateProfile();
    }

    public final void bindBuddy(BuddyWrapper buddy, int position) {
        isNotificationMode = false;

        addedMeContainer.setVisibility(View.GONE);

        notification.setText(R.string.push_notifications);
        notificationContainer.setBackgroundResource(android.R.color.white);
        notification.setBackgroundResource(android.R.color.white);
        viewCount.setVisibility(View.GONE);

        statusContainer.setVisibility(View.VISIBLE);

        FlowEvent flowEvent = new FlowEvent(Screen.JOURNAL, new ChatFlowArgs(buddy.getId()));
        // The context is cast to Activity to get its fragment manager, so this holder must be
        // created with an Activity context or the cast throws ClassCastException.
        status.bind(buddy, ((Activity)context).getFragmentManager(), "", flowEvent);

        camcorderContainer.setVisibility(View.GONE);
        camcorderLine.setVisibility(View.GONE);

        // The added-you label shows only when followedBy is true and requested is false; any other
        // pair gives GONE.
        addedYou.setVisibility((buddy.isFollowedBy() && (!buddy.isRequested()))?View.VISIBLE:View.GONE);

        firstName = buddy.getFirstName();
        lastName = buddy.getLastName();
        username = buddy.getUsername();

        bioText = buddy.getBio();

        avatarUrl = buddy.getBigPhotoUrl();
        userId = buddy.getId();

        boolean isFollowedBy = buddy.isFollowedBy();
        isPrivateAccount = buddy.isFollowing();
        isFriend = buddy.isRequested();
        requestSent = buddy.isBlocked();
        boolean isPublic = buddy.isPublic();

        boolean isMuted = buddy.isMuted();
        int notifyCount = buddy.getNotifyCount();

        sendMessage.setTextColor(accentColor);
        sendMessage.getBackground()
                .setColorFilter(new PorterDuffColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP));

        // When isPrivateAccount is true and isFriend is false, the private-account panel replaces
        // the lower section. Its subtitle reads request_sent when requestSent is true and the
        // tap-to-add text otherwise. Every other combination shows the lower section.
        if (isPrivateAccount && !isFriend) {
            bottomProfileContainer.setVisibility(View.GONE);
            privateAccountContainer.setVisibility(View.VISIBLE);

            boolean reqSent = requestSent;
            requestSubtitle.setText(reqSent ? R.string.request_sent : R.string.tap_add_to_send_friend_request);
        }
        else {
            bottomProfileContainer.setVisibility(View.VISIBLE);
            privateAccountContainer.setVisibility(View.GONE);

        }

        sendMessage.setVisibility(View.GONE);

        updateProfile();
    }

    private View.OnClickListener avatarClickListener = new ProfileAvatarClickListener(this);

    private void updateProfile() {
        // dpToPx(90) converts 90 dp to pixels for this device and is truncated to int. The avatar
        // is resized to that square before the crop and AvatarTransform; on a screen with density
        // 2 this gives 180 by 180 pixels.
        final int radius = (int)DeviceUtils.getInstance(context).dpToPx(90);

        if (avatarUrl != null && !avatarUrl.isEmpty()) {
            Picasso.with(context)
                    .load(avatarUrl)
                    .placeholder(R.drawable.default_avatar)
                    .noFade()
                    .resize(radius, radius)
                    .centerCrop()
                    .transform(new AvatarTransform(avatarUrl))
                    .into(avatarImage);
        } else {
            // A null or empty URL sets the default avatar directly, which also replaces an image
            // left from a previous bind.
            avatarImage.setImageDrawable(context.getResources().getDrawable(R.drawable.default_avatar));
        }

        StringBuilder builder = new StringBuilder();
        if (firstName != null && !firstName.isEmpty()) {
            builder.append(firstName);
        }

        if (lastName != null && !lastName.isEmpty()) {
            builder.append(" ").append(lastName);
        }

        // The username is used only when both name parts are missing. firstName "Ana" with
        // lastName "Ruiz" gives "Ana Ruiz", a missing first name with "Ruiz" gives " Ruiz" with
        // its leading space, and two missing names fall back to the username.
        if (TextUtils.isEmpty(builder.toString())) {
            builder.append(username);
        }

        if (!TextUtils.isEmpty(builder.toString())) {
            realName.setVisibility(View.VISIBLE);
            realName.setText(builder.toString());
        }
        else {
            realName.setVisibility(View.GONE);
        }

        if (bioText != null && !bioText.isEmpty()) {
            bio.setVisibility(View.VISIBLE);
            bio.setText(bioText);
        }
        else {
            bio.setVisibility(View.GONE);
        }

        if (isNotificationMode) {
            if (viewTotal > 0) {
                // The pattern groups digits in threes with the default locale's separator, so
                // 1234567 becomes "1,234,567" in an English locale. That string fills the plural's
                // placeholder, while the count cast to int picks the plural form.
                final DecimalFormat formatter = new DecimalFormat("#,###,###,###,###");
                final String rangeText = formatter.format(viewTotal);
                String varText = context.getResources().getQuantityString(R.plurals.views_plurals, (int)viewTotal, rangeText);
                viewCount.setText(varText);
            }
            else {
                viewCount.setVisibility(View.GONE);
            }

            camcorderOpen.getBackground().setColorFilter(new PorterDuffColorFilter(accentColor,PorterDuff.Mode.SRC_ATOP));
            camcorderOpen.setTextColor(accentColor);
            // getLaunchIntent returns null when no launchable activity of that package is
            // installed, so the button reads get; otherwise it reads open.
            camcorderOpen.setText(getLaunchIntent()==null ? R.string.get : R.string.open);

            notificationContainer.setVisibility(View.VISIBLE);
            notificationContainer.setOnClickListener(new ProfileCardClickListener(this));
        }
        else {
            notificationContainer.setVisibility(View.GONE);
        }

        if (isNotificationMode) {
            // The avatar handler is set only in notification mode and removed otherwise, so a
            // reused holder does not keep it after being bound to a buddy.
            avatarImage.setOnClickListener(avatarClickListener);
        } else {
            avatarImage.setOnClickListener(null);
        }

        // Padding is reset to zero on every render, whatever the mode.
        profileContainer.setPadding(0,0,0,0);
    }


    final Intent getLaunchIntent() {
        final PackageManager pm = context.getPackageManager();

        // PackageManager.getLaunchIntentForPackage returns null if the package is missing or has
        // no launcher activity; callers test only for null.
        return pm.getLaunchIntentForPackage("com.shahvilla.vhs");
    }
}
