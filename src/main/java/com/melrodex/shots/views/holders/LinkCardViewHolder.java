/*
 * Shows one post as a timeline link card and turns taps on it into event-bus posts. initViews
 * caches the date formatter, the preview size and the typefaces. bind then stores the post and
 * emoji list and fills the title (with clickable spans from buildLinkedText), the rank or time
 * label, the preview image, the description, the react icon and the forward icon. The click
 * handlers read the post stored by the last bind, so bind must run before any click arrives. The
 * holder opens or closes the reaction panel only by posting ReactionPanelStateEvent, while bind
 * shows or hides it from its showReactions argument.
 */
package com.melrodex.shots.views.holders;

import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melrodex.shots.ShotsFeaturePreferences;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.api.flow.analytics.FlowPostSource;
import com.melrodex.shots.common.utils.DateFormatter;
import com.melrodex.shots.common.utils.DateFormatterSingleton;
import com.melrodex.shots.common.utils.DeviceUtils;
import com.melrodex.shots.common.utils.LinkShareManager;
import com.melrodex.shots.common.utils.TextPatterns;
import com.melrodex.shots.common.utils.ViewHelper;
import com.melrodex.shots.events.AttachScreenEvent;
import com.melrodex.shots.events.LinkClickedEvent;
import com.melrodex.shots.events.ReactionPanelStateEvent;
import com.melrodex.shots.events.ShowPhotoOptionsEvent;
import com.melrodex.shots.model.Post;
import com.melrodex.shots.timeline.TimelineViewHolder;
import com.melrodex.shots.ui.components.CallbackClickableSpan;
import com.melrodex.shots.ui.components.CustomTypefaceSpan2;
import com.melrodex.shots.ui.components.ScreenLinkSpan2;
import com.melrodex.shots.ui.components.imageholder.ImageLoader;
import com.shots.android.R;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;

public class LinkCardViewHolder extends TimelineViewHolder {

    @Bind(R.id.description)
    TextView descriptionView;
    @Bind(R.id.preview_image)
    ImageView previewImageView;
    @Bind(R.id.title)
    TextView titleView;
    @Bind(R.id.time_ago)
    TextView timeAgoView;

    @Bind(R.id.forward_icon)
    View forwardIcon;
    @Bind(R.id.react_icon)
    ImageView reactIcon;
    @Bind(R.id.react_icon_emoji)
    TextView reactIconEmoji;
    @Bind(R.id.view_count)
    TextView viewCount;
    @Bind(R.id.funny_rank)
    TextView funnyRank;

    @Bind(R.id.react_options_container)
    View reactOptionsContainer;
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
    @Bind(R.id.pick_emoji_text)
    TextView pickEmojiTextView;


    /**
     * Post from the last bind. Most handlers dereference it with no null check, so it must be set
     * before any click.
     */
    private Post link;
    /**
     * Emoji list from the last bind. showReactionEmojis iterates it, so it must be non-null
     * whenever bind is called with showReactions true.
     */
    private List<String> emojis;
    private DateFormatter timeFormatter;
    /**
     * Edge length in pixels for the resized preview load, converted from 40 dp. It is set in
     * initViews and stays 0 until that runs.
     */
    int previewSize;

    public LinkCardViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initViews() {
        // Everything cached here, along with the resolver typefaces, is read by bind, so initViews
        // must run first.
        timeFormatter = DateFormatterSingleton.getInstance(context);
        previewSize = (int) DeviceUtils.getInstance(context).dpToPx(40);
        new ShotsFeaturePreferences(context);

        titleView.setTypeface(resolver.primaryTypeface);
        descriptionView.setTypeface(resolver.primaryTypeface);
        viewCount.setTypeface(resolver.secondaryTypeface);

    }

    /**
     * rankCount is zero-based: it picks the rank colour and is shown plus one. screen decides
     * between the rank label, no label or the elapsed time. flowEvent goes only to the mention
     * spans in the title.
     */
    public final void bind(Post link, boolean showReactions, List<String> emoji, Screen screen, int rankCount, FlowEvent flowEvent) {
        this.link = link;
        this.emojis = emoji;

        // A new GestureDetector and touch listener are installed on every bind, replacing whatever
        // the recycled item view carried before.
        GestureDetector gestureDetector = new GestureDetector(context, new LinkCardGestureListener(this));
        itemView.setOnTouchListener(new LinkCardTouchListener(this, gestureDetector));

        SpannableStringBuilder title = buildLinkedText(link.getOwnerId(), link.getSource(), flowEvent);
        String description = link.getCaptionText();
        // The preview image URL is taken from the post's subtitle, and the description from its
        // caption text.
        String imageUrl = link.getSubtitle();
        long time = link.getTimestamp();

        // Set rank or time view
        if (screen == Screen.TRENDING) {
            GradientDrawable rankIconBackground = (GradientDrawable) resources.getDrawable(R.drawable.funny_rank_holder);
            if (rankIconBackground != null) {
                // mutate gives this card its own drawable state, so setting a colour does not
                // recolour other views built from the same drawable resource.
                rankIconBackground = (GradientDrawable) rankIconBackground.mutate();
                // Ranks with no entry in RANK_COLORS fall back to shots_blue.
                int index = ViewHelper.RANK_COLORS.get(rankCount, R.color.shots_blue);
                rankIconBackground.setColor(resources.getColor(index));
            }

            funnyRank.setBackground(rankIconBackground);
            // The addition happens before the string conversion, so rankCount 0 shows "1" and
            // rankCount 4 shows "5".
            funnyRank.setText(rankCount + 1 + "");
            funnyRank.setVisibility(View.VISIBLE);

            timeAgoView.setVisibility(View.GONE);
        } else if (screen == Screen.RECENT) {
            timeAgoView.setVisibility(View.GONE);
            funnyRank.setVisibility(View.GONE);

            // Set time view
        } else {
            String timeAgo;
            if (link.isOwn()) {
                timeAgo = timeFormatter.formatElapsedUnlimited(time);
            } else {
                // Posts that are not the user's own pass one day in seconds (86400) as the limit
                // for formatElapsed; own posts use the unlimited format.
                timeAgo = timeFormatter.formatElapsed(time, TimeUnit.DAYS.toSeconds(1));
            }

            // A formatted result that starts with a minus sign is shown as empty text, while the
            // view itself stays visible.
            boolean overrideResult = timeAgo.startsWith("-");
            timeAgoView.setText(overrideResult ? "" : timeAgo);
            timeAgoView.setVisibility(View.VISIBLE);
            funnyRank.setVisibility(View.GONE);
        }

        // Refreshed on every bind because the recycled view may still show the previous post's
        // reaction state.
        updateReactIcon();

        if (showReactions) {
            reactOptionsContainer.setVisibility(View.VISIBLE);
            showReactionEmojis();
        }
        else {
            reactOptionsContainer.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance(context).loadResized(imageUrl, previewImageView, previewSize, previewSize);
        } else {
            // Setting a placeholder when there is no URL keeps a recycled view from showing the
            // previous card's image.
            previewImageView.setImageResource(R.drawable.preview_rounded_imageholder);
        }

        titleView.setText(title);

        boolean showDescription = (screen == Screen.TRENDING || screen == Screen.RECENT);

        // Show description for own or pinned links, or on the trending and recent screens
        if (!TextUtils.isEmpty(description) && (link.isOwn() || link.isPinned() || showDescription)) {
            descriptionView.setText(description);
            descriptionView.setVisibility(View.VISIBLE);
        } else {
            descriptionView.setVisibility(View.GONE);
        }

        // The title's clickable spans need a link movement method to receive clicks
        MovementMethod movementMethod = titleView.getMovementMethod();
        // The movement method is replaced only when it is not already a LinkMovementMethod, so
        // rebinding a recycled card leaves the shared instance in place.
        if ((movementMethod == null) || !(movementMethod instanceof LinkMovementMethod)) {
            titleView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        clearIfCurrent(link.getPostId());

        // Forwarding needs a post that is not the user's own and has a category;
        // onForwardIconClicked passes that category to LinkShareManager.
        boolean canForward = link != null && !link.isOwn() && !TextUtils.isEmpty(link.getCategory());
        forwardIcon.setVisibility(canForward ? View.VISIBLE : View.GONE);
    }

    protected void openContent() {
        openLinkScreen();
    }

    @OnClick(R.id.preview_image)
    protected void onPreviewImageClicked() {
        openContent();
    }


    @OnClick(R.id.options_icon)
    protected void onOptionsIconClicked() {
        showPhotoOptions();
    }

    final void showPhotoOptions(){
        // The options event carries the current post and null as its second argument.
        EventBus.getDefault().post(new ShowPhotoOptionsEvent(link, null));
    }


    @OnClick(R.id.react_holder)
    protected void onReactIconClicked() {
        // For own posts the react area attaches a screen for this post instead of opening the
        // reaction panel; for other posts it requests the panel.
        if (link.isOwn()) {
            com.melrodex.shots.Screen screen = new com.melrodex.shots.Screen(14, link.getPostId());
            EventBus.getDefault().post(new AttachScreenEvent(screen));
        } else {
            showReactionPanel();
        }
    }

    @OnClick(R.id.x_button)
    protected void onXButtonClickeD() {
        hideReactionPanel();
    }

    @OnClick(R.id.react_options_container)
    protected void onReactOptionsContainerClicked() {
        // A tap anywhere on the options container closes the panel, the same as the x button.
        hideReactionPanel();
    }

    @OnClick(R.id.first_emoji)
    protected void onFirstEmojiClicked() {
        // Each slot sends the text it currently shows, which showReactionEmojis set.
        sendReaction(firstEmoji.getText().toString());
    }

    @OnClick(R.id.second_emoji)
    protected void onSecondEmojiClicked() {
        sendReaction(secondEmoji.getText().toString());
    }

    @OnClick(R.id.third_emoji)
    protected void onThirdEmojiClicked() {
        sendReaction(thirdEmoji.getText().toString());
    }

    @OnClick(R.id.fourth_emoji)
    protected void onFourthEmojiClicked() {
        sendReaction(fourthEmoji.getText().toString());
    }

    @OnClick(R.id.fifth_emoji)
    protected void onFifthEmojiClicked() {
        sendReaction(fifthEmoji.getText().toString());
    }

    @OnClick(R.id.sixth_emoji)
    protected void onSixthEmojiClicked() {
        sendReaction(sixthEmoji.getText().toString());
    }

    /**
     * The fixed emoji string that showReactionEmojis puts in the sixth slot removes the reaction
     * through unlike; any other text is sent as a like with that emoji. The flow event always
     * names the home screen and this post, whatever screen bind received. Afterwards the handler
     * asks for the panel to close and refreshes the react icon from the post's updated state.
     */
    private void sendReaction(String emoji) {
        FlowEvent flowEvent = new FlowEvent(Screen.HOME, new FlowPostSource(link.getPostId()));
        if (emoji.equals("\ud83d\uddd1")) {
            link.unlike(context, flowEvent);
        } else {
            link.like(context, emoji, flowEvent);
        }
        hideReactionPanel();
        updateReactIcon();
    }

    @OnClick(R.id.forward_icon)
    protected void onForwardIconClicked() {
        LinkShareManager.getInstance(context).shareLink(link.getCategory());
    }

    /**
     * In order, this posts the link-click event, requests the reaction panel for the post, pins
     * the post, and attaches a screen. That screen carries the post id, with the category as its
     * subtitle and the kind as its tag.
     */
    final void openLinkScreen() {
        if (link != null) {
            EventBus.getDefault().post(new LinkClickedEvent(link.getPostId(), link.getAuthor(), true));
            EventBus.getDefault().post(new ReactionPanelStateEvent(link.getPostId(), true));
            link.pin();

            com.melrodex.shots.Screen screen = new com.melrodex.shots.Screen(22, link.getPostId());
            screen.subtitle = link.getCategory();
            screen.tag = link.getKind();
            EventBus.getDefault().post(new AttachScreenEvent(screen));
        }
    }

    /**
     * Makes two passes over the text: first user mentions, then link-type markers. Each pass
     * searches the whole current text, replaces the full match with capture group 2, and marks
     * that group with a clickable span and the secondary typeface. It repeats until no match is
     * left. For example, a match over positions 5 to 15 whose group 2 is 6 characters long
     * shortens the text by 4, and the spans cover 5 to 11. When ownerId is 0, each pass searches
     * once and leaves the text unchanged.
     */
    private SpannableStringBuilder buildLinkedText(long ownerId, String text, FlowEvent flowEvent) {
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        boolean result;

        // Without an owner nothing gets replaced, so the same match would be found forever
        do {
            String textToSearch = spannableStringBuilder.toString();
            Matcher matcher = TextPatterns.USER_MENTION_IN_NEWS.getMatcher(textToSearch);
            result = matcher.find();
            if (result) {
                String group = matcher.group(2);
                if (ownerId != 0) {
                    ScreenLinkSpan2 clickableSpan = new ScreenLinkSpan2(ownerId, group, flowEvent);
                    int start = matcher.start(0);
                    int end = matcher.end(0);
                    spannableStringBuilder.replace(start, end, group);
                    // matcher.start() still points to the right place after replace, because only
                    // text from that position onward changed and the group text now begins there.
                    spannableStringBuilder.setSpan(clickableSpan, matcher.start(), matcher.start() + group.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The typeface span is EXCLUSIVE_INCLUSIVE and the clickable span is
                    // EXCLUSIVE_EXCLUSIVE, so only the typeface would stretch over text inserted
                    // at the span's end.
                    spannableStringBuilder.setSpan(new CustomTypefaceSpan2(resolver.secondaryTypeface), matcher.start(), matcher.start() + group.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
        } while (result && ownerId != 0);

        do {
            String textToSearch = spannableStringBuilder.toString();
            Matcher matcher = TextPatterns.LINK_TYPE_PATTERN.getMatcher(textToSearch);
            result = matcher.find();
            if (result) {
                String group = matcher.group(2);
                if (ownerId != 0) {
                    // Link-type spans use a callback listener built on this holder rather than the
                    // owner id and flow event that mention spans carry.
                    CallbackClickableSpan clickableSpan = new CallbackClickableSpan(new LinkCardCallbackListener(this));
                    int start = matcher.start(0);
                    int end = matcher.end(0);
                    spannableStringBuilder.replace(start, end, group);
                    spannableStringBuilder.setSpan(clickableSpan, matcher.start(), matcher.start() + group.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.setSpan(new CustomTypefaceSpan2(resolver.secondaryTypeface), matcher.start(), matcher.start() + group.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
        } while (result && ownerId != 0);

        return spannableStringBuilder;
    }

    final void showReactionPanel() {
        EventBus.getDefault().post(new ReactionPanelStateEvent(link.getPostId(), true));
    }

    private void hideReactionPanel() {
        EventBus.getDefault().post(new ReactionPanelStateEvent(link.getPostId(), false));
    }

    /**
     * Own posts show a fixed emoji and the like count, and a count of 0 is displayed as "1". Other
     * posts show the plain react icon when getTranslatedText is empty; otherwise they show that
     * text in the emoji view. The count view is visible only for own posts.
     */
    private void updateReactIcon() {

        if (link.isOwn()) {
            reactIconEmoji.setText("\ud83e\udd13");
            String reactionCount = link.getLikeCount() == 0 ? "1" : DeviceUtils.formatCount(link.getLikeCount());
            viewCount.setText(reactionCount);
            reactIcon.setVisibility(View.GONE);
            viewCount.setVisibility(View.VISIBLE);
            reactIconEmoji.setVisibility(View.VISIBLE);
        } else {
            if (TextUtils.isEmpty(link.getTranslatedText())) {
                reactIcon.setVisibility(View.VISIBLE);
                viewCount.setVisibility(View.GONE);
                reactIconEmoji.setVisibility(View.GONE);
            } else {
                reactIconEmoji.setText(link.getTranslatedText());
                reactIcon.setVisibility(View.GONE);
                viewCount.setVisibility(View.GONE);
                reactIconEmoji.setVisibility(View.VISIBLE);
            }

        }
    }

    private void showReactionEmojis() {
        // The prompt is formatted with the post owner's name.
        String text = resources.getString(R.string.pick_emoji_for_x_link, link.getOwnerName());
        pickEmojiTextView.setText(text);

        int emojiCount = 0;
        // Only indexes 0 to 4 have a case, so entries past the fifth are counted but not
        // displayed.
        for (String emoji : this.emojis) {

            switch (emojiCount) {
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
            emojiCount++;
        }

        // Unused slots are hidden only for lists of two, three or four entries. For example, a
        // list of three shows slots one to three and hides four and five.
        if (emojiCount == 2) {
            thirdEmoji.setVisibility(View.GONE);
            fourthEmoji.setVisibility(View.GONE);
            fifthEmoji.setVisibility(View.GONE);
        } else if (emojiCount == 3) {
            fourthEmoji.setVisibility(View.GONE);
            fifthEmoji.setVisibility(View.GONE);
        } else if (emojiCount == 4) {
            fifthEmoji.setVisibility(View.GONE);
        }

        String translated = link.getTranslatedText();
        // The sixth slot holds the sentinel emoji that sendReaction treats as unlike. It is shown
        // only when the post has non-empty translated text.
        if (TextUtils.isEmpty(translated)) {
            sixthEmoji.setVisibility(View.GONE);
        } else {
            sixthEmoji.setVisibility(View.VISIBLE);
            sixthEmoji.setText("\ud83d\uddd1");
        }
    }
}
