/*
 * Offers a menu of actions for one message and carries out the chosen one. showOptionsDialog puts
 * resource-id to ChatOptions pairs in an ordered map and shows them, with the message id, through
 * OptionsDialogFragment. handleAction takes an ActionSelectedEvent holding a ChatOptions value and
 * that id, reloads the message from AppDataStore, and then copies it, hands it over or deletes it.
 */
package com.melrodex.shots.common.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.melrodex.shots.api.data.repo.greendao.MessageDb;
import com.melrodex.shots.data.AppDataStore;
import com.melrodex.shots.data.MessageRepository;
import com.melrodex.shots.events.ActionSelectedEvent;
import com.melrodex.shots.ui.components.OptionsDialogFragment;
import com.shots.android.R;

import java.util.LinkedHashMap;

public final class ChatOptionHandler {
    private Context context;

    public ChatOptionHandler(Context context) {
        this.context = context;
    }

    public final void showOptionsDialog(long id, boolean isallowDelete, boolean isAllowCopy, boolean isLink, boolean isAllowResend) {
        // Insertion order is kept, so the entries sit in the map as resend, copy, delete.
        LinkedHashMap<Integer, Object> items = new LinkedHashMap<Integer, Object>();
        // Resend needs delete allowed and copy not allowed. For example, resend and delete true
        // with copy false give resend and delete, while copy true drops resend.
        if (isAllowResend && !isAllowCopy && isallowDelete)
            items.put(R.string.resend_message, ChatOptions.RESEND);
        if (isAllowCopy)
            items.put(R.string.copy, isLink ? ChatOptions.COPY_URL : ChatOptions.COPY_MESSAGE);
        if (isallowDelete)
            items.put(R.string.delete, ChatOptions.DELETE);

        // The context must be an Activity, or the cast throws ClassCastException.
        OptionsDialogFragment.newInstance(items, "", id).show(((Activity) context).getFragmentManager(), "");
    }

    public final void handleAction(ActionSelectedEvent event, MessageActionListener listener) {
        MessageRepository repository = AppDataStore.getInstance(context);
        if (event.getAction() instanceof ChatOptions) {
            ChatOptions op = (ChatOptions) event.getAction();
            long id = event.getId();
            MessageDb message;
            // A non-positive id, or a message no longer stored, ends here without calling the
            // listener.
            if (id > 0) {
                message = repository.loadMessage(id);
                if (message != null) {
                    switch (op) {
                        // RESEND only passes the message to the listener; nothing is sent from
                        // here.
                        case RESEND:
                            listener.onMessageSelected(message);
                            break;
                        case COPY_MESSAGE:
                            if (context != null) {
                                DeviceUtils.copyToClipboard(context, message.getMessage());
                                Toast.makeText(context, R.string.message_copied_clipboard, Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case COPY_URL:
                            if (context != null) {
                                DeviceUtils.copyToClipboard(context, message.getMediaUrl());
                                Toast.makeText(context, R.string.message_copied_clipboard, Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case DELETE:
                            // Only the delete path calls onCompleted, and only after the
                            // repository call returns.
                            repository.deleteMessageWithServer(message);
                            listener.onCompleted();
                            break;
                    }
                }
            }
        }
    }

    public enum ChatOptions {
        RESEND,
        COPY_MESSAGE,
        COPY_URL,
        DELETE,
    }
}
