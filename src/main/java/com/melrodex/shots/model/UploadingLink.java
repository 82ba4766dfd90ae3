/*
 * Upload entry for a link. It is built from an UploadingLinkDb row and written back into one by
 * toDb, so both carry the same id, URL, title, description, error message, status and timestamp.
 * create starts a fresh entry for a link id. The link id also serves as getId and getPath.
 */
package com.melrodex.shots.model;

import com.melrodex.shots.api.data.repo.greendao.UploadingLinkDb;

public final class UploadingLink extends UploadItem
{
	private String linkId;
	private String linkUrl;
	private String linkTitle;
	private String linkDescription;
	private String errorMessage;

	public UploadingLink(UploadingLinkDb db)
	{
		super(db.getTimestamp(), db.getStatus());
		this.linkId = db.getLinkId();
		this.linkUrl = db.getLinkUrl();
		this.linkTitle = db.getLinkTitle();
		this.linkDescription = db.getLinkDescription();
		this.errorMessage = db.getErrorMessage();
	}

	public final String getLinkId()
	{
		return this.linkId;
	}

	public final String getId()
	{
		return this.linkId;
	}

	public final String getLinkTitle()
	{
		return this.linkTitle;
	}

	public final String getErrorMessage()
	{
		return this.errorMessage;
	}

	@Override
	public final int getStatus()
	{
		return this.status;
	}

	public static UploadingLink create(String linkId)
	{
		// Empty strings, status 0 (UPLOADING in getStatusName) and the current time. The timestamp
		// puts the new entry after older ones when sorted.
		UploadingLinkDb linkDb = new UploadingLinkDb(linkId, "", "", "", "", 0, System.currentTimeMillis());
		return new UploadingLink(linkDb);
	}

	@Override
	public final String getPath()
	{
		return this.linkId;
	}

	public final UploadingLinkDb toDb()
	{
		// Uses the current status, so changes from updateStatusFromAction are included in the
		// saved row.
		UploadingLinkDb linkDb = new UploadingLinkDb(this.linkId, this.linkUrl, this.linkTitle, this.linkDescription, this.errorMessage, this.status, this.timestamp);
		return linkDb;
	}
}
