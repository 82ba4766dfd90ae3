/*
 * Holds the subviews of one contact row. ContactListAdapter looks them up once and reuses them
 * while the row is recycled.
 */
package com.melrodex.shots.news;

import android.view.View;
import android.widget.TextView;

public final class ContactViewHolder
{
    public View cellView;
    public TextView titleView;
    public TextView subtitleView;
    public View divider;
    public TextView sectionTitleView;
    public View headerView;

    protected ContactViewHolder(ContactListAdapter adapter)
    {
    }
}
