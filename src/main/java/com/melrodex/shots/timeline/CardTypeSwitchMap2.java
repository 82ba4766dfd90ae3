/*
 * Maps each TimeLineCard.TimeLineCardType constant, by its ordinal, to a fixed case number from 1
 * to 9, so a switch over card types can branch on stable numbers even if the enum's order changes.
 * The table is filled once, in the static initializer.
 */
package com.melrodex.shots.timeline;

/*package*/ final class CardTypeSwitchMap2 {

	/**
	 * Sized to the enum's current constant count. Any constant not assigned below keeps 0, which
	 * matches none of the numbered cases.
	 */
	static final int[] $SwitchMap$com$melrodex$shots$timeline$TimeLineCard$TimeLineCardType = new int[TimeLineCard.TimeLineCardType.values().length];

	static {
		// Each assignment sits in its own try. A constant missing from the enum at run time raises
		// NoSuchFieldError, is skipped, and the remaining constants still get their numbers.
		try {
			$SwitchMap$com$melrodex$shots$timeline$TimeLineCard$TimeLineCardType[TimeLineCard.TimeLineCardType.POST_CARD.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$melrodex$shots$timeline$TimeLineCard$TimeLineCardType[TimeLineCard.TimeLineCardType.AD_CARD.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$melrodex$shots$timeline$TimeLineCard$TimeLineCardType[TimeLineCard.TimeLineCardType.BUDDY_PROFILE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$melrodex$shots$timeline$TimeLineCard$TimeLineCardType[TimeLineCard.TimeLineCardType.MY_PROFILE.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$melrodex$shots$timeline$TimeLineCard$TimeLineCardType[TimeLineCard.TimeLineCardType.LOADING_SPINNER.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$melrodex$shots$timeline$TimeLineCard$TimeLineCardType[TimeLineCard.TimeLineCardType.NO_POSTS.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$melrodex$shots$timeline$TimeLineCard$TimeLineCardType[TimeLineCard.TimeLineCardType.LINK_CARD.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$melrodex$shots$timeline$TimeLineCard$TimeLineCardType[TimeLineCard.TimeLineCardType.UPLOAD_CARD.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$melrodex$shots$timeline$TimeLineCard$TimeLineCardType[TimeLineCard.TimeLineCardType.UPLOAD_LINK_CARD.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
	}
}
