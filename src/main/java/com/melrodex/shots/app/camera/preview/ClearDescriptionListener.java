/*
 * When an item in the adapter view is clicked, empties the activity's draft caption and clears the
 * caption view's list selection, whatever the clicked position and id.
 */
package com.melrodex.shots.app.camera.preview;

import android.view.View;
import android.widget.AdapterView;

final class ClearDescriptionListener implements AdapterView.OnItemClickListener
{
    private ShareCaptionActivity activity;
    
    ClearDescriptionListener(final ShareCaptionActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        this.activity.draftCaption = "";
        this.activity.captionView.clearListSelection();
    }
}
