/*
 * Binds the like-count layout into this view the first time it finishes inflating. Each
 * constructor calls initAnnotations, which registers this object with its own notifier rather than
 * whichever notifier is current. Later, onFinishInflate inflates R.layout.v_like_count into this
 * view and fires that notifier. The notifier then calls onViewChanged, which fills the text and
 * image fields and hands over to afterViews. Registration must therefore happen before inflation
 * finishes.
 */
package com.melrodex.shots.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.shots.android.R;

public final class LikeCountView_ extends LikeCountBase implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

  /**
   * Makes onFinishInflate inflate and bind only once, even if it is called again.
   */
  private boolean inflated = false;
  private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

  public LikeCountView_(final Context context) {
    super(context);
    initAnnotations();
  }

  public LikeCountView_(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    initAnnotations();
  }

  public LikeCountView_(final Context context, final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);
    initAnnotations();
  }

  public LikeCountView_(final Context context, final AttributeSet attrs, final int defStyle, final int defStyleRes) {
    super(context, attrs, defStyle, defStyleRes);
    initAnnotations();
  }

  @Override
  public final void onFinishInflate() {
    if (!inflated) {
      inflated = true;
      // Passing this as the root attaches the layout's children directly to this view, so the
      // lookups below can find them.
      inflate(getContext(), R.layout.v_like_count, this);
      viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }
    super.onFinishInflate();
  }

  private void initAnnotations() {
    // Makes viewNotifier current just long enough for the registration on the next line to land on
    // it. The previous notifier is put back afterwards, so any outer code keeps its own.
    final org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public final void onViewChanged(final org.androidannotations.api.view.HasViews hasViews) {
    // Both lookups run against the inflated children of this view, so afterViews sees both fields
    // already set.
    likersText = (TextView) hasViews.findViewById(R.id.photo_likers);
    heartIcon = (ImageView) hasViews.findViewById(R.id.heart_icon);
    afterViews();
  }

}
