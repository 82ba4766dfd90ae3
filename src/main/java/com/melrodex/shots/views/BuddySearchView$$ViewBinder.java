/*
 * Adds the search results ListView to the toolbar binding: bind sets target.list from
 * search_results_list after the base fields, and unbind clears it after the base fields are
 * cleared.
 */
package com.melrodex.shots.views;

import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.shots.android.R;

public class BuddySearchView$$ViewBinder<T extends BuddySearchView> extends BaseView$$ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, final Object source) {
        super.bind(finder, target, source);

        target.list = finder.castView(
                finder.findRequiredView(source, R.id.search_results_list, "field 'list'"),
                R.id.search_results_list, "field 'list'");
    }

    @Override
    public void unbind(final T target) {
        super.unbind(target);

        target.list = null;
    }
}
