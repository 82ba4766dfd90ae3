/*
 * Base for message cells whose content is a media item. bindContent sizes and places the bubble,
 * and bindAttachments shows any text left after the media URL is removed, then calls openContent,
 * which each subclass implements. The constructor builds a long-click listener for subclasses to
 * use.
 */
package com.melrodex.shots.views.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.shots.android.R;

public abstract class MediaMessageViewHolder extends MessageViewHolder {

    @Bind(R.id.message_container)
    View mediaMessageContainer;

    protected View.OnLongClickListener longClickListener2;
    protected String messageText;

    public MediaMessageViewHolder(View itemView) {
        super(itemView);
        longClickListener2 = new MediaMessageLongClickListener(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected final void bindContent() {

        // The bubble width comes from mediaWidth. The bubble sits below the date header and aligns
        // right when outgoing, left otherwise.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mediaWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, R.id.date_header);

        if(outgoing)
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        else
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        mediaMessageContainer.setBackgroundResource(R.drawable.bubble_link_blue);
        mediaMessageContainer.setLayoutParams(params);

    }

    protected abstract void openContent();

    @Override
    final void bindAttachments() {
        // A null media URL becomes the empty string, and replacing an empty string with an empty
        // string leaves the message unchanged. A message that is only the URL becomes empty, so
        // the text view is hidden.
        String substring = message.getMediaUrl() == null ? "" : message.getMediaUrl().trim();

        messageText = message.getMessage() == null ? null : message.getMessage().replace(substring, "").trim();
        if(!TextUtils.isEmpty(messageText)) {
            messageView.setText(messageText);
            messageView.setTextColor(context.getResources().getColor(android.R.color.black));
            messageView.setVisibility(View.VISIBLE);
            int color =resources.getColor(android.R.color.black);
            messageView.setTextWithOwner(messageText, null, color);
        }else{
            messageView.setVisibility(View.GONE);
        }

        // openContent is called at the end of every bindAttachments, after the text view has been
        // set.
        openContent();
    }
}
