/*
 * Maps a timeline id's type to a Screen for analytics. It also reads display and menu facts
 * through a held Context: the action-button limit from a resource, whether the menu-key branch
 * applies, and half the screen width in pixels. screenFor is static; the other methods need an
 * instance from create.
 */
package com.melrodex.shots.api.flow;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewConfigurationCompat;
import android.view.ViewConfiguration;

import com.melrodex.shots.model.TimeLineId;
import com.shots.android.R;

public class ScreenResolver {

    private Context context;

    /**
     * Static, so no Context is needed; id must be non-null.
     */
    public static Screen screenFor(TimeLineId id) {

        switch (id.getType()) {

            case Home:
                return Screen.HOME;
            case User:
                return Screen.JOURNAL;
            case SinglePost:
                return Screen.SINGLE_POST;
            case Tag:
                return Screen.HASH_TAG;
            // Both Chats and Chat map to CHAT; the CHATS screen is never returned from here.
            case Chats:
            case Chat:
                return Screen.CHAT;
            case Friends:
                return Screen.FRIENDS;
            // Any timeline type not listed above is reported as UNKNOWN.
            default:
                return Screen.UNKNOWN;
        }
    }

    public static ScreenResolver create(Context context) {
        return new ScreenResolver(context);
    }

    private ScreenResolver(Context context) {
        this.context = context;
    }


    public int getMaxActionButtons() {
        return context.getResources().getInteger(R.integer.abc_max_action_buttons);
    }

    public boolean hasMenuKey() {
        // Returns true on API 19 and above; below that, it returns true only when the device
        // reports no permanent menu key.
        return Build.VERSION.SDK_INT >= 19 || !ViewConfigurationCompat.hasPermanentMenuKey(ViewConfiguration.get(context));
    }

    public int getHalfScreenWidth() {
        // Uses integer division, so a width of 1081 pixels gives 540.
        return context.getResources().getDisplayMetrics().widthPixels / 2;
    }
}
