package com.melrodex.shots.common.utils;

/**
 * Actions on a shot; the handler builds menus from only some of these and acts on a subset.
 */
public enum PhotoOptionHandler$PHOTO_OPTIONS {
	LIKE,
	UNLIKE,
	REPLY_SHOT,
	REPORT,
	SAVE,
    EDIT_CAPTION,
	SHARE,
	SHARE_INSTAGRAM,
    COPY_LINK,
	CHAT,
	DELETE;
}
