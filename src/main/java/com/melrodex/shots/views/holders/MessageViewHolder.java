/*
 * Binds one chat message into a timeline row. bindMessage stores the message and its context,
 * derives a delivery status code, wires link handling, renders the time line and then calls the
 * subclass hooks bindContent and bindAttachments. The status code is shared state: updateTimeText
 * reads it for the label, and postSelectionEvent reads it to flag failed sends. initViews must run
 * before any bind, since it sets the context, resources, typefaces and padding that binding uses.
 * A tap or long press leaves the holder as a ChatMessageSelectedEvent posted on the default
 * EventBus.
 */
package com.melrodex.shots.views.holders;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.melrodex.shots.api.data.repo.greendao.MessageDb;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.api.flow.analytics.ChatFlowArgs;
import com.melrodex.shots.common.utils.DateFormatter;
import com.melrodex.shots.events.ChatMessageSelectedEvent;
import com.melrodex.shots.timeline.LinkClickHandler;
import com.melrodex.shots.timeline.TimelineViewHolder;
import com.melrodex.shots.ui.components.LinkEnabledTextView;
import com.shots.android.R;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

/**
 * Common base for message view holders.
 */
public abstract class MessageViewHolder extends TimelineViewHolder {


    /**
     * Shared by all instances and rewritten by every initViews call from the medium_padding
     * dimension. Only the first row's padding uses it.
     */
    private static int mediumPadding;

    @Bind(R.id.message_item_container)
    RelativeLayout messageItemContainer;
    @Bind(R.id.message)
    LinkEnabledTextView messageView;
    @Bind(R.id.message_time)
    TextView messageTimeView;

    protected long currentUserId;
    protected MessageDb message;
    protected boolean outgoing;
    private int position;
    protected int maxMediaWidth;
    private long referenceTime;
    protected Screen screen;
    protected int mediaWidth;
    // 0 sending, 1 sent, 2 delivered, 3 read, 4 not sent, 5 incoming
    protected int deliveryStatus;



    Pattern emojiPattern = Pattern.compile("[\u20a0-\u32ff\ud83c\udc00-\ud83d\udeff\udbb9\udce5-\udbb9\udcee]");

    View.OnLongClickListener longClickListener = new MessageLinkLongClickListener(this);

    public MessageViewHolder(View itemView) {
        super(itemView);
    }


    @Override
    protected void initViews() {
        context = itemView.getContext();
        resources = context.getResources();
        mediumPadding = resources.getDimensionPixelSize(R.dimen.medium_padding);
        messageView.setTypeface(resolver.typeface);
        messageView.setColorScheme(resolver);
        messageView.disableHighlight(false);
        messageTimeView.setTypeface(resolver.typeface);
        messageItemContainer.setOnLongClickListener(new MessageLongClickListener(this));
    }

    public final void bindMessage(MessageDb message, long currentUserId, int position, int mediaWidth, int maxMediaWidth,
                                  long referenceTime, Screen screen) {
        this.message = message;
        this.position = position;
        // A message is outgoing only when its sender id equals the current user's id.
        this.outgoing = message.getSenderId() == currentUserId;
        this.maxMediaWidth = maxMediaWidth;
        this.mediaWidth = mediaWidth;
        this.referenceTime = referenceTime;
        this.currentUserId = currentUserId;
        this.screen = screen;

        // compute message delivery status
       if (!outgoing) {
           // Status 5 marks incoming messages. For outgoing messages the checks below run in
           // precedence order: read, then delivered, then sent.
           deliveryStatus = 5;
       }
        else if ( message.getReadOn() > 0){
           deliveryStatus = 3;
       }
       else if ( message.getDeliveredOn() > 0){
           deliveryStatus = 2;
       }
       else if (message.getMessageId() != null && message.getMessageId() > 0 && !message.isNewMessage()){
           // A positive message id on a message no longer flagged as new counts as sent.
           // postSelectionEvent applies the same test to decide whether a message is copyable.
           deliveryStatus = 1;
       }
        else {
          // Reaching here means the outgoing message has no read time, no delivered time and no
          // confirmed id. A message with an empty media type becomes not sent once this value
          // passes 15000. A stopped message is not sent regardless of that value. Anything else
          // stays in sending.
          long millisSincePost = System.currentTimeMillis() - (message.getTime() - this.referenceTime) * 1000;
           if ((TextUtils.isEmpty(message.getMediaType()) && millisSincePost > 15000) || message.isStopped()) {
               deliveryStatus = 4;
           } else {
               deliveryStatus = 0;
           }
       }
        messageView.setOnLongClickListener(longClickListener);

        // Linking of chat messages, see {@link com.melrodex.shots.timeline.LinkClickHandler}
        messageView.setLinkListener(new LinkClickHandler(
                context,
                new AtomicBoolean(),
                new FlowEvent(Screen.CHAT, new ChatFlowArgs(this.message.getSenderId())),
                null,
                Screen.CHAT));


        // Installs LinkMovementMethod only when the view has none yet and its links are clickable,
        // so links in the message respond to taps without replacing a movement method already in
        // place.
        MovementMethod movementMethod = messageView.getMovementMethod();
        if (!(movementMethod != null && movementMethod instanceof LinkMovementMethod)) {
            if (messageView.getLinksClickable()) {
                messageView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

        updateTimeText();
        bindContent();
        bindAttachments();

        // Only the row at position 0 gets bottom padding, three medium paddings. Every other row
        // is reset to zero because a recycled holder may still carry the earlier padding.
        if (this.position == 0) {
            messageItemContainer.setPadding(0, 0, 0, mediumPadding * 3);
        } else {
            messageItemContainer.setPadding(0, 0, 0, 0);
        }

    }

    final protected void updateTimeText() {

        String timeText = DateFormatter.formatTimestampDifference(message.getTime(), referenceTime);
        // A status with no case below, such as 5 for incoming, leaves stringRes at 0, so only the
        // formatted time is shown. Otherwise the label, a space and the time are joined; for
        // example, status 2 gives the delivered string followed by the time.
        int stringRes = 0;
        switch (deliveryStatus) {

            case 4:
                stringRes = R.string.not_sent_hold_try_again;
                break;
            case 3:
                stringRes = R.string.read;
                break;
            case 1:
                stringRes = R.string.sent;
                break;
            case 2:
                stringRes = R.string.delivered;
                break;
            case 0:
                stringRes = R.string.sending;
                break;

        }

        if (stringRes != 0) {
            timeText = resources.getString(stringRes) + " " + timeText;
        }


        messageTimeView.setText(timeText);

        // message time layout placement
        RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // New params on every call drop the rules set by an earlier bind, so a recycled holder
        // never keeps both alignments. The time sits below message_container, at the right for
        // outgoing messages and at the left for incoming ones.
        messageParams.addRule(RelativeLayout.BELOW, R.id.message_container);
        if (outgoing) {
            messageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            messageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        messageTimeView.setLayoutParams(messageParams);
    }

    final protected void onSelected() {
        postSelectionEvent(false);
    }

    final protected void onLongSelected() {
        postSelectionEvent(true);
    }

    private void postSelectionEvent(boolean longPress) {
        // Nothing is posted until a message has been bound. The failed flag mirrors status 4, and
        // the copyable flag repeats the sent test on the message id and new flag.
        if (message != null) {
            boolean failed = deliveryStatus == 4;
            boolean copyable = (message.getMessageId() != null && message.getMessageId() > 0 && !message.isNewMessage());
            EventBus.getDefault().post(new ChatMessageSelectedEvent(message.getMessageId(), outgoing,
                    copyable, longPress, failed));
        }
    }


    abstract void bindContent();

    abstract void bindAttachments();
}
