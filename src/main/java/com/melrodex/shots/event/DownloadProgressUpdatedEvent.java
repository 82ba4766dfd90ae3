/*
 * Carries a URL and an integer progress for it, both set only by the constructor and read back
 * through final getters.
 */
package com.melrodex.shots.event;

public class DownloadProgressUpdatedEvent {

	private String url;
	private int progress;

	public DownloadProgressUpdatedEvent(String url, int progress) {
		this.url = url;
		this.progress = progress;
	}

	public final String getUrl() {
		return url;
	}

	public final int getProgress() {
		return progress;
	}
}
