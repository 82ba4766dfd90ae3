/*
 * Base for the camera screens: it makes the window fullscreen on creation, holds the react-to post
 * and its image view, and checks whether a 4:3 preview fills the screen. For ShotCaptureActivity
 * instances, onCreate registers a local receiver for the share action, whose arrival finishes the
 * screen, and onDestroy unregisters it. bindReactToPost reads postStore and reactImage, so
 * subclasses set them before calling it; with a null reactImage or no resolved post it leaves the
 * view untouched.
 */
package com.melrodex.shots.app.camera;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melrodex.shots.ShotsBaseActivity;
import com.melrodex.shots.common.utils.DeviceUtils;
import com.melrodex.shots.data.PostRepository;
import com.melrodex.shots.model.PictureModel;
import com.melrodex.shots.model.Post;
import com.melrodex.shots.ui.components.ProgressDialogHelper;
import com.melrodex.shots.ui.components.imageholder.ImageHolder;
import com.shots.android.R;

public abstract class CameraBaseActivity extends ShotsBaseActivity {

    public ProgressDialogHelper reactPanel;
    public PictureModel reactPost;
    protected ImageView reactImage;
    protected PostRepository postStore;
    private BroadcastReceiver shareReceiver;

    public CameraBaseActivity() {
        super(false, true, true);
        reactPanel = new ProgressDialogHelper();
        // Created once per instance, so the same receiver object is registered in onCreate and
        // unregistered in onDestroy.
        shareReceiver = new ShareFinishReceiver(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hideStatusBar();

        if (this instanceof ShotCaptureActivity) {
            // Close this screen when the share broadcast arrives
            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
            broadcastManager.registerReceiver(shareReceiver, new IntentFilter("com.melrodex.shots.app.camera.ShotCapturingActivity.SHARE"));
        }
    }

    protected final boolean isFullscreenAspect() {
        // A 4:3 portrait preview is width*4/3 tall; a 1080 px wide screen gives 1440, so the
        // result is true only when the screen height, with or without the navigation bar, equals
        // exactly 1440.
        float previewRatio = DeviceUtils.getScreenWidth() * 4f / 3f;
        return Float.compare(previewRatio, (DeviceUtils.getScreenHeight() + DeviceUtils.getInstance(this).getNavigationBarHeight())) == 0
            || Float.compare(previewRatio, DeviceUtils.getScreenHeight()) == 0;
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.unregisterReceiver(shareReceiver);

        super.onDestroy();
    }

    protected final void applyCameraBackground() {
        View container = findViewById(R.id.container);
        if (container != null) container.setBackgroundColor(getResources().getColor(R.color.camera_grey));
    }

    protected final void bindReactToPost() {
        // A stored id of 0 means no post, and reactPost then keeps whatever value it already had;
        // an id whose lookup returns null clears reactPost.
        long reactPostId = preferences.reactToPostId().get();
        if (reactPostId != 0) {
            Post reactPost = postStore.getPost(reactPostId);
            this.reactPost = reactPost == null ? null : reactPost.toViewData(DeviceUtils.getScreenWidth());
        }
        if (reactImage != null && reactPost != null) {

            RelativeLayout.LayoutParams reactImageParams = (RelativeLayout.LayoutParams) reactImage.getLayoutParams();
            // Right margin is 10 px and the bottom margin is the negative of the offset dimension,
            // letting the image extend past the bottom of its layout position.
            reactImageParams.setMargins(0, 0, 10, -getResources().getDimensionPixelSize(R.dimen.camera_react_to_bottom_margin_offset));

            ImageHolder imageHolder = new ImageHolder(reactImage, this);
            com.melrodex.shots.DeviceUtils.init(this);
            imageHolder.getImageView().getLayoutParams().width = (int) ((DeviceUtils.getScreenWidth()) * 0.3);

            // Width is 30% of the screen width and height keeps 3:4 using integer maths: 1080 px
            // gives width 324 and height 324/3*4 = 432.
            imageHolder.getImageView().getLayoutParams().height = (int) (DeviceUtils.getScreenWidth() * 0.3) / 3 * 4;

            imageHolder.getImageView().setScaleType(ImageView.ScaleType.FIT_END);
            long postThumbnailWidth = reactPost.getThumbnailWidth();
            long postThumbnailHeight = reactPost.getThumbnailHeight();
            String postThumbnail = reactPost.getThumbnailUrl();

            // The thumbnail loads only when both dimensions are non-zero and the URL is non-empty;
            // otherwise the view is set GONE and takes no layout space.
            if (postThumbnailWidth != 0 && postThumbnailHeight != 0 && !TextUtils.isEmpty(postThumbnail)) {
                imageHolder.getImageView().setVisibility(View.VISIBLE);
                imageHolder.loadUrl(postThumbnail);
            } else {
                imageHolder.getImageView().setVisibility(View.GONE);
            }
        }
    }

    protected void hideStatusBar() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // OR-ing keeps the existing window flags, and the attributes are set back on the window so
        // the change takes effect.
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
    }
}
