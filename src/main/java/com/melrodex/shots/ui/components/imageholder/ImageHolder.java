/*
 * Wraps one ImageView and loads remote URLs, local paths or URIs into it through AppImageLoader's
 * ImageLoader2. It chooses a circular, rounded, resized or plain load from the holder's flags and
 * view type. Each load passes a PicassoCallback, whose success schedules ClearBackgroundTask to
 * reset the view's background. Target size and placeholder are kept in fields, so values set by
 * one call carry over to later loads on the same holder.
 */
package com.melrodex.shots.ui.components.imageholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.melrodex.shots.ui.components.CircularImageView;
import com.shots.android.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Callback;

public class ImageHolder {
    protected final ImageView imageView;
    protected boolean circular;
    private boolean resizeEnabled;
    private int targetWidth;
    private int targetHeight;
    private String currentUrl;
    private Bitmap currentBitmap;
    /**
     * -1 until a blurred load sets placeholder_blurred; from then on that value is used for every
     * later load on this holder.
     */
    private int placeholderResId;
    Runnable clearTask;
    private Context context;
    private boolean fixedSize;
    private Callback callback;

    public ImageHolder(final View view, final Context context) {
        this.placeholderResId = -1;
        this.clearTask = new ClearBackgroundTask(this);
        this.callback = new PicassoCallback(this);
        this.imageView = (ImageView) view;
        this.context = context;
    }

    /**
     * Marks the holder fixed-size, so non-circular loads take the rounded branch at targetWidth;
     * targetHeight starts at 0.
     */
    public ImageHolder(final View view, final Context context, final int targetWidth, final int height, final boolean rounded) {
        this.placeholderResId = -1;
        this.clearTask = new ClearBackgroundTask(this);
        this.callback = new PicassoCallback(this);
        this.imageView = (ImageView) view;
        this.context = context;
        this.fixedSize = true;
        this.targetWidth = targetWidth;
        this.targetHeight = 0;
        this.resizeEnabled = true;
    }

    public final void loadWithRadius(final String url, final int borderColor) {
        this.loadUrl(url);
        // The border color only applies when the view is a CircularImageView; other views just get
        // the URL load.
        if (this.imageView instanceof CircularImageView) {
            ((CircularImageView) this.imageView).setBorderColor(borderColor);
        }
    }

    public final void loadUrl(final String url) {
        this.loadInternal(url, this.callback);
    }

    public final void loadBlurredUrl(final String url, final int size) {
        this.placeholderResId = R.drawable.placeholder_blurred;
        this.loadInternal(url, this.callback);
    }

    public final void loadUri(final Uri uri, final int size) {
        this.placeholderResId = R.drawable.placeholder_blurred;
        final ImageLoader2 instance = AppImageLoader.getInstance(this.context);
        instance.setPlaceholder(this.placeholderResId);
        final boolean isCircular = this.circular || this.imageView instanceof CircularImageView;
        // When none of the resize flags holds, the uri is loaded without resizing.
        if (this.resizeEnabled || isCircular || this.fixedSize) {
            if (this.targetWidth == 0 && this.targetHeight == 0) {
                // Runs only when both sides are 0 and sets each to twice the avatar dimension;
                // e.g. a 48 px dimension gives a 96 x 96 request, and later loads keep that size.
                this.targetHeight = (this.targetWidth = this.context.getResources().getDimensionPixelSize(R.dimen.photo_user_avatar_height_or_width) * 2);
            }
            // Circular takes precedence over fixedSize, which takes precedence over a plain
            // resized load.
            if (isCircular) {
                instance.loadTransformed(uri, this.imageView, this.callback, this.targetWidth, this.targetHeight);
            } else if (this.fixedSize) {
                instance.loadRounded(uri, this.imageView, this.callback, this.targetWidth, this.targetHeight);
            } else {
                instance.load(uri, this.imageView, this.callback, this.targetWidth, this.targetHeight);
            }
        } else {
            instance.loadWithPriority(uri.toString(), this.imageView, this.callback);
        }
    }

    private void loadInternal(final String url, final Callback listener) {
        // currentBitmap is dropped only when the URL changes; loading the same URL again keeps it.
        if (!TextUtils.equals(url, this.currentUrl)) {
            this.currentBitmap = null;
        }
        this.currentUrl = url;
        // Clearing before loading means a null or empty URL leaves the view empty, or on the
        // default avatar for DefaultAvatarImageHolder.
        this.clearImage();
        if (!TextUtils.isEmpty(url)) {
            final ImageLoader2 instance = AppImageLoader.getInstance(this.context);
            instance.setPlaceholder(this.placeholderResId);
            final boolean isCircular = this.circular || this.imageView instanceof CircularImageView;
            if (this.resizeEnabled || isCircular || this.fixedSize) {
                if (this.targetWidth == 0 && this.targetHeight == 0) {
                    this.targetHeight = (this.targetWidth = this.context.getResources().getDimensionPixelSize(R.dimen.photo_user_avatar_height_or_width) * 2);
                }
                if (isCircular) {
                    instance.loadTransformed(url, this.imageView, listener, this.targetWidth, this.targetHeight);
                } else if (this.fixedSize) {
                    instance.loadRounded(url, this.imageView, listener, this.targetWidth, this.targetHeight);
                } else {
                    instance.load(url, this.imageView, listener, this.targetWidth, this.targetHeight);
                }
            } else if (url.startsWith("http")) {
                instance.loadWithPriority(url, this.imageView, listener);
            } else {
                instance.loadWithPriority("file://" + url, this.imageView, listener);
            }
        } else {
            // With no URL, any request still pending for this view is cancelled through the
            // Picasso singleton, so a late result doesn't replace the cleared image.
            Picasso.with(this.context).cancelRequest(this.imageView);
        }
    }

    public final ImageView getImageView() {
        return this.imageView;
    }

    /**
     * Subclasses override this to show a fallback image instead of no bitmap.
     */
    public void clearImage() {
        this.imageView.setImageBitmap(null);
    }
}
