/*
 * Intent service that sends messaging requests and stores their results. Each operation builds
 * RequestParams for a path and turns them into a flat map through serviceClient.buildParams. It
 * hands that map with a callback object to the Retrofit interface, and the callback later calls
 * back into this service, for example handleThreadList, or uses its localBroadcast and
 * repositories. Results reach listeners as event bus posts or local broadcasts, not return values.
 * Paging uses a last id: null, zero or less loads the first page and leaves out the last_id
 * parameter.
 */
package com.melrodex.shots.api;

import android.text.TextUtils;

import com.melrodex.shots.api.data.repo.greendao.BuddyDb;
import com.melrodex.shots.api.data.repo.greendao.MessageDb;
import com.melrodex.shots.apiEvent.MessageAPICallEvent;
import com.melrodex.shots.apiModels.MessagingListResponse;
import com.melrodex.shots.apiModels.MessagingListResponse.ConversationContainer;
import com.melrodex.shots.data.BuddyRepository;
import com.melrodex.shots.data.MessageRepository;
import com.melrodex.shots.event.MessagesUpdatedEvent;
import com.melrodex.shots.model.UserSession;
import com.melrodex.shots.util.ImageUtils;
import com.melrodex.shots.util.ProgressTypedFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit.mime.TypedFile;

public class MessagingApi extends ApiIntentService {
    /**
     * Action and filter constants that postMutualFriendsEvent puts on its MessageAPICallEvent.
     */
    public static final String LOAD_MUTUAL_FRIENDS_ACTION = MessagingApi.class.getName() + ".LOAD_MUTUAL_FRIENDS";

    /**
     * Action of the local broadcast sent by DeleteThreadCallback with a boolean SUCCESS extra.
     */
    public static final String CHAT_REMOVING_ACTION = MessagingApi.class.getName() + ".CHAT_REMOVING";

    public static final String FILTER_LOAD_MUTUAL_FRIENDS_ACTION = MessagingApi.class
            .getName() + ".FILTER_LOAD_MUTUAL_FRIENDS";

    static final AtomicInteger pendingRequests = new AtomicInteger(-1);
    private static final String TAG = MessagingApi.class.getSimpleName();
    /**
     * Set in onCreate; the delete-thread callback broadcasts through it, so it is null until the
     * service has been created.
     */
    android.support.v4.content.LocalBroadcastManager localBroadcast;
    /**
     * Read by handleThreadList, flagMessage, the send methods and MessagingThreadCallback to load
     * and store messages, threads and keyboards.
     */
    MessageRepository messageRepo;
    BuddyRepository buddyRepo;
    de.greenrobot.event.EventBus eventBus = de.greenrobot.event.EventBus.getDefault();

    public MessagingApi() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        localBroadcast = android.support.v4.content.LocalBroadcastManager.getInstance(this);
    }

    /**
     * Returns the text unchanged; sendMessage2 passes the stored message body through it before
     * adding it as the msg parameter.
     */
    String textOf(String text) {
        return text;
    }

    /**
     * Flags the message only locally; no request is sent. Here getThreadId holds the thread id
     * and getParticipantId the recipient, as in sendMediaMessage2.
     */
    void flagMessage(long messageId) {
        // The message must exist; the lookup result is used without a null check.
        MessageDb message = messageRepo.getMessage(messageId);
        message.setStopped(true);
        messageRepo.updateMessage(message);
        long recipientId = message.getParticipantId();
        long threadId = message.getThreadId();
        de.greenrobot.event.EventBus.getDefault().post(new MessagesUpdatedEvent(threadId, recipientId));
    }

    /**
     * Posts a failed result for the mutual-friends load with its action and filter set, so
     * subscribers filtering on FILTER_LOAD_MUTUAL_FRIENDS_ACTION receive it.
     */
    void postMutualFriendsEvent() {
        MessageAPICallEvent event = new MessageAPICallEvent();
        event.setFilter(FILTER_LOAD_MUTUAL_FRIENDS_ACTION);
        event.setAction(LOAD_MUTUAL_FRIENDS_ACTION);
        event.setSuccess(false);
        de.greenrobot.event.EventBus.getDefault().post(event);
    }

    public final void loadThreads(Long lastIdLoaded) {
        RequestParams params = new RequestParams("/messaging3/threads");
        // For example loadThreads(null) or loadThreads(0L) sends no last_id and later counts as a
        // first page, while loadThreads(57L) sends last_id=57.
        if (lastIdLoaded != null && lastIdLoaded > 0L) {
            params.addParamValue("last_id", lastIdLoaded);
        }
        Map<String, String> finalParams = serviceClient.buildParams(params, null);
        // The callback keeps the same last id so that handleThreadList can tell a first page from
        // a later one.
        serviceClient.getApiInterface().getMessagingList(finalParams, new MessagingListCallback(this, lastIdLoaded));
    }

    /**
     * Called from the list callbacks on a successful reply. Buddies are saved before the threads,
     * and saveThreads gets the archive count, server time, archived flag and first-page flag; its
     * listener posts ThreadsUpdatedEvent(true) when done. A reply with no conversation container
     * stores nothing and posts no event.
     */
    void handleThreadList(MessagingListResponse response, Long lastIdLoaded, boolean archived) {
        ConversationContainer threadsResponse = response.getConversationContainer();
        if (threadsResponse != null) {
            ArrayList<BuddyDb> threadBuddies = threadsResponse.buddyDbs;
            if (threadBuddies != null && !threadBuddies.isEmpty()) {
                //save buddies
                buddyRepo.saveBuddies(threadBuddies);
            }
            // Same rule as the request: a last id of 57 gives false, null or 0 gives true.
            boolean firstPage = (lastIdLoaded == null || lastIdLoaded <= 0L);
            long archiveCount = response.archive_count;
            long longServerTime = response.server_time;
            messageRepo.saveThreads(threadsResponse.threadDbs, threadsResponse.messageDbs, archiveCount, longServerTime,
                    archived, firstPage, new ThreadsReloadListener(this));
        }
    }

    public final void loadArchivedThreads(Long lastIdLoaded) {
        RequestParams params = new RequestParams("/messaging3/archive_threads");
        if (lastIdLoaded != null && lastIdLoaded > 0L) {
            params.addParamValue("last_id", lastIdLoaded);
        }
        Map<String, String> finalParams = serviceClient.buildParams(params, null);
        // Unlike loadThreads, this callback passes archived=true on to handleThreadList.
        serviceClient.getApiInterface().getArchivedThreads(finalParams, new ArchivedMessagingListCallback(this, lastIdLoaded));
    }

    public final void loadThreadByRecipient(long recipientId, Long lastIdLoaded) {
        RequestParams params = new RequestParams("/messaging3/thread");
        params.addParamValue("recipient", recipientId);

        if (lastIdLoaded != null && lastIdLoaded > 0L) {
            params.addParamValue("last_id", lastIdLoaded);
        }
        // Thread id 0 marks a lookup by recipient; the callback takes the real id from the reply.
        requestThread(params, 0L, recipientId, lastIdLoaded);
    }

    public final void loadThreadById(long threadId, Long lastLoadedId) {
        RequestParams params = new RequestParams("/messaging3/thread");
        params.addParamValue("thread_id", threadId);

        if (lastLoadedId != null && lastLoadedId > 0L) {
            params.addParamValue("last_id", lastLoadedId);
        }
        // Recipient 0 is passed because the lookup is by thread id, so events from the callback
        // carry recipient 0.
        requestThread(params, threadId, 0L, lastLoadedId);
    }

    public final void loadThreadAndMarkRead(long threadId) {
        RequestParams params = new RequestParams("/messaging3/thread");
        params.addParamValue("thread_id", threadId);
        params.addParamValue("ignore_thread_read", true);
        // A last id of 0 makes the callback treat the reply as the first page of the thread.
        requestThread(params, threadId, 0L, (long)0);
    }

    /**
     * Shared by the three thread loads; both ids go to MessagingThreadCallback so its events carry
     * them even when the reply has no conversation.
     */
    private void requestThread(RequestParams params, long threadId, long recipientId, Long lastIdLoaded) {
        Map<String, String> finalParams = serviceClient.buildParams(params, null);
        serviceClient.getApiInterface().getMessagingThread(finalParams, new MessagingThreadCallback(this, recipientId, lastIdLoaded, threadId));
    }

    public final void markThreadRead(long groupId) {
        RequestParams params = new RequestParams("/messaging3/read_thread");
        params.addParamValue("thread_id", groupId);

        Map<String, String> finalParams = serviceClient.buildParams(params, null);
        serviceClient.getApiInterface().setReadMessage(finalParams, new MarkReadCallback(this));
    }

    /**
     * Sends the media file and preview file of a stored message. A missing message, or one with an
     * empty media URL, returns without a request or event.
     */
    public final void sendMediaMessage2(long messageId) {
        MessageDb message = messageRepo.getMessage(messageId);
        if (message == null || TextUtils.isEmpty(message.getMediaUrl())) {
            return;
        }
        long recipientId = message.getParticipantId();
        long selectedChatId = message.getThreadId();
        UserSession session = this.session.getCachedUser();

        RequestParams params = new RequestParams("/messaging3/upload");
        params.addParamValue("sender", session);
        params.addParamValue("recipient", message.getParticipantId());
        if (!TextUtils.isEmpty(message.getMessage())) {
            params.addParam("msg", message.getMessage());
        }
        // The media URL is the key for both the upload file and the preview file name.
        String mediaId = message.getMediaUrl();

        // Progress of the main file is reported through the UploadProgressReporter2 passed in.
        ProgressTypedFile file = createUpload(mediaId, null, new UploadProgressReporter2(this));

        Map<String, String> finalParams = serviceClient.buildParams(params, null);

        // The preview is looked up under the name from ImageUtils.getPreviewFileName inside the
        // directory this call returns.
        File dir = android.support.v4.d.a_2.n();
        String filename = ImageUtils.getPreviewFileName(mediaId);
        File f = new File(dir, filename);
        String mimeType = getMimeType(f.getPath());

        // Falls back to image/jpeg when getMimeType yields null or an empty string.
        String type = "image/jpeg";
        if (!TextUtils.isEmpty(mimeType)) {
            type = mimeType;
        }
        TypedFile previewFile = new TypedFile(type, f);
        // The callback receives the message id plus the thread and recipient read from the stored
        // message.
        serviceClient.getApiInterface().sendMediaMessage(file, previewFile, finalParams, new SendMessageCallback(this, messageId, selectedChatId, recipientId));
    }

    /**
     * The sender id, recipient and message text are sent. If no message exists, nothing
     * is sent.
     */
    public final void sendMessage2(long chatId) {
        UserSession sender = session.getCachedUser();

        assert sender.isLoggedIn();

        long userId = sender.getUserId();

        // The chatId argument is looked up as a message id.
        MessageDb message = messageRepo.getMessage(chatId);
        if (message != null) {
            RequestParams params = new RequestParams("/messaging3/send");
            params.addParamValue("sender", userId);
            params.addParamValue("recipient", message.getParticipantId());
            params.addParam("msg", textOf(message.getMessage()));

            Map<String, String> param = serviceClient.buildParams(params, null);
            serviceClient.getApiInterface().sendMessage(param, new ThreadLoadCallback(this, chatId));
        }
    }

    public final void loadMutualFriends() {
        RequestParams params = new RequestParams("/messaging3/mutuallist");
        Map<String, String> finalParams = serviceClient.buildParams(params, null);
        serviceClient.getApiInterface().getMessagingMutualFriends(finalParams, new MutualFriendsCallback(this));
    }

    public final void unarchiveThread(long threadId) {
        RequestParams params = new RequestParams("/messaging3/archive_thread");
        params.addParamValue("thread_id", threadId);
        params.addParam("state", "unarchive");
        // Archive and unarchive use the same path and differ only in the state parameter.
        postArchiveState(params);
    }

    public final void archiveThread2(long threadId) {
        RequestParams params = new RequestParams("/messaging3/archive_thread");
        params.addParamValue("thread_id", threadId);
        params.addParam("state", "archive");
        postArchiveState(params);
    }

    private void postArchiveState(RequestParams params) {
        Map<String, String> finalParams = serviceClient.buildParams(params, null);
        // The callback is given only this service, not the thread id.
        serviceClient.getApiInterface().archiveThread(finalParams, new PassThroughCallback(this));
    }

    /**
     * Loads the first archived page without last_id; ArchivedThreadsCallback stores nothing and
     * posts no event, unlike the callback used by loadArchivedThreads.
     */
    public final void refreshArchivedThreads() {
        RequestParams params = new RequestParams("/messaging3/archive_threads");
        Map<String, String> finalParams = serviceClient.buildParams(params, null);
        serviceClient.getApiInterface().getArchivedThreads(finalParams, new ArchivedThreadsCallback(this));
    }

    public final void deleteThread(long groupId) {
        RequestParams params = new RequestParams("/messaging3/delete_thread");
        params.addParamValue("thread_id", groupId);
        Map<String, String> finalParams = serviceClient.buildParams(params, null);
        // The outcome arrives as a CHAT_REMOVING_ACTION local broadcast, not as an event bus post.
        serviceClient.getApiInterface().deleteMessageGroup(finalParams, new DeleteThreadCallback(this));
    }

    /**
     * Both ids are sent; the callback runs only the shared base handling, so no local copy of the
     * message is removed here.
     */
    public final void deleteMessage2(long groupId, long messageId) {
        RequestParams params = new RequestParams("/messaging3/delete_message");
        params.addParamValue("thread_id", groupId);
        params.addParamValue("message_id", messageId);
        Map<String, String> finalParams = serviceClient.buildParams(params, null);
        serviceClient.getApiInterface().deleteMessage(finalParams, new DeleteMessageCallback(this));
    }
}
