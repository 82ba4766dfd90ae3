/*
 * Lists the chat color themes, each tying a numeric server code to Android resource ids for a name
 * string, colors and drawables. get turns a server code back into a theme, and getDefault, ofUser
 * and of all return Cerulean. Most getters hand back raw resource ids. getColorFromResources,
 * getBackgroundColorFromResources, getAvatarBg and getName resolve ids through the static context
 * field, which must be assigned before any of those four is called.
 */
package com.melrodex.shots.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.melrodex.shots.model.BuddyWrapper;
import com.shots.android.R;

public enum Color {
    /**
     * Arguments follow the constructor order: server code, name string, base, dark and background
     * colors, rounded button selector, status bar color, round drawable, done icon, right, left
     * and link bubbles, avatar color, action button, progress bar and animated progress drawable.
     */
    Cerulean(1, R.string.cerulean, R.color.cerulean, R.color.cerulean_dark, R.color.cerulean_background, R.drawable.selector_rounded_button_cerulean,R.color.cerulean_statusbar,
            R.drawable.round_color_cerulean,R.drawable.done_cerulean,R.drawable.bubble_right_cerulean,R.drawable.bubble_left_cerulean,R.drawable.bubble_link_cerulean,R.color.alpha_cerulean,R.drawable.action_button_cerulean,R.drawable.progress_bar_cerulean,R.drawable.animated_progress_cerulean),
    Ruby(2, R.string.ruby, R.color.ruby, R.color.ruby_dark, R.color.ruby_background, R.drawable.selector_rounded_button_ruby,R.color.ruby_statusbar,
            R.drawable.round_color_ruby,R.drawable.done_ruby,R.drawable.bubble_right_ruby,R.drawable.bubble_left_ruby,R.drawable.bubble_link_ruby,R.color.alpha_ruby,R.drawable.action_button_ruby,R.drawable.progress_bar_ruby,R.drawable.animated_progress_ruby),
    Tangerine(3, R.string.tangerine, R.color.tangerine, R.color.tangerine_dark, R.color.tangerine_background, R.drawable.selector_rounded_button_tangerine,R.color.tangerine_statusbar,
            R.drawable.round_color_tangerine,R.drawable.done_tangerine,R.drawable.bubble_right_tangerine,R.drawable.bubble_left_tangerine,R.drawable.bubble_link_tangerine,R.color.alpha_tangerine,R.drawable.action_button_tangerine,R.drawable.progress_bar_tangerine,R.drawable.animated_progress_tangerine),
    Amber(4, R.string.amber, R.color.amber, R.color.amber_dark, R.color.amber_background, R.drawable.selector_rounded_button_amber,R.color.amber_statusbar,
            R.drawable.round_color_amber,R.drawable.done_amber,R.drawable.bubble_right_amber,R.drawable.bubble_left_amber,R.drawable.bubble_link_amber,R.color.alpha_amber,R.drawable.action_button_amber,R.drawable.progress_bar_amber,R.drawable.animated_progress_amber),
    Lime(5, R.string.lime, R.color.lime, R.color.lime_dark, R.color.lime_background, R.drawable.selector_rounded_button_lime,R.color.lime_statusbar,
            R.drawable.round_color_lime,R.drawable.done_lime,R.drawable.bubble_right_lime,R.drawable.bubble_left_lime,R.drawable.bubble_link_lime,R.color.alpha_lime,R.drawable.action_button_lime,R.drawable.progress_bar_lime,R.drawable.animated_progress_lime),
    /**
     * Codes jump from 5 to 7, so get(6) finds no match and returns Cerulean.
     */
    Sapphire(7, R.string.sapphire, R.color.sapphire, R.color.sapphire_dark, R.color.sapphire_background, R.drawable.selector_rounded_button_sapphire,R.color.sapphire_statusbar,
            R.drawable.round_color_sapphire,R.drawable.done_sapphire,R.drawable.bubble_right_sapphire,R.drawable.bubble_left_sapphire,R.drawable.bubble_link_sapphire,R.color.alpha_sapphire,R.drawable.action_button_sapphire,R.drawable.progress_bar_sapphire,R.drawable.animated_progress_sapphire),
    Violet(8, R.string.violet, R.color.violet, R.color.violet_dark, R.color.violet_background, R.drawable.selector_rounded_button_violet,R.color.violet_statusbar,
            R.drawable.round_color_violet,R.drawable.done_violet,R.drawable.bubble_right_violet,R.drawable.bubble_left_violet,R.drawable.bubble_link_violet,R.color.alpha_violet,R.drawable.action_button_violet,R.drawable.progress_bar_violet,R.drawable.animated_progress_violet),
    Heliotrope(9, R.string.heliotrope, R.color.heliotrope, R.color.heliotrope_dark, R.color.heliotrope_background, R.drawable.selector_rounded_button_heliotrope,R.color.heliotrope_statusbar,
            R.drawable.round_color_heliotrope,R.drawable.done_helitrope,R.drawable.bubble_right_heliotrope,R.drawable.bubble_left_heliotrope,R.drawable.bubble_link_heliotrope,R.color.alpha_hliotrope,R.drawable.action_button_heliotrope,R.drawable.progress_bar_heliotrope,R.drawable.animated_progress_heliotrope),
    Candy(10, R.string.candy, R.color.candy, R.color.candy_dark, R.color.candy_background, R.drawable.selector_rounded_button_candy,R.color.candy_statusbar,
            R.drawable.round_color_candy,R.drawable.done_candy,R.drawable.bubble_right_candy,R.drawable.bubble_left_candy,R.drawable.bubble_link_candy,R.color.alpha_candy,R.drawable.action_button_candy,R.drawable.progress_bar_candy,R.drawable.animated_progress_candy),
    Seafoam(11, R.string.seafoam, R.color.seafoam, R.color.seafoam_dark, R.color.seafoam_background, R.drawable.selector_rounded_button_seafoam,R.color.seafoam_statusbar,
            R.drawable.round_color_seafoam,R.drawable.done_seafoam,R.drawable.bubble_right_seafoam,R.drawable.bubble_left_seafoam,R.drawable.bubble_link_seafoam,R.color.alpha_seafoam,R.drawable.action_button_seafoam,R.drawable.progress_bar_seafoam,R.drawable.animated_progress_seafoam);


    /**
     * Matched by get; codes must stay unique, since get returns the first constant in declaration
     * order with a matching code.
     */
    private final int serverCode;
    private final int baseColorRes;
    private final int darkColorRes;
    private final int backgroundColorRes;
    private final int roundedDrawableRes;
    private final int roundedButtonRes;
    private final int doneDrawableRes;
    private final int chatBubbleRightRes;
    private final int chatBubbleLeftRes;
    private final int chatBubbleLinkRes;
    /**
     * Color resource used by getAvatarBg to tint a copy of round_color_avatar.
     */
    private final int avatarBgColorRes;
    private final int actionButtonRes;
    private final int progressBarRes;
    private final int progressSpinnerRes;
    private final int nameRes;

    /**
     * Changing this constant changes the result of ofUser, of and every unmatched get call at
     * once.
     */
    public static Color getDefault() {
        return Cerulean;
    }

    public static Color ofUser() {
        return getDefault();
    }

    public static Color of(BuddyWrapper buddy) {
        return getDefault();
    }

    /**
     * Linear scan over values(): get(3) returns Tangerine, while get(0) or get(12) falls through
     * to the default.
     */
    public static Color get(int code) {
        for (Color color : values()) {
            if (color.getServerCode() == code) {
                return color;
            }
        }
        return getDefault();
    }

    /**
     * Static and shared by every constant; while it is null, each method that resolves a resource
     * through it throws NullPointerException.
     */
    public static Context context;

    /**
     * Parameter order differs from field order: roundedButtonRes comes sixth and
     * roundedDrawableRes eighth, so new constants must match this signature, not the field list.
     */
    Color(int serverCode, int nameRes, int baseColorRes, int darkColorRes, int backgroundColorRes, int roundedButtonRes, int statusBarRes,
          int roundedDrawableRes, int doneDrawableRes ,int chatBubbleRightRes, int chatBubbleLeftRes,int chatBubbleLinkRes,int avatarBgColorRes,int actionButtonRes,int progressBarRes,int progressSpinnerRes) {
        this.serverCode = serverCode;
        this.nameRes = nameRes;
        this.baseColorRes = baseColorRes;
        this.darkColorRes = darkColorRes;
        this.backgroundColorRes = backgroundColorRes;
        this.roundedDrawableRes = roundedDrawableRes;
        this.roundedButtonRes = roundedButtonRes;
        this.doneDrawableRes = doneDrawableRes;
        this.chatBubbleRightRes = chatBubbleRightRes;
        this.chatBubbleLeftRes = chatBubbleLeftRes;
        this.chatBubbleLinkRes = chatBubbleLinkRes;
        this.avatarBgColorRes = avatarBgColorRes;
        this.actionButtonRes = actionButtonRes;
        this.progressBarRes = progressBarRes;
        this.progressSpinnerRes = progressSpinnerRes;

    }

    /**
     * Returns the color resource id, not a color value; getColorFromResources resolves the same id
     * to an ARGB int.
     */
    public int getBase() {
        return baseColorRes;
    }

    /**
     * Each call reads through the static context, so results follow whichever context was assigned
     * last.
     */
    public int getColorFromResources() {
        return context.getResources().getColor(baseColorRes);
    }

    public int getChatBubbleDrawableRight() {
        return chatBubbleRightRes;
    }
    public int getChatBubbleDrawableLeft() {
        return chatBubbleLeftRes;
    }
    public int getChatBubbleDrawableLink() {
        return chatBubbleLinkRes;
    }



    public int getDark() {
        return darkColorRes;
    }

    public int getBackgroundColorFromResources() {
        return context.getResources().getColor(backgroundColorRes);
    }

    public int getRoundedDrawable() {
        return roundedDrawableRes;
    }

    public int getRoundedButton() {
        return roundedButtonRes;
    }

    public int getDoneDrawable() {
        return doneDrawableRes;
    }

    public int getAvatarBgColor() {
        return avatarBgColorRes;
    }

    public Drawable getAvatarBg() {
        // mutate gives this drawable its own state, so setColor does not recolor other drawables
        // loaded from round_color_avatar. The cast requires that resource to inflate to a
        // GradientDrawable.
        GradientDrawable bg = (GradientDrawable) (context.getResources().getDrawable(R.drawable.round_color_avatar)).mutate();
        bg.setColor(context.getResources().getColor(avatarBgColorRes));
        return bg;
    }

    /**
     * Looks the string up on every call, so the name follows the context's current resources.
     */
    public String getName() {
        return context.getString(nameRes);
    }

    public int getServerCode() {
        return serverCode;
    }

    public int getActionButtonDrawable() {
        return actionButtonRes;
    }

    public int getProgressBarDrawable() {
        return progressBarRes;
    }

    /**
     * Id from the last constructor argument, the animated progress drawable.
     */
    public int getProgressSpinnerDrawable()
    {
        return progressSpinnerRes;
    }

}
