/*
 * Shows a chat's cards in a RecyclerView. Each ChatCard's type becomes an integer view type, and
 * that code picks the layout and holder and then how the card is bound. Every message holder gets
 * the same values fixed per adapter: the current user id, two media widths, a timestamp from the
 * schedule preferences and the screen set via setScreen. Image holders are also indexed by media
 * URL in a weak map, so upload and download progress events reach the holder now showing that URL.
 * A loading card can be added to or removed from the end of the list.
 */
package com.melrodex.shots.chat.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.chat.models.ChatCard;
import com.melrodex.shots.chat.models.ChatCard.ChatCardType;
import com.melrodex.shots.data.AdSchedulePreferences;
import com.melrodex.shots.data.AdSchedulePreferencesProvider;
import com.melrodex.shots.data.CurrentUserRepository;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.event.DownloadProgressUpdatedEvent;
import com.melrodex.shots.event.UploadProgressUpdatedEvent;
import com.melrodex.shots.DeviceUtils;
import com.melrodex.shots.timeline.ContextListAdapter;
import com.melrodex.shots.views.holders.DateHeaderMessageViewHolder;
import com.melrodex.shots.views.holders.ImageMessageViewHolder;
import com.melrodex.shots.views.holders.KeyboardCardViewHolder;
import com.melrodex.shots.views.holders.LoadingCardViewHolder;
import com.melrodex.shots.views.holders.MessageViewHolder;
import com.melrodex.shots.views.holders.PostMessageViewHolder;
import com.melrodex.shots.views.holders.TextMessageViewHolder;
import com.melrodex.shots.views.holders.WebsiteMessageViewHolder;
import com.shots.android.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RecyclerView adapter for chat cards. The view type codes 0 to 6 must agree between getItemViewType,
 * onCreateViewHolder and onBindViewHolder.
 */
public final class ChatCardAdapter extends ContextListAdapter<ChatCard, RecyclerView.ViewHolder> {

    /**
     * Passed to every message holder on bind. It stays UNKNOWN until setScreen is called, and
     * changing it does not rebind rows already on screen.
     */
    private Screen chatScreen;
    private CurrentUserRepository cardStore;
    private AdSchedulePreferences schedulePrefs;

    /**
     * Stays 0 when the repository lookup returns null.
     */
    private long currentUserId;
    private long lastReadTimestamp;

    /**
     * 30% of the screen width, truncated. For example, a screen 1080 px wide gives 324.
     */
    private int maxMediaWidth;
    private int mediaImageWidth;

    /**
     * Maps a media URL or upload file name to the image holder showing it. The references are weak
     * so the map does not keep recycled holders alive; an entry whose holder was collected just
     * yields null.
     */
    private Map<String, WeakReference<ImageMessageViewHolder>> imageHoldersByUrl;

    public ChatCardAdapter(final Context context) {
        super(context);
        chatScreen = Screen.UNKNOWN;
        imageHoldersByUrl = new HashMap<>();

        cardStore = SingletonCurrentUserRepository.getInstance(context);
        schedulePrefs = AdSchedulePreferencesProvider.getInstance(context);

        if (cardStore != null) {
            currentUserId = cardStore.getCachedUser().getUserId();
        }
        // Holds the server time delta from the schedule preferences and is passed to every message
        // bind as its last-read timestamp argument.
        lastReadTimestamp = schedulePrefs.getServerTimeDelta();

        maxMediaWidth = (int) (DeviceUtils.getScreenWidth() * 0.3);
        // A fixed width from resources, passed to holders along with maxMediaWidth.
        mediaImageWidth = this.context.getResources().getDimensionPixelSize(R.dimen.media_image_width);
    }

    /**
     * Appends one LOADING card at the end. It does nothing if the list is unset or its last card
     * is already a loading card, so repeated calls never stack spinners.
     */
    public final void showLoadingCard() {
        final ChatCardType type = ChatCardType.LOADING;
        if (items == null)
            return;

        if (getItemCount() > 0 && items.get(getItemCount() - 1) != null && items.get(getItemCount() - 1).getType() == type)
            return;

        items.add(new ChatCard(type));
        notifyItemInserted(getItemCount() - 1);
    }

    public final void hideLoadingCard() {
        final ChatCardType type = ChatCardType.LOADING;
        if (items == null)
            return;

        // Only a LOADING card in the last slot is removed; one anywhere else stays.
        if (getItemCount() > 0 && items.get(getItemCount() - 1).getType() == type) {
            items.remove(getItemCount() - 1);
            // After the removal, size() equals the old last index. For example, with 5 cards index
            // 4 is removed, size becomes 4, and 4 is the position reported.
            notifyItemRemoved(items.size());
        }
    }

    @SuppressWarnings("unused")
    public final void onUploadProgress(final UploadProgressUpdatedEvent readyEvent) {
        // Does nothing when no image holder is registered for this file name or its holder has
        // been collected.
        if (imageHoldersByUrl.containsKey(readyEvent.getFileName())) {
            final ImageMessageViewHolder holder = imageHoldersByUrl.get(readyEvent.getFileName()).get();
            if (holder != null) {
                holder.updateProgress((float) readyEvent.getProgress(), readyEvent.getFileName());
            }
        }
    }

    /**
     * Same lookup as onUploadProgress, but keyed by the download URL.
     */
    @SuppressWarnings("unused")
    public final void onDownloadProgress(final DownloadProgressUpdatedEvent readyEvent) {
        if (imageHoldersByUrl.containsKey(readyEvent.getUrl())) {
            final ImageMessageViewHolder holder = imageHoldersByUrl.get(readyEvent.getUrl()).get();
            if (holder != null) {
                holder.onDownloadProgress(readyEvent.getProgress(), readyEvent.getUrl());
            }
        }
    }

    /**
     * The list is kept as given, not copied, so the loading-card methods add to and remove from
     * the caller's list.
     */
    public final void setCards(final List<ChatCard> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public final void setScreen(final Screen screen) {
        this.chatScreen = screen;
    }

    /**
     * Returns null instead of throwing for an unset or empty list or for a position outside 0 to
     * size-1.
     */
    private ChatCard getCard(final int position) {
        return items == null || items.isEmpty() || position >= items.size() || position < 0 ?
                null :
                items.get(position);
    }

    @Override
    public final int getItemViewType(final int position) {
        ChatCard chatCard = getCard(position);
        ChatCardType cardType = chatCard.getType();

        // Any card type not listed below keeps 0 and is shown as a text message.
        int res = 0;
        switch (cardType) {
            case WEBSITE:
                res = 1;
                break;
            case POST:
                res = 2;
                break;
            case MEDIA:
                res = 3;
                break;
            case DATE:
                res = 4;
                break;
            case LOADING:
                res = 5;
                break;
            case KEYBOARD:
                res = 6;
                break;
        }

        return res;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view;
        RecyclerView.ViewHolder c = null;
        // These codes must match getItemViewType; an unknown code leaves the holder null.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.v_text_message, parent, false);
                c = new TextMessageViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.v_website_message, parent, false);
                c = new WebsiteMessageViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.v_post_message, parent, false);
                c = new PostMessageViewHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.v_image_message, parent, false);
                c = new ImageMessageViewHolder(view);
                break;
            case 4:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.v_date_header_message, parent, false);
                c = new DateHeaderMessageViewHolder(view);
                break;
            case 5:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.v_loading_card, parent, false);
                c = new LoadingCardViewHolder(view);
                break;
            case 6:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.v_keyboard_card, parent, false);
                c = new KeyboardCardViewHolder(view);
                break;
        }

        return c;
    }

    @SuppressWarnings("all")
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder cvh, final int position) {
        ChatCard chatCard = getCard(position);

        // Code 5 (loading) needs no data and falls through without binding.
        switch (getItemViewType(position)) {
            case 0:
                ((TextMessageViewHolder) cvh).bindMessage(chatCard.getMessage(), currentUserId, position, mediaImageWidth, maxMediaWidth, lastReadTimestamp, chatScreen);
                break;
            case 1:
                ((MessageViewHolder) cvh).bindMessage(chatCard.getMessage(), currentUserId, position, mediaImageWidth, maxMediaWidth, lastReadTimestamp, chatScreen);
                break;
            case 2:
                ((PostMessageViewHolder) cvh).bindMessage(chatCard.getMessage(), currentUserId, position, mediaImageWidth, maxMediaWidth, lastReadTimestamp, chatScreen);
                break;
            case 3:
                ((ImageMessageViewHolder) cvh).bindMessage(chatCard.getMessage(), currentUserId, position, mediaImageWidth, maxMediaWidth, lastReadTimestamp, chatScreen);
                String mediaUrl = chatCard.getMessage().getMediaUrl();
                ImageMessageViewHolder holder = (ImageMessageViewHolder) cvh;
                // Keep one weak reference per holder, keyed by media URL, so progress events reach the right holder
                for (Map.Entry<String, WeakReference<ImageMessageViewHolder>> entry : imageHoldersByUrl.entrySet()) {
                    // A recycled holder still mapped under its previous URL is unlinked first;
                    // otherwise it would also get progress for an image it no longer shows.
                    if (entry.getValue().get() == holder) {
                        imageHoldersByUrl.remove(entry.getKey());
                        break;
                    }
                }
                // If two image cards share a URL, the later bind replaces the earlier mapping, so
                // only the last-bound holder gets progress.
                imageHoldersByUrl.put(mediaUrl, new WeakReference<>(holder));
                break;
            case 4:
                ((DateHeaderMessageViewHolder) cvh).setDateText(chatCard.getLabel());
                break;
            case 6:
                ((KeyboardCardViewHolder) cvh).setKeyboardRows(chatCard.getKeyboard());
                break;
        }
    }

}
