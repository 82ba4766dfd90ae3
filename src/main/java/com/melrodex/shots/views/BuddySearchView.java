/*
 * Screen for searching other users. onViewsBound gets the search service, adapter and input
 * manager during BaseView's constructor, and getShotMode attaches the adapter to the list.
 * getBackgroundTime replaces the toolbar title with an inflated BackCatchingEditText and attaches
 * the text, click and back listeners to it. The right toolbar icon acts as the clear button:
 * search shows it and clearSearch hides it. Detaching hides the keyboard if the field exists.
 */
package com.melrodex.shots.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import butterknife.Bind;

import com.melrodex.shots.api.UserSearchService;
import com.melrodex.shots.api.UserSearchServiceImpl;
import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.search.MainSearchAdapter;
import com.melrodex.shots.search.SearchAdapter;
import com.melrodex.shots.ui.components.BackCatchingEditText;
import com.shots.android.R;

public class BuddySearchView extends BaseView {
    @Bind(R.id.search_results_list)
    ListView list;

    BackCatchingEditText searchField;
    /**
     * These fields are set during BaseView's constructor by onViewsBound and getBackgroundTime. An
     * initializer added here would run afterwards and overwrite them.
     */
    UserSearchService searchService;
    SearchAdapter searchAdapter;

    private InputMethodManager inputMethodManager;

    /**
     * Resets the adapter's term and rows and hides the clear icon; this needs the adapter from
     * onViewsBound.
     */
    void clearSearch() {
        searchAdapter.setSearchTerm(null);
        searchAdapter.clear();
        abRightIcon.setVisibility(View.GONE);
    }

    /**
     * Queries the service only for terms longer than one character.
     */
    void search(final String query) {
        // The adapter gets the term and runs its own search on every call; the service is queried
        // only for longer terms. For example, "ab" is submitted, while "a" or null clears the
        // adapter rows and sets the term again. In both branches the clear icon becomes visible.
        searchAdapter.setSearchTerm(query);
        searchAdapter.search(query);
        if (query != null && query.length() > 1) {
            if (!TextUtils.isEmpty(query)) {
                searchService.submit(query);
            }
        } else {
            searchAdapter.clear();
            searchAdapter.setSearchTerm(query);
        }
        abRightIcon.setVisibility(View.VISIBLE);
    }

    public BuddySearchView(final Context context) {
        // BaseView's constructor set ADJUST_RESIZE; the next statement replaces it with
        // ADJUST_PAN, so this screen pans rather than resizes when the keyboard opens.
        super(context);
        ((Activity) context).getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected final void inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.f_buddy_search, this);
    }

    @Override
    protected final void onViewsBound() {
        searchService = UserSearchServiceImpl.getInstance(context);
        searchAdapter = MainSearchAdapter.create(context);
        inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected final void getShotMode() {
        // The adapter starts with an empty term. The FragmentManager is taken from the context,
        // which again requires an Activity.
        searchAdapter.setScreen(Screen.SEARCH);
        searchAdapter.setSearchTerm("");
        searchAdapter.setFragmentManager(((Activity) context).getFragmentManager());

        list.setAdapter(searchAdapter);
    }

    @Override
    protected final void getLastUsedFilter() {
    }


    @Override
    protected final void getBackgroundTime() {
        // Keeps the default back-arrow listener that super installs.
        super.getBackgroundTime();
        abBackArrowNavigation.setVisibility(View.VISIBLE);
        abTitleView.setVisibility(View.VISIBLE);
        abRightIcon.setImageResource(R.drawable.x_cerulean);
        // SRC_ATOP with white paints the icon's opaque pixels white.
        abRightIcon.setColorFilter(new PorterDuffColorFilter(context
                .getResources().getColor(android.R.color.white),
                PorterDuff.Mode.SRC_ATOP));
        abRightIcon.setOnClickListener(new SearchClearClickListener(this));

        // Inflated with no parent so the EditText can be moved into the toolbar below.
        View root = inflate(context, R.layout.l_buddy_search_field, null);
        searchField = (BackCatchingEditText) root.findViewById(R.id.buddy_search_field);
        searchField.setTypeface(fontManager.editTextTypeface);

        // The search field takes the title's place: it is added at the same index with the title's
        // layout params. abTitleView stays bound but is no longer in the hierarchy.
        View viewToReplace = abTitleView;
        View replacement = searchField;
        ViewGroup parent;
        int index;

        parent = (ViewGroup) viewToReplace.getParent();
        ViewGroup.LayoutParams layoutParams = viewToReplace.getLayoutParams();
        index = parent.indexOfChild(viewToReplace);
        parent.removeViewAt(index);
        replacement.setLayoutParams(layoutParams);
        parent.addView(replacement, index);
        parent.invalidate();

        // The keyboard is toggled only if the field accepted focus.
        if (searchField.requestFocus()) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_IMPLICIT_ONLY | InputMethodManager.HIDE_NOT_ALWAYS);
        }

        searchField.addTextChangedListener(new SearchTextWatcher(this));
        searchField.setOnClickListener(new SearchButtonClickListener(this));
        searchField.setBackListener(new SearchBackHandler(this));

        android.support.v4.d.a_2.a(context, list, false);

        showKeyboard();
    }

    @Override
    protected void onDetachedFromWindow() {
        // searchField is null until getBackgroundTime has run, so the keyboard is hidden only once
        // the field exists.
        if (searchField != null) {
            inputMethodManager.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Requests focus on the search field and shows the keyboard.
     */
    final void showKeyboard() {
        // The receiver just defers to the superclass, so the result of showing the keyboard is not
        // acted on.
        if (searchField != null && searchField.requestFocus()) {
            final ResultReceiver resultReceiver = new ResultReceiver(new Handler()) {

                @Override
                protected void onReceiveResult(final int resultCode, final Bundle resultData) {
                    super.onReceiveResult(resultCode, resultData);
                }
            };

            inputMethodManager.showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT,
                    resultReceiver);
        }
    }
}
