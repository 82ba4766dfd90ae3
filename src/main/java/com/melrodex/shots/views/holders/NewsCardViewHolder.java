/*
 * Fills a news or feed card. Each of the two bind entry points copies the avatar and user id from
 * its model, wires the avatar click, and renders the text with clickable mentions and a relative
 * time. It then sets up either the preview image or the buddy action button. initViews must come
 * first because bindText uses the time formatter it obtains. After any bind, the preview image and
 * the action button are never visible together.
 */
package com.melrodex.shots.views.holders;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindDimen;

import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.api.flow.analytics.ChatFlowArgs;
import com.melrodex.shots.common.utils.DateFormatterSingleton;
import com.melrodex.shots.common.utils.LinkifiedTextView;
import com.melrodex.shots.common.utils.TextPatterns;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.model.MyNewsItem;
import com.melrodex.shots.model.MyReplyNews;
import com.melrodex.shots.timeline.TimelineViewHolder;
import com.melrodex.shots.ui.components.BuddyActionButton2;
import com.melrodex.shots.ui.components.CustomTypefaceSpan2;
import com.melrodex.shots.ui.components.imageholder.ImageLoader;
import com.shots.android.R;

import java.util.regex.Matcher;

public class NewsCardViewHolder extends TimelineViewHolder {

    @Bind(R.id.user_icon)
    ImageView userIconView;
    @Bind(R.id.description)
    LinkifiedTextView descriptionView;
    @Bind(R.id.time_ago)
    TextView timeAgoView;
    @Bind(R.id.post_preview)
    ImageView postPreview;
    @Bind(R.id.action_button_container)
    View actionButtonContainer;
    @Bind(R.id.action_button)
    BuddyActionButton2 buddyActionButton;
    @Bind(R.id.padded_divider)
    View paddedDivider;
    @BindDimen(R.dimen.news_emoji_size)
    int newsEmojiSize;
    /**
     * Avatar URL of the card's user, set by either bind method and loaded in bindText.
     */
    String sourceId;
    /**
     * Id of the card's user, also placed in the profile action button's flow event.
     */
    long userId;
    private DateFormatterSingleton timeFormatter;


    public NewsCardViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected final void initViews() {
        timeAgoView.setTypeface(resolver.typeface);
        descriptionView.setTypeface(resolver.typeface);
        descriptionView.setEmojiconSize(newsEmojiSize);
      timeFormatter = DateFormatterSingleton.getInstance(context);
    }

    private void bindUserClick(FlowEvent loggingContext) {
        userIconView.setOnClickListener(new NewsCardScreenClickListener(this,loggingContext));
    }


    /**
     * The news timestamp is shown in the time-ago label, and getRefId becomes the id given to the
     * preview's click listener.
     */
    public final void bindFeedEntry(MyReplyNews news, FlowEvent loggingContext) {
        sourceId = news.getAvatarUrl();
        userId = news.getId();
        String author = news.getAuthorName();
        String text = news.getText();
        long postId = news.getTimestamp();
        bindUserClick(loggingContext);
        bindText(author, text, postId,loggingContext);
        String postImageUrl = news.getPostUrl();
        bindPostPreview(news.getRefId(), postImageUrl);
    }


     public final void bindNewsItem(MyNewsItem item, boolean padding, FlowEvent loggingContext) {
        sourceId = item.getBuddyUserIcon();
        userId = item.getBuddyId();
        String author = item.getBuddyUserName();
         String text = item.getDescription();
        long postId = item.getTime();
        bindUserClick(loggingContext);
        bindText(author, text, postId, loggingContext);
        // The divider is shown only when the caller asks for padding and is removed from layout
        // otherwise.
        paddedDivider.setVisibility(padding ? View.VISIBLE : View.GONE);

        switch (item.getType()) {
            case post: {
                bindPostPreview(item.getPostResourceId(), item.getPostPreviewIcon());
                break;
            }

            case profile: {
                // A profile card hides the preview, and the action button appears only when the
                // item carries a buddy. The context is cast to Activity to reach its fragment
                // manager, so this case throws ClassCastException when the context is not an
                // Activity.
                BuddyWrapper buddyWrapper = item.getBuddy();
                postPreview.setVisibility(View.GONE);
                if (buddyWrapper != null) {
                    actionButtonContainer.setVisibility(View.VISIBLE);
                    buddyActionButton.bind(
                            buddyWrapper,
                            ((Activity) context).getFragmentManager(),
                            "",
                            new FlowEvent(Screen.JOURNAL,
                                    new ChatFlowArgs(userId))
                                );
                } else {
                    actionButtonContainer.setVisibility(View.GONE);
                }
                break;
            }
            case link: {
                // A link card attaches NewsCardLinkClickListener with the resource id. Apart from
                // that, it hides the action button and shows or cancels the image the same way
                // bindPostPreview does.
                long linkId = item.getPostResourceId();
                String imageUrl = item.getPostPreviewIcon();
                actionButtonContainer.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(imageUrl)) {
                            postPreview.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance(context).loadUrl(imageUrl, postPreview);
                        } else {
                            postPreview.setVisibility(View.GONE);
                            ImageLoader.getInstance(context).cancel(postPreview);
                        }
                postPreview.setOnClickListener(new NewsCardLinkClickListener(this, linkId));
               break;
            }

                default:
                    bindPostPreview(item.getPostResourceId(), item.getPostPreviewIcon());
                    break;
        }

    }

    private void bindText(String name, String mainText, long time,  FlowEvent loggingContext) {

        // Null or empty text skips this block, so the description view keeps whatever text it
        // already holds.
        if (!TextUtils.isEmpty(mainText)) {
            SpannableStringBuilder mainTextBuilder = new SpannableStringBuilder(mainText + " ");
            // add clickable @mentions
            Matcher starPostMatcher = TextPatterns.USER_MENTION_IN_NEWS.getMatcher(mainTextBuilder.toString());
            // The first pass reduces each news-style mention to its captured name. The matcher
            // scans a snapshot of the original text while the builder shrinks, so starOffset holds
            // the total number of characters removed so far. For example, a 10-character match at
            // 4 whose name has 6 characters shortens the text by 4, so a later match found at 20
            // is replaced at 16.
            int starOffset = 0;
            while (starPostMatcher.find()) {
                String starName = starPostMatcher.group(2);
                final NewsCardClickableSpan span = new NewsCardClickableSpan(this, starName, 0,loggingContext);
                int starStart = starPostMatcher.start(0) - starOffset;
                mainTextBuilder.replace(starStart, starPostMatcher.end(0) - starOffset, starName);
                mainTextBuilder.setSpan(span, starStart, starStart + starName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mainTextBuilder.setSpan(new CustomTypefaceSpan2(resolver.mentionTypeface), starStart, starStart + starName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                starOffset += starPostMatcher.end(0) - starPostMatcher.start(0) - starName.length();
            }

            // The second pass runs on the rewritten text and replaces each plain mention with
            // itself, so lengths and matcher offsets stay valid without correction. The span's
            // name drops the mention's first character.
            Matcher mentionMatcher = TextPatterns.USER_MENTION.getMatcher(mainTextBuilder.toString());
            while (mentionMatcher.find()) {
                String authorMention = mentionMatcher.group(0);
                final NewsCardClickableSpan span = new NewsCardClickableSpan(this, authorMention.substring(1), 0,loggingContext);
                mainTextBuilder.replace(mentionMatcher.start(), mentionMatcher.end(), authorMention);
                mainTextBuilder.setSpan(span, mentionMatcher.start(), mentionMatcher.start() + authorMention.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mainTextBuilder.setSpan(new CustomTypefaceSpan2(resolver.mentionTypeface), mentionMatcher.start(), mentionMatcher.start() + authorMention.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            descriptionView.setText(mainTextBuilder);
        }

        // The time label and avatar are set even when the text was empty.
        String timeAgo = timeFormatter.formatElapsedUnlimited(time);
        timeAgoView.setText(timeAgo);

        userIconView.setVisibility(View.VISIBLE);
        // The avatar URL kept in sourceId is handed to the loader, with default_avatar as the
        // fallback.
        ImageLoader.getInstance(context).loadUrlOrDefault(sourceId, R.drawable.default_avatar, userIconView);
    }

    /**
     * Serves post cards, feed entries and any unlisted type. It hides the action button. It then
     * loads the image when a URL is present, or hides the preview and cancels the loader for it. A
     * click listener carrying the id is attached even when the preview is hidden.
     */
    private void bindPostPreview(long id, String imageUrl) {
        actionButtonContainer.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(imageUrl)) {
                    postPreview.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance(context).loadUrl(imageUrl, postPreview);
                } else {
                    postPreview.setVisibility(View.GONE);
                    ImageLoader.getInstance(context).cancel(postPreview);
                }

            postPreview.setOnClickListener(new NewsCardIdClickListener(this, id));

    }

}
