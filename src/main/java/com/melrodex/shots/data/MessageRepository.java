/*
 * Persists and queries chat data in the greenDAO session from daoSessionProvider: messages,
 * conversation threads, reply keyboards, drafts and one chat row holding an archived-thread count.
 * Multi-step writes are Callable task objects that get this repository as owner, read its fields
 * directly and run through daoSessionProvider.callInTransaction inside a try/catch. Sync requests
 * build a MessagingService_ request and call start(). Timestamps are server time, meaning device
 * seconds plus the serverClock offset. An archive time of 0 marks a thread as active.
 */
package com.melrodex.shots.data;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.melrodex.shots.api.MessagingRequestBuilder;
import com.melrodex.shots.api.MessagingService_;
import com.melrodex.shots.api.data.repo.greendao.ChatDb;
import com.melrodex.shots.api.data.repo.greendao.ChatDbDao;
import com.melrodex.shots.api.data.repo.greendao.KeyboardDb;
import com.melrodex.shots.api.data.repo.greendao.KeyboardDbDao;
import com.melrodex.shots.api.data.repo.greendao.MessageDb;
import com.melrodex.shots.api.data.repo.greendao.MessageDbDao;
import com.melrodex.shots.api.data.repo.greendao.MessagesDraftDb;
import com.melrodex.shots.api.data.repo.greendao.MessagesDraftDbDao;
import com.melrodex.shots.api.data.repo.greendao.PostDb;
import com.melrodex.shots.api.data.repo.greendao.ThreadDb;
import com.melrodex.shots.api.data.repo.greendao.ThreadDbDao;
import com.melrodex.shots.apiModels.KeyboardCommand;
import com.melrodex.shots.model.Post;
import com.melrodex.shots.model.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import android.support.v4.d.a_2;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.Property;

import org.androidannotations.annotations.EBean;

@EBean
public class MessageRepository
{
    static final String TAG = MessageRepository.class.getSimpleName();
    /**
     * These fields are package-visible because the task classes read them through their owner
     * reference, for example owner.context and owner.daoSessionProvider. deleteThread and
     * deleteMessageWithServer allow context to be null.
     */
    Context context;

    ShotsDbHelper daoSessionProvider;
    CurrentUserRepository  userProvider;
    /**
     * Supplies the offset in seconds that getServerTime and insertMessageRecord add to device
     * time.
     */
    AdSchedulePreferences serverClock;
    PostRepository   postProvider;

    /**
     * Builds an outgoing message from the cached user and an optional post, then stores it through
     * insertMessageDb. It returns the new row id, or 0 if the insert failed. is_new_message is
     * true, so syncThreadMessages skips this row when choosing its sync point. The message starts
     * as read, unsent and not stopped.
     */
    public final synchronized long insertMessageRecord(final long participantId, final long threadId, final String body, final long post_id)
    {
        MessageDb ad = new MessageDb();

        // The id is a random number, the high 64 bits of a fresh UUID passed through Math.abs, so
        // it never comes from the server.
        ad.setMessageId(Math.abs(UUID.randomUUID().getMostSignificantBits()));
        ad.setNewMessage(true);
        ad.setParticipantId(participantId);
        ad.setMessage(body);

        // The cached user is dereferenced without a null check, so a user session must already be
        // cached before this is called.
        UserSession user = userProvider.getCachedUser();
        ad.setSenderId(user.getUserId());
        ad.setSenderFirstname(user.getFirstName());
        ad.setSenderLastname(user.getLastName());
        ad.setSenderUsername(user.getUsername());
        ad.setSenderIcon(user.getSmallProfileUrl());
        // Uses the same formula as getServerTime: whole seconds since the epoch plus the server
        // offset.
        ad.setTime(System.currentTimeMillis() / 1000 + serverClock.getServerTimeDelta());

        ad.setRead(true);
        ad.setSent(false);
        ad.setStopped(false);
        // ExpiresAt holds the thread id. A thread id of 0 or less is stored as Long.MAX_VALUE,
        // which getThreadMessages treats as no thread. deleteMessageWithServer reads this value
        // back as the thread id.
        if (threadId > 0) {
            ad.setThreadId(threadId);
        } else {
            ad.setThreadId(Long.MAX_VALUE);
        }

        // A post_id of 0 or less skips the lookup. So does a post that is missing or has no
        // database record, and all post-related fields then stay unset.
        if (post_id > 0) {
            Post post = postProvider.getPost(post_id);
            if (post!=null && post.getDb()!=null) {
                PostDb db = post.getDb();
                String url = db.getMedia_type();
                // TextUtils.isEmpty also covers null, so a missing or empty media type is stored as the
                // literal "post".
                if (TextUtils.isEmpty(url)) {
                    url = "post";
                }
                ad.setMediaType(url);
                ad.setResourceUserId(db.getUser_id());
                ad.setResourceId(post_id);
                ad.setResourceUserName(post.getOwnerName());
                ad.setPostUrl(post.getScreenPictureUrl());
                ad.setLocation(post.getContent());
                ad.setResourceTimestamp(post.getTimestamp());
                // The reply shot url stays unset when toListItem() returns null.
                if (post.toListItem()!=null) {
                    ad.setReplyShotUrl(post.toListItem().getThumbnailUrl());
                }

                ad.setResourceVideoUrl(post.getMediaUrl());
                ad.setCaption(post.getPlace());
                ad.setTitle(db.getMedia_title());
                ad.setMediaUrl(db.getMedia_url());
                ad.setMediaPreviewUrl(db.getMedia_preview_url());
                ad.setDescription(db.getMedia_description());
                ad.setFileSize(db.getMedia_file_size());
                ad.setSource(db.getMedia_site_name());
            }
        }

        // Runs while still holding this instance's lock, since insertMessageDb is synchronized on
        // the same object.
        return insertMessageDb(ad);
    }

    /**
     * Inserts the message as given. greenDAO's insert returns the new row id. Any exception is
     * caught here, so callers can detect failure only by the 0 return value.
     */
    public final synchronized long insertMessageDb(final MessageDb taskAsset)
    {
        long rowId = 0;
        try
        {
            rowId = daoSessionProvider.getSession().getMessageDbDao().insert(taskAsset);
        }
        catch (final Exception e) {
            a_2.b(TAG, "Actually failed " + e.getLocalizedMessage());
        }

        return rowId;
    }

    /**
     * Flattens a grid of keyboard commands into KeyboardDb rows, setting row from the outer list
     * index and column from the inner index. Example: boards [[a, b], [], [c]] give a at (0,0), b
     * at (0,1) and c at (2,0). The empty board still uses up row 1.
     */
    public final synchronized void saveKeyboards(long threadId, long participantId, List<List<KeyboardCommand>> rawBoards)
    {
        if (rawBoards==null||rawBoards.isEmpty()) {
            return;
        }

        int row = 0;
        List<KeyboardDb> keyboards = new ArrayList<KeyboardDb>();
        for (List<KeyboardCommand> board:rawBoards) {

            // Null or empty boards still advance row, so later rows keep their position in the
            // grid.
            if (board==null||board.isEmpty()) {
                row++;
                continue;
            }

            int column = 0;
            for (KeyboardCommand raw:board) {
                KeyboardDb db = raw.getKeyboardDb(threadId, participantId);
                db.setRow(row);
                db.setColumn(column);
                keyboards.add(db);
                column++;
            }
            row++;
        }

        // If every board was null or empty, nothing is deleted or inserted, and previously stored
        // keyboards stay.
        if (!keyboards.isEmpty()) {
            try
            {
                final Callable<Object> task = new KeyboardSaveTask(this, threadId, participantId, keyboards);
                daoSessionProvider.callInTransaction(task);
            }
            catch (Exception e) {
                a_2.b(TAG, "Exception save raw keyboards " + e.getLocalizedMessage());
            }
        }
    }

    /**
     * All the work is done by SaveTask. This method neither calls the callback nor rethrows, so a
     * failure surfaces only through whatever SaveTask reports.
     */
    public final synchronized void saveThreads(final List<ThreadDb> threads, final List<MessageDb> lastMessages, final long lastLoadedThreadMessage, final long lastLoadedThreadTime, final boolean requestNewMessages, final boolean requestNewThreads, final ResultCallback callback)
    {
        try
        {
            Callable<Object> task = new SaveTask(this, threads, requestNewThreads, requestNewMessages, lastMessages, lastLoadedThreadMessage, lastLoadedThreadTime, callback);
            daoSessionProvider.callInTransaction(task);
        }
        catch (Exception e) {
            a_2.b(TAG, "EXCEPTION SAVE THREADS " + e.getLocalizedMessage());
        }
    }

    public final synchronized void saveSingleThread(ThreadDb thread, List<MessageDb> messages, List<PostDb> posts, boolean requestMessages, Long lastLoadedMessage, ResultCallback callback)
    {
        try
        {
            daoSessionProvider.callInTransaction(new SaveThreadMessagesTask(this, requestMessages, thread, messages, lastLoadedMessage, posts, callback));
        }
        catch (Exception e) {
            a_2.b(TAG, "Exception single thread load " + e.getLocalizedMessage());
        }
    }

    /**
     * Unlike the saves above, this method and the ones below it are not synchronized on the
     * repository.
     */
    public final void saveMessageAndUpdateThread(final MessageDb message, final long lastLoadedThreadMessage, final int viewCount, final boolean viewState, final ResultCallback callback){
        try
        {
            Callable<Object> task = new UpdateMessageThreadTask(this, message, lastLoadedThreadMessage, viewCount, viewState, callback);
            daoSessionProvider.callInTransaction(task);
        }
        catch (Exception e)
        {
            a_2.b(TAG, "Exception save message and update thread " + e.getLocalizedMessage());
        }
    }

    public final void saveMessagePairAndUpdateThread(final MessageDb oldMessage, final MessageDb message, final long lastLoadedThreadMessage, final int viewCount, final boolean viewState, final ResultCallback callback) {
        try
        {
            Callable<Object> task = new ReplaceMessageTask(this, oldMessage, message, lastLoadedThreadMessage, 0, true, callback);
            daoSessionProvider.callInTransaction(task);
        }
        catch (Exception e)
        {
            a_2.b(TAG, "Exception save message and update thread " + e.getLocalizedMessage());
        }
    }

    /**
     * MarkMessageAndThreadReadTask takes threadId before participantId, which is the reverse of
     * this method's parameter order.
     */
    public final void updateThreadReadState(final long participantId, final long threadId)
    {
        try
        {
            daoSessionProvider.callInTransaction(new MarkMessageAndThreadReadTask(this, threadId, participantId));
        }
        catch (Exception e) {
            a_2.b(TAG, "Exception update thread read " + e.getLocalizedMessage());
        }
    }

    public final void updateThreadDelivered(final long threadId, final long timestamp, final ResultCallback callback)
    {
        try
        {
            daoSessionProvider.callInTransaction(new MarkThreadMessagesDeliveredTask(this, threadId, timestamp, callback));
        }
        catch (Exception e) {
            a_2.b(TAG, "Exception updating thread delivered " + e.getLocalizedMessage());
        }
    }

    public final void markThreadReadAsync(long threadId, long lastLoadedThreadMessage, final ResultCallback callback)
    {
       try
        {
            Callable<Object> task = new MarkThreadMessagesReadTask(this, threadId, lastLoadedThreadMessage, callback);
            daoSessionProvider.callInTransaction(task);
        }
        catch (Exception e)
        {
            a_2.b(TAG, "Exception updating thread read " + e.getLocalizedMessage());
        }
    }

    /**
     * Sets the message time to the current server time before writing. updateMessage below writes
     * the object unchanged. Neither method catches exceptions, unlike the task-based writes.
     */
    public final void touchMessage(MessageDb newMessageDb)
    {
        newMessageDb.setTime(getServerTime());
        daoSessionProvider.getSession().getMessageDbDao() .update(newMessageDb);
    }

    public final void updateMessage(MessageDb newMessageDb)
    {
        daoSessionProvider.getSession().getMessageDbDao() .update(newMessageDb);
    }

    public final void updateMessageDelivered(final long messageId, final long timestamp, final ResultCallback callback)
    {
        try
        {
            daoSessionProvider.callInTransaction(new SetMessageDeliveredTask(this, messageId, timestamp, callback));
        }
        catch (Exception e)
        {
            a_2.b(TAG, "Exception updating message delivered " + e.getLocalizedMessage());
        }
    }

    public final void updateMessageRead(final long messageId, final long timestamp, final ResultCallback callback)
    {
        try
        {
            daoSessionProvider.callInTransaction(new MarkMessageReadTask(this, messageId, timestamp, callback));
        }
        catch (Exception e)
        {
            a_2.b(TAG, "Exception updating message read " + e.getLocalizedMessage());
        }
    }

    /**
     * A timestamp of 0 asks the service for all threads, not just those after a point.
     */
    public final void syncThreads()
    {
        syncThreadsFrom(0);
    }

    // non-blocking operation on the current thread
    private void syncThreadsFrom(long timestamp)
    {
        MessagingService_.create(context)
                .loadThreads(timestamp)
                .start();
    }

    /**
     * Active means an archive time of 0. Threads come newest last-sent time first.
     */
    public final List<ThreadDb> getActiveThreads()
    {
        return QueryBuilder.internalCreate(daoSessionProvider.getSession().getThreadDbDao())
                .where(archivedFilter(false), new WhereCondition[0])
                .orderDesc(ThreadDbDao.Properties.Last_sent_time)
                .list();
    }

    /**
     * Sorts active threads by last-sent time ascending and takes the first row, then asks for
     * threads from that row's time. If no active thread exists, or the time is 0 or less, it syncs
     * from 0. Example: active threads with times 50 and 90 lead to loadThreads(50).
     */
    public final void syncLatestActiveThread()
    {
        List<ThreadDb> latestThreadDbs = QueryBuilder.internalCreate(daoSessionProvider.getSession().getThreadDbDao())
                .where(archivedFilter(false), new WhereCondition[0])
                .orderAsc(new Property[]{ThreadDbDao.Properties.Last_sent_time})
                .limit(1)
                .list();

        if(latestThreadDbs!=null&&(!latestThreadDbs.isEmpty()))
        {
            ThreadDb item = latestThreadDbs.get(0);
            long lastLoadedThreadMessage = item.getLastSentTime();
            if(lastLoadedThreadMessage>0) {
                syncThreadsFrom(lastLoadedThreadMessage);
            }else
            {
                syncThreadsFrom(0);
            }
        }else {
            syncThreadsFrom(0);
        }
    }

    /**
     * Matches thread id OR participant id, so rows keyed by either one are returned, in no set
     * order.
     */
    public final List<KeyboardDb> getKeyboards(long threadId, long participantId)
    {
        return QueryBuilder.internalCreate(daoSessionProvider.getSession().getKeyboardDbDao())
                .whereOr(KeyboardDbDao.Properties.Thread_id.eq(threadId), KeyboardDbDao.Properties.Participant_id.eq(participantId), new WhereCondition[0])
                .list();
    }

    public final void syncArchivedThreads()
    {
        syncArchivedThreadsFrom(0);
    }

    // non-blocking operation on the current thread
    private void syncArchivedThreadsFrom(long timestamp)
    {
        MessagingService_.create(context)
                .loadArchivedThreads(timestamp)
                .start();
    }

    /**
     * Archived means any nonzero archive time. Threads come newest last-sent time first.
     */
    public final List<ThreadDb> getArchivedThreads()
    {
        return QueryBuilder.internalCreate(daoSessionProvider.getSession().getThreadDbDao())
                .where(archivedFilter(true), new WhereCondition[0])
                .orderDesc(ThreadDbDao.Properties.Last_sent_time)
                .list();
    }

    /**
     * Chooses the sync point the same way as syncLatestActiveThread, but among archived threads,
     * and calls loadArchivedThreads.
     */
    public final void syncLatestArchivedThread()
    {
        List<ThreadDb> latestThreadDbs = QueryBuilder.internalCreate(daoSessionProvider.getSession().getThreadDbDao())
                .where(archivedFilter(true), new WhereCondition[0])
                .orderAsc(new Property[]{ThreadDbDao.Properties.Last_sent_time})
                .limit(1)
                .list();

        if(latestThreadDbs!=null&&(!latestThreadDbs.isEmpty()))
        {
            ThreadDb item = latestThreadDbs.get(0);
            long lastLoadedThreadMessage = item.getLastSentTime();
            if(lastLoadedThreadMessage>0) {
                syncArchivedThreadsFrom(lastLoadedThreadMessage);
            }else
            {
                syncArchivedThreadsFrom(0);
            }
        }else {
            syncArchivedThreadsFrom(0);
        }
    }

    public final void requestThreadRefresh(long threadId)
    {
        MessagingService_.create(context)
                .loadConversationByThreadIdIgnoreThreadRead(threadId)
                .start();
    }

    /**
     * Loads by primary key and returns null when no thread has that id.
     */
    public final ThreadDb getThread(long threadId) {
        return daoSessionProvider.getSession().getThreadDbDao() .load(threadId);
    }

    /**
     * Matches thread id OR participant id and takes at most one row. Only the first match is
     * marked read, and nothing happens when none matches.
     */
    public final void markThreadAsRead(long threadId, final long participantId)
    {
        WhereCondition cond1 = ThreadDbDao.Properties.Thread_id.eq(threadId);
        WhereCondition cond2 = ThreadDbDao.Properties.Participant_id.eq(participantId);

        ThreadDbDao dao = daoSessionProvider.getSession().getThreadDbDao();
        List<ThreadDb> taskAssets = QueryBuilder.internalCreate(dao)
                .whereOr(cond1,cond2, new WhereCondition[0])
                .limit(1).list();

        if(taskAssets!=null&&!taskAssets.isEmpty())
        {
            ThreadDb thread = taskAssets.get(0);
            thread.setRead(true);
            dao.update(thread);
        }
    }

    // non-blocking operation on the current thread
    public final void requestThreadSync(long participantId)
    {
        MessagingService_.create(context)
                .loadConversationByParticipantId(participantId, null)
                .start();
    }

    /**
     * A second argument of 0 asks for the thread's messages from the beginning.
     */
    public final void syncThreadMessagesFromStart(long threadId)
    {
        sendThreadMessagesSync(threadId, 0);
    }

    /**
     * Picks the thread's message with the smallest time among those with a message id and
     * is_new_message false. That excludes local drafts from insertMessageRecord. Its message id
     * becomes the sync point. Example: stored server messages (time 10, id 400) and (time 20, id
     * 500) lead to loadConversationByThreadId(threadId, 400). With no such message, or an id of 0
     * or less, it syncs from 0.
     */
    public final void syncThreadMessages(long threadId)
    {
        final List<MessageDb> messageDbs = (QueryBuilder.internalCreate(daoSessionProvider.getSession().getMessageDbDao())
                .where(MessageDbDao.Properties.Thread_id.eq(threadId), new WhereCondition[]{MessageDbDao.Properties.Message_id.isNotNull(), MessageDbDao.Properties.Is_new_message.eq(false)})
                .orderAsc(new Property[]{MessageDbDao.Properties.Time})
                .limit(1)
                .list());

        if(messageDbs!=null&&(!messageDbs.isEmpty()))
        {
            MessageDb item = messageDbs.get(0);
            long lastLoadedThreadMessage = item.getMessageId();
            if(lastLoadedThreadMessage>0) {
                sendThreadMessagesSync(threadId, lastLoadedThreadMessage);
            }else
            {
                sendThreadMessagesSync(threadId, 0);
            }
        }else {
            sendThreadMessagesSync(threadId, 0);
        }
    }

    // non-blocking operation on the current thread
    private void sendThreadMessagesSync(long threadId, long timestamp)
    {
        MessagingService_.create(context)
                .loadConversationByThreadId(threadId, timestamp)
                .start();
    }

    /**
     * Returns every message with this participant id, newest time first. getThreadMessages also
     * uses it as a fallback.
     */
    public final List<MessageDb> getMessagesByParticipant(long participantId)
    {
        final WhereCondition cond = MessageDbDao.Properties.Participant_id.eq(participantId);
        return QueryBuilder.internalCreate(daoSessionProvider.getSession().getMessageDbDao())
                .where(cond, new WhereCondition[0])
                .orderDesc(MessageDbDao.Properties.Time)
                .list();
    }

    /**
     * Picks a query by which ids are usable. A thread id is usable only if it is above 0 and not
     * Long.MAX_VALUE, the no-thread marker. With both ids usable, rows must match both, and with
     * only the thread id usable, they match the thread. With only the participant id above 0, rows
     * match the participant. Otherwise it returns an empty list. Example: participant 7 with
     * thread Long.MAX_VALUE falls to the participant query.
     */
    public final List<MessageDb> getThreadMessages(long threadId, long participantId)
    {
        final WhereCondition cond1 = MessageDbDao.Properties.Thread_id.eq(threadId);
        final WhereCondition cond2 = MessageDbDao.Properties.Participant_id.eq(participantId);
        List<MessageDb> messages;

        if(participantId>0&&threadId>0&&threadId!= Long.MAX_VALUE)
        {
            // greenDAO's where joins its conditions with AND. Ties in time are broken by message
            // id, both descending.
            messages = QueryBuilder.internalCreate(daoSessionProvider.getSession().getMessageDbDao())
                    .where(cond1, cond2)
                    .orderDesc(MessageDbDao.Properties.Time, MessageDbDao.Properties.Message_id)
                    .list();
        }else if(threadId>0&&threadId!= Long.MAX_VALUE) {
            messages = QueryBuilder.internalCreate(daoSessionProvider.getSession().getMessageDbDao())
                    .where(MessageDbDao.Properties.Thread_id.eq(threadId), new WhereCondition[0])
                    .orderDesc(MessageDbDao.Properties.Time, MessageDbDao.Properties.Message_id)
                    .list();
        }else if(participantId>0) {
            messages = getMessagesByParticipant(participantId); // fallback
        }else {
            messages = new ArrayList<MessageDb>();
        }

        return messages;
    }

    public final MessageDb getMessage(long message_id) {
        return daoSessionProvider.getSession().getMessageDbDao() .load(message_id);
    }

    /**
     * Performs the same primary-key lookup as getMessage.
     */
    public final MessageDb loadMessage(long message_id)
    {
        return daoSessionProvider.getSession().getMessageDbDao() .load(message_id);
    }

    /**
     * Counts threads that have a non-null thread id, are not archived, have a thread id other than
     * 0 and are unread. It returns true if at least one exists.
     */
    public final boolean hasUnreadThreads()
    {
        QueryBuilder qb = QueryBuilder.internalCreate(daoSessionProvider.getSession().getThreadDbDao());
        final WhereCondition condThreadId = ThreadDbDao.Properties.Thread_id.isNotNull();
        final WhereCondition condThreadRead = ThreadDbDao.Properties.Read.eq(false);
        final WhereCondition dialogThreadRead = ThreadDbDao.Properties.Thread_id.notEq(0);

        qb.where(condThreadId, new WhereCondition[]{archivedFilter(false), dialogThreadRead, condThreadRead});
        return qb.count() > 0;
    }

    /**
     * Returns the single chat row, or null when none exists yet. insertChat keeps the table at one
     * row by clearing it before each insert.
     */
    public final ChatDb getChat()
    {
        return QueryBuilder
                .internalCreate(daoSessionProvider.getSession().getChatDbDao())
                .limit(1)
                .unique();
    }

    /**
     * Overwrites the created-at time with the current server time on every save, then updates the
     * row as given.
     */
    void saveChat(ChatDb chat) {
        chat.setCreatedAt(getServerTime());
        daoSessionProvider.getSession().getChatDbDao() .update(chat);
    }

    /**
     * Clears all chat rows before inserting, which is how the table stays at a single row. An
     * insert exception is caught here and not rethrown to the task that called this.
     */
    final void insertChat(long total, long createdAt)
    {
        ChatDbDao chatDao = daoSessionProvider.getSession().getChatDbDao();
        QueryBuilder.internalCreate(chatDao)
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();

        ChatDb chat = new ChatDb();
        chat.setArchivedCount(total);
        chat.setCreatedAt(createdAt);

        try {
            chatDao.insert(chat);
        } catch (Exception e) {
            a_2.b(TAG, "insert chatDb exception " + e.getLocalizedMessage());
        }
    }

    /**
     * Exceptions from ArchiveThreadTask end here, and then the callback is not called.
     */
    public final void archiveThread(final ThreadDb thread, final ResultCallback callback)
    {
        try
        {
            final Callable<Object> task = new ArchiveThreadTask(this, thread, callback);
            daoSessionProvider.callInTransaction(task);
        }
        catch(Exception e)
        {
            a_2.b(TAG, "Exception archiving thread " + e.getLocalizedMessage());
        }
    }

    /**
     * Exceptions from UnarchiveThreadTask end here, and then the callback is not called.
     */
    public final void unarchiveThread(final ThreadDb thread, final ResultCallback callback)
    {
        try
        {
            final Callable<Object> task = new UnarchiveThreadTask(this, thread, callback);
            daoSessionProvider.callInTransaction(task);
        }
        catch(Exception e)
        {
            a_2.b(TAG, "Exception unarchiving thread " + e.getLocalizedMessage());
        }
    }

    /**
     * Negative ids are skipped as well as 0. The delete runs through DeleteThreadMessagesTask.
     */
    public final void deleteMessagesByThread(final long id) {
        if(id > 0) // never delete by thread_ID=0
        {
            try
            {
                final Callable<Object> task = new DeleteThreadMessagesTask(this, id);
                daoSessionProvider.callInTransaction(task);
            }
            catch(Exception e)
            {
                a_2.b(TAG, "Exception delete messages by threadId: " + e.getLocalizedMessage());
            }
        }
    }

    /**
     * The load returns null for an unknown id, and that null is passed on to deleteMessageRecord
     * unchanged.
     */
    public final void deleteMessage(final long id, final int viewCount, final ResultCallback callback) {
        final MessageDb msg = daoSessionProvider.getSession().getMessageDbDao() .load(id);
        deleteMessageRecord(msg, viewCount, callback);
    }

    /**
     * Runs only the local delete through ThreadSyncTask. deleteMessageWithServer requests the
     * server delete before calling this.
     */
    private void deleteMessageRecord(final MessageDb msg, final int viewCount, final ResultCallback callback) {
        try
        {
            Callable<Object> task = new ThreadSyncTask(this, msg, viewCount, callback);
            daoSessionProvider.callInTransaction(task);
        }
        catch(Exception e)
        {
            a_2.b(TAG, "Exception deleting by message_id: " + e.getLocalizedMessage());
        }
    }

    /**
     * A null message is ignored, and no exception from delete is caught.
     */
    public final void removeMessage(MessageDb msg) {
        if (msg!=null) {
            daoSessionProvider.getSession().getMessageDbDao() .delete(msg);
        }
    }

    public final void removeThread(ThreadDb msg)
    {
        try
        {
            daoSessionProvider.getSession().getThreadDbDao() .delete(msg);
        }
        catch(Exception e)
        {
            a_2.b(TAG, "Exception deleting thread " + e.getLocalizedMessage());
        }
    }

    /**
     * A thread id that is non-null and above 0 means a server copy exists. The remote delete is
     * then started first, and only when context is set. The local DeleteThreadTask runs in every
     * case and is told whether a network delete was due. The thread argument itself must not be
     * null.
     */
    public final void deleteThread(final ThreadDb thread, final ResultCallback callback)
    {
        final boolean networkDelete = thread.getId()!=null&&thread.getId()>0;

        if (networkDelete&&context!=null) {
            MessagingService_.create(context)
                    .deleteThread(thread.getId())
                    .start();
        }

        try
        {
            Callable<Object> callable = new DeleteThreadTask(this, networkDelete, thread, callback);
            daoSessionProvider.callInTransaction(callable);
        }
        catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * A message id that is non-null and above 0 counts as a server id and triggers the remote
     * delete. Either way, the local delete then runs with view count 0 and a NoopCallback.
     */
    public final void deleteMessageWithServer(final MessageDb msg) {

        final boolean networkDelete = msg.getMessageId()!=null&&msg.getMessageId()>0;

        if (networkDelete&&context!=null) {
            MessagingService_.create(context)
                    .deleteMessageByRestId(msg.getThreadId(), msg.getMessageId())
                    .start();
        }

        deleteMessageRecord(msg, 0, new NoopCallback(this));
    }

    /**
     * Sets the service action by its name string rather than through a dedicated builder method.
     */
    public final void requestMutualFriends()
    {
        MessagingRequestBuilder proxy = MessagingService_.create(context);
        proxy.action("loadMutualFriends");
        proxy.start();
    }

    /**
     * insertOrReplace overwrites any draft with the same key, so at most one draft per key is
     * kept.
     */
    public final void saveDraft(MessagesDraftDb draft)
    {
        try
        {
            daoSessionProvider.getSession().getMessagesDraftDbDao() .insertOrReplace(draft);
        }
        catch (final Exception e) {
            a_2.b(TAG, "Actually failed " + e.getLocalizedMessage());
        }
    }

    /**
     * Drafts are looked up by primary key using the participant id, so a draft is found only if
     * its key is that id.
     */
    public final MessagesDraftDb getDraft(long participantId) {

        return daoSessionProvider.getSession().getMessagesDraftDbDao() .load(participantId);
    }

    /**
     * Does nothing when no draft exists for the participant.
     */
    public final void deleteDraft(long participantId) {
        MessagesDraftDbDao draftDao = daoSessionProvider.getSession().getMessagesDraftDbDao();
        MessagesDraftDb draft = draftDao.load(participantId);
        if (draft!=null) {
            draftDao.delete(draft);
        }
    }

        /**
         * An archive time of 0 means active and any other value means archived. ArchiveThreadTask
         * writes the server time and UnarchiveThreadTask writes 0.
         */
        static WhereCondition archivedFilter(boolean archived) {
            if(archived==false)
            {
                return ThreadDbDao.Properties.Thread_archive_time.eq(0);
            }else
                return ThreadDbDao.Properties.Thread_archive_time.notEq(0);
        }

        /**
         * Applies the same 0-versus-nonzero rule to the message table's Thread_archive_time
         * column.
         */
        static WhereCondition messageArchivedFilter(boolean archived) {
            if(archived==false)
            {
                return MessageDbDao.Properties.Thread_archive_time.eq(0);
            }else
                return MessageDbDao.Properties.Thread_archive_time.notEq(0);
        }

    /**
     * Converts device milliseconds to whole seconds, then adds the server offset. Example:
     * 12,345,678 ms gives 12,345 s, and with an offset of 3 the result is 12,348.
     */
    final long getServerTime() {
        return System.currentTimeMillis()/1000 + serverClock.getServerTimeDelta();
    }
}
