/*
 * Holds one row for TimelineAdapter. Each constructor fills only the fields its row type needs and
 * fixes kind, and the adapter later reads kind to choose which getters to call. Fields a
 * constructor does not set stay null or false, except interactive and visible, which start true.
 * Several constructors differ only by parameter types, so the overload chosen at a call site
 * decides the kind: a (BuddyWrapper, FlowEvent) call yields KIND_SHORT_BUDDY, while (BuddyWrapper,
 * String) yields KIND_LIKER.
 */
package com.melrodex.shots.timeline;

import com.melrodex.shots.Screen;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.common.utils.BuddyOptionHandler.BuddyOption;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.model.MyNewsItem;
import com.melrodex.shots.model.MyReplyNews;
import com.melrodex.shots.news.ContactItem;

public final class TimelineItem {

	/**
	 * TimelineAdapter.getItemViewType maps each of these kind values to its own view type.
	 */
	public static final int KIND_PERSON = 1;
	public static final int KIND_SHORT_BUDDY = 2;
	public static final int KIND_NEWS_ITEM = 3;
	public static final int KIND_NOTIFICATION = 4;
	public static final int KIND_GROUP = 5;
	public static final int KIND_CUSTOM = 6;
	public static final int KIND_NEWS = 8;
	public static final int KIND_SELECT_BUDDY = 9;
	public static final int KIND_SELECT_CONTACT = 10;
	public static final int KIND_SELECT_ITEM = 11;
	public static final int KIND_LIKER = 12;
	public static final int KIND_FOOTER = 13;
	public static final int KIND_SINGLE_TEXT = 14;
	public static final int KIND_TEXT_DIVIDER = 15;
	private ShareItem person;
	private ScreenReference group;
	private BuddyWrapper user;
	private MyNewsItem newsItem;
	private MyReplyNews contact;
	private CustomItem customItem;
	private ContactItem news;
	private Screen screen;
	private int kind;
	private String text;
	private boolean interactive = true;
	private boolean expanded;
	private FlowEvent flow;
	private boolean selected;
	private boolean visible = true;
	private BuddyOption[] buddyOptions;
	/**
	 * Read directly by TimelineAdapter for liker rows; only the liker constructor sets it.
	 */
	String title;

	public TimelineItem(int kind) {
		// the given kind is not used; this always creates a footer item
		this.kind = KIND_FOOTER;
	}

	public TimelineItem(ShareItem person) {
		super();
		this.person = person;
		interactive = false;
		kind = KIND_PERSON;
	}

	public TimelineItem(BuddyWrapper shortBuddy, FlowEvent flow) {
		this.user = shortBuddy;
		kind = KIND_SHORT_BUDDY;
		this.flow = flow;
	}

	public TimelineItem(BuddyWrapper shortBuddy, String title) {
		this.user = shortBuddy;
		kind = KIND_LIKER;
		this.title = title;
	}

	public TimelineItem(BuddyWrapper user, boolean extended) {
		super();
		this.user = user;
		kind = KIND_SELECT_BUDDY;
	}

	public TimelineItem(ScreenReference group) {
		super();
		this.group = group;
		kind = KIND_GROUP;
		interactive = false;
	}

	/**
	 * A lone string makes a selectable item, not a text row; the (int, String) constructor builds
	 * those.
	 */
	public TimelineItem(String text) {
		super();
		this.text = text;
		kind = KIND_SELECT_ITEM;
	}

	public TimelineItem(MyNewsItem newsItem, FlowEvent flow) {
		super();
		this.newsItem = newsItem;
		this.flow = flow;
		kind = KIND_NEWS_ITEM;
	}

	/**
	 * The caller picks the kind. TimelineAdapter reads text for KIND_SINGLE_TEXT and
	 * KIND_TEXT_DIVIDER, so this constructor suits those two.
	 */
	public TimelineItem(int kind, String title) {
		super();
		this.kind = kind;
		text = title;
	}

	public TimelineItem(ContactItem news) {
		this(news, false);
	}

	public TimelineItem(ContactItem news, boolean expanded) {
		super();
		this.news = news;
		this.expanded = expanded;
		kind = KIND_NEWS;
	}

	public TimelineItem(MyReplyNews story, FlowEvent flow) {
		super();
		this.contact = story;
		this.flow = flow;
		kind = KIND_NOTIFICATION;
	}

	/**
	 * The only constructor that sets screen and visible, both of which the adapter passes to buddy
	 * cards.
	 */
	public TimelineItem(BuddyWrapper user, FlowEvent flow, Screen screen,
			boolean visible) {
		super();
		this.user = user;
		kind = KIND_SHORT_BUDDY;
		this.flow = flow;
		this.screen = screen;
		this.visible = visible;
	}

	public TimelineItem(BuddyWrapper user, FlowEvent flow, BuddyOption... options) {
		// Defaults showBlockIcon to true; when called with no options, the varargs array is empty
		// rather than null.
		this(user, flow, true, options);
	}

	public TimelineItem(BuddyWrapper user, FlowEvent flow,
			boolean showBlockIcon, BuddyOption... options) {
		super();
		this.user = user;
		kind = KIND_SHORT_BUDDY;
		this.flow = flow;
		// The block-icon flag is stored as interactive and reaches the buddy card through
		// isInteractive.
		interactive = showBlockIcon;
		buddyOptions = options;
	}

	public TimelineItem(CustomItem customItem) {
		super();
		this.customItem = customItem;
		kind = KIND_CUSTOM;
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
	}

	public final boolean isSelected() {
		return selected;
	}

	public final BuddyWrapper getUser() {
		return user;
	}

	public final BuddyOption[] getBuddyOptions() {
		return buddyOptions;
	}

	public final ShareItem getPerson() {
		return person;
	}

	public final ScreenReference getGroup() {
		return group;
	}

	public final MyNewsItem getNewsItem() {
		return newsItem;
	}

	public final MyReplyNews getContact() {
		return contact;
	}

	public final CustomItem getCustomItem() {
		return customItem;
	}

	public final ContactItem getNews() {
		return news;
	}

	public final Screen getScreen() {
		return screen;
	}

	public final int getKind() {
		return kind;
	}

	public final String getText() {
		return text;
	}

	/**
	 * Overrides the constructor's default, for example making a person row interactive again.
	 */
	public final void setInteractive(boolean visible) {
		interactive = visible;
	}

	public final boolean isInteractive() {
		return interactive;
	}

	public final boolean isExpanded() {
		return expanded;
	}

	public final FlowEvent getFlow() {
		return flow;
	}

	public final boolean isVisible() {
		return visible;
	}
}
