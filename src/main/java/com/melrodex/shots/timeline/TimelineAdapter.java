/*
 * Shows a list of TimelineItem objects in a RecyclerView, where each item's kind decides its view
 * type, layout and holder. getItemViewType maps a kind to a number, and onCreateViewHolder maps
 * that number to an inflated layout and holder class. onBindViewHolder then casts the holder back
 * to that class and feeds it the item fields that match the kind, so the three switches must stay
 * in step. An optional loading footer sits at the end of the list; addFooter and removeFooter keep
 * at most one there and send fine-grained insert and remove notifications.
 */
package com.melrodex.shots.timeline;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrodex.shots.views.holders.BuddyCardViewHolder;
import com.melrodex.shots.views.holders.ContactCardViewHolder;
import com.melrodex.shots.views.holders.ContactDividerCardViewHolder;
import com.melrodex.shots.views.holders.CustomCardViewHolder;
import com.melrodex.shots.views.holders.DividerCardViewHolder;
import com.melrodex.shots.views.holders.LikerBuddyCardViewHolder;
import com.melrodex.shots.views.holders.LoadingCardViewHolder;
import com.melrodex.shots.views.holders.NewsCardViewHolder;
import com.melrodex.shots.views.holders.SelectBuddyViewHolder;
import com.melrodex.shots.views.holders.SelectContactViewHolder;
import com.melrodex.shots.views.holders.SelectViewHolder;
import com.melrodex.shots.views.holders.SimpleCardViewHolder;
import com.melrodex.shots.views.holders.SingleTextHolder;
import com.shots.android.R;

import java.util.List;

public final class TimelineAdapter extends ContextListAdapter<TimelineItem, RecyclerView.ViewHolder> {

	public TimelineAdapter(Context context) {
		super(context);

	}

	/**
	 * Adds nothing if the last item is already a footer, so repeated calls keep a single footer.
	 * With 3 non-footer items, the footer lands at index 3 and notifyItemInserted(3) animates it
	 * in. An empty list also gets a footer.
	 */
	public void addFooter() {
		if (items != null) {
			if (getItemCount() > 0) {
				int lastPos = getItemCount() - 1;
				if (items.get(lastPos) != null
						&& items.get(lastPos).getKind() == TimelineItem.KIND_FOOTER) {
					return;
				}
			}
			TimelineItem footerItem = new TimelineItem(
					TimelineItem.KIND_FOOTER);
			items.add(footerItem);
			notifyItemInserted(items.size() - 1);
		}
	}

	public void removeFooter() {
		if (items != null && getItemCount() > 0) {
			int lastPos = getItemCount() - 1;
			TimelineItem lastItem = items.get(lastPos);
			// Only the last slot is checked, which matches where addFooter puts the footer.
			if (lastItem.getKind() == TimelineItem.KIND_FOOTER) {
				items.remove(lastPos);
				// After removal the size equals the old last index: with 4 items, the footer at 3
				// is removed, the size drops to 3, and position 3 is reported.
				notifyItemRemoved(items.size());
			}
		}
	}

	/**
	 * Stores the caller's list itself and sends no notification, so the RecyclerView keeps showing
	 * the old rows until one of the notify methods is called.
	 */
	public void setItems(List<TimelineItem> items) {
		this.items = items;
	}

	@Override
	public int getItemViewType(int position) {
		// Any kind missing from this switch falls through to view type 0, the simple person card.
		switch (getItem(position).getKind()) {
		case TimelineItem.KIND_SELECT_CONTACT: {
			return 9;
		}
		case TimelineItem.KIND_CUSTOM: {
			return 5;
		}
		case TimelineItem.KIND_PERSON: {
			return 0;
		}
		case TimelineItem.KIND_NEWS_ITEM: {
			return 2;
		}
		case TimelineItem.KIND_NOTIFICATION: {
			return 3;
		}
		case TimelineItem.KIND_GROUP: {
			return 4;
		}
		case TimelineItem.KIND_SHORT_BUDDY: {
			return 1;
		}
		case TimelineItem.KIND_NEWS: {
			return 7;
		}
		case TimelineItem.KIND_SELECT_BUDDY: {
			return 8;
		}
		case TimelineItem.KIND_SELECT_ITEM: {
			return 10;
		}
		case TimelineItem.KIND_LIKER: {
			return 11;
		}
		case TimelineItem.KIND_FOOTER: {
			return 12;
		}
		case TimelineItem.KIND_SINGLE_TEXT: {
			return 13;
		}
		case TimelineItem.KIND_TEXT_DIVIDER: {
			return 14;
		}
		}
		return 0;
	}

	public TimelineItem getItem(int position) {
		// Returns null rather than throwing for a null or empty list or for an index outside
		// 0..size-1; position 5 on a five-item list gives null.
		if (items == null || items.isEmpty() || position >= items.size() || position < 0) {
			return null;
		}
		return items.get(position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Every value getItemViewType can return (0–5 and 7–14) has a case below; any other value
		// leaves this null.
		RecyclerView.ViewHolder viewHolder = null;
		switch (viewType) {
		case 0: {
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.v_simple_card, parent, false);
			viewHolder = new SimpleCardViewHolder(view);
			break;
		}
		case 14: {
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.v_contact_divider_card, parent, false);
			viewHolder = new ContactDividerCardViewHolder(view);
			break;
		}
		case 1: {
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.v_buddy_card, parent, false);
			viewHolder = new BuddyCardViewHolder(view);
			break;
		}
		case 11: {
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.v_liker_buddy_card, parent, false);
			viewHolder = new LikerBuddyCardViewHolder(view);
			break;
		}
		case 2: {
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.v_news_card, parent, false);
			viewHolder = new NewsCardViewHolder(view);
			break;
		}
		// Notifications reuse the news-card layout and holder; the bind step calls bindFeedEntry
		// instead of bindNewsItem.
		case 3: {
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.v_news_card, parent, false);
			viewHolder = new NewsCardViewHolder(view);
			break;
		}
		case 8: {
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.v_select_buddy_card, parent, false);
			viewHolder = new SelectBuddyViewHolder(view);
			break;
		}
		case 4: {
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.v_divider_card, parent, false);
			viewHolder = new DividerCardViewHolder(view);
			break;
		}
		case 12: {
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.v_loading_card, parent, false);
			viewHolder = new LoadingCardViewHolder(view);
			break;
		}
		case 5: {
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.l_contacts_placeholder, parent, false);
			viewHolder = new CustomCardViewHolder(view);
			break;
		}
		case 10: {
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.v_select_card, parent, false);
			viewHolder = new SelectViewHolder(view);
			break;
		}
		case 7: {
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.v_contact_card, parent, false);
			viewHolder = new ContactCardViewHolder(view);
			break;
		}
		// Contact selection shares v_select_card with type 10 but uses its own holder class.
		case 9: {
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.v_select_card, parent, false);
			viewHolder = new SelectContactViewHolder(view);
			break;
		}
		case 13: {
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.v_single_text, parent, false);
			viewHolder = new SingleTextHolder(view);
			break;
		}
		}
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder view, int position) {
		// The type is recomputed from the item, so the cast below matches the holder created for
		// that type.
		int type = getItemViewType(position);
		TimelineItem item = getItem(position);
		switch (type) {
		case 0: {
			// Person cards bind the ShareItem together with the interactive flag, which the
			// ShareItem constructor sets to false.
			ShareItem person = item.getPerson();
			((SimpleCardViewHolder) view).bindCard(person, item.isInteractive());
			break;
		}
		case 14: {
			((ContactDividerCardViewHolder) view).setTitle(item.getText());
			break;
		}
		case 9: {
			((SelectContactViewHolder) view).bindContact(item);
			break;
		}
		case 10: {
			((SelectViewHolder) view).bindItem(item);
			break;
		}
		// Buddy cards take the most data: user, flow, screen, interactive flag, buddy options and
		// visibility.
		case 1: {
			((BuddyCardViewHolder) view).bind(item.getUser(),
					item.getFlow(), item.getScreen(), item.isInteractive(),
					item.getBuddyOptions(), item.isVisible());
			break;
		}
		// The liker caption comes from the package-private title field, not from getText.
		case 11: {
			((LikerBuddyCardViewHolder) view)
					.bindLiker(item.getUser(), item.title);
			break;
		}
		case 5: {
			((CustomCardViewHolder) view).bind(item.getCustomItem());
			break;
		}
		case 2: {
			((NewsCardViewHolder) view).bindNewsItem(item.getNewsItem(),
					item.isInteractive(), item.getFlow());
			break;
		}
		case 8: {
			((SelectBuddyViewHolder) view).bindBuddyItem(item);
			break;
		}
		// The loading footer has no data to bind.
		case 12: {
			break;
		}
		case 13: {
			((SingleTextHolder) view).bindText(item.getText());
			break;
		}
		case 3: {
			((NewsCardViewHolder) view).bindFeedEntry(item.getContact(),
					item.getFlow());
			break;
		}
		case 7: {
			((ContactCardViewHolder) view).bind(item.getNews(),
					item.isExpanded(), item.isInteractive());
			break;
		}
		case 4: {
			((DividerCardViewHolder) view).bindItem(item.getGroup(),
					item.isInteractive());
			break;
		}
		}
	}

}
