/*
 * SearchAdapter variant built through create, which wires the contact store, buddy repository and
 * invite preferences from the given context. Its deliverResults override posts the results to the
 * main looper, so contact searches that run elsewhere apply their results on the UI thread.
 */
package com.melrodex.shots.search;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.melrodex.shots.InvitePrefs;
import com.melrodex.shots.common.utils.FontFactory;
import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.data.ContactSyncerSingleton;
import com.melrodex.shots.news.AdapterBase;
import com.melrodex.shots.ui.components.imageholder.AppImageLoader;
import com.shots.android.R;

import java.util.List;

public final class MainSearchAdapter extends SearchAdapter {

  public static MainSearchAdapter create(Context context) {
    return new MainSearchAdapter(context);
  }

  private MainSearchAdapter(Context context) {
    super(context);
    this.context12 = context;
    this.controller = new InvitePrefs(this.context12);
    this.context12.getResources().getString(R.string.go_to);
    this.context12.getSystemService("layout_inflater");
    this.context = this.context12;
    this.contactStore = ContactSyncerSingleton.getInstance(this.context12);
    FontFactory.getInstance(this.context12);
    buddyStore = BuddyRepositoryImpl.getInstance(this.context12);
    AppImageLoader.getInstance(this.context12);
  }

  /**
   * Created by a field initializer, so it already exists when the constructor body runs.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  private Context context12;

  @Override
  public final void deliverResults(String tag, List<AdapterBase> items) {
    this.mainHandler.post(new DeliverRunnable(this, tag, items));
  }

  /**
   * Called by DeliverRunnable on the main thread; calling super skips this class's override, which
   * would only post again.
   */
  void superDeliverResults(String tag, List items) {
    super.deliverResults(tag, items);
  }
}
