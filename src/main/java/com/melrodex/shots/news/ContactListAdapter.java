/*
 * Builds and fills the list row for one ContactItem. getItemView inflates the layout only when no
 * view is given to reuse, and caches the subviews in a ContactViewHolder stored as a tag. Each
 * call then sets the display name, a subtitle of buddy usernames, a fresh click listener, and the
 * visibility of the header, divider and section title. setShowSectionHeaders switches the section
 * letter on and takes effect at the next bind. ContactClickListener reads the package-visible
 * screenTitle, screen and fragmentManager.
 */
package com.melrodex.shots.news;

import android.app.FragmentManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melrodex.shots.api.contacts.ContactRecord;
import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.common.utils.AppFonts;
import com.melrodex.shots.common.utils.FontFactory;
import com.melrodex.shots.model.BuddyWrapper;
import com.shots.android.R;

public class ContactListAdapter extends AdapterBase<ContactItem>
{
	private final Context context;
	private final int viewType;
	private boolean showSectionHeaders;
	final String screenTitle;
	final Screen screen;
	final FragmentManager fragmentManager;
	private AppFonts contactIconHelper;
	private String sectionLetter;

	public ContactListAdapter(Context context, ContactItem contactItem, String screenTitle, Screen screen, FragmentManager fragmentM, int requestedViewType)
	{
		super(contactItem);
		ContactListAdapter.class.getSimpleName();
		// Section letters start hidden, so rows show dividers until setShowSectionHeaders(true).
		this.showSectionHeaders = false;
		this.context = context;
		this.screenTitle = screenTitle;
		this.screen = screen;
		this.fragmentManager = fragmentM;
		// getViewType reports 1 for every row.
		this.viewType = 1;
		this.contactIconHelper = FontFactory.getFonts(context);
	}

	@Override
	public final int getViewType()
	{
		return this.viewType;
	}

	@Override
	public final View getItemView(View convertView, boolean shouldShowHeader)
	{
		// A null convertView means there is no row to reuse. The layout is then inflated and its
		// subviews looked up once, and reused rows take the holder from the tag instead.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(this.context).inflate(R.layout.i_contact, null);
			ContactViewHolder viewHolder = new ContactViewHolder(this);
			viewHolder.cellView = convertView.findViewById(R.id.contact_cell);
			viewHolder.titleView = ((TextView)convertView.findViewById(R.id.title));
			viewHolder.subtitleView = ((TextView)convertView.findViewById(R.id.subtitle));
			viewHolder.divider=convertView.findViewById(R.id.user_divider);
			viewHolder.titleView.setTypeface(this.contactIconHelper.regularFont);
			viewHolder.subtitleView.setTypeface(this.contactIconHelper.regularFont);
			viewHolder.sectionTitleView=((TextView)convertView.findViewById(R.id.section_title));
			viewHolder.sectionTitleView.setTypeface(this.contactIconHelper.sectionFont);
			// In Android, setting a click listener, even null, makes the view clickable, so taps
			// on the section title and header stop there instead of reaching the row.
			viewHolder.sectionTitleView.setOnClickListener(null);
			viewHolder.headerView=convertView.findViewById(R.id.header);
			viewHolder.headerView.setOnClickListener(null);
			((TextView)viewHolder.headerView.findViewById(R.id.header_title)).setTypeface(this.contactIconHelper.regularFont);
			// Keyed by a resource id so the holder is found again when this view is recycled.
			convertView.setTag(R.id.contact_item, viewHolder);
		}

		final ContactViewHolder viewHolder = (ContactViewHolder)convertView.getTag(R.id.contact_item);
		// A null or empty name falls back to the unnamed-contact string.
		String text = ((ContactItem)this.item).contact.resolveDisplayName();
		if (TextUtils.isEmpty(text))
			text = this.context.getResources().getString(R.string.unnamed_contact);
		viewHolder.titleView.setText(text);
		ContactRecord contact = ((ContactItem)this.item).contact;
		final BuddyWrapper[] buddies = ((ContactItem)this.item).phones;
		// Visibility 8 is View.GONE and 0 is View.VISIBLE, so rows without buddies lose the
		// subtitle line entirely.
		if ((buddies == null) || (buddies.length == 0))
		{
			viewHolder.subtitleView.setVisibility(8);
		}
		else
		{
			viewHolder.subtitleView.setVisibility(0);
			TextView subtitleView = viewHolder.subtitleView;
			// Comma-separated usernames of all matching buddies
			String subtext = buddies[0].getUsername();
			if (buddies.length > 1)
				for (int index = 1; index < buddies.length; index++)
				{
					// For example, buddies anna and ben give "anna, ben".
					subtext = subtext + ", " + buddies[index].getUsername();
				}
			subtitleView.setText(subtext);
		}
		// Set on every bind, so a recycled row acts on its current item's buddies and contact, not
		// the previous one's.
		viewHolder.cellView.setOnClickListener(new ContactClickListener(this, buddies, contact));
		// Divider and section title never show together: the divider is hidden while section
		// headers are on.
		viewHolder.divider.setVisibility(showSectionHeaders ? View.GONE:View.VISIBLE);
		// Whether this row carries the header is decided by the caller for each position.
		viewHolder.headerView.setVisibility(shouldShowHeader?View.VISIBLE:View.GONE);
		if (showSectionHeaders) {
			viewHolder.sectionTitleView.setVisibility(View.VISIBLE);
			viewHolder.sectionTitleView.setText(getSectionLetter());
		}else {
			viewHolder.sectionTitleView.setVisibility(View.GONE);
		}

		viewHolder.divider.setVisibility(showSectionHeaders?View.GONE:View.VISIBLE);
		return convertView;
	}

	/**
	 * Same rule as ContactItem.getSectionKey, cached per adapter. Once set, a later change to the
	 * contact's name does not alter the letter.
	 */
	public final String getSectionLetter()
	{
		if (TextUtils.isEmpty(this.sectionLetter))
		{
			if (!TextUtils.isEmpty(((ContactItem)this.item).contact.resolveDisplayName())) {
				Character ch = Character.valueOf(Character.toUpperCase(((ContactItem) this.item).contact.resolveDisplayName().charAt(0)));
				if (Character.isLetter(ch.charValue())) {
					this.sectionLetter = ch.toString();
				}else {
					this.sectionLetter = "#";
				}

			} else {
				this.sectionLetter = "#";
			}
		}
		return this.sectionLetter;
	}

	public final void setShowSectionHeaders(boolean b)
	{
		this.showSectionHeaders = b;
	}
}
