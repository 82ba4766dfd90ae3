/*
 * Holds one attachment id, passed to the constructor as fileId and exposed through a getter with
 * no setter.
 */
package com.melrodex.shots.event;

public class ChatAttachmentUploadingStopEvent {
	private String attachmentId;

	public ChatAttachmentUploadingStopEvent(String fileId) {
		this.attachmentId = fileId;
	}

	public final String getAttachmentId() {
		return attachmentId;
	}
}
