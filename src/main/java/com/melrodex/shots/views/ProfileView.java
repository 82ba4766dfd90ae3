/*
 * Profile timeline screen built on TimelineView. It loads through a JournalTimelineLoader and
 * marks its adapter with Screen.ME. The action bar gets a title, a back arrow and a settings icon
 * whose clicks go to ProfileSettingsClickListener. After the superclass hook,
 * getBackCameraInSecondShot asks LinkShareManager to check the clipboard, and a LinkInfoFetchEvent
 * opens that manager's share dialog. A user-timeline update puts the view back into its loading
 * state.
 */
package com.melrodex.shots.views;

import android.content.Context;

import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.apiEvent.UserTimelineUpdatedEvent;
import com.melrodex.shots.common.utils.LinkShareManager;
import com.melrodex.shots.event.LinkInfoFetchEvent;
import com.melrodex.shots.event.UploadLinkStatusUpdatedEvent;
import com.melrodex.shots.event.UploadProgressUpdatedEvent;
import com.melrodex.shots.event.UploadStatusUpdatedEvent;
import com.melrodex.shots.presenters.JournalTimelineLoader;
import com.shots.android.R;

public final class ProfileView extends TimelineView
{
  public ProfileView(Context context)
  {
    super(context);
  }

  @Override
  protected final void createPresenter()
  {
    this.loadingIndicator = new JournalTimelineLoader(this.context);
    this.loadingIndicator.attachView(this);
  }

  @Override
  protected final void getBackgroundTime()
  {
    super.getBackgroundTime();
    this.abTitleView.setVisibility(0);
    this.abBackArrowNavigation.setVisibility(0);
    String str = getResources().getString(R.string.profile);
    this.abTitleView.setText(str);
    this.abRightIcon.setVisibility(0);
    this.abRightIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_settings));
    this.abRightIcon.setOnClickListener(new ProfileSettingsClickListener(this));
  }

  @Override
  protected final void getShotTaken()
  {
    // setScreen is called only after the superclass step has run.
    super.getShotTaken();
    timelineAdapter.setScreen(Screen.ME);
  }

  @Override
  public final void getBackCameraInSecondShot()
  {
    super.getBackCameraInSecondShot();
    LinkShareManager.getInstance(this.context).checkClipboardLink(this.context);
  }

  public final void onEvent(UserTimelineUpdatedEvent event)
  {
    this.loading = true;
    setLoading(true);
  }

  /**
   * greenrobot EventBus delivers onEventMainThread handlers on the main thread, so each upload
   * event reaches the adapter there without extra posting.
   */
  public final void onEventMainThread(UploadLinkStatusUpdatedEvent event)
  {
    timelineAdapter.onUploadLinkStatusUpdated(event);
  }

  public final void onEventMainThread(UploadStatusUpdatedEvent event)
  {
    timelineAdapter.onUploadStatusUpdated(event);
  }

  public final void onEventMainThread(UploadProgressUpdatedEvent event)
  {
    timelineAdapter.onUploadProgressUpdated(event);
  }

  public final void onEventMainThread(LinkInfoFetchEvent event)
  {
    LinkShareManager.getInstance(this.context).showShareDialog(this.context, event.getLinkInfo());
  }
}
