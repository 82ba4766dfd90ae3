/*
 * Shows a chat message that shares a post. openContent either switches the row to an unavailable
 * notice or loads the post image, an optional reply shot, the poster's name, location and time
 * line and the caption, then sizes the caption and message area. Tapping the image goes through
 * PostMessageClickListener, and openPost turns the message's resource id into a screen request
 * posted on the default EventBus; both read the message and other state inherited from
 * MediaMessageViewHolder.
 */
package com.melrodex.shots.views.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.melrodex.shots.Screen;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.api.flow.analytics.ChatFlowArgs;
import com.melrodex.shots.events.AttachScreenEvent;
import com.melrodex.shots.ui.components.LinkedTextView;
import com.melrodex.shots.ui.components.imageholder.ImageLoader;
import com.shots.android.R;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

public class PostMessageViewHolder extends MediaMessageViewHolder {
    @Bind(R.id.media_image) ImageView mediaImageView;
    @Bind(R.id.name_location_time_view) LinkedTextView nameLocationTimeView;
    @Bind(R.id.video_loading_spinner) View videoLoadingSpinner;
    @Bind(R.id.video_icon) View videoIcon;
    @Bind(R.id.post_caption) TextView postCaption;
    @Bind(R.id.post_unavailable) TextView postUnavailableView;
    @Bind(R.id.reply_shot_image) ImageView replyShotView;
    @Bind(R.id.photo_info_container) View photoInfoContainer;
    @Bind(R.id.media_image_container) View mediaImageContainer;
    @Bind(R.id.media_data_container) View mediaDataContainer;
    @Bind(R.id.media_message_divider) View mediaMessageDivider;

    public PostMessageViewHolder(View itemView) {
        super(itemView);
    }

    // opens the screen of the attached post, if it has a valid id
    void openPost(View view) {
        // The null check must come first, because comparing a null Long with 0L would unbox it and
        // throw. An id of zero or below posts nothing.
        if (message.getResourceId() != null && message.getResourceId() > 0L) {
            Screen postScreen = new Screen(13, message.getResourceId().longValue());
            EventBus.getDefault().post(new AttachScreenEvent(postScreen));
        }
    }

    @Override protected final void initViews() {
        super.initViews();

        // Both typeface arguments get the resolver's default typeface; super.initViews runs first
        // so the inherited setup is done before this.
        nameLocationTimeView.setTypefaces(resolver.defaultTypeface,resolver.defaultTypeface);
    }

    @Override protected final void openContent() {
        String postUrl = message.getPostUrl();

        // TextUtils.isEmpty treats null and "" alike, so a missing URL hides the image, reply
        // shot, info line and caption and shows only the unavailable notice.
        if (TextUtils.isEmpty(postUrl)) {
            postUnavailableView.setVisibility(View.VISIBLE);
            photoInfoContainer.setVisibility(View.GONE);
            replyShotView.setVisibility(View.GONE);
            mediaImageView.setVisibility(View.GONE);
            postCaption.setVisibility(View.GONE);
        }
        else {
            photoInfoContainer.setVisibility(View.VISIBLE);
            postUnavailableView.setVisibility(View.GONE);
            mediaImageView.setVisibility(View.VISIBLE);
            // Visibility is set explicitly in both branches because holders are reused across
            // rows. The image loads blurred and resized to mediaWidth, with a blurred placeholder
            // shown meanwhile.
            ImageLoader.getInstance(context)
                    .loadBlurredResized(postUrl, mediaImageView, mediaWidth, R.drawable.placeholder_blurred);

            final String replyShotUrl = message.getReplyShotUrl();
            if (!TextUtils.isEmpty(replyShotUrl)) {
                Picasso.with(context).load(replyShotUrl).into(replyShotView);
                replyShotView.setVisibility(View.VISIBLE);
            }
            else {
                replyShotView.setVisibility(View.GONE);
            }
            final String firstName = message.getResourceUserName();
            final String location = message.getLocation();
            final long sendTime = message.getResourceTimestamp();
            // isMine is true when the resource user id equals currentUserId; it and a FlowEvent
            // carrying the poster's id are handed to the name line.
            final boolean isMine = message.getResourceUserId() == currentUserId;
            final FlowEvent mediaEvent = new FlowEvent(screen, new ChatFlowArgs(message.getResourceUserId()));
            nameLocationTimeView.bind(message.getResourceUserId(), firstName, location, sendTime, message.getFirstShareUsername(),
                    message.getResourceVideoUrl(), message.getSenderIcon(), message.getResourceId(), isMine, mediaEvent);

            final String caption = message.getCaption();
            if (!TextUtils.isEmpty(caption)) {
                postCaption.setVisibility(View.VISIBLE);
                postCaption.setText(caption);
            }
            else {
                postCaption.setVisibility(View.GONE);
            }

            mediaImageView.setOnClickListener(new PostMessageClickListener(this));
            // The long-click handler goes on the container, while the click handler goes on the
            // image itself.
            mediaImageContainer.setOnLongClickListener(longClickListener2);
        }
        // This runs after both branches and uses trimmed text. A caption of "  " with message "hi"
        // gives noCaption true and noDetails false, so the divider is hidden but the container
        // shows; the divider appears only when both have text.
        boolean noCaption = TextUtils.isEmpty(message.getCaption()==null ? null:message.getCaption().trim());
        boolean noDetails = TextUtils.isEmpty(message.getMessage()==null ? null:message.getMessage().trim());
        if (noCaption && noDetails) {
            mediaDataContainer.setVisibility(View.GONE);
        }
        else {
            if (noCaption || noDetails) {
                mediaMessageDivider.setVisibility(View.GONE);
            }
            else {
                mediaMessageDivider.setVisibility(View.VISIBLE);
            }
            mediaDataContainer.setVisibility(View.VISIBLE);
        }
    }
}
