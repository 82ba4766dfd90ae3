/*
 * Lays out a text chat message inside a bubble. bindContent picks the bubble drawable, the
 * alignment, the side margin and the text color from outgoing and deliveryStatus. bindAttachments
 * sets the trimmed text with its emoji size and padding, and it removes the background for a
 * message that is a single emoji. Both methods use fields from MessageViewHolder, such as message,
 * messageView, resources and maxMediaWidth.
 */
package com.melrodex.shots.views.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.shots.android.R;

public class TextMessageViewHolder extends MessageViewHolder {
    @Bind(R.id.message_container) LinearLayout textMessageContainer;

    public TextMessageViewHolder(View view) {
        super(view);
    }

    @Override
    protected final void bindAttachments() {
        // trim() is called directly, so getMessage() must not be null here.
        String extra = message.getMessage().trim();
        // A message made only of a single emoji is shown larger and without a bubble
        boolean isSingleEmoji = !TextUtils.isEmpty(extra)
                && emojiPattern.matcher(extra).replaceFirst("").trim().trim().length() == 0;

        // Single-emoji text uses the single_emoji_text_size dimension. Other text keeps the view's
        // current text size, truncated to whole pixels by the int cast.
        final int size = isSingleEmoji
                ? resources.getDimensionPixelSize(R.dimen.single_emoji_text_size)
                : (int) messageView.getTextSize();

        // Single-emoji rows get small_padding and all other rows get medium_padding, applied
        // equally on all four sides.
        final int padding = isSingleEmoji
                ? resources.getDimensionPixelSize(R.dimen.small_padding)
                : resources.getDimensionPixelSize(R.dimen.medium_padding);

        messageView.setPadding(padding, padding, padding, padding);

        messageView.setEmojiconSize(size);
        messageView.setText(extra);

        final int color = outgoing
                ? resources.getColor(android.R.color.white)
                : resources.getColor(R.color.text_gray);

        // The text is set a second time through setTextWithOwner, with no owner and with white for
        // outgoing or text_gray for incoming messages.
        messageView.setTextWithOwner(extra, null, color);

        if (isSingleEmoji) {
            // Resource 0 clears the container's background. The bubble drawables themselves are
            // set in bindContent.
            textMessageContainer.setBackgroundResource(0);
        }
    }

    @Override
    protected final void bindContent() {
        // New params are built on each bind, so rules from a previous message, such as the
        // opposite alignment, do not carry over. The container always sits below date_header.
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.addRule(RelativeLayout.BELOW, R.id.date_header);

        if (outgoing) {
            // A deliveryStatus of 4 selects bubble_right_failed; any other status on an outgoing
            // row gets bubble_right_blue.
            if (deliveryStatus == 4) {
                textMessageContainer.setBackgroundResource(R.drawable.bubble_right_failed);
            } else {
                textMessageContainer.setBackgroundResource(R.drawable.bubble_right_blue);
            }

            // Outgoing rows align right with maxMediaWidth as the left margin. Incoming rows mirror
            // this on the left.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.setMargins(maxMediaWidth, 0, 0, 0);

            messageView.setTextColor(resources.getColor(android.R.color.white));
        } else {
            textMessageContainer.setBackgroundResource(R.drawable.bubble_left_blue);

            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.setMargins(0, 0, maxMediaWidth, 0);

            messageView.setTextColor(resources.getColor(R.color.text_gray));
        }

        textMessageContainer.setLayoutParams(layoutParams);
    }
}
