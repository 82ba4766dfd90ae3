/*
 * Runs one chat conversation screen: it shows the message list, composes text, media or post
 * replies, keeps a per-thread draft, and reacts to bus events for typing, new messages and
 * transfer progress. The overridden BaseView hooks inflate the layout, fetch the message store and
 * keyboard service, and wire the list, adapter, text watcher and any post reference. A
 * ConversationPresenter hands the loaded cards back through onMessagesLoaded. The composer state
 * lives in postId, messagePrefix, attachedUri, attachedIsImage and draftText, and the send path,
 * the send-state check, the composer reset and the draft save and restore hooks all read or clear
 * that same set. Typing state goes out through TextureUtils, guarded by typingSent so each start
 * and each stop is sent once.
 */
package com.melrodex.shots.views;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.messaging.TextureUtils;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.OnClick;

import com.melrodex.shots.Screen;
import com.melrodex.shots.api.MessagingService_;
import com.melrodex.shots.api.data.repo.greendao.MessageDb;
import com.melrodex.shots.api.data.repo.greendao.MessagesDraftDb;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.api.flow.analytics.ChatFlowArgs;
import com.melrodex.shots.app.camera.VideoSegmenter;
import com.melrodex.shots.chat.list.ChatCardAdapter;
import com.melrodex.shots.chat.events.MessageAttachmentEvent;
import com.melrodex.shots.chat.models.ChatCard;
import com.melrodex.shots.common.utils.ChatOptionHandler;
import com.melrodex.shots.common.utils.RoundedKeyedTransformation;
import com.melrodex.shots.common.utils.UriUtils;
import com.melrodex.shots.common.utils.WrapContentLinearLayoutManager;
import com.melrodex.shots.data.AdSchedulePreferencesProvider;
import com.melrodex.shots.data.AppDataStore;
import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.data.MessageRepository;
import com.melrodex.shots.data.PostRepositoryImpl;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.event.DownloadProgressUpdatedEvent;
import com.melrodex.shots.event.MessagesUpdatedEvent;
import com.melrodex.shots.event.UploadProgressUpdatedEvent;
import com.melrodex.shots.events.ActionSelectedEvent;
import com.melrodex.shots.events.AttachScreenEvent;
import com.melrodex.shots.events.ChatBotCommandEvent;
import com.melrodex.shots.events.ChatMessageSelectedEvent;
import com.melrodex.shots.events.SingleMessageReceivedEvent;
import com.melrodex.shots.events.SocketFailedEvent;
import com.melrodex.shots.events.SocketReceiveEvent;
import com.melrodex.shots.events.SocketSendEvent;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.model.PictureModel;
import com.melrodex.shots.model.Post;
import com.melrodex.shots.model.UserSession;
import com.melrodex.shots.presenters.ConversationPresenter;
import com.melrodex.shots.presenters.ConversationView;
import com.melrodex.shots.ui.components.ChatViewEditText;
import com.melrodex.shots.ui.components.CustomTypefaceSpan2;
import com.melrodex.shots.ui.components.EndlessScrollListener;
import com.melrodex.shots.ui.components.LinkedTextView;
import com.melrodex.shots.ui.components.imageholder.ImageLoader;
import com.melrodex.shots.util.ImageUtils;
import com.shots.android.R;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

/**
 * Extends BaseView for its hooks and for the inherited context, mainHandler, fontManager, userId,
 * flow and action-bar views. It implements ConversationView so the presenter can deliver loaded
 * cards.
 */
public class ChatView extends BaseView implements ConversationView {

    @Bind(R.id.edit_message_field) ChatViewEditText editMessageField;
    @Bind(R.id.messages_list) RecyclerView messagesList;
    @Bind(R.id.chat_container) View chatContainer;
    @Bind(R.id.send_button) ImageView sendButton;
    @Bind(R.id.typing_container) TextView typingContainer;
    @Bind(R.id.attach) ImageButton attach;
    @Bind(R.id.attached_media_image) ImageView attachedMediaImage;

    @Bind(R.id.website) View websiteMessageView;
    @Bind(R.id.post) View postMessageView;

    @Bind(R.id.my_user_avatar) ImageView abUserIcon;
    @Bind(R.id.my_user_avatar_container) View abUserIconContainer;

    @Bind(R.id.website_media_data_container) View websiteMediaDataContainer;
    @Bind(R.id.website_media_image) ImageView websiteMediaImageView;
    @Bind(R.id.website_media_title) TextView websiteMediaTitleView;
    @Bind(R.id.website_media_url) TextView websiteMediaUrlView;
    @Bind(R.id.website_media_description) TextView websiteMediaDescriptionView;

    // post views
    @Bind(R.id.post_media_image) ImageView postMediaImageView;
    @Bind(R.id.post_name_location_time_view) LinkedTextView postNameLocationTimeView;
    @Bind(R.id.post_video_loading_spinner) View postVideoLoadingSpinner;
    @Bind(R.id.post_video_icon) View postVideoIcon;
    @Bind(R.id.post_caption) TextView postCaption;
    @Bind(R.id.post_unavailable) TextView postUnavailableView;
    @Bind(R.id.post_reply_shot_image) ImageView postReplyShotView;
    @Bind(R.id.post_photo_info_container) View postPhotoInfoContainer;
    @Bind(R.id.post_media_data_container) View postMediaDataContainer;

    @BindColor(R.color.shots_light_blue) int shotsLightBlue;
    @BindColor(R.color.shots_blue) int shotsBlue;
    @BindColor(R.color.light_gray_text) int lightGrayText;

    String otherUserName;
    BuddyWrapper chatUser;
    long threadId;
    long otherUserId;
    /**
     * This is the id of the post or link attached to the next message. A value of 0 or below means
     * no post, and any positive value alone is enough to enable sending.
     */
    long postId;
    /**
     * Text put in front of the typed message on send, joined with one space. It is filled from the
     * incoming draft text when the attached post is a link.
     */
    String messagePrefix;
    String draftText;

    private ChatOptionHandler optionHandler;
    private InputMethodManager inputMethodManager;

    MessageRepository messageStore;

    /**
     * True between sending a typing state of true and sending false. This makes each start and
     * each stop go out once.
     */
    private boolean typingSent;

    /**
     * Set once the typing text has been built, so later typing events skip rebuilding it.
     */
    private boolean typingShown;

    /**
     * Non-null only after a preview bitmap was produced for the picked media. Sending takes the
     * media path whenever it is set.
     */
    Uri attachedUri;
    /**
     * Chooses the image or the video handling for path lookup, preview frame and stored media
     * type.
     */
    private boolean attachedIsImage;
    ChatCardAdapter chatAdapter;
    EndlessScrollListener scrollListener;

    /**
     * Only stores the arguments. The views, store and adapter are set up later by the overridden
     * hooks, so none of them may be used here.
     */
    public ChatView(Context context, long threadId, String otherUserName, long otherUserId, long postId,
                    String draftText) {
        super(context);
        this.threadId = threadId;
        this.otherUserName = otherUserName;
        this.otherUserId = otherUserId;
        this.postId = postId;
        this.draftText = draftText;
    }

    @Override
    protected final void getFollowUsOnInstagram() {
        LayoutInflater.from(context).inflate(R.layout.v_chat, this);
    }

    @Override
    protected final void getMorePeopleWarning() {
        // chatContainer is read here, so the views must already be bound when this hook runs or
        // the call fails.
        messageStore = AppDataStore.getInstance(context);
        chatContainer.setBackgroundColor(shotsLightBlue);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected final void getShotMode() {
        WrapContentLinearLayoutManager llm = new WrapContentLinearLayoutManager(context);
        // Normal order combined with stack-from-end keeps the newest message at the bottom. It
        // also makes a short list sit against the bottom edge.
        llm.setReverseLayout(false);
        llm.setStackFromEnd(true);
        messagesList.setHasFixedSize(true);
        messagesList.setLayoutManager(llm);

        scrollListener = new ChatScrollListener(this, llm);
        messagesList.addOnScrollListener(scrollListener);

        chatAdapter = new ChatCardAdapter(context);
        chatAdapter.setScreen(com.melrodex.shots.api.flow.Screen.CHAT);
        messagesList.setAdapter(chatAdapter);

        editMessageField.addTextChangedListener(new ChatTextWatcher(this));
        editMessageField.setTypeface(fontManager.regular);

        // With a positive post id from the constructor, the post is read from the local
        // repository. If the post is missing, only the id stays set, and it is still passed along
        // with the next text message.
        if (postId > 0L) {
            Post post = PostRepositoryImpl.getInstance(context).getPost(postId);
            if (post != null) {
                if (post.isLink()) {
                    bindWebsite(post);
                    // For a link post the constructor's draft becomes the prefix and the field
                    // starts empty. For example, draft "Check this" plus typed "nice" is sent as
                    // "Check this nice".
                    messagePrefix = draftText;
                    draftText = "";
                } else {
                    bindPost(post);
                }
            }
        }

        // For non-link posts, or when there is no post, the constructor's draft text goes into the
        // field unchanged.
        editMessageField.setText(draftText);
        editMessageField.setOnKeyListener(new ChatBackspaceKeyListener(this));

        // Called here so the typing text can be built as soon as the other user's name is known.
        showTypingIndicator();
    }

    @Override
    public final void getSenderIdFromBranchIo() {
        // Any typing state that was sent is withdrawn before the parent hook runs.
        clearTypingState();

        super.getSenderIdFromBranchIo();
    }

    @Override
    public final void getBackCameraInSecondShot() {
        super.getBackCameraInSecondShot();

        // Restores what getTimerInFirstShot saved for this thread. With no stored draft, every
        // composer field keeps its current value.
        MessagesDraftDb messagesDraft = messageStore.getDraft(threadId);
        if (messagesDraft != null) {
            // A null stored post id becomes 0, which means no post.
            postId = messagesDraft.b() != null ? messagesDraft.b() : 0;
            messagePrefix = messagesDraft.c();
            attachedIsImage = messagesDraft.e();
            draftText = messagesDraft.f();

            editMessageField.setText(draftText);

            // A post reference wins over media. The stored media Uri is only read when no positive
            // post id was restored.
            if (postId > 0L) {
                Post post = PostRepositoryImpl.getInstance(context).getPost(postId);
                if (post != null) {
                    if (post.isLink()) {
                        bindWebsite(post);
                    } else {
                        bindPost(post);
                    }
                }
            } else if (!TextUtils.isEmpty(messagesDraft.d())) {
                Uri uri = Uri.parse(messagesDraft.d());
                // Images and videos resolve their file path through different helpers. An empty
                // path skips the preview and leaves attachedUri unset.
                String filePath;
                if (attachedIsImage) {
                    filePath = UriUtils.getFilePath(context, uri);
                } else {
                    filePath = VideoSegmenter.getPathFromUri(context, uri);
                }

                if (!TextUtils.isEmpty(filePath)) {
                    Bitmap bitmap;
                    if (attachedIsImage) {
                        bitmap = ImageUtils.loadRotatedBitmap(filePath);
                    } else {
                        bitmap = VideoSegmenter.extractFrame(filePath);
                    }

                    if (bitmap != null) {
                        int messageWidth = getResources().getDimensionPixelSize(R.dimen.media_image_width);
                        // The corner radius is scaled by how much wider the bitmap is than the
                        // message slot. For example, a 1200 px bitmap with a 300 px slot gives
                        // scaleFactor 4, so an 8 px radius becomes 32 px; the int *= float
                        // truncates the result. Bitmaps no wider than the slot are shown as they
                        // are.
                        float scaleFactor = (float) bitmap.getWidth() / messageWidth;
                        if (scaleFactor > 1 && uri != null) {
                            int roundedCornerRadius = getResources()
                                    .getDimensionPixelSize(R.dimen.picasso_rounded_corner_radius);
                            roundedCornerRadius *= scaleFactor;
                            RoundedKeyedTransformation transform =
                                    new RoundedKeyedTransformation(roundedCornerRadius, 0, uri.getPath());
                            Bitmap transformed = transform.transform(bitmap);
                            attachedMediaImage.setImageBitmap(transformed);
                        } else {
                            attachedMediaImage.setImageBitmap(bitmap);
                        }

                        // attachedUri is set only after a preview bitmap exists, so a draft whose
                        // media can no longer be read comes back without an attachment.
                        attachedUri = uri;
                        attachedMediaImage.setVisibility(VISIBLE);
                    }
                }
            }

            // Re-evaluates the send button and the typing state from the restored text. A restored
            // attachment or post enables sending even when the text is empty.
            refreshSendState(draftText);
        }
    }

    @Override
    public final void getTimerInFirstShot() {
        // A typing state of true that is still pending is withdrawn before the draft is written.
        clearTypingState();

        // A draft is written only when at least one composer part is present. An empty composer
        // leaves any older stored draft untouched.
        if (postId > 0L || !TextUtils.isEmpty(messagePrefix) || attachedUri != null
                || !TextUtils.isEmpty(draftText)) {
            // The Uri is stored as a string, or null if there is none, and is parsed back with
            // Uri.parse on restore.
            MessagesDraftDb messagesDraft = new MessagesDraftDb(threadId, postId, messagePrefix,
                    attachedUri == null ? null : attachedUri.toString(), attachedIsImage, draftText);
            messageStore.saveDraft(messagesDraft);
        }
        super.getTimerInFirstShot();
    }

    /**
     * Loads the buddy first when the name is unknown. If there is still no name, nothing is built
     * and typingShown stays false, so a later call can try again.
     */
    private void showTypingIndicator() {
        if (TextUtils.isEmpty(otherUserName)) {
            loadChatUser();
        }

        if (!TextUtils.isEmpty(otherUserName) && !typingShown) {
            String typeState = context.getString(R.string.x_is_typing, otherUserName);

            SpannableStringBuilder contentNew = new SpannableStringBuilder(typeState);

            // The spans treat the first otherUserName.length() characters of the formatted string
            // as the name part. For a 3-character name, characters 0–2 get the regular face and
            // the rest get the bold face.
            contentNew.setSpan(
                    new CustomTypefaceSpan2(fontManager.regular),
                    0,
                    otherUserName.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            contentNew.setSpan(
                    new CustomTypefaceSpan2(fontManager.bold),
                    otherUserName.length(),
                    typeState.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            // Both this runnable and the one from postStopTyping go to mainHandler. It runs them
            // in the order they were posted.
            mainHandler.post(new SetTypingTextRunnable(this, contentNew));

            postStopTyping();

            typingShown = true;
        }
    }

    /**
     * With an empty screen picture URL, the unavailable label is shown and the image, info and
     * reply shot are hidden. Otherwise the image, reply shot, owner line and place are bound. The
     * outer card is made visible in both cases.
     */
    private void bindPost(Post post) {
        postNameLocationTimeView.setTypefaces(fontManager.regular, fontManager.regular);

        String postImageUrl = post.getScreenPictureUrl();
        if (TextUtils.isEmpty(postImageUrl)) {
            postImageUrl = post.getScreenPictureUrl();
        }

        if (TextUtils.isEmpty(postImageUrl)) {
            postUnavailableView.setVisibility(View.VISIBLE);
            postPhotoInfoContainer.setVisibility(View.GONE);
            postReplyShotView.setVisibility(View.GONE);
            postMediaImageView.setVisibility(View.GONE);

        } else {
            postPhotoInfoContainer.setVisibility(View.VISIBLE);
            postUnavailableView.setVisibility(View.GONE);
            postMediaImageView.setVisibility(View.VISIBLE);

            // The width passed to the loader is the media_image_width dimension in pixels.
            int postWidth = context.getResources().getDimensionPixelSize(R.dimen.media_image_width);
            ImageLoader.getInstance(context).loadBlurredResized(postImageUrl, postMediaImageView, postWidth,
                    R.drawable.placeholder_blurred);

            // The reply shot is shown only when the post yields a PictureModel; otherwise it is
            // set GONE.
            PictureModel picture = post.toListItem();
            if (picture != null) {
                Picasso.with(context)
                        .load(picture.getImageUrl())
                        .into(postReplyShotView);
                postReplyShotView.setVisibility(View.VISIBLE);
            } else {
                postReplyShotView.setVisibility(View.GONE);
            }

            String owner_image = post.getOwnerAvatar();
            String caption = post.getContent();
            long timestamp = post.getTimestamp();
            // owner is true when the post's owner id equals the signed-in userId inherited from
            // BaseView.
            boolean owner = post.getOwnerId() == userId;
            postNameLocationTimeView.bind(post.getOwnerId(), owner_image, caption,
                    timestamp, post.getHashtags(),
                    post.getCategory(), post.getKind(), post.getPostId(), owner, flow);

            String description = post.getPlace();

            if (!TextUtils.isEmpty(description)) {
                postCaption.setVisibility(View.VISIBLE);
                postCaption.setText(description);
            } else {
                postCaption.setVisibility(View.GONE);
            }

            postMediaImageView.setOnClickListener(new ChatViewClickListener(this));
        }

        // Whitespace is trimmed only for this container check. A place of "  " therefore hides
        // postMediaDataContainer.
        String description = post.getPlace();

        String descText = description == null ? null : description.trim();
        boolean visible = !TextUtils.isEmpty(descText);

        postMediaDataContainer.setVisibility(visible ? View.VISIBLE : View.GONE);

        postMessageView.setVisibility(View.VISIBLE);
    }

    /**
     * Each of the image, title, description and URL is shown only when it is non-empty, and its
     * view is set GONE otherwise.
     */
    private void bindWebsite(Post post) {
        websiteMediaTitleView.setTypeface(fontManager.title);
        websiteMediaDescriptionView.setTypeface(fontManager.regular);
        websiteMediaUrlView.setTypeface(fontManager.regular);

        String imageUrl = post.getSubtitle();
        String title = post.getCaptionText();
        String description = post.getThumbnail();
        String url = post.getCategory();

        if (!TextUtils.isEmpty(imageUrl)) {
            websiteMediaImageView.setVisibility(View.VISIBLE);

            int roundedCornerRadius = context.getResources()
                    .getDimensionPixelSize(R.dimen.picasso_rounded_corner_radius);
            RoundedKeyedTransformation transform = new RoundedKeyedTransformation(roundedCornerRadius, 0, url);
            Picasso.with(context)
                    .load(imageUrl)
                    .transform(transform)
                    .into(websiteMediaImageView);

        } else {
            websiteMediaImageView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(title)) {
            websiteMediaTitleView.setText(title);
            websiteMediaTitleView.setVisibility(View.VISIBLE);
        } else {
            websiteMediaTitleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(description)) {
            websiteMediaDescriptionView.setText(description);
            websiteMediaDescriptionView.setVisibility(View.VISIBLE);
        } else {
            websiteMediaDescriptionView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(url)) {
            websiteMediaUrlView.setText(url);
            websiteMediaUrlView.setVisibility(View.VISIBLE);

            // One listener is shared by the URL, title and image views, so a click on any of them
            // behaves the same. With an empty URL, all three lose their listener.
            LinkClickListener linkClickListener =
                    new LinkClickListener(title, url, post.getKind(), post.getPostId(), post.getLinkUrl(),
                            post.getAuthor());
            websiteMediaUrlView.setOnClickListener(linkClickListener);
            websiteMediaTitleView.setOnClickListener(linkClickListener);
            websiteMediaImageView.setOnClickListener(linkClickListener);
        } else {
            websiteMediaUrlView.setVisibility(View.GONE);
            websiteMediaUrlView.setOnClickListener(null);
            websiteMediaTitleView.setOnClickListener(null);
            websiteMediaImageView.setOnClickListener(null);
        }

        websiteMessageView.setVisibility(View.VISIBLE);
    }

    // Opens the attached post in its own screen
    void messageClicked(View clickedView) {
        // Uses the current postId, which is 0 after resetComposer or after a new attachment.
        Screen screen = new Screen(13, postId);
        EventBus.getDefault().post(new AttachScreenEvent(screen));
    }

    // Sends a message again that has no server id yet or has failed
    void messageSelected(MessageDb message) {
        // A missing or non-positive id, or a stopped flag, marks the message for resending.
        // Anything else only triggers a refresh.
        if (message.getMessageId() == null || message.getMessageId() <= 0L || message.isStopped()) {
            message.setStopped(false);
            // Milliseconds are divided by 1000 and truncated to seconds, then shifted by the
            // stored server time delta. For example, 12,345 ms gives 12 s plus the delta.
            message.setTime(System.currentTimeMillis() / 1000L
                    + AdSchedulePreferencesProvider.getInstance(context).getServerTimeDelta());
            messageStore.updateMessage(message);
            // Only the media types "image" and "video" go through the messaging service.
            // Everything else, including an empty type, is rescheduled as text.
            if (!TextUtils.isEmpty(message.getMediaType())
                    && (message.getMediaType().equals("image") || message.getMediaType().equals("video"))) {
                MessagingService_.create(context)
                        .sendMediaMessage(message.getMessageId())
                        .start();
            } else {
                TextureUtils.scheduleSend(message.getMessageId());
            }
        }
        refreshData();
    }

    final void refreshData() {
        // refreshData delegates to getPush; refreshMessages below simply calls refreshData.
        getPush();
    }

    final void refreshMessages() {
        refreshData();
    }

    final void loadMoreMessages() {
        getDeviceLanguage();
    }

    // Opens the profile of the other chat user
    void userIconClick() {
        // Nothing happens until loadChatUser has found the buddy, even when otherUserId is already
        // known.
        if (chatUser != null) {
            Screen screen = new Screen(5, otherUserName, otherUserId);
            screen.flow = new FlowEvent(com.melrodex.shots.api.flow.Screen.CHAT, new ChatFlowArgs(otherUserId));
            EventBus.getDefault().post(new AttachScreenEvent(screen));
        }
    }

    @Override
    protected final void getLastUsedFilter() {
        // The presenter is kept in the inherited loadingIndicator field and given this view.
        // Because this view implements ConversationView, it receives onMessagesLoaded.
        loadingIndicator = new ConversationPresenter(context, threadId, otherUserId);
        loadingIndicator.attachView(this);
    }

    @Override
    protected final void getBackgroundTime() {
        super.getBackgroundTime();

        abBackArrowNavigation.setVisibility(VISIBLE);
        abTitleView.setVisibility(VISIBLE);

        // Falls back to the generic chat title while the other user's name is still empty.
        if (!TextUtils.isEmpty(otherUserName)) {
            abTitleView.setText(otherUserName);
        } else {
            abTitleView.setText(R.string.chat);
        }

        abUserIconContainer.setVisibility(VISIBLE);
        abUserIcon.setOnClickListener(new ChatActionClickListener(this));
        updateAvatar();
    }

    final void updateAvatar() {
        // Each call fixes the avatar to a square of user_avatar_size pixels, replacing any earlier
        // layout params.
        int avatarBorder = getResources().getDimensionPixelSize(R.dimen.user_avatar_size);
        FrameLayout.LayoutParams avatarParams =
                new FrameLayout.LayoutParams(avatarBorder, avatarBorder);
        abUserIcon.setLayoutParams(avatarParams);

        if (chatUser != null && !TextUtils.isEmpty(chatUser.getSmallPhotoUrl())) {
            ImageLoader.getInstance(context).loadRounded(chatUser.getSmallPhotoUrl(), abUserIcon);
        } else { //In case we have the default image
            ImageLoader.getInstance(context).loadResource(R.drawable.default_avatar, abUserIcon);
        }
    }

    /**
     * Reads the buddy from the local repository only for a positive otherUserId. On success it
     * sets chatUser and otherUserName and posts a reload to mainHandler; otherwise both stay as
     * they were.
     */
    private void loadChatUser() {
        if (otherUserId > 0L) {
            chatUser = BuddyRepositoryImpl.getInstance(context).getBuddy(otherUserId);
            if (chatUser != null) {
                otherUserName = chatUser.getUsername();
                mainHandler.post(new ChatReloadRunnable(this));
            }
        }
    }

    @Override
    public final void onMessagesLoaded(List<ChatCard> messageCards, long threadId, long lastMessageId) {
        // threadId is replaced by the value the presenter reports, so later draft, typing and
        // event checks use it.
        this.threadId = threadId;
        this.otherUserId = lastMessageId;

        // The buddy is looked up on every load, before the cards are handed to the main thread.
        loadChatUser();
        mainHandler.post(new ChatMessagesUpdateRunnable(this, messageCards));

        // The stored draft for the thread is deleted when a post or draft text is present. The
        // in-memory values remain and are written again by getTimerInFirstShot.
        if (postId > 0L || !TextUtils.isEmpty(draftText)) {
            messageStore.deleteDraft(threadId);
        }
    }

    @OnClick(R.id.send_button)
    void validateSendMessage() {
        // An empty field gives ""; otherwise the text is trimmed at both ends.
        String message = TextUtils.isEmpty(editMessageField.getText()) ? "" : editMessageField.getText().toString()
                .trim();

        // Any one of text, prefix, attachment or positive post id is enough to send. With none of
        // them the click does nothing, not even a draft delete.
        if (!TextUtils.isEmpty(message) || !TextUtils.isEmpty(messagePrefix) || attachedUri != null
                || postId > 0L) {
            if (!TextUtils.isEmpty(messagePrefix)) {
                // The prefix is joined with a single space. For example, prefix "Look" and text
                // "nice" give "Look nice", and with empty text the result is "Look ".
                message = messagePrefix + " " + message;
            }
            boolean attached = attachedUri != null;

            if (attached) {
                // When the file cannot be resolved, no message is built or started and the
                // composer keeps its contents.
                File file = UriUtils.getFile(context, attachedUri);
                if (file != null) {
                    // The media message is first stored locally as unsent and read, with the
                    // sender taken from the cached session.
                    MessageDb tempMessage = new MessageDb();
                    tempMessage.setMessageId(Math.abs(UUID.randomUUID().getMostSignificantBits()));
                    tempMessage.setNewMessage(true);
                    tempMessage.setParticipantId(otherUserId);
                    tempMessage.setMessage(message);

                    UserSession session =
                            SingletonCurrentUserRepository.getInstance(context).getCachedUser();
                    tempMessage.setSenderId(session.getUserId());
                    tempMessage.setSenderFirstname(session.getFirstName());

                    tempMessage.setSenderLastname(session.getLastName());
                    tempMessage.setSenderUsername(session.getUsername());
                    tempMessage.setSenderIcon(session.getSmallProfileUrl());

                    tempMessage.setTime(
                            System.currentTimeMillis() / 1000L + AdSchedulePreferencesProvider.getInstance(
                                    context).getServerTimeDelta());
                    tempMessage.setRead(true);
                    tempMessage.setSent(false);
                    tempMessage.setStopped(false);
                    if (threadId > 0L) {
                        tempMessage.setThreadId(threadId);
                    } else {
                        // Without a positive thread id, Long.MAX_VALUE is stored as the thread id.
                        tempMessage.setThreadId(Long.MAX_VALUE);
                    }
                    if (attachedIsImage) {
                        tempMessage.setMediaType("image");
                    } else {
                        tempMessage.setMediaType("video");
                    }

                    String fileUri = UriUtils.getFilePath(context, attachedUri);
                    tempMessage.setMediaUrl(fileUri);
                    tempMessage.setFileSize(String.valueOf(file.length()));

                    // The preview JPEG goes in the media directory under a name derived from the
                    // source path. Its path is stored on the message before the file itself is
                    // written.
                    File previewFileDir = TextureUtils.getMediaDirectory();
                    String previewFileName = ImageUtils.getPreviewFileName(fileUri);
                    File previewFile = new File(previewFileDir, previewFileName);
                    tempMessage.setMediaPreviewUrl(UriUtils.getFilePath(context, Uri.fromFile(previewFile)));

                    // The messaging service is started with the id returned by this insert, not
                    // with the random id set above.
                    long id = messageStore.insertMessageDb(tempMessage);

                    try {
                        FileOutputStream outputStream = new FileOutputStream(previewFile);
                        Bitmap originalImageBitmap;
                        if (attachedIsImage) {
                            final BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            originalImageBitmap = BitmapFactory.decodeFile(fileUri, options);
                        } else {
                            originalImageBitmap = VideoSegmenter.extractFrame(
                                    VideoSegmenter.getPathFromUri(context, attachedUri));
                        }
                        int width = originalImageBitmap.getWidth();
                        int height = originalImageBitmap.getHeight();

                        final int MAX_IMAGE_SIZE = 480;

                        // The longer side is scaled to 480 px and the aspect ratio is kept. For
                        // example, 1920x1080 gives a ratio of 0.25 and a 480x270 preview, while
                        // 240x160 is scaled up to 480x320.
                        float ratio = (float) MAX_IMAGE_SIZE / Math.max(width, height);
                        Bitmap scaledImageBitmap = Bitmap.createScaledBitmap(originalImageBitmap,
                                (int) (ratio * width), (int) (ratio * height), false);
                        scaledImageBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);

                        // The EXIF rotation of the original file is applied to the preview path
                        // after compression.
                        int rotation = ImageUtils.readExifRotation(fileUri);
                        ImageUtils.saveRotatedJpeg(
                                UriUtils.getFilePath(context, Uri.fromFile(previewFile)), rotation);

                        outputStream.flush();
                        outputStream.close();
                    } catch (IOException e) {
                        Log.e(ChatView.class.getSimpleName(), e.getMessage());
                    }

                    // Sending starts even when writing the preview failed, because the IOException
                    // is only logged.
                    MessagingService_.create(context)
                            .sendMediaMessage(id)
                            .start();
                    resetComposer();

                    refreshData();
                }
            } else {
                // The text is inserted first with the current postId, and the returned id is used
                // for scheduling.
                long messageId = saveTextMessage(message);

                // Above 1000 characters only a toast is shown. The saved record is not scheduled
                // and the composer keeps its text.
                if (message.length() > 1000) {
                    if (context != null) {
                        Toast
                                .makeText(context, R.string.your_message_is_too_long, Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    TextureUtils.scheduleSend(messageId);
                    resetComposer();

                    refreshData();
                }
            }
            // The thread's stored draft is deleted after every attempt that passed the presence
            // check above.
            messageStore.deleteDraft(threadId);
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.attach)
    void attachMedia() {
        // The dialog's items are take photo, take video and library, in that order, and
        // AttachMediaDialogClickListener receives the index of the chosen item.
        CharSequence[] items = new CharSequence[]{
                getResources().getString(R.string.chats_attach_dialog_take_photo),
                getResources().getString(R.string.chats_attach_dialog_take_video),
                getResources().getString(R.string.chats_attach_dialog_photo_video_library)
        };

        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setItems(items, new AttachMediaDialogClickListener(this))
                .setCancelable(true)
                .show();

        alertDialog.setCanceledOnTouchOutside(true);
    }

    @SuppressWarnings("unused")
    public void onEvent(MessageAttachmentEvent event) {
        // Any post, link or earlier attachment is cleared first, so a new attachment always
        // replaces it. A null Uri only clears.
        messagePrefix = "";
        postId = 0L;

        postMessageView.setVisibility(View.GONE);
        websiteMessageView.setVisibility(View.GONE);

        attachedUri = null;
        // Recomputed right away so the send button reflects the cleared state even if the new
        // media fails to load.
        refreshSendState(editMessageField.getText().toString());

        attachedMediaImage.setImageBitmap(null);
        attachedMediaImage.setVisibility(View.GONE);

        if (event.uri != null) {
            String contentType = context.getContentResolver().getType(event.uri);
            // Content types starting with "image" count as images. For other or unknown types, the
            // event's showPreview flag decides.
            attachedIsImage = contentType != null && contentType.startsWith("image") ?
                    true :
                    event.showPreview;
            String filePath;
            if (attachedIsImage) {
                filePath = UriUtils.getFilePath(context, event.uri);
            } else {
                filePath = VideoSegmenter.getPathFromUri(context, event.uri);
            }

            if (!TextUtils.isEmpty(filePath)) {
                Bitmap bitmap;
                if (attachedIsImage) {
                    bitmap = ImageUtils.loadRotatedBitmap(filePath);
                } else {
                    bitmap = VideoSegmenter.extractFrame(filePath);
                }

                if (bitmap != null) {
                    int messageWidth = getResources().getDimensionPixelSize(R.dimen.media_image_width);
                    float scaleFactor = (float) bitmap.getWidth() / messageWidth;
                    if (scaleFactor > 1 && event.uri != null) {
                        int roundedCornerRadius =
                                getResources().getDimensionPixelSize(R.dimen.picasso_rounded_corner_radius);
                        roundedCornerRadius *= scaleFactor;
                        RoundedKeyedTransformation transform =
                                new RoundedKeyedTransformation(roundedCornerRadius, 0, event.uri.getPath());
                        Bitmap transformed = transform.transform(bitmap);
                        attachedMediaImage.setImageBitmap(transformed);
                    } else {
                        attachedMediaImage.setImageBitmap(bitmap);
                    }

                    // attachedUri is taken only once a preview exists, so unreadable media leaves
                    // no attachment.
                    attachedUri = event.uri;
                    attachedMediaImage.setVisibility(VISIBLE);
                }
            }
        }
        refreshSendState(editMessageField.getText().toString());
    }

    /**
     * Any of text, attachment, prefix or post enables the send button and sends a typing state of
     * true once. When all are empty, the button is disabled and the typing state is withdrawn.
     */
    void refreshSendState(String message) {
        if (message.length() > 0 || attachedUri != null || !TextUtils.isEmpty(messagePrefix)
                || postId > 0) {
            mainHandler.post(new EnableSendButtonRunnable(this));

            if (!typingSent) {
                typingSent = true;
                TextureUtils.sendTypingState(threadId, userId, otherUserId, typingSent);
            }
        } else {
            // The disable runnable is posted only while context is non-null, but typing is cleared
            // either way.
            if (context != null) {
                mainHandler.post(new SendButtonDisabler(this));
            }
            clearTypingState();
        }
    }

    private void postStopTyping() {
        mainHandler.post(new HideTypingIndicatorRunnable(this));
    }

    @SuppressWarnings("unused")
    public void onEvent(MessagesUpdatedEvent event) {
        // Refreshes when the event's threadId matches this thread, or when its lastMessageId
        // equals otherUserId.
        if (event.threadId == threadId || event.lastMessageId == otherUserId) {
            refreshData();
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(SocketReceiveEvent event) {
        // Ignores events with no item, events for another thread, and events whose sender is not
        // the chat partner.
        if (event.item == null || event.item.thread_id != threadId
                || event.item.sender != otherUserId) {
            return;
        }

        // chatUser is loaded lazily. Without it, both typing and stop events are ignored.
        if (chatUser == null) {
            loadChatUser();
        }

        if (chatUser != null) {
            // On "typing" the text is built if needed and then shown, and "stoptyping" hides it.
            // Other names are ignored.
            if (event.item.name.equals("typing")) {
                if (!typingShown) {
                    showTypingIndicator();
                }
                mainHandler.post(new ShowTypingIndicatorRunnable(this));
            } else if (event.item.name.equals("stoptyping")) {
                postStopTyping();
            }
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(SingleMessageReceivedEvent event) {
        if (event.threadId == threadId || event.senderId == otherUserId) {
            // Marks the thread read up to the received message id.
            messageStore.updateThreadReadState(event.threadId, event.messageId);
            // The socket event is posted only for a positive threadId. Its fields carry the
            // message id, the thread id and the other user id.
            if (threadId > 0L) {
                SocketSendEvent sendEvent = new SocketSendEvent();
                sendEvent.opcode = 1;
                sendEvent.size = event.messageId;
                sendEvent.receivedAt = threadId;
                sendEvent.sentAt = otherUserId;
                sendEvent.flags = 3;
                EventBus.getDefault().post(sendEvent);
            }
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(SocketFailedEvent event) {
        //Post with 15 seconds delay
        new Handler().postDelayed(new ChatRefreshRunnable(this), 15000);
    }

    public void onEvent(ChatMessageSelectedEvent event) {
        // Each selection replaces the handler, and handleAction later depends on this same
        // instance.
        optionHandler = new ChatOptionHandler(context);
        optionHandler.showOptionsDialog(event.messageId, event.isDeletable, event.isOwn, event.isForwardable,
                event.isCopyable);
    }

    @Override
    public void onEvent(ActionSelectedEvent event) {
        // Actions that arrive before any message was selected, or that are of another option type,
        // are ignored.
        if (optionHandler != null
                && event.getAction() instanceof ChatOptionHandler.ChatOptions) {
            optionHandler.handleAction(event, new ChatMessageCallback(this));
        }
    }

    public void onEvent(ChatBotCommandEvent event) {
        // The bot text is saved with the current postId and scheduled, then resetComposer discards
        // whatever the user had composed.
        if (event.senderId == otherUserId || event.threadId == threadId) {
            long messageId = saveTextMessage(event.text);
            TextureUtils.scheduleSend(messageId);
            resetComposer();

            refreshData();
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(UploadProgressUpdatedEvent event) {
        // chatAdapter is created in getShotMode, and these main-thread events pass progress
        // straight to it.
        chatAdapter.onUploadProgress(event);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(DownloadProgressUpdatedEvent event) {
        chatAdapter.onDownloadProgress(event);
    }

    private void clearTypingState() {
        // Sends false only if true was sent before, so repeated calls send nothing.
        if (typingSent) {
            typingSent = false;
            TextureUtils.sendTypingState(threadId, userId, otherUserId, typingSent);
        }
    }

    /**
     * Clears all composer state and the views showing it. The stored draft is left as it is.
     */
    private void resetComposer() {
        attachedUri = null;
        messagePrefix = "";
        postId = 0;

        attachedMediaImage.setVisibility(GONE);
        postMessageView.setVisibility(View.GONE);
        websiteMessageView.setVisibility(View.GONE);

        draftText = "";
        editMessageField.setText(draftText);
    }

    private long saveTextMessage(String message) {
        // Returns the id of the inserted record, which callers pass to TextureUtils.scheduleSend.
        return messageStore.insertMessageRecord(otherUserId, threadId, message, postId);
    }

    @Override
    protected void onDetachedFromWindow() {
        // editMessageField is null after unbind, so the keyboard is hidden only while the view is
        // still bound. inputMethodManager comes from getMorePeopleWarning.
        if (editMessageField != null) {
            inputMethodManager.hideSoftInputFromWindow(editMessageField.getWindowToken(), 0);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void getTwitterOn() {
        // This and getInstagramOn below rely on chatAdapter having been created in getShotMode.
        chatAdapter.showLoadingCard();
    }

    @Override
    public final void getInstagramOn() {
        chatAdapter.hideLoadingCard();
    }
}
