/*
 * Wraps one UploadingLink holding fetched link info; the constructor sets it and the class offers
 * only a getter.
 */
package com.melrodex.shots.event;

import com.melrodex.shots.model.UploadingLink;

public class LinkInfoFetchEvent {
	private UploadingLink linkInfo;

	public LinkInfoFetchEvent(UploadingLink linkInfo) {
		this.linkInfo = linkInfo;
	}

	public final UploadingLink getLinkInfo() {
		return linkInfo;
	}
}
