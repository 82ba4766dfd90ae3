/*
 * Shows one Post as a timeline card and turns taps on it into model changes and bus events.
 * bindPost stores the post, its list position and the emoji list, and attaches fresh touch and
 * click listeners that each receive this holder. It then fills the header, description, reply
 * image, video icon, reaction indicator, rank badge, forward button and media size. Playback state
 * reaches the card through the VideoCallback methods, which switch between the loading spinner and
 * the volume icon. Reactions go through processTextCommand, which likes or unlikes the post, posts
 * a panel-state event on the default EventBus and redraws the indicator.
 */
package com.melrodex.shots.views.holders;

import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import de.greenrobot.event.EventBus;

import com.melrodex.shots.Screen;
import com.melrodex.shots.VideoCheckCache;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.api.flow.analytics.FlowPostSource;
import com.melrodex.shots.app.camera.preview.ProgressOverlayView;

import com.melrodex.shots.common.utils.LinkShareManager;
import com.melrodex.shots.common.utils.ViewHelper;
import com.melrodex.shots.events.AttachScreenEvent;
import com.melrodex.shots.events.ReactionPanelStateEvent;
import com.melrodex.shots.events.ShowPhotoOptionsEvent;
import com.melrodex.shots.model.PictureModel;
import com.melrodex.shots.model.Post;
import com.melrodex.shots.timeline.LinkClickHandler;
import com.melrodex.shots.timeline.TimelineViewHolder;
import com.melrodex.shots.timeline.video.BaseVideoView;
import com.melrodex.shots.timeline.video.VideoCallback;
import com.melrodex.shots.ui.components.BorderImageView;
import com.melrodex.shots.ui.components.LinkEnabledTextView;
import com.melrodex.shots.ui.components.LinkedTextView;
import com.melrodex.shots.ui.components.RemovePostAnimationImageView;
import com.melrodex.shots.ui.components.imageholder.ImageLoader;
import com.shots.android.R;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements VideoCallback because bindPost hands this holder to postView.showVideo as its
 * callback.
 */
public class PostCardViewHolder extends TimelineViewHolder
    implements VideoCallback
{
    public static final String TAG = PostCardViewHolder.class.getSimpleName();

    private int position;

    /**
     * The post shown by the card, which is null until the first bindPost. hasVideo and
     * isVideoMuted check it for null; the other methods that read it do not.
     */
    protected Post post;

    @Bind(R.id.video_icon)
    ImageView videoIcon;

    @Bind(R.id.name_location_time_view)
    LinkedTextView nameLocationTimeView;

    @Bind(R.id.foreground_content)
    View foregroundContent;

    @Bind(R.id.photo_description)
    LinkEnabledTextView photoDescription;

    @Bind(R.id.photo_container)
    RelativeLayout photoContainer;

    @Bind(R.id.post_video_view)
    BaseVideoView postView;

    @Bind(R.id.video_loading_spinner)
    ProgressBar videoLoadingSpinner;

    @Bind(R.id.like_animation_image)
    RemovePostAnimationImageView likeImage;

    @Bind(R.id.reply_shot_container)
    View replyShotContainer;

    @Bind(R.id.reply_shot_image)
    BorderImageView reactView;

    @Bind(R.id.options_icon)
    View photoOptionsButton;

    @Bind(R.id.save_animation_container)
    ProgressOverlayView saveAnimationContainer;

    @Bind(R.id.react_icon)
    ImageView reactIcon;

    @Bind(R.id.forward_icon)
    View forwardIcon;

    @Bind(R.id.react_icon_emoji)
    TextView reactIconEmoji;

    @Bind(R.id.first_emoji)
    TextView firstEmoji;

    @Bind(R.id.second_emoji)
    TextView secondEmoji;

    @Bind(R.id.third_emoji)
    TextView thirdEmoji;

    @Bind(R.id.fourth_emoji)
    TextView fourthEmoji;

    @Bind(R.id.fifth_emoji)
    TextView fifthEmoji;

    @Bind(R.id.sixth_emoji)
    TextView sixthEmoji;

    @Bind(R.id.react_options_container)
    View reactOptionsContainer;

    @Bind(R.id.reaction_options_background)
    View reactionOptionsBackground;

    @Bind(R.id.pick_emoji_text)
    TextView pickEmojiTextView;

    @Bind(R.id.react_holder)
    View reactHolder;

    @Bind(R.id.view_count)
    TextView viewCount;

    @Bind(R.id.x_button)
    View xButton;

    @Bind(R.id.funny_rank)
    TextView funnyRank;

    /**
     * Emoji choices from the last bindPost. bindEmojis puts at most the first five into the five
     * picker slots and ignores the rest.
     */
    private List<String> emojis;

    public PostCardViewHolder(View v) {
        super(v);

        String value = PostCardViewHolder.class.getSimpleName() + "#" + hashCode();

        new PostCardLikeAnimationListener(this);

        v.setTag(TAG);
    }

    public final BaseVideoView getPostView() {
        return postView;
    }

    /**
     * Sets fonts and colours that depend on no post, using the resolver and context that
     * TimelineViewHolder provides.
     */
    @Override
    protected void initViews() {
        photoDescription.setColorScheme(resolver);

        nameLocationTimeView.setTypefaces(resolver.typeface, resolver.typeface);

        photoDescription.setTypeface(resolver.typeface);

        viewCount.setTypeface(resolver.boldTypeface);

        // SRC_IN keeps the spinner drawable's shape and replaces its colour with white.
        videoLoadingSpinner.getIndeterminateDrawable().setColorFilter(
            context.getResources().getColor(android.R.color.white),
            PorterDuff.Mode.SRC_IN);

        reactionOptionsBackground.setAlpha(0.8f);
    }

    /**
     * Listeners are built anew on each call and each is given this holder, so they replace the
     * ones set on these views by an earlier bind.
     */
    public final void bindPost(Post post, boolean firstPost, int photoWidth,
        final int position, com.melrodex.shots.api.flow.Screen currentScreen, long timelineUserId,
        List<String> emojis, FlowEvent flowEvent)
    {
        this.post = post;
        this.position = position;
        this.emojis = emojis;

        // The detector is handed to the touch listener on the whole card, so gestures are read
        // from that listener's touch events.
        GestureDetector gestureDetector = new GestureDetector(context, new PostCardGestureListener(this));

        itemView.setOnTouchListener(new PostCardTouchListener(this, gestureDetector));

        photoOptionsButton.setOnClickListener(new PostCardActionClickListener(this));

        reactOptionsContainer.setOnClickListener(new PostCardShareClickListener(this));

        xButton.setOnClickListener(new PostCardReshareClickListener(this));

        // One listener instance serves all six emoji slots.
        PostCardTextClickListener postCardTextClickListener = new PostCardTextClickListener(this);

        firstEmoji.setOnClickListener(postCardTextClickListener);

        secondEmoji.setOnClickListener(postCardTextClickListener);

        thirdEmoji.setOnClickListener(postCardTextClickListener);

        fourthEmoji.setOnClickListener(postCardTextClickListener);

        fifthEmoji.setOnClickListener(postCardTextClickListener);

        sixthEmoji.setOnClickListener(postCardTextClickListener);

        reactHolder.setOnClickListener(new PostCardToggleClickListener(this));

        forwardIcon.setOnClickListener(new PostCardFooterClickListener(this));

        photoOptionsButton.setOnClickListener(new PostCardLongPressListener(this));

        replyShotContainer.setOnClickListener(new PostCardProfileClickListener(this));

        // Only the first post shows the emoji picker, and bindEmojis runs only in that case. The
        // slot texts and the sixth slot's visibility are therefore set only for that card.
        if (firstPost) {
            reactOptionsContainer.setVisibility(View.VISIBLE);

            bindEmojis();
        } else {
            reactOptionsContainer.setVisibility(View.GONE);
        }

        // The time is hidden only when the post has an author and the screen is RECENT or
        // TRENDING. For example, a post on HOME keeps its time, and so does an authorless post on
        // TRENDING.
        boolean showTime = true;

        if (post.getAuthor() != null &&
            (currentScreen == com.melrodex.shots.api.flow.Screen.RECENT ||
                currentScreen == com.melrodex.shots.api.flow.Screen.TRENDING))
        {
            showTime = false;
        }

        nameLocationTimeView.setShowTime(showTime);

        nameLocationTimeView.bind(post.getOwnerId(),
            post.getOwnerAvatar(),
            post.getContent(),
            post.getTimestamp(),
            post.getTranslatedText(),
            post.getCategory(),
            post.getKind(),
            post.getPostId(),
            post.isOwn(), flowEvent);

        // The description text is the post's place, and the post's list item is passed as the
        // owner of the linkable text.
        bindDescription(post.getPlace(), post.toListItem(), flowEvent);

        bindReplyShot(post.toListItem());

        if (hasVideo()) {
            videoIcon.setImageResource(R.drawable.ic_video_timeline);
            videoIcon.setVisibility(View.VISIBLE);
        } else {
            videoIcon.setVisibility(View.GONE);
        }

        updateReactIndicator();

        // On TRENDING the badge shows the 1-based rank and a colour looked up by the 0-based
        // position, with R.color.shots_blue passed as the default.
        if (currentScreen == com.melrodex.shots.api.flow.Screen.TRENDING) {

            int rank = position;

            GradientDrawable shape = (GradientDrawable) resources.getDrawable(R.drawable.funny_rank_holder);

            if ( shape != null ) {

                // mutate gives this badge its own drawable state, so setting the colour does not
                // tint other badges loaded from the same resource.
                shape = (GradientDrawable) shape.mutate();

                int colorId = ViewHelper.RANK_COLORS.get(rank, R.color.shots_blue);

                shape.setColor(resources.getColor(colorId));
            }

            funnyRank.setBackground(shape);

            // Integer addition happens before string concatenation, so position 2 shows "3", not
            // "21".
            funnyRank.setText(rank + 1 + "");

            funnyRank.setVisibility(View.VISIBLE);
        } else {
            funnyRank.setVisibility(View.GONE);
        }

        // Forwarding is offered only for another user's post with a non-empty category. An own
        // post, or another's post with an empty category, hides the icon.
        boolean canBeForwarded = post != null && !post.isOwn();

        if (post != null && TextUtils.isEmpty(post.getCategory())) {
            canBeForwarded = false;
        }

        forwardIcon.setVisibility(canBeForwarded ? View.VISIBLE : View.GONE);

        bindPhotoSize(post.getMediaHeight(), post.getMediaWidth(), photoWidth);

        postView.showPhoto(post.getScreenPictureUrl());

        // Passing this holder as the VideoCallback ties the card's spinner and volume icon to
        // playback.
        postView.showVideo(post.getMediaUrl(), this);

        // Dismisses any save overlay still showing from an earlier bind of this holder.
        resetSaveAnimation();
    }

    /**
     * Sizes the photo box to the given width and the media's height-over-width ratio. It falls
     * back to 4:3 when either media dimension is zero, which also avoids dividing by zero.
     * Example: media 500 high and 1000 wide with photoWidth 720 gives ratio 0.5 and height 360.
     */
    protected final void bindPhotoSize(int mediaHeight, int mediaWidth, int photoWidth) {
        double ratio = 4. / 3;

        if ( mediaHeight != 0 &&
            mediaWidth != 0 )
        {
            ratio = mediaHeight / (double) mediaWidth;
        }

        // ceil rounds any fractional height up, so the box is never shorter than the exact ratio
        // gives.
        int height = (int) Math.ceil(photoWidth * ratio);

        // The layout params are changed in place, so requestLayout is needed for the new size to
        // take effect. postView then gets the same height and width.
        photoContainer.getLayoutParams().height = height;
        photoContainer.getLayoutParams().width = photoWidth;
        photoContainer.requestLayout();

        postView.setSize(height, photoWidth);
    }

    private boolean hasVideo() {
        return post != null &&
            post.getMediaUrl() != null &&
            !post.getMediaUrl().isEmpty();
    }

    private boolean isVideoMuted() {
        // This is true only when the post has a media URL and VideoCheckCache.hasAudio reports true
        // for that URL.
        return hasVideo() &&
            VideoCheckCache.getInstance().hasAudio(post.getMediaUrl());
    }

    /**
     * Shows the volume-off icon only when isVideoMuted holds, and hides the icon otherwise.
     * onPlaying and onStopped both rely on it.
     */
    private void updateVideoIcon() {
        if (hasVideo() && isVideoMuted()) {
            videoIcon.setImageResource(R.drawable.ic_volume_off);
            videoIcon.setVisibility(View.VISIBLE);
        } else {
            videoIcon.setVisibility(View.GONE);
        }
    }

    protected final void bindReplyShot(PictureModel picture) {
        if (picture == null ||
            TextUtils.isEmpty(picture.getImageUrl())) {
            replyShotContainer.setVisibility(View.GONE);
        } else {
            String url = picture.getImageUrl();

            final BorderImageView iv = reactView;

            if (!TextUtils.isEmpty(url)) {

                if (!url.startsWith("http")) {
                    url = "file://" + url;
                }

                ImageLoader.getInstance(context).loadUrl(url, iv);
            }

            replyShotContainer.setVisibility(View.VISIBLE);
        }
    }

    protected final void bindDescription(String description, PictureModel own, FlowEvent flowEvent) {
        if (!TextUtils.isEmpty(description)) {
            // Every U+FE0F variation selector becomes a space.
            description = description.replace("\uFE0F", " ");

            // The loop runs while the text is longer than one character and ends in a newline.
            // Each pass removes every newline in the text, not only the last one, so "a\nb\n"
            // becomes "ab".
            while (description.length() > 1 &&
                description.substring(description.length() - 1).equals("\n")) {
                description = description.replace("\n", "");
            }
        }

        // A new link handler is made on every bind and is always tagged Screen.HOME, whatever
        // screen bindPost received.
        photoDescription.setLinkListener(new LinkClickHandler(context,
            new AtomicBoolean(), flowEvent, com.melrodex.shots.api.flow.Screen.HOME));
        // set owner for linkable text view
        photoDescription.setTextWithOwner(description, own,
            context.getResources().getColor(android.R.color.black));
        photoDescription.setTextColor(context.getResources().getColor(android.R.color.black));
        photoDescription.setLinkTextColor(context.getResources().getColor(android.R.color.black));

        // Links in the text respond to taps only under a LinkMovementMethod. One is installed when
        // no movement method or a different one is set, and only while links are clickable.
        final MovementMethod movementMethod = photoDescription.getMovementMethod();
        if ((movementMethod == null || !(movementMethod instanceof LinkMovementMethod))
            && photoDescription.getLinksClickable()) {
            photoDescription.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Hidden only when there is neither text nor an owner; either one keeps the description
        // visible.
        if (TextUtils.isEmpty(description) && own == null) {
            photoDescription.setVisibility(View.GONE);
        } else {
            photoDescription.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills slots one to five from emojis in order, and after the loop i equals the list size. For
     * 2, 3 or 4 emojis the unused slots among the third to fifth are hidden. For 0, 1, or 5 or
     * more, no slot is hidden here and earlier visibility stays. Example: three emojis show slots
     * one to three and hide four and five.
     */
    private void bindEmojis() {
        String text = resources.getString(R.string.pick_emoji_for_x_post, post.getOwnerName());

        pickEmojiTextView.setText(text);

        int i = 0;

        for ( String emoji : emojis ) {
            switch (i) {
                case 0:
                    firstEmoji.setText(emoji);
                    firstEmoji.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    secondEmoji.setText(emoji);
                    secondEmoji.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    thirdEmoji.setText(emoji);
                    thirdEmoji.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    fourthEmoji.setText(emoji);
                    fourthEmoji.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    fifthEmoji.setText(emoji);
                    fifthEmoji.setVisibility(View.VISIBLE);
                    break;
            }

            ++i;
        }

        if ( i == 2 ) {
            thirdEmoji.setVisibility(View.GONE);
            fourthEmoji.setVisibility(View.GONE);
            fifthEmoji.setVisibility(View.GONE);
        } else if ( i == 3 ) {
            fourthEmoji.setVisibility(View.GONE);
            fifthEmoji.setVisibility(View.GONE);
        } else if ( i == 4) {
            fifthEmoji.setVisibility(View.GONE);
        }

        // The sixth slot becomes the trash choice only when the post already has reaction text,
        // and processTextCommand treats that string as a request to unlike.
        if (TextUtils.isEmpty(post.getTranslatedText())) {
            sixthEmoji.setVisibility(View.GONE);
        } else {
            sixthEmoji.setVisibility(View.VISIBLE);
            sixthEmoji.setText("\uD83D\uDDD1"); // trash emoji
        }
    }

    /**
     * Handles three states. For an own post, it shows the glasses emoji and the like count, with 0
     * shown as "1" and 7 as "7". For another's post with no reaction text, it shows only the plain
     * react icon. Otherwise it shows the reaction text in place of the icon.
     */
    protected void updateReactIndicator() {
        if (post.isOwn()) {
            reactIconEmoji.setText("\uD83E\uDD13"); // 'glasses' emoji
            viewCount.setText(String.valueOf(post.getLikeCount() == 0 ? 1 : post.getLikeCount()));

            reactIcon.setVisibility(View.GONE);
            viewCount.setVisibility(View.VISIBLE);
            reactIconEmoji.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(post.getTranslatedText())) {
            reactIcon.setVisibility(View.VISIBLE);
            viewCount.setVisibility(View.GONE);
            reactIconEmoji.setVisibility(View.GONE);
        } else {
            reactIconEmoji.setText(post.getTranslatedText());

            reactIcon.setVisibility(View.GONE);
            viewCount.setVisibility(View.GONE);
            reactIconEmoji.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts an AttachScreenEvent for a Screen built from the literal 14 and this post's id.
     */
    void processOwnPostCommand() {
        Screen screen = new Screen(14, post.getPostId());
        EventBus.getDefault().post(new AttachScreenEvent(screen));
    }

    // the trash emoji removes the current reaction, any other emoji reacts with it
    void processTextCommand(String emoji) {
        // The flow event is always tagged HOME with this post as its source, whichever screen
        // shows the card.
        FlowEvent flowEvent = new FlowEvent(com.melrodex.shots.api.flow.Screen.HOME,
            new FlowPostSource(post.getPostId()));

        // This literal must stay equal to the text bindEmojis puts on the sixth slot; otherwise
        // the trash choice would be sent as a like.
        if (emoji.equals("\uD83D\uDDD1")) {
            post.unlike(context, flowEvent);
        } else {
            post.like(context, emoji, flowEvent);
        }

        // updateReactIndicator reads post.getTranslatedText(), so it has to run after react or
        // removeReaction has been called.
        processShareCommand();
        updateReactIndicator();
    }

    /**
     * Posts the same kind of ReactionPanelStateEvent for this post as processShareCommand, with
     * true here and false there.
     */
    void processFooterCommand() {
        EventBus.getDefault().post(new ReactionPanelStateEvent(post.getPostId(), true));
    }

    /**
     * Shares a link from the post's category, the value bindPost checks before showing
     * forwardIcon.
     */
    void processFooterClick() {
        LinkShareManager.getInstance(context).shareLink(post.getCategory());
    }

    void processLongClickCommand() {
        EventBus.getDefault().post(new ShowPhotoOptionsEvent(post, null));
    }

    void processShareCommand() {
        EventBus.getDefault().post(new ReactionPanelStateEvent(post.getPostId(), false));
    }

    /**
     * Loading hides the video icon and shows the spinner; the other three callbacks hide the
     * spinner and decide the icon again.
     */
    @Override
    public final void onLoading() {
        videoIcon.setVisibility(View.GONE);
        videoLoadingSpinner.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onStopped() {
        videoLoadingSpinner.setVisibility(View.GONE);

        updateVideoIcon();
    }

    @Override
    public final void onPlaying() {
        videoLoadingSpinner.setVisibility(View.GONE);

        updateVideoIcon();
    }

    /**
     * Uses the same condition as updateVideoIcon, but the paused state shows the volume-on icon in
     * place of volume-off.
     */
    @Override
    public final void onPaused() {
        videoLoadingSpinner.setVisibility(View.GONE);

        if (hasVideo() && isVideoMuted()) {
            videoIcon.setImageResource(R.drawable.ic_volume_on);
            videoIcon.setVisibility(View.VISIBLE);
        } else {
            videoIcon.setVisibility(View.GONE);
        }
    }

    public final void stopVideo() {
        postView.reset();
    }

    public final void resetSaveAnimation() {
        saveAnimationContainer.dismiss();
    }

    /**
     * progress is on a 0 to 100 scale. Exactly 0 shows the overlay, and exactly 100 dismisses it
     * when the post has a media URL. Any other value, including 100 for a post without a media
     * URL, is passed on divided by 100, so 50 becomes 0.5f. The second argument is true when the
     * post has no media URL.
     */
    public final void setSaveProgress(float progress) {
        if (progress == 0) {
            saveAnimationContainer.show(null);
        } else if ( progress == 100 &&
            post.hasMediaUrl() ) {
            saveAnimationContainer.dismiss();
        } else {
            saveAnimationContainer.setProgress(progress / 100f, !post.hasMediaUrl());
        }
    }
}
