/*
 * Status of one file upload; every field has a setter, and id stays -1 until setId is called.
 */
package com.melrodex.shots.event;

import com.melrodex.shots.model.UploadFile;

public class UploadStatusUpdatedEvent {
	private String title;
	private String url;
	private String previewUrl;
	private long id = -1;

	/**
	 * Leaves all strings null for the setters to fill.
	 */
	public UploadStatusUpdatedEvent() {
	}

	public UploadStatusUpdatedEvent(UploadFile uploadFile, String url) {
		super();
		// uploadFile must not be null; its file path becomes url, its link becomes previewUrl, and
		// the url argument becomes title.
		this.url = uploadFile.getFilePath();
		this.previewUrl = uploadFile.getLink();
		this.title = url;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getUrl() {
		return url;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final long getId() {
		return id;
	}

	public final void setId(long id) {
		this.id = id;
	}

	public final String getPreviewUrl() {
		return previewUrl;
	}

	public final void setPreviewUrl(String previewUrl) {
		this.previewUrl = previewUrl;
	}

}
