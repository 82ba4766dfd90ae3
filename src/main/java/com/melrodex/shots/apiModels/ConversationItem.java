/*
 * Converts one conversation from the server, its thread, participants and messages, into local
 * ThreadDb, BuddyDb, MessageDb and PostDb objects. Buddy, thread and message results are built on
 * first request and cached, while post lists are built anew on every call. For direct threads the
 * first participant's name and photo are copied onto the thread row, and the first message
 * supplies the thread's last-message fields.
 */
package com.melrodex.shots.apiModels;

import android.text.TextUtils;

import com.melrodex.shots.api.data.repo.greendao.BuddyDb;
import com.melrodex.shots.api.data.repo.greendao.MessageDb;
import com.melrodex.shots.api.data.repo.greendao.PostDb;
import com.melrodex.shots.api.data.repo.greendao.ThreadDb;

import java.util.ArrayList;

public class ConversationItem {

    private static final String DIRECT_TYPE = "direct";

    public Thread thread;
    public ArrayList<GeneralUser> participants;
    public ArrayList<MessageItem> messages;

    /**
     * Both lists start empty, so the first getter call always builds them; a result that comes out
     * empty is rebuilt on later calls.
     */
    private ArrayList<MessageDb> messageDbs = new ArrayList<>();
    private ArrayList<BuddyDb> buddyDbs = new ArrayList<>();
    private ThreadDb threadDb;

    public ArrayList<BuddyDb> getBuddyDbs() {
        if (buddyDbs == null || buddyDbs.isEmpty()) {
            buddyDbs = getBuddyDbsFromApiModel();
        }

        return buddyDbs;
    }

    private ArrayList<BuddyDb> getBuddyDbsFromApiModel() {
        ArrayList<BuddyDb> buddyDbs = new ArrayList<>();

        // Each participant's BuddyDb comes from GeneralUser's own cache, so any other caller of
        // that user's getBuddyDb gets the same instance.
        if (participants != null && !participants.isEmpty()) {
            for (GeneralUser generalUser : participants) {
                BuddyDb buddyDb = generalUser.getBuddyDb();

                if (buddyDb != null) {
                    buddyDbs.add(buddyDb);
                }
            }
        }

        return buddyDbs;
    }

    public ThreadDb getThreadDb() {
        if (threadDb == null) {
            threadDb = getThreadDbFromApiModel();
        }

        return threadDb;
    }

    /**
     * With no thread, a blank ThreadDb is returned and cached; otherwise the thread's own ThreadDb
     * is used and enriched.
     */
    private ThreadDb getThreadDbFromApiModel() {
        ThreadDb threadDb = new ThreadDb();

        if (thread != null) {
            threadDb = thread.getThreadDb();

            if (thread.type != null && thread.type.equals(DIRECT_TYPE)) {
                // if it's a direct thread
                // get the other user from participants and copy its values to the thread
                if (participants != null && !participants.isEmpty()) {
                    // Only the first participant is read; null name, username or photo values
                    // become empty strings, so a set fname with a null lname gives a last name of
                    // "".
                    GeneralUser participant = participants.get(0);
                    String fname = participant.fname != null ? participant.fname : "";
                    String lname = participant.lname != null ? participant.lname : "";
                    String username = participant.username != null ? participant.username : "";
                    String profileSmall = participant.profile_photo_small != null ? participant.profile_photo_small : "";

                    threadDb.setUserId(participant.id);
                    threadDb.setFirstName(fname);
                    threadDb.setLastName(lname);
                    threadDb.setUsername(username);
                    threadDb.setProfilePhotoSmall(profileSmall);
                }
            }

            if (messages != null && !messages.isEmpty()) {
                // Only messages.get(0) feeds the preview; a null or empty text leaves the
                // last-message id and text unset, even if later messages have text.
                MessageItem messageItem = messages.get(0);
                long messageId = messageItem.id;
                String messageText = messageItem.message;

                if (!TextUtils.isEmpty(messageText)) {
                    threadDb.setLastMessageId(messageId);
                    threadDb.setLastMessage(messageText);
                }
            }
        }

        return threadDb;
    }

    public ArrayList<MessageDb> getMessageDbs() {
        if (messageDbs == null || messageDbs.isEmpty()) {
            messageDbs = getMessageDbsFromApiModel();
        }

        return messageDbs;
    }

    /**
     * Not cached: each call builds a new list, skipping messages whose getPostDb returns null.
     */
    public ArrayList<PostDb> getPostDbs() {

        ArrayList<PostDb> postDbs = new ArrayList<>();

        if (messages != null && !messages.isEmpty()) {
            for (MessageItem messageItem : messages) {
                PostDb postDb = messageItem.getPostDb();

                if (postDb != null) {
                    postDbs.add(postDb);
                }
            }
        }

        return postDbs;
    }

    private ArrayList<MessageDb> getMessageDbsFromApiModel() {
        ArrayList<MessageDb> messageDbs = new ArrayList<>();

        if (messages != null) {
            for (MessageItem messageItem : messages) {
                MessageDb messageDb = messageItem.getMessageDb();

                if (messageDb != null) {
                    messageDbs.add(messageDb);
                }
            }
        }

        return messageDbs;
    }

}
