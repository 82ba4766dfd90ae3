/*
 * Offers and performs actions on a chat thread. showOptions builds an ordered menu from the thread
 * and its buddy and shows it with the thread id as payload. handleAction reads that id back from
 * the selected event and reloads the thread from AppDataStore. It then toggles the buddy's
 * notifications, opens the profile screen, or archives, unarchives or deletes the thread through
 * callback objects that carry the listener and the thread.
 */
package com.melrodex.shots.common.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.melrodex.shots.Screen;
import com.melrodex.shots.api.data.repo.greendao.ThreadDb;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.api.flow.analytics.ChatFlowArgs;
import com.melrodex.shots.data.AppDataStore;
import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.data.MessageRepository;
import com.melrodex.shots.events.ActionSelectedEvent;
import com.melrodex.shots.events.AttachScreenEvent;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.ui.components.OptionsDialogFragment;
import com.shots.android.R;

import de.greenrobot.event.EventBus;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ThreadOptionHandler {
    /**
     * Cast to Activity in showOptions, so it must be an Activity there.
     */
    private Context context;

    public ThreadOptionHandler(Context context) {
        this.context = context;
    }

    public final void showOptions(ThreadDb thread) {
        Map<Integer, ThreadSelectedOptions> options = new LinkedHashMap<Integer, ThreadSelectedOptions>();

        // The buddy is the thread's other user.
        final long buddyId = thread.getUserId();
        final BuddyWrapper threadBuddy = BuddyRepositoryImpl.getInstance(context).getBuddy(buddyId);
        if (threadBuddy != null) {
            // The label follows isVerified: Unmute when true, Mute otherwise. No mute entry
            // appears if the buddy is not in the repository.
            final int muteOption = threadBuddy.isVerified() ? R.string.dialog_option_unmute : R.string.dialog_option_mute;
            options.put(muteOption, ThreadSelectedOptions.MUTE);
        }
        // View profile is offered for every thread.
        options.put(R.string.view_profile, ThreadSelectedOptions.VIEW_PROFILE);

        // A thread never archived (archive time 0) offers Archive only; an archived one offers Unarchive
        // and Delete.
        if (thread.getArchiveTime() == 0) {
            options.put(R.string.archive, ThreadSelectedOptions.ARCHIVE_THREAD);
        } else {
            options.put(R.string.unarchive, ThreadSelectedOptions.UNARCHIVE_THREAD);
            options.put(R.string.delete, ThreadSelectedOptions.DELETE_THREAD);
        }
        // The thread id as a string is the payload that handleAction parses back.
        OptionsDialogFragment
            .newInstance(options, String.valueOf(thread.getId()))
            .show(((Activity)context).getFragmentManager(), "ListDialog");
    }

    /**
     * Does nothing when the event has no action, the payload is empty, or no thread is stored
     * under the parsed id.
     */
    public final void handleAction(ActionSelectedEvent event, ThreadActionListener actionListener) {
        Log.v("into","handle it");
        if (event.getAction() != null) {
            Log.v("into","handle it 1");
            // The cast assumes the action is a ThreadSelectedOptions; an action of another enum
            // type would throw ClassCastException.
            final ThreadSelectedOptions action = (ThreadSelectedOptions) event.getAction();
            final String payload = event.getPayloadString();
            Log.v("into","handle it 2");
            if (!TextUtils.isEmpty(payload)) {
                Log.v("into", "handle it 3");
                long threadId = 0;
                try {
                    // A payload that fails to parse leaves the id at 0, which is then looked up
                    // like any other id.
                    threadId = Long.parseLong(payload);
                } catch (Exception e) {}

                Log.v("into", "handle it 4");
                final MessageRepository dataStore = AppDataStore.getInstance(context);
                final ThreadDb thread = dataStore.getThread(threadId);
                if (thread != null) {
                    Log.v("into", "handle it 5");
                    switch (action) {
                        case MUTE:
                            final long buddyId = thread.getUserId();
                            final BuddyWrapper buddy = BuddyRepositoryImpl.getInstance(context).getBuddy(buddyId);
                            if (buddy != null) {
                                // The same flag that chose the menu label picks the direction:
                                // true disables notifications, false enables them.
                                if (buddy.isVerified()) {
                                    buddy.disableNotifications();
                                } else {
                                    buddy.enableNotifications();
                                }
                            }
                            break;
                        case VIEW_PROFILE:
                            // Builds the profile screen from the thread's username and user id and
                            // marks it flagged before attaching it.
                            Screen screen = new Screen(5, thread.getUsername(),
                                    thread.getUserId().longValue());
                            screen.markFlagged(true);
                            // Tags the profile screen as opened from chats, with the thread's user
                            // id as the flow argument.
                            screen.flow = new FlowEvent(com.melrodex.shots.api.flow.Screen.CHATS,
                                    new ChatFlowArgs(thread.getUserId()));

                            EventBus.getDefault().post(new AttachScreenEvent(screen));
                            Log.v("into", "handle it 6");
                            break;
                        case ARCHIVE_THREAD:
                            // The outcome is handled by the callback, which receives this handler,
                            // the caller's listener and the thread.
                            dataStore.archiveThread(thread, new ArchiveCallback(this, actionListener, thread));
                            break;
                        case UNARCHIVE_THREAD:
                            // The unarchive outcome goes to UnarchiveCallback, which gets the same
                            // three values.
                            dataStore.unarchiveThread(thread, new UnarchiveCallback(this, actionListener, thread));
                            break;
                        case DELETE_THREAD:
                            // The delete outcome goes to DeleteThreadCallback, which gets the same
                            // three values.
                            dataStore.deleteThread(thread, new DeleteThreadCallback(this, actionListener, thread));
                            break;
                    }
                }
            }
        }
    }

    /**
     * Each value is stored in the options map by showOptions and cast back from the event in
     * handleAction.
     */
    public enum ThreadSelectedOptions {
    	MUTE,
    	VIEW_PROFILE, 
    	ARCHIVE_THREAD,
    	UNARCHIVE_THREAD,
    	DELETE_THREAD;
    }
}
