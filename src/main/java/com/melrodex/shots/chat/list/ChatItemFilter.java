/*
 * Filters the adapter's full buddy list by a typed prefix and pushes the matches back into the
 * adapter as its displayed users. performFiltering reads adapter.items and builds a new list, and
 * publishResults hands that list to setUsers and then notifies the adapter.
 */
package com.melrodex.shots.chat.list;

import android.widget.Filter;

import com.melrodex.shots.model.BuddyWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ChatItemFilter extends Filter {

    private FilterableChatAdapter adapter;

    ChatItemFilter(final FilterableChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected final FilterResults performFiltering(final CharSequence query) {
        FilterResults filterResults = new FilterResults();

        // An empty or null query shows no one rather than everyone, and the list is then
        // invalidated.
        if (query == null || query.length() == 0) {
            filterResults.values = Collections.emptyList();
            filterResults.count = 0;
        } else {
            // Matching is a prefix test. First and last names are lower-cased before comparing,
            // while the username is compared as stored. For example, the query "Al" becomes "al"
            // and matches the first name "Alice".
            String search = query.toString().toLowerCase();

            // The matches are stored into this array list
            ArrayList<BuddyWrapper> filterableItems = new ArrayList<>(this.adapter.getCount());

            for (BuddyWrapper userWrapper : adapter.items) {
                boolean isSameString = userWrapper != null &&
                        ((userWrapper.getUsername() != null && userWrapper.getUsername().startsWith(search)) ||
                                (userWrapper.getFirstName() != null && userWrapper.getFirstName().toLowerCase().startsWith(search)) ||
                                (userWrapper.getLastName() != null && userWrapper.getLastName().toLowerCase().startsWith(search)));
                if (isSameString) {
                    filterableItems.add(userWrapper);
                }
            }
            filterResults.values = filterableItems;
            filterResults.count = filterableItems.size();
        }

        return filterResults;
    }

    @Override
    protected final void publishResults(final CharSequence query, final FilterResults filterResults) {
        //noinspection unchecked
        this.adapter.setUsers((List<BuddyWrapper>) filterResults.values);
        // When nothing matches, the adapter is invalidated instead of just being told its data
        // changed.
        if (filterResults.count > 0) {
            this.adapter.notifyDataSetChanged();
        } else {
            this.adapter.notifyDataSetInvalidated();
        }
    }

}
