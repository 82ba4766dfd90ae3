/*
 * Binds a list of BuddyWrapper users to rows built from the i_user layout. setUsers fills the
 * backing list, the BaseAdapter methods read it by position, and getView reuses row views through
 * a UserViewHolder stored as each row's tag. Each bound row gets a UserItemClickListener on both
 * the row and its avatar, plus a UserItemLongClickListener; both read the adapter's state when the
 * event fires. hideActions and setScreen change how rows are drawn from the next bind on.
 */
package com.melrodex.shots.adapter;

import android.content.Context;
import android.support.design.widget.e;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.api.flow.analytics.ChatFlowArgs;
import com.melrodex.shots.common.utils.AppFonts;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.ui.components.ActionCallback;
import com.melrodex.shots.ui.components.imageholder.AppImageLoader;
import com.shots.android.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class UserListAdapter extends BaseAdapter {
  protected LayoutInflater inflater;
  protected Context context;
  protected AppFonts resources;

  /**
   * Backing list for every position lookup; setUsers replaces its contents in place, so getUsers
   * always hands out this same live list.
   */
  private final List<BuddyWrapper> users = new ArrayList<BuddyWrapper>();
  /**
   * Holder of the row bound most recently; every getView call reassigns it, so it only means
   * something inside that call.
   */
  private UserViewHolder cachedHolder = null;

  /**
   * Shared by all rows: once hideActions clears it, every later bind hides the action container,
   * and nothing in this class sets it back to true.
   */
  private boolean actionVisible = true;

  private Screen screen = Screen.UNKNOWN;

  /**
   * Package-visible so UserItemClickListener can read it at click time; when non-null it replaces
   * handleUserClick for every row.
   */
  ActionCallback listener;

  static {
    UserListAdapter.class.getSimpleName();
  }

  @Override
  public Object getItem(int position) {
    return getUser(position);
  }

  // Clicks on a user without a listener are ignored.
  void handleUserClick(final BuddyWrapper user) {
  }

  // No long-click handler is attached to the list items.
  e getLongClickHandler() {
    return null;
  }

  @Override
  public int getCount() {
    return users.size();
  }

  public final List<BuddyWrapper> getUsers() {
    return users;
  }

  public BuddyWrapper getUser(int position) {
    // A position outside 0..getCount()-1 throws IndexOutOfBoundsException, as List.get does.
    return users.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The position doubles as the id, so a user's id changes when setUsers reorders the list.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    final BuddyWrapper buddy = getUser(position);

    // A null convertView means there is no recycled row, so a new row is inflated and its holder
    // saved as the tag; a recycled row brings its holder back through getTag.
    if (null == convertView) {
      convertView = inflater.inflate(R.layout.i_user, null);
      assert convertView != null;
      cachedHolder = new UserViewHolder(convertView, context, resources);
      convertView.setTag(cachedHolder);
    } else {
      cachedHolder = (UserViewHolder) convertView.getTag();
    }

    // The divider is set on every bind because a recycled row may have been shown at position 0
    // before.
    cachedHolder.divider.setVisibility((position == 0) ? View.GONE : View.VISIBLE);
    // One listener object serves both the avatar and the whole row, so either tap takes the same
    // path.
    final UserItemClickListener listener = new UserItemClickListener(this, buddy);
    cachedHolder.avatar.getImageView().setOnClickListener(listener);

    AppImageLoader.getInstance(context).loadAvatar(buddy.getSmallPhotoUrl(),
        cachedHolder.avatar.getImageView());

    // Joins first name and getLastName() with a space when both are non-empty, uses whichever one
    // is set when only one is, and falls back to the username when both are empty. Example: "Ann"
    // and "" gives "Ann".
    final String displayName =
        TextUtils.isEmpty(buddy.getFirstName()) ? (TextUtils.isEmpty(buddy.getLastName()) ? buddy
            .getUsername() : buddy.getLastName())
            : (TextUtils.isEmpty(buddy.getLastName()) ? buddy.getFirstName() : buddy
                .getFirstName() + " " + buddy.getLastName());

    cachedHolder.usernameView.setText(displayName);

    // fullNameView gets the plain username; for a user with no first or last name, both text views
    // show the username.
    cachedHolder.fullNameView.setText(buddy.getUsername());

    cachedHolder.actionContainer.setVisibility(actionVisible ? View.VISIBLE : View.GONE);
    // Reset on each bind, since a recycled row's button may still carry an earlier setting.
    cachedHolder.actionButton.setColorOverride(null);
    // The FlowEvent captures the screen value now, so setScreen only affects rows bound after it;
    // the chat arguments carry this buddy's id.
    cachedHolder.actionButton.bind(buddy, null, null, new FlowEvent(this.screen, new ChatFlowArgs(
        buddy.getId())));

    // Listeners are replaced on each bind so a recycled row reports its current user, not the one
    // it showed before.
    convertView.setOnClickListener(listener);
    convertView.setOnLongClickListener(new UserItemLongClickListener(this, buddy));

    return convertView;
  }

  /**
   * Hides the action container on all rows; notifyDataSetChanged makes the list call getView again
   * so rows already on screen update too.
   */
  public final void hideActions(final boolean isBuddy) {
    actionVisible = false;
    UserListAdapter.this.notifyDataSetChanged();
  }

  /**
   * Copies source under a lock on the backing list; a null source throws after the list has
   * already been cleared, and nothing here redraws the list, so new rows appear only after
   * notifyDataSetChanged or a redraw.
   */
  public final void setUsers(final List<BuddyWrapper> source) {
    synchronized (this.users) {

      this.users.clear();
      this.users.addAll(source);
    }
  }

  public final void setScreen(Screen screen) {
    this.screen = screen;
  }

  public void setListener(ActionCallback listener) {
    this.listener = listener;
  }

}
