/*
 * Queues photo and link uploads and runs them one at a time through MediaService, keeping each
 * item's progress as an integer status in the shot and link stores. Public actions (add, pause,
 * cancel, retry) and the success and failure callbacks each write a status and post an
 * UploadStatusUpdatedEvent or UploadLinkStatusUpdatedEvent. They also clear currentUploadPath if
 * it names that item, and most then call resumeUploads to pick the next item. The codes match the
 * posted actions: 0 START, 1 SUCCESS, 2 CANCEL, 3 FAILURE, 4 PAUSE, 5 WAIT. shotStore must be
 * assigned before any call.
 */
package com.melrodex.shots.data;

import de.greenrobot.event.EventBus;
import android.content.Context;
import android.support.v4.d.a_2;

import com.melrodex.shots.api.MediaService_;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.event.UploadLinkStatusUpdatedEvent;
import com.melrodex.shots.event.UploadStatusUpdatedEvent;
import com.melrodex.shots.model.UploadFile;
import com.melrodex.shots.model.UploadItem;
import com.melrodex.shots.model.UploadingLink;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class UploadManager {
    private static final String TAG = UploadManager.class.getSimpleName();
	/**
	 * Not set by the constructor; the owner must assign it before the first call.
	 */
	UploadingShotStore shotStore;
	private UploadingLinkStore linkStore;
	private EventBus eventBus;
	private Context appContext;
	/**
	 * File path or link id of the single upload handed to MediaService, or null when none is
	 * running; the start methods skip an item whose key equals it.
	 */
	private String currentUploadPath;

	/**
	 * Only the application context is kept, and the link store is the shared instance.
	 */
	public UploadManager(Context appContext) {
        Context appContext2 = appContext.getApplicationContext();
        this.eventBus = EventBus.getDefault();
        this.currentUploadPath = null;
        this.appContext = appContext2;
        this.linkStore = UploadingLinkStore.getInstance(appContext);
    }

	public final void pauseUpload(UploadFile file) {
		a_2.b(TAG, "pause " + file.getFilePath());
		// The shot is re-read after the status write, so the event carries the stored state with
		// status 4.
		shotStore.updateShotStatus(file.getFilePath(), 4);
		UploadFile fileCopy = shotStore.getShot(file.getFilePath());
		eventBus.post(new UploadStatusUpdatedEvent(fileCopy, "com.melrodex.shots.photo.upload.PAUSE"));
		if (fileCopy.getFilePath().equals(currentUploadPath)) {
			currentUploadPath = null;
		}
		resumeUploads();
	}

	public final void cancelUpload(UploadItem item) {
		a_2.b(TAG, "cancel " + item.getPath());
		setStatus(item, 2);
		notifyStatus(item, "com.melrodex.shots.photo.upload.CANCEL");
		if (item.getPath().equals(currentUploadPath)) {
			currentUploadPath = null;
		}
		// Freeing currentUploadPath before resuming lets the next queued item start straight away.
		resumeUploads();
	}

	/**
	 * The item is swapped for its freshly loaded copy, so the status check uses the stored value
	 * rather than whatever the caller holds.
	 */
	public final synchronized void retryUpload(UploadItem item) {
		a_2.b(TAG, "retry " + item.getPath());
		if (item instanceof UploadFile) {
			item = shotStore.getShot(item.getPath());
		}
		if (item instanceof UploadingLink) {
			item = linkStore.getLink(item.getPath());
		}

		// Only paused (4) or failed (3) items move to waiting (5); other statuses are left alone
		// and nothing is restarted.
		if (item.getStatus() == 4 || item.getStatus() == 3) {
			setStatus(item, 5);
			notifyStatus(item, "com.melrodex.shots.photo.upload.WAIT");
			resumeUploads();
		}
	}

	/* Resuming and starting */

	public final void resumeUploads() {
		resumeUploads(true);
	}

	/**
	 * Picks at most one item to start, in three passes over the sorted list: first any item
	 * already at 0, then the first at 5, and finally, if resumeFailed is set, the first failed
	 * shot, or the first failed link if no shot failed. For example, with the sorted list [A:5,
	 * B:0], B is chosen, because the status-0 pass runs over the whole list before the waiting
	 * pass. Restarting a status-0 item that equals currentUploadPath only logs that it is in
	 * progress.
	 */
	private void resumeUploads(boolean resumeFailed) {
		a_2.b(TAG, "resumeUploads " + (resumeFailed ? "with failed" : "not failed"));

		List<UploadItem> uploadList = new ArrayList<UploadItem>();
		uploadList.addAll(shotStore.getShots());
		uploadList.addAll(linkStore.getLinks());
		// Order comes from UploadItem's natural ordering, so shots and links are mixed in one
		// queue.
		Collections.sort(uploadList);

		// The built text is only logged; it lists each item's index, creation time and path or
		// link id.
		String currentUploads = "Total uploads: " + uploadList.size();
		for (int i = 0; i < uploadList.size(); i++) {
			UploadItem item = uploadList.get(i);
			if (item instanceof UploadFile) {
				UploadFile shots = (UploadFile) item;
				currentUploads += ("\n#" + i + ": " + shots.getCreatedAt() + " " + shots.getFilePath());
			} else {
				UploadingLink link = (UploadingLink) item;
				currentUploads += ("\n#" + i + ": " + link.getCreatedAt() + " " + link.getLinkId());
			}
		}
		a_2.b(TAG, currentUploads);

		for (UploadItem item : uploadList) {
			if (item.getStatus() == 0) {
				item.updateStatusFromAction("com.melrodex.shots.photo.upload.START");
				startUpload(item);
				return;
			}
		}

		for (UploadItem item : uploadList) {
			if (item.getStatus() == 5) {
				setStatus(item, 0);
				item.updateStatusFromAction("com.melrodex.shots.photo.upload.START");
				startUpload(item);
				return;
			}
		}

		// The failure callbacks pass false, so an item that has just been marked failed is not
		// picked up again in the same call.
		if (resumeFailed) {
			List<UploadFile> failedUploadingShots = shotStore.getFailedShots();
			if (!failedUploadingShots.isEmpty()) {
				// getShots leaves out only statuses 2 and 1, so failed items also reach the first
				// two passes; this branch runs only when none of them was at 0 or 5.
				UploadFile uploadingShot = failedUploadingShots.get(0);
				setStatus(uploadingShot, 0);
				uploadingShot.updateStatusFromAction("com.melrodex.shots.photo.upload.START");
				startShotUpload(uploadingShot);
				return;
			}

			List<UploadingLink> failedUploadingLinks = linkStore.getFailedLinks();
			if (!failedUploadingLinks.isEmpty()) {
				UploadingLink uploadingLink = failedUploadingLinks.get(0);
				setStatus(uploadingLink, 0);
				uploadingLink.updateStatusFromAction("com.melrodex.shots.photo.upload.START");
				startLinkUpload(uploadingLink);
				return;
			}
		}
		a_2.b(TAG, "No uploads to resume");
	}

	/* Status callbacks */

	public final void markUploadFailed(UploadFile file) {
		a_2.b(TAG, "markUploadFailed " + file.getFilePath());
		// A file that is still on disk is marked failed (3) and can be retried; a missing file is
		// marked cancelled (2), which getShots excludes and clear later deletes.
		if (new File(file.getFilePath()).exists()) {
			shotStore.updateShotStatus(file.getFilePath(), 3);
			eventBus.post(new UploadStatusUpdatedEvent(file, "com.melrodex.shots.photo.upload.FAILURE"));
		} else {
			shotStore.updateShotStatus(file.getFilePath(), 2);
			eventBus.post(new UploadStatusUpdatedEvent(file, "com.melrodex.shots.photo.upload.CANCEL"));
		}

		if (file.getFilePath().equals(currentUploadPath)) {
			currentUploadPath = null;
		}
		resumeUploads(false);
	}

	public final void markLinkUploadFailed(UploadingLink uploadingLink) {
		a_2.b(TAG, "markUploadFailed " + uploadingLink.getLinkId());
		// Links have no file to check, so a link failure always records status 3.
		setStatus(uploadingLink, 3);
		eventBus.post(new UploadLinkStatusUpdatedEvent(uploadingLink, "com.melrodex.shots.photo.upload.FAILURE"));

		if (uploadingLink.getLinkId().equals(currentUploadPath)) {
			currentUploadPath = null;
		}
		resumeUploads(false);
	}

	/**
	 * Unlike the failure callbacks, this does not call resumeUploads; the next item starts only on
	 * a later call.
	 */
	public final void markUploadSuccess(UploadFile file, long postUid) {
		a_2.b(TAG, "markUploadSuccess " + file.getFilePath() + ", " + postUid);
		setStatus(file, 1);
		UploadStatusUpdatedEvent event = new UploadStatusUpdatedEvent();
		event.setUrl(file.getFilePath());
		event.setTitle(file.getTitle());
		event.setTitle("com.melrodex.shots.photo.upload.SUCCESS");
		event.setId(postUid);
		eventBus.post(event);

		if (file.getFilePath().equals(currentUploadPath)) {
			currentUploadPath = null;
		}
	}

	public final void markLinkUploadSuccess(UploadingLink uploadingLink, long postUid) {
		setStatus(uploadingLink, 1);
		UploadLinkStatusUpdatedEvent event = new UploadLinkStatusUpdatedEvent(uploadingLink, "com.melrodex.shots.photo.upload.SUCCESS");
		event.setId(postUid);
		eventBus.post(event);

		if (uploadingLink.getLinkId().equals(currentUploadPath)) {
			currentUploadPath = null;
		}
	}

	public final void addUpload(UploadFile file) {
		a_2.b(TAG, "add " + file.getFilePath());
		shotStore.addShot(file);
		// The status is written after the insert because updateShotStatus does nothing when no row
		// has the path.
		shotStore.updateShotStatus(file.getFilePath(), 5);
		eventBus.post(new UploadStatusUpdatedEvent(file, "com.melrodex.shots.photo.upload.WAIT"));
		resumeUploads();
	}

	public final void addLinkUpload(UploadingLink uploadingLink) {
		linkStore.saveLink(uploadingLink);
		setStatus(uploadingLink, 5);
		eventBus.post(new UploadLinkStatusUpdatedEvent(uploadingLink, "com.melrodex.shots.photo.upload.WAIT"));
		resumeUploads();
	}

	/**
	 * Stores every field of file over the existing row, not only its status.
	 */
	public final void markUploadProcessingFinished(UploadFile file) {
		a_2.b(TAG, "markUploadProcessingFinished " + file.getFilePath());
		shotStore.updateShot(file);
	}

	/* Utils */

	private void notifyStatus(UploadItem item, String status) {
		// Both checks run on their own, so an item of neither type posts nothing.
		if (item instanceof UploadFile) {
			eventBus.post(new UploadStatusUpdatedEvent((UploadFile) item, status));
		}
		if (item instanceof UploadingLink) {
			eventBus.post(new UploadLinkStatusUpdatedEvent((UploadingLink) item, status));
		}
	}

	/**
	 * Writes go through the stores by file path or link id; an item of neither type is ignored.
	 */
	private void setStatus(UploadItem item, int status) {
		if (item instanceof UploadFile) {
			shotStore.updateShotStatus(((UploadFile) item).getFilePath(), status);
		}
		if (item instanceof UploadingLink) {
			linkStore.updateLinkStatus(((UploadingLink) item).getLinkId(), status);
		}
	}

	private void startUpload(UploadItem item) {
		if (item instanceof UploadFile) {
			startShotUpload((UploadFile) item);
		} else if (item instanceof UploadingLink) {
			startLinkUpload((UploadingLink) item);
		} else {
			// Only shots and links can be queued; any other UploadItem subtype fails here.
			throw new IllegalArgumentException("Unknown upload object");
		}
	}

	private void startLinkUpload(UploadingLink uploadingLink) {
		// The key is recorded before the service starts, so a second resume pass for the same link
		// only logs.
		if (!uploadingLink.getLinkId().equals(currentUploadPath)) {
			a_2.b(TAG, "Starting upload " + uploadingLink.getLinkId());

			currentUploadPath = uploadingLink.getLinkId();
			FlowEvent flowEvent = new FlowEvent(Screen.ME, null);
			MediaService_.intent(appContext).uploadLink(uploadingLink, flowEvent).start();
			return;
		}
		a_2.b(TAG, "Upload " + uploadingLink.getLinkId() + " is in progress at the moment");
	}

	private void startShotUpload(UploadFile uploadFile) {
		if (!uploadFile.getFilePath().equals(currentUploadPath)) {
			a_2.b(TAG, "Starting upload " + uploadFile.getFilePath());
			currentUploadPath = uploadFile.getFilePath();
			MediaService_.intent(appContext).setFile(uploadFile).start();
			return;
		}
		a_2.b(TAG, "Upload " + uploadFile.getFilePath() + " is in progress at the moment");
	}

	/**
	 * Deletes finished rows, those with status 2 (cancelled) or 1 (succeeded), from both stores.
	 */
	public final void clear() {
		shotStore.removeOutdatedShots();
		linkStore.removeOutdatedLinks();
	}
}
