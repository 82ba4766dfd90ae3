/*
 * Immutable apart from the venue fields, which stay 0, 0 and null because nothing here sets them.
 * The six-argument constructor leaves width and height at 0. Several getters expose a field under
 * another name: getLabel returns the 320 url, getDisplayName returns the user name, and the
 * thumbnail size getters return the picture's height and width.
 */
package com.melrodex.shots.model;

import java.io.Serializable;

/**
 * A picture post as it is shown or replied to: its resource id, its owner, the picture at the
 * wanted size and its 188 and 320 pixel variants. Width and height stay 0 when unknown. It travels
 * in intents as a Serializable extra.
 */
public class PictureModel implements Serializable {

    private final Long id;
    private final Long ownerId;
    private final String imageUrl;
    private final String userName;
    private final String thumbnailUrl;
    private final String url320;
    private final int height;
    private final int width;
    /** The venue a reply shows with the owner's name; no source in this tree fills it yet. */
    private long venueLatitude;
    private long venueLongitude;
    private String locationAddress;

    public PictureModel(Long id, Long ownerId, String imageUrl, String userName, String thumbnailUrl, String url320) {
        this(id, ownerId, imageUrl, userName, thumbnailUrl, url320, 0, 0);
    }

    /**
     * Height comes before width in this signature, and the two ints are easy to swap at a call
     * site.
     */
    public PictureModel(Long id, Long ownerId, String imageUrl, String userName, String thumbnailUrl, String url320,
            int height, int width) {
        this.id = id;
        this.ownerId = ownerId;
        this.imageUrl = imageUrl;
        this.userName = userName;
        this.thumbnailUrl = thumbnailUrl;
        this.url320 = url320;
        this.height = height;
        this.width = width;
    }

    /**
     * The boxed ids are null when the constructor was given null.
     */
    public Long getId() {
        return id;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getLabel() {
        return url320;
    }

    public int getThumbnailHeight() {
        return height;
    }

    public int getThumbnailWidth() {
        return width;
    }

    public String getDisplayName() {
        return userName;
    }

    public long getVenueLatitude() {
        return venueLatitude;
    }

    public long getVenueLongitude() {
        return venueLongitude;
    }

    public String getLocationAddress() {
        return locationAddress;
    }
}
