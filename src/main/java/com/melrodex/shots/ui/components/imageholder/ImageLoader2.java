/*
 * Wraps a Picasso instance to load images by URL string or Uri into ImageViews, resized to a
 * requested size and optionally centre-cropped, rounded, avatar-transformed or raised in priority.
 * initPicasso must run first, after context is set: it computes the avatar size, obtains Picasso
 * and writes it into Picasso's static singleton field, and until then every load call dereferences
 * a null picasso. Every load variant goes through createRequest, which adds whatever placeholder
 * setPlaceholder last stored, so that placeholder stays in effect for all later requests on the
 * same loader.
 */
package com.melrodex.shots.ui.components.imageholder;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v4.d.a_2;
import android.text.TextUtils;
import android.widget.ImageView;

import com.melrodex.shots.DeviceUtils;
import com.melrodex.shots.common.utils.AvatarTransform;
import com.melrodex.shots.common.utils.RoundedKeyedTransformation;
import com.shots.android.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.lang.reflect.Field;

import org.androidannotations.annotations.EBean;

@EBean
public class ImageLoader2 {

    private static final String TAG = ImageLoader2.class.getSimpleName();
    Context context;
    private Picasso picasso = null;
    /**
     * -1 means no placeholder; any other value is added to each request built afterwards.
     */
    private int placeholderResId = -1;
    /**
     * Pixel size loadAvatar uses for both width and height; it stays zero until initPicasso runs.
     */
    private int avatarSize;

    protected final void initPicasso() {
        Resources res = context.getResources();
        // Twice the avatar dimension, so a 48 px dimension gives a 96 px avatar request.
        avatarSize = res.getDimensionPixelSize(R.dimen.photo_user_avatar_height_or_width) * 2;
        picasso = PicassoBigCache.INSTANCE.getPicassoBigCache(context);
        // Picasso's debug indicators are switched on only when DeviceUtils.isAllowedDevice returns
        // true.
        picasso.setIndicatorsEnabled(DeviceUtils.isAllowedDevice());

        // Reads Picasso's internal LRU cache field through reflection
        try {
            // Any exception from this reflective read is caught, so initPicasso still goes on to
            // the singleton step below.
            final Field cacheField = Picasso.class.getDeclaredField("cache");
            cacheField.setAccessible(true);
            cacheField.get(picasso);
        } catch (Exception e) {
            a_2.a("Picasso Error", "can't get lru cache", "reflect get cache");
        }
        // Installs this instance as Picasso's static singleton
        try {
            // Sets the private static singleton field, so code that asks Picasso for its shared
            // instance receives this one instead of building another.
            final Field staticInstance = Picasso.class.getDeclaredField("singleton");
            staticInstance.setAccessible(true);
            staticInstance.set(null, picasso);
        } catch (Exception ignore2) {
            a_2.a(toString(), toString(), ignore2);
        }
    }

    /**
     * The value sticks for all later requests from this loader, not just the next one; pass -1 to
     * stop adding a placeholder.
     */
    public final void setPlaceholder(final int placeholderResId) {
        this.placeholderResId = placeholderResId;
    }

    public final void load(String url, ImageView imageView, Callback callback, int width, int height) {
        // noFade skips Picasso's fade-in, and centerCrop fills the width by height box and crops
        // whatever overflows it.
        createRequest(url).noFade().resize(width, height).centerCrop().into(imageView, callback);
    }

    public final void loadRounded(String url, ImageView imageView, Callback callback, int width, int height) {
        // The corner radius is read from resources on each call rather than cached.
        int cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.picasso_rounded_corner_radius);
        // Unlike load, no centerCrop is applied here; the url is handed to
        // RoundedKeyedTransformation together with the radius.
        createRequest(url).noFade().resize(width, height).transform(new RoundedKeyedTransformation(cornerRadius, 0, url)).into(imageView, callback);
    }

    public final void loadTransformed(String url, ImageView imageView, Callback callback, int width, int height) {
        createRequest(url).noFade().resize(width, height).centerCrop().transform(new AvatarTransform(url)).into(imageView, callback);
    }

    public final void load(final Uri uri, ImageView imageView, Callback callback, int width, int height) {
        createRequest(uri).noFade().resize(width, height).centerCrop().into(imageView, callback);
    }

    public final void loadRounded(final Uri uri, ImageView imageView, Callback callback, int width, int height) {
        int cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.picasso_rounded_corner_radius);
        // Only the Uri's path, not the full Uri, is passed to the transformation.
        createRequest(uri).noFade().resize(width, height).transform(new RoundedKeyedTransformation(cornerRadius, 0, uri.getPath())).into(imageView, callback);
    }

    public final void loadTransformed(final Uri uri, ImageView imageView, Callback callback, int width, int height) {
        createRequest(uri).noFade().resize(width, height).centerCrop().transform(new AvatarTransform(uri.getPath())).into(imageView, callback);
    }

    public final void loadWithPriority(String url, ImageView imageView, Callback callback) {
        // No resize or crop is applied; the only change from a plain request is the high priority.
        createRequest(url).priority(Picasso.Priority.HIGH).into(imageView, callback);
    }

    public final void loadAvatar(String avatarUrl, ImageView imageView) {
        // A null or empty URL gets the default avatar set directly, with no Picasso request made.
        if (TextUtils.isEmpty(avatarUrl)) {
            imageView.setImageResource(R.drawable.default_avatar);
        } else {
            // This replaces the loader-wide placeholder, so later non-avatar loads also show the
            // default avatar while loading.
            setPlaceholder(R.drawable.default_avatar);
            // avatarSize is used for both sides, so avatars come out square and centre-cropped.
            loadTransformed(avatarUrl, imageView, null, avatarSize, avatarSize);
        }
    }

    private RequestCreator createRequest(final String url) {
        // String URLs are converted with Uri.parse, so both overloads hand Picasso a Uri.
        final RequestCreator request = picasso.load(Uri.parse(url));
        if (placeholderResId != -1) {
            request.placeholder(placeholderResId);
        }
        return request;
    }
    private RequestCreator createRequest(final Uri uri) {
        final RequestCreator request = picasso.load(uri);
        if (placeholderResId != -1) {
            request.placeholder(placeholderResId);
        }
        return request;
    }
}
