/*
 * Shows one conversation in a thread list from a ThreadDb record. initViews sets fonts, takes the
 * shared date formatter and attaches click and long-click listeners built with this holder.
 * bindThread fills the avatar, name, update time, a last-message line shaped by that message's
 * media type, the unread styling and badge, and the archived badge. scheduleOpen and
 * postThreadSelected both read the thread from the last bindThread. scheduleOpen dereferences it
 * directly, while postThreadSelected skips posting when none is bound.
 */
package com.melrodex.shots.views.holders;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.melrodex.shots.api.data.repo.greendao.MessageDb;
import com.melrodex.shots.api.data.repo.greendao.ThreadDb;
import com.melrodex.shots.common.utils.DateFormatter;
import com.melrodex.shots.common.utils.DateFormatterSingleton;
import com.melrodex.shots.data.AppDataStore;
import com.melrodex.shots.events.ThreadSelectedEvent;
import com.melrodex.shots.timeline.TimelineViewHolder;
import com.melrodex.shots.ui.components.imageholder.ImageLoader;
import com.shots.android.R;

public class ThreadItemViewHolder extends TimelineViewHolder {
    @Bind(R.id.thread_container) View threadContainer;
    @Bind(R.id.inner_container) View innerContainer;
    @Bind(R.id.user_icon) ImageView userIcon;
    @Bind(R.id.username) TextView nameView;
    @Bind(R.id.unread_badge) RelativeLayout unreadBadge;
    @Bind(R.id.unread_badge_number) TextView unreadBadgeNumber;
    @Bind(R.id.message) EmojiconTextView messageView;
    @Bind(R.id.update_time) TextView updateTimeView;
    @Bind(R.id.archived_badge) TextView archivedBadge;
    private DateFormatter timeFormatter;
    /**
     * Created together with the holder, so it posts to the looper of the thread that constructed
     * the holder.
     */
    private Handler handler = new Handler();

    public ThreadItemViewHolder(View view) {
        super(view);
    }

    private ThreadDb thread;

    @Override
    protected final void initViews() {
        nameView.setTypeface(resolver.boldFont);
        messageView.setTypeface(resolver.regularFont);
        updateTimeView.setTypeface(resolver.regularFont);

        // The formatter is fetched once here and reused by every bindThread call.
        timeFormatter = DateFormatterSingleton.getInstance(context);

        threadContainer.setOnClickListener(new ThreadItemClickListener(this));
        threadContainer.setOnLongClickListener(new ThreadItemLongClickListener(this));
    }

    public final void bindThread(ThreadDb thread) {
        this.thread = thread;

        String avatarUrl = this.thread.getProfilePhotoSmall();
        String username = this.thread.getUsername();
        String description = this.thread.getLastMessage();

        if (!TextUtils.isEmpty(description)) {
            description = description.trim();
        }

        ImageLoader.getInstance(context).loadUrlOrDefault(avatarUrl, R.drawable.default_avatar,
                userIcon);

        nameView.setText(username);

        String updateTime = "";

        // A time of 0 or less leaves the label as the empty string instead of formatting it.
        if (this.thread.getUpdatedTime().longValue() > 0) {
            updateTime = timeFormatter.formatDate(this.thread.getUpdatedTime().longValue());
        }

        updateTimeView.setText(updateTime);

        // The last message is loaded only when its id is set. With no stored record or an empty
        // media type, the description is shown unchanged.
        if (this.thread.getLastMessageId() != null) {
            MessageDb message = AppDataStore.getInstance(context)
                    .getMessage(this.thread.getLastMessageId().longValue());

            if (message != null && !TextUtils.isEmpty(message.getMediaType())) {
                // When the description is empty or equals message.getMediaUrl(), photo and video
                // rows show the localized word in lowercase instead.
                boolean isDefaultTitle = TextUtils.isEmpty(description)
                        || description.equals(message.getMediaUrl());

                // Example: an image whose description equals its media URL becomes a fixed prefix,
                // a space and the lowercased photo string. An image with a caption keeps that
                // caption after the prefix.
                if (message.getMediaType().equals("image")) {
                    description = isDefaultTitle
                            ? context.getResources().getString(R.string.photo).toString().toLowerCase()
                            : description;
                    description = "\uD83D\uDCF7 " + description;
                } else if (message.getMediaType().equals("video")) {
                    description = isDefaultTitle
                            ? context.getResources().getString(R.string.video).toString().toLowerCase()
                            : description;
                    description = "\uD83C\uDFA5 " + description;
                } else if (message.getMediaType().equals("website")
                        || message.getMediaType().equals("file")) {
                    // Website and file rows keep their description behind the prefix and get no
                    // default word when it is empty.
                    description = "\uD83D\uDD17 " + description;
                } else if (message.getMediaType().equals("post")
                        && (message.getResourceId() == null || message.getResourceId() <= 0)) {
                    // A post with a null or non-positive resource id gets the post_unavailable
                    // text instead of its description. A post with a positive id, or any other
                    // media type, keeps the description unchanged.
                    description = "\u2754 " + context.getResources().getString(R.string.post_unavailable);
                }
            }
        }

        messageView.setText(description);

        // When resources is null, the colors and the unread badge keep whatever the previous bind
        // left.
        if (resources != null) {
            if (this.thread.getRead()) {
                nameView.setTextColor(resources.getColor(android.R.color.black));
                messageView.setTextColor(resources.getColor(R.color.text_gray));
                updateTimeView.setTextColor(resources.getColor(R.color.text_gray));
                unreadBadge.setVisibility(View.GONE);
            } else {
                // Example: an unread count of 3 shows the badge with "3". An unread thread with
                // count 0 hides the badge but still gets black text and a shots_blue time.
                if (this.thread.getUnreadCount() > 0) {
                    unreadBadge.setVisibility(View.VISIBLE);
                    unreadBadgeNumber.setText(this.thread.getUnreadCount() + "");
                } else {
                    unreadBadge.setVisibility(View.GONE);
                }

                nameView.setTextColor(resources.getColor(android.R.color.black));
                messageView.setTextColor(resources.getColor(android.R.color.black));
                updateTimeView.setTextColor(resources.getColor(R.color.shots_blue));
            }
        }

        // The archived badge is shown only when getArchiveTime() is above 0.
        if (this.thread.getArchiveTime() > 0) {
            archivedBadge.setVisibility(View.VISIBLE);
        } else {
            archivedBadge.setVisibility(View.GONE);
        }
    }

    protected final void scheduleOpen() {
        // A null id or user id becomes -1, and the user id is passed as the postId argument.
        long id = thread.getId() == null ? -1 : thread.getId();
        long postId = thread.getUserId() == null ? -1 : thread.getUserId();
        String username = thread.getUsername();

        // The open runs 100 ms later on handler, not inside the click callback.
        handler.postDelayed(new ThreadItemAttachRunnable(this, id, username, postId), 100);
    }

    protected final void postThreadSelected() {
        if (thread != null) {
            de.greenrobot.event.EventBus.getDefault().post(new ThreadSelectedEvent(thread));
        }
    }
}
