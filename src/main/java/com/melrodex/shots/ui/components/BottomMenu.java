/*
 * Bottom navigation bar with a home tab and a camera tab. It inflates its own layout, binds the
 * two labels with ButterKnife, and listens on the default EventBus for SelectBottomMenuEvent,
 * which recolors the tabs. Tapping home posts an AttachTabEvent and selects home; tapping camera
 * launches the camera. Screen choices are saved through the LastScreen store, and the bus
 * registration made in the constructor is removed when the view leaves the window.
 */
package com.melrodex.shots.ui.components;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import com.melrodex.shots.app.camera.CameraLauncher;
import com.melrodex.shots.app.camera.ShotCameraComponent;
import com.melrodex.shots.common.utils.DeviceUtils;
import com.melrodex.shots.data.LastScreen;
import com.melrodex.shots.data.SingletonLastScreenStore;
import com.melrodex.shots.events.AttachTabEvent;
import com.melrodex.shots.events.SelectBottomMenuEvent;
import com.melrodex.shots.model.TimeLineId;
import com.shots.android.R;

public class BottomMenu extends LinearLayout {

  public enum SelectedItems {
    HOME, CHATS, FRIENDS, PROFILE, NONE
  }

  private static final String TAG = BottomMenu.class.getSimpleName();

  @Bind(R.id.home_text) protected TextView homeText;
  @Bind(R.id.camera_text) protected TextView cameraText;

  private boolean active;
  private SelectedItems selectedItem = SelectedItems.NONE;
  private EventBus eventBus = EventBus.getDefault();
  private CameraLauncher cameraController;
  private LastScreen lastScreen;

  public BottomMenu(Context context, TimeLineId timeLineId) {
    // The TimeLineId is not used. The chain ends in a constructor that also ignores its attribute
    // set and flags.
    this(context, timeLineId, (byte) 0);
  }

  private BottomMenu(Context context, TimeLineId timeLineId, byte dummy) {
    this(context, null, 0);
  }

  private BottomMenu(Context context, AttributeSet attr, int flags) {
    super(context, null, 0);

    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflating with attachToRoot true makes the layout's children part of this view. bind then
    // fills homeText and cameraText and wires up the click handlers.
    ButterKnife.bind(this, inflater.inflate(R.layout.l_bottom_menu_panel, this, true));
    // This registration is what delivers SelectBottomMenuEvent to onEventMainThread on the main
    // thread.
    eventBus.register(this);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
    DeviceUtils.getInstance(getContext());
    cameraController = ShotCameraComponent.getInstance(getContext());
    lastScreen = SingletonLastScreenStore.getInstance(getContext());

    TouchFeedbackHelper.applyTouchFeedback(homeText, cameraText);

    // Giving the background a click listener makes it clickable, so taps on it are consumed there
    // instead of reaching views behind the bar.
    findViewById(R.id.white_background).setOnClickListener(new NoOpClickListener(this));
  }

  private void setSelectedItem(SelectedItems value) {
    this.selectedItem = value;
    final int shotsBlue = getResources().getColor(R.color.shots_blue);
    final int grayColor = getResources().getColor(R.color.light_gray_text);
    // FRIENDS and PROFILE have no case, so the field changes but the colors and the saved last
    // screen stay as they were. NONE grays both tabs without saving anything.
    switch (this.selectedItem) {
      case HOME:
        this.homeText.setTextColor(shotsBlue);
        this.cameraText.setTextColor(grayColor);
        lastScreen.save(LastScreen.Name.HOME);
        break;
      case CHATS:
        this.homeText.setTextColor(grayColor);
        this.cameraText.setTextColor(grayColor);
        lastScreen.save(LastScreen.Name.CHATS);
        break;
      case NONE:
        this.homeText.setTextColor(grayColor);
        this.cameraText.setTextColor(grayColor);
        break;
    }
  }

  public static void preload() {
  }

  public void onEventMainThread(SelectBottomMenuEvent event) {
    final int menuItem = event.index;
    // Indexes 1 to 4 map to HOME, CHATS, FRIENDS and PROFILE; any other index is ignored.
    switch (menuItem) {
      case 1:
        setSelectedItem(SelectedItems.HOME);
        break;
      case 2:
        setSelectedItem(SelectedItems.CHATS);
        break;
      case 3:
        setSelectedItem(SelectedItems.FRIENDS);
        break;
      case 4:
        setSelectedItem(SelectedItems.PROFILE);
        break;
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    // Unregister from the event bus
    eventBus.unregister(this);

    super.onDetachedFromWindow();
  }

  @OnClick( { R.id.home_container, R.id.home_text })
  void onHomeClick() {
    final AttachTabEvent event = new AttachTabEvent(1);
    EventBus.getDefault().post(event);
    setSelectedItem(SelectedItems.HOME);
  }

  @OnClick( { R.id.camera_container, R.id.camera_text })
  void onCameraClick() {
    Log.d(TAG, "onClick(): Camera");
    cameraController.launch(null);
    // The selection and tab colors stay unchanged; only the saved last screen switches to CAMERA.
    lastScreen.save(LastScreen.Name.CAMERA);
  }

  public static void release() {
  }

  public final boolean isActive() {
    return active;
  }

  public final void setActive(boolean active) {
    this.active = active;
  }
 }
