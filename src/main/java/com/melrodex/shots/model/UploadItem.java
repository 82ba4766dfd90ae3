/*
 * Base for upload entries, holding a creation timestamp and a numeric status. compareTo orders
 * items by timestamp ascending, so sorting puts the oldest first. It casts its argument, so
 * comparing with anything other than an UploadItem throws ClassCastException. Status changes
 * arrive as action strings through updateStatusFromAction, and getStatusName turns the number back
 * into a label.
 */
package com.melrodex.shots.model;

import java.io.Serializable;

public abstract class UploadItem implements Serializable, Comparable
{
	public long timestamp;
	public int status;

	@Override
	public int compareTo(Object obj) {
		UploadItem item = (UploadItem) obj;
		return Long.compare(this.timestamp, item.timestamp);
	}

	public UploadItem(long timestamp, int status) {
		this.timestamp = timestamp;
		this.status = status;
	}

	public long getCreatedAt()
	{
		return this.timestamp;
	}

	public int getStatus()
	{
		return this.status;
	}

	/**
	 * Maps actions to codes: WAIT 5, FAILURE 3, PAUSE 4, SUCCESS 1, START 0, CANCEL 2. Any other
	 * action, including null, leaves the status unchanged.
	 */
	public final void updateStatusFromAction(String action)
	{
		if ("com.melrodex.shots.photo.upload.WAIT".equals(action)) {
			this.status = 5;
		} else if ("com.melrodex.shots.photo.upload.FAILURE".equals(action)) {
			this.status = 3;
		}
		if ("com.melrodex.shots.photo.upload.PAUSE".equals(action)) {
			this.status = 4;
		}
		if ("com.melrodex.shots.photo.upload.SUCCESS".equals(action)) {
			this.status = 1;
		}
		if ("com.melrodex.shots.photo.upload.START".equals(action)) {
			this.status = 0;
		}
		if ("com.melrodex.shots.photo.upload.CANCEL".equals(action))
			this.status = 2;
	}

	public final String getStatusName()
	{
		// Code 2, which CANCEL sets, and any other unlisted code give UNKNOWN.
		return this.status == 0 ? "UPLOADING" : this.status == 1 ? "FINISHING" : this.status == 3 ? "FAILED" : this.status == 4 ? "PAUSED" : this.status == 5 ? "WAITING" : "UNKNOWN";
	}

	public abstract String getPath();
}
