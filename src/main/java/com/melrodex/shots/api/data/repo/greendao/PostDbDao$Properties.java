package com.melrodex.shots.api.data.repo.greendao;

import de.greenrobot.dao.f;

/**
 * Column entries for POST_DB. The first argument of each f equals the cursor offset used in
 * PostDbDao.b and is one less than the bind index. The last argument must match the column name in
 * the CREATE TABLE exactly.
 */
public class PostDbDao$Properties {
	/**
	 * Only Id passes true, and it is the only entry mapped to '_id' rather than an upper-case
	 * name.
	 */
	public static final f Id = new f(0, Long.class,
			"id", true, "_id");
	public static final f Timeline_id = new f(1, String.class,
			"timeline_id", false, "TIMELINE_ID");
	public static final f Resource_id = new f(2, Long.class,
			"resource_id", false, "RESOURCE_ID");
	public static final f User_id = new f(3, Long.class,
			"user_id", false, "USER_ID");
	public static final f User_pic = new f(4, String.class,
			"user_pic", false, "USER_PIC");
	/**
	 * String.class says nothing about nullability here. The NOT NULL rule for USERNAME is kept
	 * only by the table definition and the unchecked bind.
	 */
	public static final f Username = new f(5, String.class,
			"username", false, "USERNAME");
	public static final f Location = new f(6, String.class,
			"location", false, "LOCATION");
	public static final f Caption = new f(7, String.class,
			"caption", false, "CAPTION");
	public static final f Like_count = new f(8, Integer.class,
			"like_count", false, "LIKE_COUNT");
	/**
	 * This is the only primitive type in the list, matching the NOT NULL VIEW_COUNT column. The
	 * other entries use wrapper classes because their columns accept NULL.
	 */
	public static final f ViewCount = new f(9, int.class,
			"viewCount", false, "VIEW_COUNT");
	public static final f Timestamp = new f(10,
			Long.class, "timestamp", false, "TIMESTAMP");
	public static final f Pictures = new f(11,
			String.class, "pictures", false, "PICTURES");
	public static final f VideoUrl = new f(12,
			String.class, "videoUrl", false, "VIDEO_URL");
	public static final f Width = new f(13,
			Integer.class, "width", false, "WIDTH");
	public static final f Height = new f(14,
			Integer.class, "height", false, "HEIGHT");
	public static final f React_to_owner_id = new f(
			15, Long.class, "react_to_owner_id", false,
			"REACT_TO_OWNER_ID");
	public static final f React_to_thum_pic = new f(
			16, String.class, "react_to_thum_pic", false,
			"REACT_TO_THUM_PIC");
	public static final f React_to_res_id = new f(17,
			Long.class, "react_to_res_id", false,
			"REACT_TO_RES_ID");
	public static final f React_to_username = new f(
			18, String.class, "react_to_username", false,
			"REACT_TO_USERNAME");
	public static final f React_to_188size = new f(19,
			String.class, "react_to_188size", false,
			"REACT_TO_188SIZE");
	public static final f React_to_320size = new f(20,
			String.class, "react_to_320size", false,
			"REACT_TO_320SIZE");
	public static final f React_to_width = new f(21,
			Integer.class, "react_to_width", false,
			"REACT_TO_WIDTH");
	public static final f React_to_height = new f(22,
			Integer.class, "react_to_height", false,
			"REACT_TO_HEIGHT");
	public static final f Front = new f(23,
			Integer.class, "front", false, "FRONT");
	public static final f Resource_type = new f(24,
			String.class, "resource_type", false,
			"RESOURCE_TYPE");
	public static final f Media_type = new f(25,
			String.class, "media_type", false,
			"MEDIA_TYPE");
	public static final f Media_id = new f(26,
			String.class, "media_id", false,
			"MEDIA_ID");
	public static final f Media_title = new f(27,
			String.class, "media_title", false,
			"MEDIA_TITLE");
	public static final f Media_url = new f(28,
			String.class, "media_url", false,
			"MEDIA_URL");
	public static final f Media_preview_url = new f(
			29, String.class, "media_preview_url",
			false, "MEDIA_PREVIEW_URL");
	public static final f Media_description = new f(
			30, String.class, "media_description",
			false, "MEDIA_DESCRIPTION");
	public static final f Media_file_size = new f(31,
			String.class, "media_file_size", false,
			"MEDIA_FILE_SIZE");
	public static final f Media_site_name = new f(32,
			String.class, "media_site_name", false,
			"MEDIA_SITE_NAME");
	public static final f Link_description = new f(33,
			String.class, "link_description", false,
			"LINK_DESCRIPTION");
	public static final f Link_icon_url = new f(34,
			String.class, "link_icon_url", false,
			"LINK_ICON_URL");
	/**
	 * The Boolean is kept as INTEGER 1 or 0 in IS_CLICKED.
	 */
	public static final f Is_clicked = new f(35,
			Boolean.class, "is_clicked", false,
			"IS_CLICKED");
	public static final f Reaction = new f(36,
			String.class, "reaction", false, "REACTION");
	public static final f First_share_username = new f(
			37, String.class, "first_share_username",
			false, "FIRST_SHARE_USERNAME");
	public static final f Webident = new f(38,
			String.class, "webident", false,
			"WEBIDENT");
	/**
	 * Position 39 is the last one, so a new field would take 40 together with bind index 41.
	 */
	public static final f HotShotIndex = new f(39,
			Integer.class, "hotShotIndex", false,
			"HOT_SHOT_INDEX");
}
