/*
 * Progress overlay view that fills itself from the l_save_animation_container layout, binds the
 * SaveAnimationImageView into the inherited imageView field and then calls initFrames.
 * Constructors register this view on its own change notifier. onFinishInflate inflates the layout
 * only the first time and fires that notifier, which calls onViewChanged.
 */
package com.melrodex.shots.app.camera.preview;

import android.content.Context;
import android.util.AttributeSet;

import com.shots.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SaveAnimationContainer_ extends ProgressOverlayView
  implements HasViews, OnViewChangedListener
{

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public SaveAnimationContainer_(Context context)
  {
    super(context);
    init_();
  }

  public SaveAnimationContainer_(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init_();
  }

  public SaveAnimationContainer_(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init_();
  }

  private void init_()
  {
    // The previous notifier is put back right after registering, so this listener is tied only to
    // this view's notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onFinishInflate()
  {
    if (!this.alreadyInflated_)
    {
      this.alreadyInflated_ = true;
      inflate(getContext(), R.layout.l_save_animation_container, this);
      this.onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // initFrames runs after the binding, so imageView is already set when it runs.
    this.imageView = ((SaveAnimationImageView)hasViews.internalFindViewById(R.id.progress_animation));
    initFrames();
  }
}
