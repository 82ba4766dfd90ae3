/*
 * Represents one chat list entry as a ChatCardType plus the data that type needs: a stored
 * message, a date label with its time, a keyboard list, or nothing beyond the type. The message
 * constructor derives the type from the message's media type and file size, and compareTo orders
 * cards by time.
 */
package com.melrodex.shots.chat.models;

import android.text.TextUtils;

import com.melrodex.shots.api.data.repo.greendao.KeyboardDb;
import com.melrodex.shots.api.data.repo.greendao.MessageDb;

import java.util.List;

public final class ChatCard implements Comparable {
    // Newer cards sort first
    public final int compareTo(Object another) {
        ChatCard card = (ChatCard) another;
        long diff = (this == null ? 0 : time) - (card == null ? 0 : card.time);
        // Example: this.time 2000 and other 1500 give diff 500, so -1 and this card comes first;
        // equal times give 0. Returning only the sign means the long difference is never cast to
        // int.
        return diff > 0 ? -1 : (diff < 0 ? 1 : 0);
    }

    private MessageDb message;
    private String label;
    private ChatCardType cardType;
    private List<KeyboardDb> keyboard;
    /**
     * Sort key for compareTo; it stays 0 for the bare-type and keyboard constructors.
     */
    private long time;

    public ChatCard(MessageDb message) {
        this.message = message;
        // A missing message gives a loading placeholder with time 0, which sorts after any card
        // with a positive time.
        if (this.message == null) {
            this.cardType = ChatCardType.LOADING;
            this.time = 0;
        } else {
            this.time = this.message.getTime();
            String source = message.getMediaType();
            // mediaType post gives POST and website gives WEBSITE. File, video or image give MEDIA
            // only when fileSize is non-empty and not "0". Every other case, including an empty
            // mediaType, is TEXT_MESSAGE. Example: an image whose fileSize is "0" becomes
            // TEXT_MESSAGE.
            if (!TextUtils.isEmpty(source)) {
                if (source.equals("post")) {
                    this.cardType = ChatCardType.POST;
                } else if (source.equals("website")) {
                    this.cardType = ChatCardType.WEBSITE;
                } else if (!TextUtils.isEmpty(this.message.getFileSize()) && !this.message.getFileSize().equals("0")
                        && (source.equals("file")
                            || source.equals("video")
                            || source.equals("image"))) {
                    this.cardType = ChatCardType.MEDIA;
                } else {
                    this.cardType = ChatCardType.TEXT_MESSAGE;
                }
            } else {
                this.cardType = ChatCardType.TEXT_MESSAGE;
            }
        }
    }

    public ChatCard(ChatCardType cardType) {
        this.cardType = cardType;
    }

    public ChatCard(String dateText, long time) {
        this.message = null;
        this.label = dateText;
        this.time = time;
        this.cardType = ChatCardType.DATE;
    }

    public ChatCard(List<KeyboardDb> keyboard) {
        this.keyboard = keyboard;
        this.cardType = ChatCardType.KEYBOARD;
    }
    public final MessageDb getMessage() {
        return message;
    }

    public final String getLabel() {
        return label;
    }

    public final ChatCardType getType() {
        return cardType;
    }

    public final List<KeyboardDb> getKeyboard() {
        return keyboard;
    }

    public enum ChatCardType {
        TEXT_MESSAGE,
        WEBSITE,
        POST,
        MEDIA,
        DATE,
        LOADING,
        KEYBOARD
    }
}
