/*
 * Handles taps on the toolbar's secondary action of ShareCaptionActivity by branching on the
 * owner's mode, which setupCaption picks. Mode 0 hands an edited caption back to the caller, mode
 * 1 shares the shot to Twitter and/or Instagram, and mode 2 writes an edited caption and location
 * into the stored post and starts an upload. It reads and writes the activity's package-private
 * fields directly. Each of the three modes ends by finishing the activity, and any other mode
 * value does nothing.
 */
package com.melrodex.shots.app.camera.preview;

import android.text.TextUtils;
import android.view.View;

import com.melrodex.shots.api.MediaService_;
import com.melrodex.shots.api.ShareService_;
import com.melrodex.shots.api.data.repo.greendao.PostDb;
import com.melrodex.shots.common.utils.DeviceUtils;
import com.melrodex.shots.events.LinkShareEvent;
import com.melrodex.shots.model.UploadFile;
import com.melrodex.shots.ui.components.Toaster;
import com.shots.android.R;

final class ActionClickListener implements View.OnClickListener {

    private ShareCaptionActivity owner;

    ActionClickListener(ShareCaptionActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (owner.mode) {
            case 0:
                // captionChanged is already true from the start when the activity opened with a
                // saved caption, so that path returns a result even without edits. Otherwise no
                // result is set and the caller gets the default canceled result.
                if (owner.captionChanged) {
                    owner.resultIntent.putExtra("shot-description", owner.getCaption());
                    owner.setResult(ShareCaptionActivity.RESULT_OK, owner.resultIntent);
                    owner.preferences.savedCaption().put(owner.getCaption());
                    owner.finish();
                } else{
                    owner.finish();
                }
                break;
            case 1:
                String caption = owner.getCaption();

                // getCaption strips the link-text prefix, so the mention is added back here. With
                // userName "ann" and caption "hi" this gives "@ann hi". An empty caption still
                // becomes "@ann ", which is not empty, so the fallback below is skipped.
                if(owner.mention != null){
                    caption = "@" + owner.mention.getUserName() + " "  + caption;
                }

                if (caption == null || TextUtils.isEmpty(caption)) {
                    caption = owner.getResources().getString(R.string.twitter_empty_caption_camera);
                }

                if (owner.shareTwitter) {
                    ShareService_.create(owner)
                            .share(owner.shotId, "photo", caption, 1)
                            .start();

                    owner.finish();
                }

                if (owner.shareInstagram) {
                    // The pending flag, the event carrying imagePath from saveImage and the
                    // clipboard copy all happen before finishing. The toast formats getCaption(),
                    // which lacks the "@user " prefix added above.
                    owner.preferences.instagramSharePending().put(true);
                    LinkShareEvent event = new LinkShareEvent(owner.imagePath, caption, owner.mention, owner.sourceId);

                    owner.eventBus.post(event);

                    if (caption != null && !TextUtils.isEmpty(caption) && !"".equals(caption)) {
                        DeviceUtils.copyToClipboard(owner, caption);

                        String copyMsg = owner.getResources().getString(R.string.copy_msg_to_clipboard);
                        copyMsg = String.format(copyMsg, owner.getCaption());
                        Toaster.showShortToastText(copyMsg, owner);
                    }
                }

                owner.finish();
                break;
            case 2:
                if (owner.captionChanged || owner.canPost) {
                    caption = owner.getCaption();
                    // The address stays empty unless locationSet is true. In that case
                    // resolvedAddress comes from LocationCallback or from the preset location
                    // label.
                    String addr = "";

                    if (owner.locationSet) {
                        addr = owner.resolvedAddress;
                    }
                    UploadFile uploadFile = new UploadFile(caption, owner.shotId, owner.timestamp,
                            addr, owner.latitude, owner.longitude, owner.accuracy);

                    // The stored post is updated and pushed to the timelines before MediaService
                    // receives the UploadFile. getPost must find shotId, since its result is
                    // dereferenced.
                    PostDb post = owner.postStore
                            .getPost(owner.shotId)
                            .getDb();

                    post.setCaption(caption);
                    post.setLocation(addr);

                    owner.postStore.insert(post);
                    owner.postStore.updatePostInTimeLines(post);

                    MediaService_.intent(owner)
                            .setPost(uploadFile)
                            .start();

                    owner.finish();
                } else {
                    owner.finish();
                }
                break;
        }
    }
}
