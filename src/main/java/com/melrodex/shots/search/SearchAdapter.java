/*
 * List adapter for a combined search with three named sections: a go-to row, buddies from search
 * broadcasts and matching address-book contacts. search sets currentQuery, shows the go-to row and
 * hands queries of two or more characters to a LatestOnlyExecutor, whose SearchRunnable calls
 * searchContacts; SearchReceiver fills the buddies section. Both result paths are checked against
 * currentQuery, so results for an older query are dropped.
 */
package com.melrodex.shots.search;

import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrodex.shots.InvitePrefs;
import com.melrodex.shots.LatestOnlyExecutor;
import com.melrodex.shots.api.contacts.ContactRecord;
import com.melrodex.shots.api.contacts.ContactRecordComparator;
import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.data.BuddyRepository;
import com.melrodex.shots.data.ContactSyncer;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.news.AdapterBase;
import com.melrodex.shots.news.ContactItem;
import com.melrodex.shots.news.ContactListAdapter;
import com.melrodex.shots.news.SectionedList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;

@EBean
public class SearchAdapter
    extends BaseAdapter {

  private final BroadcastReceiver receiver = new SearchReceiver(this);
  ContactSyncer contactStore;
  BuddyRepository buddyStore;
  InvitePrefs controller;
  Context context;
  private FragmentManager fragmentManager;

  /**
   * The items field is declared below, but like every field initializer it runs before this body,
   * so the setSection calls find a list.
   */
  protected SearchAdapter(Context context12) {
    LocalBroadcastManager.getInstance(context12)
        .registerReceiver(this.receiver, new IntentFilter("com.melrodex.shots.model.Buddy.SEARCH_IN_PROGRESS"));
    LocalBroadcastManager.getInstance(context12)
        .registerReceiver(this.receiver, new IntentFilter("com.melrodex.shots.model.Buddy.SEARCH_FINISHED"));
    LocalBroadcastManager.getInstance(context12)
        .registerReceiver(this.receiver, new IntentFilter("com.melrodex.shots.model.Buddy.SEARCH_FAILED"));
    items.setSection("goto", Collections.EMPTY_LIST);
    items.setSection("buddies", Collections.EMPTY_LIST);
    items.setSection("contacts", Collections.EMPTY_LIST);
  }

  private String searchTerm;
  String currentQuery;
  private Screen screen = Screen.UNKNOWN;
  private Comparator<ContactRecord> contactComparator = new ContactRecordComparator();
  private SectionedList<AdapterBase> items = new SectionedList<>();
  private LatestOnlyExecutor debouncer = new LatestOnlyExecutor();

  @Override public Object getItem(int position) {
    return items.get(position).item.toString();
  }

  @Override public long getItemId(int position) {
    return position;
  }

  /**
   * Three types match the rows: FoundBuddyItem uses 0, contacts are built with 1 and GoToItem uses
   * 2; every getItemViewType value must stay below this count.
   */
  @Override public int getViewTypeCount() {
    return 3;
  }

  @Override public int getItemViewType(int position) {
    return items.get(position).getViewType();
  }

  @Override public int getCount() {
    return items.size();
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    // A header shows on the first row and wherever the type changes, e.g. a go-to row at 0
    // followed by a buddy at 1 gives headers on both.
    boolean showHeader = position == 0
        || items.get(position).getViewType() != items.get(position - 1).getViewType();
    if (position != getCount() - 1) {
      items.get(position);
      items.get(position + 1);
    }

    return items.get(position).getItemView(convertView, showHeader);
  }

  public final void setScreen(Screen screen) {
    this.screen = screen;
  }

  public final void setSearchTerm(String searchTerm) {
    this.searchTerm = searchTerm;
  }

  public final void setFragmentManager(FragmentManager faFragmentManager) {
    this.fragmentManager = faFragmentManager;
  }

  /**
   * Rebuilds the buddies section from scratch, and an empty list empties it; the caller must call
   * notifyDataSetChanged.
   */
  void setBuddyResults(List<BuddyWrapper> buddies) {
    List<AdapterBase> list = new ArrayList<>(buddies.size());
    for (BuddyWrapper buddy : buddies) {
      FoundBuddyItem item = new FoundBuddyItem(context, buddy, screen, searchTerm, 0);
      list.add(item);
    }
    items.setSection("buddies", list);
  }

  private void setContactResults(List<AdapterBase> items) {
    this.items.setSection("contacts", items);
  }

  public final void clear() {
    setContactResults(Collections.EMPTY_LIST);
    setBuddyResults(Collections.EMPTY_LIST);
    notifyDataSetChanged();
  }

  /**
   * The buddies and contacts sections are left as they are, so the previous query's results stay
   * until new ones arrive.
   */
  public final void search(String tag2) {
    currentQuery = tag2;
    boolean hasTag = !TextUtils.isEmpty(tag2);
    // The go-to row is built for any tag but placed only when the tag is non-empty; null or ""
    // empties that section.
    GoToItem item = new GoToItem(context, tag2, screen, searchTerm, 2);
    List<AdapterBase> list = new ArrayList<>(1);
    list.add(item);
    items.setSection("goto", hasTag ? list : Collections.EMPTY_LIST);
    // One character only updates the go-to row; "ab" and longer also start a contact search.
    if (tag2 != null && tag2.length() > 1) {
      this.debouncer.execute(new SearchRunnable(this, tag2));
    }

    notifyDataSetChanged();
  }

  /**
   * Runs off the UI thread via SearchRunnable: it sorts the store's returned list in place, builds
   * one ContactListAdapter per contact and passes them to deliverResults with the query they
   * belong to.
   */
  protected final void searchContacts(String tag2){
    List<ContactRecord> list = contactStore.searchContacts(tag2);
    Collections.sort(list, contactComparator);
    List<AdapterBase> items = new ArrayList<>(list.size());
    Map<String, BuddyWrapper[]> scontacts = contactStore.getBuddiesByContact();
    String lastLetter = null;
    for (ContactRecord contact : list) {
      ContactItem ci = new ContactItem();
      ci.contact = contact;
      if (scontacts.keySet().contains(contact.getLookupKey())) {
        ci.phones = scontacts.get(contact.getLookupKey());
      }
      ContactListAdapter item =
          new ContactListAdapter(context, ci, searchTerm, screen, fragmentManager, 1);
      String letter = item.getSectionLetter();
      // lastLetter starts null, so the first contact always gets a header; e.g. Anna, Alex, Bob
      // show headers on Anna and Bob only.
      boolean showHeader = !letter.equals(lastLetter);
      item.setShowSectionHeaders(showHeader);
      if (showHeader) {
        lastLetter = letter;
      }

      items.add(item);
    }
    deliverResults(tag2, items);
  }

  @UiThread protected void deliverResults(String tag, List<AdapterBase> items) {
    // A null currentQuery or a different tag drops the results, so a slow search cannot overwrite
    // a newer one.
    if (currentQuery != null && currentQuery.equals(tag)) {
      setContactResults(items);
      notifyDataSetChanged();
    }
  }
}
