package com.melrodex.shots.ui.components.imageholder;

import android.content.Context;
import android.view.View;

import com.shots.android.R;

/**
 * ImageHolder for the view's user_icon child that is always treated as circular. Whenever the
 * image is cleared, including before each URL load, it shows the default_avatar drawable rather
 * than no bitmap.
 */
public final class DefaultAvatarImageHolder extends ImageHolder {
    public DefaultAvatarImageHolder(final View view, final Context context) {
        super(view.findViewById(R.id.user_icon), context);
        this.circular = true;
    }

    @Override
    public final void clearImage() {
        this.imageView.setImageResource(R.drawable.default_avatar);
    }
}
