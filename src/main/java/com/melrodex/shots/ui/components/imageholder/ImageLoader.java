/*
 * Lazily built singleton around one Picasso instance that loads URLs, file URIs and drawable
 * resources into ImageViews at high priority. Loads can use an avatar transform, rounded corners
 * or a size limited to the screen. getInstance creates the LruCache memory cache, builds Picasso
 * through PicassoBigCache and installs it as Picasso's global singleton, which other code reaches
 * via Picasso.with. The load methods then reuse that Picasso and the two corner radii read in the
 * constructor.
 */
package com.melrodex.shots.ui.components.imageholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.melrodex.shots.DeviceUtils;
import com.melrodex.shots.common.utils.AvatarTransform;
import com.melrodex.shots.common.utils.RoundedTransformation;
import com.melrodex.shots.common.utils.UriUtils;
import com.shots.android.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Callback;

public final class ImageLoader {
    private static ImageLoader instance;
    private Context appContext;
    private Picasso picasso;
    private LruCache picassoCache;
    private int cornerRadius;
    private int cornerRadiusSmall;

    private ImageLoader(final Context context) {
        // Holding only the application context keeps this long-lived singleton from retaining the
        // caller's context.
        this.appContext = context.getApplicationContext();
        this.cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.picasso_rounded_corner_radius);
        this.cornerRadiusSmall = context.getResources().getDimensionPixelSize(R.dimen.picasso_rounded_corner_radius_smaller);
    }

    public static ImageLoader getInstance(final Context context) {
        // Later calls ignore their context argument and return the first instance.
        if (ImageLoader.instance == null) {
            final ImageLoader instance = new ImageLoader(context);
            ImageLoader.instance = instance;
            instance.picassoCache = new LruCache(instance.appContext);
            instance.picasso = PicassoBigCache.INSTANCE.getPicassoBigCache(instance.appContext, instance.picassoCache);
            instance.picasso.setIndicatorsEnabled(DeviceUtils.isAllowedDevice());
            // Picasso throws IllegalStateException once its singleton already exists, so this has
            // to run before any Picasso.with call in the process.
            Picasso.setSingletonInstance(instance.picasso);
        }
        return instance;
    }

    public final void loadUrl(final String url, final ImageView imageView) {
        this.picasso.load(Uri.parse(url)).priority(Picasso.Priority.HIGH).into(imageView);
    }

    // Limits the requested size to the screen, keeping the image's orientation.
    public final void loadUriWithCallback(final Uri uri, final ImageView imageView, final Callback callback) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // The whole file is decoded just to read its size; a path UriUtils can't resolve, or a
        // file that can't be decoded, gives null.
        final Bitmap bitmap = BitmapFactory.decodeFile(UriUtils.getPath(this.appContext, uri), options);
        if (bitmap == null) {
            // Without dimensions, the URI is loaded unresized.
            this.picasso.load(Uri.parse(uri.toString())).priority(Picasso.Priority.HIGH).into(imageView, callback);
        }
        else {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // e.g. a 4000 x 3000 image on a 1080 px wide screen gets height 3000 * 1080 / 4000 =
            // 810 and width 1080; square images take the height branch.
            if (width > height) {
                if (width > DeviceUtils.getScreenWidth()) {
                    height = height * DeviceUtils.getScreenWidth() / width;
                    width = DeviceUtils.getScreenWidth();
                }
            }
            else if (height > DeviceUtils.getScreenHeight()) {
                width = width * DeviceUtils.getScreenHeight() / height;
                height = DeviceUtils.getScreenHeight();
            }
            this.picasso.load(Uri.parse(uri.toString())).priority(Picasso.Priority.HIGH).resize(width, height).into(imageView, callback);
        }
    }

    public final void loadUrlOrDefault(final String url, final int size, final ImageView imageView) {
        // Null or empty URLs fall back to the default avatar drawable, with the same
        // AvatarTransform used for real avatars.
        if (TextUtils.isEmpty(url)) {
            this.loadResource(R.drawable.default_avatar, imageView);
        }
        else {
            this.loadRounded(url, imageView);
        }
    }

    public final void loadResource(final int resId, final ImageView imageView) {
        // The resource id as text is the AvatarTransform argument, just as loadRounded passes the
        // URL.
        final AvatarTransform avatarTransform = new AvatarTransform(String.valueOf(resId));
        this.picasso.load(resId).priority(Picasso.Priority.HIGH).transform(avatarTransform).into(imageView);
    }

    public final void loadRounded(final String url, final ImageView imageView) {
        final AvatarTransform avatarTransform = new AvatarTransform(url);
        this.picasso.load(Uri.parse(url)).priority(Picasso.Priority.HIGH).transform(avatarTransform).into(imageView);
    }

    public final void loadResized(final String url, final ImageView imageView, final int width, final int height) {
        // centerCrop fills the exact width x height before the smaller corner radius is applied.
        this.picasso.load(Uri.parse(url)).priority(Picasso.Priority.HIGH).resize(width, height).centerCrop().transform(new RoundedTransformation(this.cornerRadiusSmall, 0)).into(imageView);
    }

    public final void loadBlurredResized(final String url, final ImageView imageView, final int width, final int height) {
        // A height of 0 lets Picasso derive the height from the aspect ratio at the given width;
        // the blurred placeholder shows until the image arrives.
        this.picasso.load(Uri.parse(url)).priority(Picasso.Priority.HIGH).resize(width, 0).transform(new RoundedTransformation(this.cornerRadius, 0)).placeholder(R.drawable.placeholder_blurred).into(imageView);
    }

    public final void cancel(final ImageView imageView) {
        this.picasso.cancelRequest(imageView);
    }

    public final void cancelPending() {
        // Evicts every entry from the memory cache built in getInstance; requests already queued
        // are not cancelled here.
        if (this.picassoCache != null) {
            this.picassoCache.clear();
        }
    }
}
