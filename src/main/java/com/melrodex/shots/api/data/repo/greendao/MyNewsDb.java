/*
 * Holds one MY_NEWS_DB row as plain fields with getters and setters. MyNewsDbDao.readEntity builds
 * it through the ten-argument constructor, and bindValues reads it back through the getters. The
 * id is a Long so that a new object can carry null until insert, when
 * MyNewsDbDao.updateKeyAfterInsert stores the row id through setId.
 */
package com.melrodex.shots.api.data.repo.greendao;

public class MyNewsDb{

	
	/**
	 * Stays null until the row is inserted or read back; the long fields default to 0 under the
	 * no-arg constructor.
	 */
	private Long id;
	private long time;
	private long buddyId;

	/**
	 * Must be non-null before the entity is written, because BUDDY_USER_NAME is NOT NULL and
	 * bindString rejects null.
	 */
	private String buddyUserName;
	private String buddyUserIcon;
	private String resourceDescription;
	private long postResourceId;
	private String postPreviewIcon;	
	private String type;
	private String subtype;
	
	
	

    public MyNewsDb() {
    }

    /**
     * Parameter order matches the MY_NEWS_DB column order, which readEntity relies on. time,
     * buddyId and postResourceId are all long, so swapping them compiles but stores the wrong
     * values.
     */
    public MyNewsDb(Long id, long time, long buddyId, String buddyUserName, String buddyUserIcon, String resourceDescription, long postResourceId, String postPreviewIcon, String type, String subtype) {
    	this.id = id;
    	this.time = time;
    	this.buddyId = buddyId;
    	this.buddyUserName = buddyUserName;
    	this.buddyUserIcon = buddyUserIcon;
    	this.resourceDescription = resourceDescription;
    	this.postResourceId = postResourceId;
    	this.postPreviewIcon = postPreviewIcon;
    	this.type = type;
    	this.subtype = subtype;    	
    }

	/**
	 * The accessors are final, so a subclass cannot change what the DAO reads or writes.
	 */
	public final Long getId() {
		return id;
	}

	public final void setId(Long id) {
		this.id = id;
	}

	public final long getTime() {
		return time;
	}

	public final void setTime(long time) {
		this.time = time;
	}

	public final long getBuddyId() {
		return buddyId;
	}

	public final void setBuddyId(long buddyId) {
		this.buddyId = buddyId;
	}

	public final String getBuddyUserName() {
		return buddyUserName;
	}

	public final void setBuddyUserName(String buddyUserName) {
		this.buddyUserName = buddyUserName;
	}

	public final String getBuddyUserIcon() {
		return buddyUserIcon;
	}

	public final void setBuddyUserIcon(String buddyUserIcon) {
		this.buddyUserIcon = buddyUserIcon;
	}

	public final String getResourceDescription() {
		return resourceDescription;
	}

	public final void setResourceDescription(String resourceDescription) {
		this.resourceDescription = resourceDescription;
	}

	public final long getPostResourceId() {
		return postResourceId;
	}

	public final void setPostResourceId(long postResourceId) {
		this.postResourceId = postResourceId;
	}

	public final String getPostPreviewIcon() {
		return postPreviewIcon;
	}

	public final void setPostPreviewIcon(String postPreviewIcon) {
		this.postPreviewIcon = postPreviewIcon;
	}

	public final String getType() {
		return type;
	}

	public final void setType(String type) {
		this.type = type;
	}

	public final String getSubtype() {
		return subtype;
	}

	public final void setSubtype(String subtype) {
		this.subtype = subtype;
	}
}
