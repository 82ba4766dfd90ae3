package com.melrodex.shots.api.data.repo.greendao;

import de.greenrobot.dao.f;

/**
 * Positions 0 to 8 match the cursor offsets in StickerPackDbDao.b. The primitive types mark the
 * NOT NULL columns, while Boolean and the nullable strings accept NULL.
 */
public class StickerPackDbDao$Properties {
	public static final f PackID = new f(0,
			long.class, "packID", true, "PACK_ID");
	public static final f PackName = new f(1,
			String.class, "packName", false, "PACK_NAME");
	public static final f PackWidthScale = new f(2,
			float.class, "packWidthScale", false,
			"PACK_WIDTH_SCALE");
	public static final f IsFreePack = new f(3,
			Boolean.class, "isFreePack", false,
			"IS_FREE_PACK");
	public static final f PackVersion = new f(4,
			int.class, "packVersion", false,
			"PACK_VERSION");
	public static final f PackIcon = new f(5,
			String.class, "packIcon", false, "PACK_ICON");
	public static final f ProductID = new f(6,
			String.class, "productID", false,
			"PRODUCT_ID");
	public static final f PackUrl = new f(7,
			String.class, "packUrl", false, "PACK_URL");
	public static final f OrderKey = new f(8,
			int.class, "orderKey", false, "ORDER_KEY");
}
