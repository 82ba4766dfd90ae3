/*
 * The concrete video post view. It loads the two colors and the video loader at construction,
 * inflates its layout, and binds the image, video, progress and holder views through the
 * AndroidAnnotations view-change notifier. Its child fields stay null until onFinishInflate has
 * run, so BaseVideoView methods that touch them need inflation first.
 */
package com.melrodex.shots.timeline.video;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.areteross.VideoView.VideoView;
import com.melrodex.shots.ImageCache;
import com.shots.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * A view that displays a snapshot of the video or its frame.
 * 
 */
public final class PostVideoView_ extends BaseVideoView implements HasViews, OnViewChangedListener
{

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();


    public PostVideoView_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // This view's own notifier is swapped in so that the listener registration lands on it,
        // and the previous notifier is put back after init_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        init_();
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_() {
        Resources resources_ = getContext().getResources();
        transparentColor = resources_.getColor(android.R.color.transparent);
        blackColor = resources_.getColor(android.R.color.black);
        videoLoader = ImageCache.getVideoLoader(getContext());
    }

    @Override
    public final void onFinishInflate() {
        // The flag keeps the layout from being added a second time if onFinishInflate is called
        // again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.m_video_post, this);
            // Triggers onViewChanged, which assigns the child view fields from the layout just
            // inflated.
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        imageView = (ImageView)finder.internalFindViewById(R.id.image_view);
        videoView = (VideoView)finder.internalFindViewById(R.id.video_view);
        progressBar = (ProgressBar)finder.internalFindViewById(R.id.prepare_video_progress);
        videoHolder = (FrameLayout)finder.internalFindViewById(R.id.video_holder);
    }

}
