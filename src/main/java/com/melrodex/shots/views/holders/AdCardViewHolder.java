/*
 * Fills a timeline ad card from an AdDb record. initViews sets fonts and the close and caption
 * button listeners once, while bindAd runs for every ad shown and restyles colors, title,
 * description, caption button and the optional avatar. The bound ad is kept on the holder, where
 * openAdvertiserProfile reads its username and user id to post an AttachScreenEvent on the default
 * EventBus.
 */
package com.melrodex.shots.views.holders;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.melrodex.shots.Screen;
import com.melrodex.shots.api.data.repo.greendao.AdDb;
import com.melrodex.shots.common.utils.DeviceUtils;
import com.melrodex.shots.common.utils.TextPatterns;
import com.melrodex.shots.events.AttachScreenEvent;
import com.melrodex.shots.timeline.TimelineViewHolder;
import com.melrodex.shots.ui.components.imageholder.ImageLoader;
import com.shots.android.R;

import de.greenrobot.event.EventBus;

import java.util.regex.Matcher;

/**
 * Binds one ad into a timeline card. Several AdDb string getters supply colors here
 * (getForegroundColor, getBackgroundColor, getTitleColor, getHeadingColor, getButtonActionColor).
 * getTemplate picks the variant: "user" shows the avatar, and "bullet_list" formats the
 * description as a list.
 */
public class AdCardViewHolder extends TimelineViewHolder {

    @Bind(R.id.ad_container) View adContainer;
    @Bind(R.id.ad_background_view) View adBackgroundView;
    @Bind(R.id.ad_content_container) View adContentContainer;
    @Bind(R.id.ad_user_icon) ImageView adUserIcon;
    @Bind(R.id.ad_title) TextView adTitle;
    @Bind(R.id.ad_description) TextView adDescription;
    @Bind(R.id.ad_button_caption) TextView adButtonCaption;
    /**
     * Set by bindAd; package-private so static helpers such as openAdvertiserProfile can read it,
     * which means a bind must come before they run.
     */
    AdDb ad;
    String sourceTag;
    @Bind(R.id.x_button) ImageView xButton;
    /**
     * Width passed to bindAd; the avatar side is a fifth of it.
     */
    private int containerWidth;

    // posts the screen of the ad's user
    static void openAdvertiserProfile(AdCardViewHolder holder) {
        Screen screen = new Screen(5, holder.ad.getUsername(), holder.ad.getUserId());
        EventBus.getDefault().post(new AttachScreenEvent(screen));
    }

    public AdCardViewHolder(View view) {
        super(view);
    }

    @Override protected final void initViews() {
        adButtonCaption.setTypeface(resolver.medium);
        adTitle.setTypeface(resolver.bold);
        adDescription.setTypeface(resolver.regular);

        // Set once here rather than in bindAd; each listener is handed the holder, not the current
        // ad.
        xButton.setOnClickListener(new AdActionClickListener(this));
        adButtonCaption.setOnClickListener(new AdCardClickListener3(this));

    }

    /**
     * Stores ad, origin and width first, since the avatar sizing below reads containerWidth.
     */
    public final void bindAd(AdDb ad, int width, String origin, int index) {

        this.ad = ad;
        this.sourceTag = origin;

        this.containerWidth = width;

        final int xColor = DeviceUtils.parseColorOrDefault(context, ad.getForegroundColor(), R.color.dark_gray_text);
        // A zero result skips the call, leaving the view's current filter or color as it was; the
        // same check guards each of the five colors below.
        if(xColor != 0) {
            xButton.setColorFilter(xColor);
        }

        final int backgroundColor = DeviceUtils.parseColorOrDefault(context, ad.getBackgroundColor(), android.R.color.white);
        if(backgroundColor != 0) {
            adBackgroundView.setBackgroundColor(backgroundColor);
        }

        final int titleColor = DeviceUtils.parseColorOrDefault(context, ad.getTitleColor(), android.R.color.black);
        if(titleColor != 0) {
            adTitle.setTextColor(titleColor);
        }

        final int descriptionColor = DeviceUtils.parseColorOrDefault(context, ad.getHeadingColor(), android.R.color.black);
        if(descriptionColor != 0) {
            adDescription.setTextColor(descriptionColor);
        }

        final int captionColor = DeviceUtils.parseColorOrDefault(context, ad.getButtonActionColor(), android.R.color.black);
        if(captionColor != 0) {
            adButtonCaption.setTextColor(captionColor);
        }

        final String headline = ad.getTitle();
        if (headline != null && !headline.isEmpty()) {
            adTitle.setText(headline);
            adTitle.setVisibility(View.VISIBLE);
        } else {
            adTitle.setVisibility(View.GONE);
        }

        // With a null or empty heading the description view is not touched, so it keeps any text
        // from an earlier bind.
        final String content = ad.getHeading();
        if (content != null && !content.isEmpty()) {

            final Matcher mentionMatcher = TextPatterns.USER_MENTION_IN_NEWS.getMatcher(content);

            // Only the first match is rewritten: the whole match is replaced by its second group,
            // which is then bolded. For a match over characters 6 to 15 whose group 2 is "anna",
            // the text shrinks by six characters and "anna" is bold over 6 to 10; start() still
            // points at the old match start, which is where the replacement begins.
            if (mentionMatcher.find()) {
                final String username = mentionMatcher.group(2);
                final SpannableStringBuilder str = new SpannableStringBuilder(content);
                str.replace(mentionMatcher.start(), mentionMatcher.end(), username);
                str.setSpan(new StyleSpan(Typeface.BOLD), mentionMatcher.start(), mentionMatcher.start() + username.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                adDescription.setText(str);
            } else {
                final String data;
                if (ad.getTemplate().equals("bullet_list")) {
                    // Each line gets a dash prefix and lines are spaced apart, so "a\nb" becomes
                    // "– a\n\n– b"; this path runs only when no mention matched.
                    data = "\u2013 " + content.replace("\n", "\n\n\u2013 ");
                } else {
                    data = content;
                }
                adDescription.setText(data);
            }
        }

        // Visibility follows the button action while the shown text comes from the caption.
        if (ad.getButtonAction() != null && !ad.getButtonAction().isEmpty()) {
            adButtonCaption.setVisibility(View.VISIBLE);
            adButtonCaption.setText(ad.getButtonCaption());
        } else {
            adButtonCaption.setVisibility(View.GONE);
        }

        if (ad.getTemplate().equals("user")) {

            // Integer division: a 1080 pixel container gives a 216 by 216 avatar.
            final int avatarWidth = containerWidth / 5;
            final String iconUrl = ad.getUserProfilePhotoBig();
            final long rockId = ad.getId();

            // display avatar image
            ViewGroup.LayoutParams params = adUserIcon.getLayoutParams();
            params.width = avatarWidth;
            params.height = avatarWidth;
            adUserIcon.setLayoutParams(params);

            adUserIcon.setVisibility(View.VISIBLE);

            // The avatar and title listeners are only set for the user template.
            adUserIcon.setOnClickListener(new AdCardClickListener(this));
            adTitle.setOnClickListener(new AdCardClickListener2(this));

            // A missing photo URL falls back to the bundled default avatar.
            if (iconUrl != null && !iconUrl.isEmpty()) {
                ImageLoader.getInstance(context).loadRounded(iconUrl, adUserIcon);
            } else {
                ImageLoader.getInstance(context).loadResource(R.drawable.default_avatar, adUserIcon);
            }

        } else {
            adUserIcon.setVisibility(View.GONE);
        }
    }

}
