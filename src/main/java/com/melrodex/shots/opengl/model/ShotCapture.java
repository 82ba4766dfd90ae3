/*
 * Holds the two taken shots and a thumbnail, mirroring each into BitmapCache under a fixed key and
 * keeping the shot orientations in CameraPreferences. registerCallbacks starts asynchronous loads
 * of the cached bitmaps. Each callback fills its field only if the field is still empty, then
 * opens a one-shot latch that the matching getter blocks on. Saving puts the bitmap into the cache
 * under a generated .jpg path and queues an upload once a file exists there.
 */
package com.melrodex.shots.opengl.model;

import android.graphics.Bitmap;

import com.melrodex.shots.MiscUtils;
import com.melrodex.shots.data.UploadManager;
import com.melrodex.shots.model.UploadFile;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import org.androidannotations.annotations.EBean;

@EBean
public class ShotCapture {
	
	UploadManager repository;
	
	BitmapCache cache;
	
	CameraPreferences prefs;
	
	Bitmap firstShot;
	Bitmap secondShot;
	Bitmap thumbnail;
    /**
     * Each latch starts at 1 and is counted down only by its matching callback. A getter called
     * before registerCallbacks, or before the load reports, therefore keeps waiting.
     */
    final CountDownLatch firstLatch = new CountDownLatch(1);
    final CountDownLatch secondLatch = new CountDownLatch(1);
    final CountDownLatch thumbnailLatch = new CountDownLatch(1);

	public final void registerCallbacks() {
		this.cache.getBitmapAsync("taken-shot", new TakenShotCallback(this));
		this.cache.getBitmapAsync("taken-second-shot", new TakenSecondShotCallback(this));
		this.cache.getBitmapAsync("thumbnail", new ThumbnailCallback(this));
	}
	
	public final Bitmap getFirstShot() {
        MiscUtils.awaitUninterruptibly(firstLatch);
		return this.firstShot;
	}

	public final Bitmap getSecondShot() {
        MiscUtils.awaitUninterruptibly(secondLatch);
		return this.secondShot;
	}

	public final Bitmap getThumbnail() {
        MiscUtils.awaitUninterruptibly(thumbnailLatch);
		return this.thumbnail;
	}

	/**
	 * Passing null clears the cache entry and the field but leaves the stored orientations as they
	 * are. A non-null shot records its orientation both as the overall and as the first-shot
	 * value.
	 */
	public final void setFirstShot(Bitmap firstShot, int orientation) {
		this.cache.replaceBitmap("taken-shot", firstShot);
		this.firstShot = firstShot;
		if(firstShot != null) {
			this.prefs.allShotOrientation().put(orientation);
			this.prefs.firstShotOrientation().put(orientation);
		}
	}

	public final void clearFirstShot(Bitmap recycler) {
		setFirstShot(null, 0);
	}

	public final void setSecondShot(Bitmap secondShot, int orientation) {
		this.cache.replaceBitmap("taken-second-shot", secondShot);
		this.secondShot = secondShot;
		if(secondShot!=null)
			this.prefs.secondShotOrientation().put(orientation);
	}

	public final void setThumbnail(Bitmap thumbnail) {
		this.cache.replaceBitmap("thumbnail", thumbnail);
		this.thumbnail = thumbnail;
	}

	public final void clearSecondShot(Bitmap recycler) {
		setSecondShot(null, 0);
	}

	public final void saveShot(UploadFile uploadFile, Bitmap bitmap) {
		saveShotToFile(uploadFile, bitmap);
	}

	/**
	 * The generated path doubles as the cache key. If no file exists there afterwards, nothing is
	 * uploaded and the bitmap is not recycled. On success the bitmap is recycled here, so the
	 * caller must not use it again.
	 */
	void saveShotToFile(UploadFile uploadFile, Bitmap bitmap) {
		String temp = android.support.v4.d.a_2.f(".jpg").getAbsolutePath();
		this.cache.putBitmap(temp, bitmap);
		File outputFile = new File(temp);
		if(outputFile.exists()) {
			bitmap.recycle();
			uploadFile.setFilePath(temp);
			this.repository.addUpload(uploadFile);
		}
	}
	
	public final void submitShot(UploadFile uploadFile) {
		this.repository.addUpload(uploadFile);
	}

	/**
	 * Only the first and second orientations trade places; allShotOrientation keeps the value from
	 * the last non-null first shot.
	 */
	public final void swapShots() {
		Bitmap tmp = this.firstShot;
		this.firstShot = this.secondShot;
		this.secondShot = tmp;
		int tmp2 = this.prefs.firstShotOrientation().get();
		this.prefs.firstShotOrientation().put(this.prefs.secondShotOrientation().get());
		this.prefs.secondShotOrientation().put(tmp2);
		android.support.v4.d.a_2.e("taken-shot", "taken-second-shot");
	}

	public final int getAllShotOrientation() {
		return this.prefs.allShotOrientation().get();
	}
	/**
	 * Bitmaps are recycled before the fields are nulled, and the setters then clear the cache
	 * entries as well.
	 */
	public final void clearShots() {
		if(this.firstShot!=null)
			this.firstShot.recycle();
		if(this.secondShot!=null)
			this.secondShot.recycle();
		setFirstShot(null, 0);
		setSecondShot(null, 0);
	}
	public final void clearThumbnail() {
		if(this.thumbnail!=null)
			this.thumbnail.recycle();
		setThumbnail(null);
	}


}
