/*
 * Status of an uploading link; title and url are fixed at construction, and id stays -1 until
 * setId is called.
 */
package com.melrodex.shots.event;

import com.melrodex.shots.model.UploadingLink;

public class UploadLinkStatusUpdatedEvent {
	private String title;
	private String url;
	private long id = -1;

	public UploadLinkStatusUpdatedEvent(UploadingLink uploadingHttpUrl, String url) {
		super();
		// The url argument becomes title and the link's id becomes url; uploadingHttpUrl must not
		// be null.
		this.title = url;
		this.url = uploadingHttpUrl.getLinkId();
	}

	public final String getTitle() {
		return title;
	}

	public final String getUrl() {
		return url;
	}

	public final long getId() {
		return id;
	}

	public final void setId(long id) {
		this.id = id;
	}
}
