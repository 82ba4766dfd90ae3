/*
 * Background step of a search: runs the adapter's contact search for its query only when the
 * address book is connected, and otherwise does nothing.
 */
package com.melrodex.shots.search;

final class SearchRunnable implements Runnable {
    private SearchAdapter adapter;
    private String query;

    SearchRunnable(SearchAdapter adapter, String query) {
        this.adapter = adapter;
        this.query = query;
    }

    @Override
    public final void run() {
        if (this.adapter.controller.isAddressBookConnected().get()) {
            this.adapter.searchContacts(this.query);
        }
    }
}
