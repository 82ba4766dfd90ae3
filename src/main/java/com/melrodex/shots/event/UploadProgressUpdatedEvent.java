/*
 * Progress of one file's upload, keyed by file name; progress and paused start at 0 and false and
 * are filled in through setters after construction.
 */
package com.melrodex.shots.event;

public class UploadProgressUpdatedEvent {

	private String fileName;
	private int progress;
	private boolean paused;

	public UploadProgressUpdatedEvent(String fileName) {
		super();
		this.fileName = fileName;
	}

	public final String getFileName() {
		return fileName;
	}

	public final int getProgress() {
		return progress;
	}

	public final void setProgress(int progress) {
		this.progress = progress;
	}

	public final void setPaused(boolean paused) {
		this.paused = paused;
	}

	public final boolean isPaused() {
		return paused;
	}

}
