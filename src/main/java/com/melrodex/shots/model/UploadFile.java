/*
 * Holds the data of one upload entry: file path, title, link, description, URL, two offsets, a
 * ratio, start and end times, a source picture, two flags and a retry count. It also has public
 * fields for group, slot, selection, sort position and attached render data. Nine private fields
 * are final and are set once by one of the two constructors. Only the file path, title and link
 * have setters, while the public fields can be changed directly. Several getters return the same
 * field under a second name, and ordering and status handling are inherited from UploadItem.
 */
package com.melrodex.shots.model;

import com.melrodex.shots.opengl.render.RenderSnapshot;

public final class UploadFile extends UploadItem
{

	private String filePath;
	private String title;
	private String link;
	private final String description;
	private final String url;
	private final double offsetX;
	private final double offsetY;
	private final PictureModel source;
	private final boolean cancelable;
	private final boolean updating;
	/**
	 * Only the shorter constructor sets this, so entries built with the full constructor report a
	 * start time of 0.
	 */
	private long startTime;
	private long endTime;
	private final float ratio;
	private final int retryCount;

	public int groupIndex;
	public int slotIndex;
	public boolean selected;
	public ShotCategory preview;
	public ShotCategory thumbnail;
	public RenderSnapshot photoFilter;

	public int sortIndex;

	/**
	 * Timestamp and status go to UploadItem, where they drive sorting and status names. startTime
	 * is not a parameter here and stays 0.
	 */
	public UploadFile(String filePath, String title, String link, String description, String url, double offsetX, double offsetY, float ratio, int status, long endTime, PictureModel source, boolean cancelable, boolean updating, int retryCount, int sortIndex, RenderSnapshot photoFilter, ShotCategory thumbnail, ShotCategory preview, boolean selected, long timestamp, int groupIndex, int slotIndex) {
		super(timestamp, status);
		this.filePath = filePath;
		this.title = title;
		this.link = link;
		this.description = description;
		this.url = url;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.ratio = ratio;
		this.endTime = endTime;
		this.source = source;
		this.cancelable = cancelable;
		this.updating = updating;
		this.retryCount = retryCount;
		this.sortIndex = sortIndex;
		this.photoFilter = photoFilter;
		this.thumbnail = thumbnail;
		this.preview = preview;
		this.selected = selected;
		this.groupIndex = groupIndex;
		this.slotIndex = slotIndex;
	}

	/**
	 * Timestamp and status are both 0. filePath, title and link stay null until their setters run,
	 * so getPath, getId and toString show null. Public fields keep their defaults (null, 0,
	 * false).
	 */
	public UploadFile(String description, long startTime, long endTime, String url, double offsetX, double offsetY, float ratio)
	{
		super(0L, 0);
		this.description = description;
		this.url = url;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.ratio = ratio;
		this.startTime = startTime;
		this.endTime = endTime;
		this.cancelable = false;
		this.updating = false;
		this.retryCount = 0;
		this.source = null;
	}

	public final String getFilePath()
	{
		return this.filePath;
	}

	public final void setFilePath(String filePath)
	{
		this.filePath = filePath;
	}

	public final String getTitle()
	{
		return this.title;
	}

	public final void setTitle(String title)
	{
		this.title = title;
	}

	public final String getLink()
	{
		return this.link;
	}

	public final void setLink(String link)
	{
		this.link = link;
	}

	public final String getDescription()
	{
		return this.description;
	}

	public final String getUrl()
	{
		return this.url;
	}

	public final double getOffsetX()
	{
		return this.offsetX;
	}

	public final double getOffsetY()
	{
		return this.offsetY;
	}

	public final float getRatio()
	{
		return this.ratio;
	}

	public final int getRetryCount()
	{
		return this.retryCount;
	}

	public final PictureModel getSource()
	{
		return this.source;
	}

	public final boolean isCancelable()
	{
		return this.cancelable;
	}

	public final boolean isUpdating()
	{
		return this.updating;
	}

	@Override
	public final String toString()
	{
		// Shows only the path and description, which is enough to tell entries apart in logs.
		return "UploadFile{filePath='" + this.filePath + "', desc='" + this.description + "'}";
	}

	public final long getStartTime()
	{
		return this.startTime;
	}

	public final long getEndTime()
	{
		return this.endTime;
	}

	/**
	 * Fulfils UploadItem's abstract path with the file path, the same value getId returns.
	 */
	@Override
	public final String getPath()
	{
		return this.filePath;
	}

	public final String getId()
	{
		return this.filePath;
	}

	public final String getAlternateId()
	{
		return this.link;
	}

	public final String getLocation()
	{
		return this.url;
	}

	/**
	 * Returns offsetX under another name. getLongitude likewise returns offsetY, and getAccuracy
	 * returns the ratio.
	 */
	public final double getLatitude()
	{
		return this.offsetX;
	}

	public final double getLongitude()
	{
		return this.offsetY;
	}

	public final float getAccuracy()
	{
		return this.ratio;
	}

	/**
	 * Same object as getSource.
	 */
	public final PictureModel getReactTo()
	{
		return this.source;
	}

	/**
	 * Returns the cancelable flag. isSentToInstagram returns updating, and getCameraIndex returns
	 * the retry count.
	 */
	public final boolean isSentToTwitter()
	{
		return this.cancelable;
	}

	public final boolean isSentToInstagram()
	{
		return this.updating;
	}

	public final int getCameraIndex()
	{
		return this.retryCount;
	}
}
