/*
 * Custom view that fills itself from the l_geotag_animation_container layout and binds its tail
 * image view and location label to the inherited fields. Each constructor registers the view on
 * its own change notifier. onFinishInflate then inflates the layout once and fires that notifier,
 * whose onViewChanged callback binds the children and calls initPosition.
 */
package com.melrodex.shots.app.camera.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.shots.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GeotagAnimationContainer_ extends GeotagAnimationLayout
  implements HasViews, OnViewChangedListener
{

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public GeotagAnimationContainer_(Context context)
  {
    super(context);
    init_();
  }

  public GeotagAnimationContainer_(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init_();
  }

  public GeotagAnimationContainer_(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init_();
  }

  @Override
  public void onFinishInflate()
  {
    // The flag keeps a second onFinishInflate call from adding the layout's children again.
    if (!this.alreadyInflated_)
    {
      this.alreadyInflated_ = true;
      inflate(getContext(), R.layout.l_geotag_animation_container, this);
      this.onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_()
  {
    // The view's own notifier is swapped in only long enough for the listener to register on it;
    // restoring the previous notifier leaves any outer registration untouched.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.tail = ((GeotagAnimationImageView)hasViews.internalFindViewById(R.id.geotag_image));
    this.label = ((TextView)hasViews.internalFindViewById(R.id.location_text));
    initPosition();
  }
}
