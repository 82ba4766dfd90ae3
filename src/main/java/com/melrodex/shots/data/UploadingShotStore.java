/*
 * Stores queued photo uploads in the UploadingShotsDb table and rebuilds UploadFile objects from
 * those rows. addShot and updateShot copy a file's fields into a new row entity, updateShotStatus
 * and getShot find rows by file path, and toShot turns a row back into an UploadFile, using the
 * cached user and the post repository. session, userSession and locationStore must be set before
 * use; the singleton subclass does this.
 */
package com.melrodex.shots.data;

import android.database.sqlite.SQLiteException;
import android.support.v4.d.a_2;

import com.melrodex.shots.api.data.repo.greendao.UploadingShotsDb;
import com.melrodex.shots.api.data.repo.greendao.UploadingShotsDbDao;
import com.melrodex.shots.DeviceUtils;
import com.melrodex.shots.model.Post;
import com.melrodex.shots.model.PictureModel;
import com.melrodex.shots.model.ShotCategory;
import com.melrodex.shots.model.UploadFile;
import com.melrodex.shots.opengl.render.RenderSnapshot;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class UploadingShotStore {
    private static final String TAG = UploadingShotStore.class.getSimpleName();
	ShotsDbHelper session;
	CurrentUserRepository userSession;
	/**
	 * Used only to look up the post that a shot reacts to.
	 */
	PostRepository locationStore;

	public final void addShot(UploadFile file) {
		a_2.b(TAG, "addUploadingShot");

		// The three blob columns come from a_2.a applied to the file's fields.
		byte[] thumbnail = a_2.a(file.thumbnail);
		byte[] preview = a_2.a(file.preview);
		byte[] photoFilter = a_2.a(file.photoFilter);
		UploadingShotsDb uploadingShot = new UploadingShotsDb(
				file.getFilePath(), file.getTitle(), file.getLink(),
				file.getDescription(), file.getLocation(), Double.valueOf(file.getLatitude()),
				Double.valueOf(file.getLongitude()), Float.valueOf(file.getAccuracy()), Integer.valueOf(file.getStatus()),
				file.getReactTo() == null ? null : file.getReactTo().getId(),
				file.getReactTo() == null ? null : file.getReactTo().getOwnerId(),
				Boolean.valueOf(file.isSentToTwitter()), Boolean.valueOf(file.isSentToInstagram()),
				Integer.valueOf(file.getCameraIndex()), file.sortIndex, photoFilter,
				thumbnail, preview, file.selected,
				file.timestamp, file.groupIndex, file.slotIndex
		);

		try {
			a_2.b(TAG, "addUploadingShot current user id: " + userSession.getCachedUser().getUserId());
			// An SQLite failure on insert is logged and swallowed, so the caller goes on as if the
			// row exists; a later updateShotStatus on that path then does nothing.
			session.getSession().getUploadingShotsDbDao().insert(uploadingShot);
		} catch (SQLiteException e) {
			a_2.a(TAG, "addUploadingShot failed", e, "add uploading shot");
		}
	}

	public final List<UploadFile> getShots() {
		a_2.b(TAG, "getUploadingShots()");
		List<UploadingShotsDb> uploadingShotsDb = QueryBuilder.internalCreate(session.getSession().getUploadingShotsDbDao())
				.where(UploadingShotsDbDao.Properties.Upload_status.notIn(Integer.valueOf(2), Integer.valueOf(1)), new WhereCondition[0])
				.list();

		List<UploadFile> uploadingShots = new ArrayList<>();
		for (UploadingShotsDb shotsDb : uploadingShotsDb) {
			uploadingShots.add(toShot(shotsDb));
		}

		return uploadingShots;
	}

	public final List<UploadFile> getFailedShots() {
		a_2.b(TAG, "getFailedUploadingShots()");
		// Loads every row and keeps only status 3 in memory.
		List<UploadingShotsDb> uploadingShots = session.getSession().getUploadingShotsDbDao().loadAll();

		List<UploadFile> resultShots = new ArrayList<>();
		for (UploadingShotsDb shotsDb : uploadingShots) {
			if (shotsDb.getUploadStatus().intValue() == 3) {
				resultShots.add(toShot(shotsDb));
			}
		}
		return resultShots;
	}

	public final void updateShotStatus(String filePath, int status) {
		a_2.b(TAG, "updateUploadingShotByStatus " + filePath + " " + status);
		List<UploadingShotsDb> list = QueryBuilder.internalCreate(session.getSession().getUploadingShotsDbDao())
				.where(UploadingShotsDbDao.Properties.File_path.eq((Object) filePath), new WhereCondition[0])
				.list();

		// When several rows share the path, only the first one returned is updated; an unknown
		// path does nothing.
		if (list != null && list.size() > 0) {
			UploadingShotsDb uploadingShotsDb = list.get(0);
			uploadingShotsDb.setUploadStatus(Integer.valueOf(status));
			try {
				session.getSession().getUploadingShotsDbDao().update(uploadingShotsDb);
			} catch (SQLiteException e) {
				a_2.a(TAG, "updateUploadingShotByStatus failed", e, "update uploading shot");
			}
		}
	}

	public final void updateShot(UploadFile file) {
		UploadingShotsDbDao uploadingShotsDbDao = session.getSession().getUploadingShotsDbDao();

		byte[] thumbnail = a_2.a(file.thumbnail);
		byte[] preview = a_2.a(file.preview);
		byte[] photoFilter = a_2.a(file.photoFilter);

		// A fresh entity is built from the file, so the update overwrites every column of the row
		// with the same key.
		UploadingShotsDb uploadingShot = new UploadingShotsDb(
				file.getFilePath(), file.getTitle(), file.getLink(),
				file.getDescription(), file.getLocation(),
				Double.valueOf(file.getLatitude()), Double.valueOf(file.getLongitude()), Float.valueOf(file.getAccuracy()),
				Integer.valueOf(file.getStatus()),
				file.getReactTo() == null ? null : file.getReactTo().getId(),
				file.getReactTo() == null ? null : file.getReactTo().getOwnerId(),
				Boolean.valueOf(file.isSentToTwitter()), Boolean.valueOf(file.isSentToInstagram()),
				Integer.valueOf(file.getCameraIndex()), file.sortIndex, photoFilter,
				thumbnail, preview, file.selected,
				file.timestamp, file.groupIndex, file.slotIndex
		);
		uploadingShotsDbDao.update(uploadingShot);
	}

	public final UploadFile getShot(String filePath) {
		a_2.b(TAG, "getUploadingShot");
		List<UploadingShotsDb> list = QueryBuilder.internalCreate(session.getSession().getUploadingShotsDbDao())
				.where(UploadingShotsDbDao.Properties.File_path.eq((Object) filePath), new WhereCondition[0])
				.list();
		// An unknown path, or an empty result, returns null.
		UploadingShotsDb uploadingShotsDb = (list == null || list.size() == 0) ? null : list.get(0);
		return uploadingShotsDb == null ? null : toShot(uploadingShotsDb);
	}

	private UploadFile toShot(UploadingShotsDb uploadingShotsDb) {
		// The two settings blobs and the filter task are turned back into objects through a_2.a
		// and cast to their types.
		ShotCategory firstShotSettings = (ShotCategory) a_2.a(uploadingShotsDb.getFirstShotSettings());
		ShotCategory secondShotSettings = (ShotCategory) a_2.a(uploadingShotsDb.getSecondShotSettings());
		RenderSnapshot renderSnapshot = (RenderSnapshot) a_2.a(uploadingShotsDb.getFilterTask());

		String filePath = uploadingShotsDb.getFilePath();
		String rawVideoFile = uploadingShotsDb.getRawVideoFile();
		String videoFilePath = uploadingShotsDb.getVideoFilePath();
		String description = uploadingShotsDb.getDescription();
		String location = uploadingShotsDb.getLocation();
		double latitude = uploadingShotsDb.getLatitude();
		double longitude = uploadingShotsDb.getLongitude();
		float accuracy = uploadingShotsDb.getAccuracy();
		int uploadStatus = uploadingShotsDb.getUploadStatus();
		// The user id comes from the currently cached user, not from the stored row.
		long cachedUserId = userSession.getCachedUser().getUserId();

		Long reactToId = uploadingShotsDb.getReactToId();
		PictureModel pictureModel = null;
		// pictureModel stays null when the shot reacts to nothing or the post is no longer in the
		// repository.
		if (reactToId != null) {
			Post postDb = locationStore.getPost(reactToId.longValue());
			if (postDb != null) {
				pictureModel = postDb.toViewData(DeviceUtils.getScreenWidth());
			}
		}
		boolean sentToTwitter = uploadingShotsDb.getSentToTwitter();
		boolean sentToInstagram = uploadingShotsDb.getSentToInstagram();
		int cameraIndex = uploadingShotsDb.getCameraIndex();
		int orientation = uploadingShotsDb.getOrientation();
		boolean deleteAfterUpload = uploadingShotsDb.getDeleteAfterUpload();
		long recordingTime = uploadingShotsDb.getRecordingTime();
		int width = uploadingShotsDb.getWidth();
		int height = uploadingShotsDb.getHeight();

		return new UploadFile(
				filePath, rawVideoFile, videoFilePath, description, location,
				latitude, longitude, accuracy, uploadStatus, cachedUserId,
				pictureModel, sentToTwitter, sentToInstagram, cameraIndex,
				orientation, renderSnapshot, firstShotSettings, secondShotSettings,
				deleteAfterUpload, recordingTime, width, height);
	}

	public final void removeOutdatedShots() {
		UploadingShotsDbDao uploadingShotsDbDao = session.getSession().getUploadingShotsDbDao();
		// The count before the delete minus the count after gives the number removed: 12 before
		// and 9 after logs "Removed 3".
		long totalNumber = uploadingShotsDbDao.count();
		QueryBuilder<UploadingShotsDb> queryBuilder = QueryBuilder.internalCreate(uploadingShotsDbDao);
		Object[] objArr = new Object[2];
		objArr[0] = Integer.valueOf(2);
		objArr[1] = Integer.valueOf(1);
		// Rows with status 2 or 1 are deleted in SQL, without detaching already loaded entities.
		queryBuilder.where(UploadingShotsDbDao.Properties.Upload_status.in(objArr), new WhereCondition[0]).buildDelete().executeDeleteWithoutDetachingEntities();
		long removedNumber = totalNumber - uploadingShotsDbDao.count();
		a_2.b(TAG, "Removed " + removedNumber + " outdated shots");
	}
}
