/*
 * Shows who liked an item, as one to three names and/or a count of the rest, chosen by the
 * summary's list type, and makes each name and the count tappable. bind stores the summary,
 * callback and fonts, then refresh formats the string resource and builds the text. applySpans
 * wraps the names and the count in ClickableContactSpan instances, and a LinkMovementMethod is
 * installed so taps reach them. refresh runs again whenever the view's width changes.
 */
package com.melrodex.shots.timeline.likes;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import com.melrodex.shots.common.utils.AppFonts;
import com.melrodex.shots.model.LikeSummary;
import com.melrodex.shots.model.LikerEntry;
import com.melrodex.shots.model.ListType;
import com.shots.android.R;

import java.util.List;

public class LikersTextView extends TextView {
    LikersCallback contactCallback;
    private AppFonts fonts;

    LikeSummary likeSummary;

    public LikersTextView(Context context) {
        super(context);
    }

    public LikersTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LikersTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bind(LikeSummary likeSummary, LikersCallback contactCallback, AppFonts fonts) {
        this.likeSummary = likeSummary;
        this.contactCallback = contactCallback;
        this.fonts = fonts;

        // The width may still be 0 before layout; onSizeChanged repeats the refresh once the width
        // is known or changes.
        refresh(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Only width changes trigger a rebuild, so a change in height alone keeps the existing
        // spans.
        if (w != oldw) {
            refresh(w);
        }
    }

    private void refresh(int textViewWidth) {
        // Nothing is shown until bind supplies a summary.
        if (likeSummary == null) return;

        List<LikerEntry> likers = likeSummary.getLikers();
        int likeCount = likeSummary.getCount();

        // A zero count or an empty liker list clears the text instead of formatting names that
        // aren't there.
        if (0 == likeCount || likers.isEmpty()) {
            setText(null);
            return;
        }

        // valueOf throws IllegalArgumentException when the stored name matches no ListType
        // constant.
        ListType listType = ListType.valueOf(likeSummary.getListTypeName());

        final String text = buildText(listType, likers, likeCount);
        // This must agree with how many names buildText put in the text, because applySpans links
        // exactly that many.
        final int nNames = countShownNames(listType);

        setText(applySpans(text, nNames, likers, likeCount));
        setTextColor(Color.WHITE);
        final MovementMethod movementMethod = getMovementMethod();
        // Spans receive taps only through LinkMovementMethod; an existing one is kept and anything
        // else is replaced.
        if (movementMethod == null || !(movementMethod instanceof LinkMovementMethod)) {
            setMovementMethod(LinkMovementMethod.getInstance());
        }

    }

    /**
     * Mirrors buildText: each case returns how many liker names that format shows, and X_MORE
     * shows none.
     */
    private int countShownNames(ListType listTypeValue) {
        switch (listTypeValue) {
            case A:
                return 1;
            case A_AND_B:
                return 2;
            case A_AND_X_MORE:
                return 1;
            case A_B_AND_C:
                return 3;
            case A_B_AND_X_MORE:
                return 2;
            case A_B_C_AND_X_MORE:
                return 3;
            case X_MORE:
                return 0;
            default:
                throw new IllegalArgumentException("unexpected listType: " + listTypeValue);
        }
    }

    /**
     * likers must hold at least as many entries as the format shows names, and the "more" number
     * is likeCount minus those names; for example, likeCount 7 with A_B_C_AND_X_MORE shows three
     * names and 4.
     */
    private String buildText(ListType listTypeValue, List<LikerEntry> likers, int likeCount) {
        switch (listTypeValue) {
            case A:
                return formatResource(R.string.a, likers.get(0).name);
            case A_AND_B:
                return formatResource(R.string.a_and_b, likers.get(0).name, likers.get(1).name);
            case A_AND_X_MORE:
                return formatResource(R.string.a_and_x_more, likers.get(0).name, String.valueOf(likeCount - 1));
            case A_B_AND_C:
                return formatResource(R.string.a_b_and_c, likers.get(0).name, likers.get(1).name, likers.get(2).name);
            case A_B_AND_X_MORE:
                return formatResource(R.string.a_b_and_x_more, likers.get(0).name, likers.get(1).name, String.valueOf(likeCount - 2));
            case A_B_C_AND_X_MORE:
                return formatResource(R.string.a_b_c_and_x_more, likers.get(0).name, likers.get(1).name, likers.get(2).name, String.valueOf(likeCount - 3));
            case X_MORE:
                return formatResource(R.string.x_more, String.valueOf(likeCount));
            default:
                throw new IllegalArgumentException("Unexpected listType: " + listTypeValue);
        }
    }

    /**
     * The @ and d placeholders are turned into s forms because every argument arrives as a String;
     * for example, %1$d becomes %1$s, which String.format fills with the first argument.
     */
    private String formatResource(int resId, String... args) {
        final String format = getResources().getString(resId)
                .replace("$@", "$s")
                .replace("%@", "%s")
                .replace("$d", "$s")
                .replace("%d", "%s");
        return String.format(format, (Object[]) args);
    }

    private SpannableStringBuilder applySpans(final String text, int nNames, List<LikerEntry> likers, int likeCount) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text);

        // Each search starts after the previous match, so repeated names link their occurrences in
        // order.
        int startsFrom = 0;
        int i = 0;
        for (int key = 0; key < nNames; key++) {
            final String name = likers.get(i).name;
            final int indexOf = text.indexOf(name, startsFrom);
            if (indexOf != -1) {
                long id = i < likers.size() ? likers.get(i).id : 0;
                sb.setSpan(createContactSpan(name, id), indexOf, indexOf + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                startsFrom = indexOf + name.length();
            }
            i++;
        }

        // After the loop i equals nNames, so this is the number of likers not shown by name. For
        // example, likeCount 5 with A_B_AND_X_MORE leaves 3, and the search for "3" starts after
        // the last linked name. If the number isn't found, no "more" link is added.
        int countNamesScrewedFromShort = likeCount - i;
        if (countNamesScrewedFromShort > 0) {
            final String sxml = Integer.toString(countNamesScrewedFromShort);
            final int indexOf = text.indexOf(sxml, startsFrom);
            if (indexOf != -1) {
                // The "more" span runs from the count to the end of the text
                String more = text.substring(indexOf);
                sb.setSpan(createMoreSpan(more), indexOf, indexOf + more.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return sb;
    }

    /**
     * fonts is set in bind before refresh runs, so contactTypeface is available here.
     */
    private ClickableContactSpan createContactSpan(String name, long id)
    {
        // The span's URL is the liker's name; the listener gets this view together with the name
        // and id.
        final OnClickListener listener = new ContactClickListener(this, name, id);
        return new ClickableContactSpan(name, listener, fonts.contactTypeface);
    }

    private ClickableContactSpan createMoreSpan(String more) {
        // The "more" listener gets only this view, not the text it covers.
        final OnClickListener listener = new MoreClickListener(this);
        return new ClickableContactSpan(more, listener, fonts.contactTypeface);
    }

}
