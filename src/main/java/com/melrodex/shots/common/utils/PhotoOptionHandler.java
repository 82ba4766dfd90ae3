/*
 * Shows and carries out the options menu for a single shot. showOptions builds an ordered map from
 * string resource to PHOTO_OPTIONS, chosen by whether the shot has an author and whether the
 * current user owns it. It shows that map in an OptionsDialogFragment with the post id as payload.
 * handleOption then performs the chosen option by posting events on the default EventBus, opening
 * dialogs or activities, or starting a save. The static savingShotIds set is shared by every
 * instance, so a shot already being saved is not started again.
 */
package com.melrodex.shots.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.melrodex.shots.Screen;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.app.camera.ShotCameraComponent;
import com.melrodex.shots.app.camera.preview.ShotCaptionActivity_;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.event.ShotSaveEvent;
import com.melrodex.shots.events.AttachScreenEvent;
import com.melrodex.shots.events.OpenShareSheetEvent;
import com.melrodex.shots.model.Post;
import com.melrodex.shots.model.PictureSize;
import com.melrodex.shots.timeline.video.ActiveVideoManager;
import com.melrodex.shots.ui.components.OptionsDialogFragment;
import com.shots.android.R;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class PhotoOptionHandler
{
	Context mContext;
	Post mShot;
	
	/** Tracks shots currently saving. */
	static Set<Long> savingShotIds = new HashSet<Long>();
	/**
	 * Events such as chat, save progress and share requests go to the default bus, which other
	 * parts of the app subscribe to.
	 */
	EventBus eventBus = EventBus.getDefault();
	/**
	 * Picasso holds targets weakly, so keeping this callback in a field keeps it reachable until
	 * the picture load for SAVE finishes.
	 */
	private com.squareup.picasso.Target picassoTarget = new ThumbnailLoadCallback(this);
	
	public PhotoOptionHandler(Context context, Post shot)
	{
		mContext = context;
		mShot = shot;
	}

	/**
	 * Display options screen to user.
	 * @param flowSource
	 */
	public final void showOptions(FlowEvent flowSource)
	{
        Map<Integer, PHOTO_OPTIONS> options;
        // Shots with an author get a short menu: Copy, then Delete if own or Report otherwise.
        // Shots without an author get the reply, save, share, caption and delete set.
        if (mShot.getAuthor() != null){
            // LinkedHashMap keeps insertion order, so the dialog lists options in the order of the
            // put calls.
            options = new LinkedHashMap<Integer, PHOTO_OPTIONS>();
            // Options menu
            if ( mShot != null ) {
                options.put(R.string.copy, PHOTO_OPTIONS.COPY_LINK);
                if (mShot.isOwn()) {
                    options.put(R.string.delete, PHOTO_OPTIONS.DELETE);
                } else {
                    options.put(R.string.report_inappropriate, PHOTO_OPTIONS.REPORT);
                }

                // The post id is passed as the payload, and showOptions needs an Activity context
                // for its fragment manager.
                OptionsDialogFragment
                        .newInstance(options, String.valueOf(mShot.getPostId()), flowSource)
                        .show(((Activity)mContext).getFragmentManager(), "ListDialog");
            }
        } else {
            // In this branch ownership is decided by comparing the cached current user's id with
            // the shot's owner id, not by isOwn.
            long userId = SingletonCurrentUserRepository.getInstance(mContext).getCachedUser().getUserId();
            options = new LinkedHashMap<Integer, PHOTO_OPTIONS>();
            // Options menu
            if ( mShot != null ) {
                mShot.hasTranslation();
                options.put(R.string.reply_shot, PHOTO_OPTIONS.REPLY_SHOT);
                if (userId == mShot.getOwnerId()) {
                    options.put(R.string.save_shot, PHOTO_OPTIONS.SAVE);
                    // Link shots get no Share option; the owner then sees Save, Edit caption and
                    // Delete.
                    if (!mShot.isLink()) {
                        options.put(R.string.share, PHOTO_OPTIONS.SHARE);
                    }
                    options.put(R.string.edit_caption, PHOTO_OPTIONS.EDIT_CAPTION);
                    options.put(R.string.delete, PHOTO_OPTIONS.DELETE);
                } else {
                    options.put(R.string.report_inappropriate, PHOTO_OPTIONS.REPORT);
                }
                OptionsDialogFragment.newInstance(options, String.valueOf(mShot.getPostId()),flowSource)
                        .show(((Activity)mContext).getFragmentManager(), "ListDialog");
            }
        }
	}
	
	/**
	 * Enum values with no case here, LIKE and SHARE_INSTAGRAM, do nothing.
	 */
	public final void handleOption(PHOTO_OPTIONS action, FlowEvent event)
	{
		switch (action)
		{
			case CHAT:
				// Clears the active video before attaching a screen built from the owner's avatar
				// and id, with this post set as the chat post.
				ActiveVideoManager.clearActive();
				Screen screen = new Screen(6, mShot.getOwnerAvatar(), mShot.getOwnerId());
				screen.setChatPostId(mShot.getPostId());
				eventBus.post(new AttachScreenEvent(screen));
				break;
			case UNLIKE:
				mShot.unlike(mContext, event);
				break;
			case REPLY_SHOT:
                ShotCameraComponent.getInstance(mContext)
                        .launch(mShot);
				break;
			case COPY_LINK:
				String link = android.support.v4.d.a_2.a(mContext, mShot.getKind(),
                        mShot.getCategory());
				// Copies to the clipboard and shows the toast only when the returned link is
				// non-empty.
				if (!TextUtils.isEmpty(link) && mContext != null) {
					DeviceUtils.copyToClipboard(mContext, link);
					Toast.makeText(mContext, R.string.link_copied_clipboard,
							Toast.LENGTH_SHORT).show();
				}

				break;
			case DELETE:
				AppFonts appFonts = FontFactory.create(mContext);
				// Confirmation lists Delete then Cancel as items styled in the regular font; the
				// chosen item goes to DeleteDialogListener.
				new AlertDialog.Builder(mContext)
						.setTitle(R.string.are_you_sure)
						.setCancelable(true)
						.setItems(
								new String[] {
										AppFonts.style(
												mContext.getString(R.string.delete),
												appFonts.regular).toString(),
										AppFonts.style(
												mContext.getString(R.string.cancel),
												appFonts.regular).toString() },
								new DeleteDialogListener(this)).show();
				break;
			case REPORT:
				AppFonts appFonts2 = FontFactory.create(mContext);
				// The positive Report button hands off to PostDeleteClickListener; the negative
				// button has no listener and only dismisses.
				new AlertDialog.Builder(mContext)
						.setMessage(
								appFonts2.apply(mContext.getResources()
										.getString(R.string.are_you_sure)))
						.setNegativeButton(
								appFonts2.apply(mContext.getResources()
										.getString(R.string.cancel)), null)
						.setPositiveButton(
								appFonts2.apply(mContext.getResources()
										.getString(R.string.report)),
								new PostDeleteClickListener(this)).show();
				break;
			case SAVE:
                // The id is added to savingShotIds before work starts, so a repeated SAVE for the
                // same shot is ignored while it stays in the set. Media shots save through
                // VideoSaveTask on the background executor.
                if (mShot.hasMediaUrl()) {
                    if (!savingShotIds.contains(mShot.getPostId()))  {
                        savingShotIds.add(mShot.getPostId());
                        // media shots are saved in the background
                        org.androidannotations.api.BackgroundExecutor.execute(new VideoSaveTask(this));
                    }
                } else {
                    // Pictures without media post progress 0 and then 20 so the spinner shows at
                    // once, then load the base-size picture into picassoTarget.
                    if (!savingShotIds.contains(mShot.getPostId()))  {
                        savingShotIds.add(mShot.getPostId());
                        // initial event to start savings state
                        eventBus.post(new ShotSaveEvent(mShot.getPostId(), 0.0f));
                        // additional 20% to display progress spin
                        eventBus.post(new ShotSaveEvent(mShot.getPostId(), 20.f));
                        Picasso.with(mContext)
                                .load(mShot.getPictureUrl(PictureSize.base))
                                .into(picassoTarget);

                    }
                }
				break;
			case SHARE:
                eventBus.post(new OpenShareSheetEvent(mShot));
				break;
			case EDIT_CAPTION:
				// Opens the caption screen in editing mode, prefilled with the owner id, post id,
				// screen picture URL, place and current content, with CLEAR_TOP set.
				ShotCaptionActivity_.createIntentBuilder(mContext)
					.setUserId(mShot.getOwnerId())
					.setResId(mShot.getPostId())
					.setResLink(mShot.getScreenPictureUrl())
					.setLocation(mShot.getPlace())
					.setEditing(true)
					.setDescription(mShot.getContent())
					.flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
					.start();
		}
	}

    /**
     * Values travel as the map values of the options dialog and come back as the action given to
     * handleOption.
     */
    public enum PHOTO_OPTIONS {
    	LIKE,
    	UNLIKE,
    	REPLY_SHOT,
    	REPORT,
    	SAVE,
        EDIT_CAPTION,
    	SHARE,
    	SHARE_INSTAGRAM,
        COPY_LINK,
    	CHAT,
    	DELETE;
    }
}
