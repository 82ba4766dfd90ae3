package com.melrodex.shots.api.data.repo.greendao;

import de.greenrobot.dao.Property;

/**
 * Ordinals 0 to 2 are column positions. They must equal the bind slot minus one and the readEntity
 * offsets.
 */
public class LikeDbDao$Properties {
    public static final Property Liked_emoji = new Property(1, String.class, "liked_emoji", false, "LIKED_EMOJI");
    public static final Property Liked_emoji_local = new Property(2, String.class, "liked_emoji_local", false, "LIKED_EMOJI_LOCAL");
    public static final Property PostId = new Property(0, Long.class, "postId", true, "POST_ID");
}
