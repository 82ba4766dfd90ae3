package com.melrodex.shots.api.data.repo.greendao;

/**
 * id is a primitive long, so it has no null state. An instance from the no-arg constructor has id
 * 0 and time 0.
 */
public class MyReplyNewsDb{

	
	private long id;
	private long time;
	private String buddyUserName;
	private String buddyUserIcon;
	private String resourceDescription;
	private long postResourceId;
	private String postPreviewIcon;	
	


    public MyReplyNewsDb() {
    }

    public MyReplyNewsDb(long id, long time, String buddyUserName, String buddyUserIcon, String resourceDescription, long postResourceId, String postPreviewIcon) {
    	this.id = id;
    	this.time = time;
    	this.buddyUserName = buddyUserName;
    	this.buddyUserIcon = buddyUserIcon;
    	this.resourceDescription = resourceDescription;
    	this.postResourceId = postResourceId;
    	this.postPreviewIcon = postPreviewIcon;    	
    }

	public final long a() {
		return id;
	}

	/**
	 * Here a(long) sets id and b(long) sets time, unlike MyNewsDb, where a(long) sets time.
	 */
	public final void a(long id) {
		this.id = id;
	}

	public final long b() {
		return time;
	}

	public final void b(long time) {
		this.time = time;
	}

	public final String c() {
		return buddyUserName;
	}

	public final void a(String buddyUserName) {
		this.buddyUserName = buddyUserName;
	}

	public final String d() {
		return buddyUserIcon;
	}

	public final void b(String buddyUserIcon) {
		this.buddyUserIcon = buddyUserIcon;
	}

	public final String e() {
		return resourceDescription;
	}

	public final void c(String resourceDescription) {
		this.resourceDescription = resourceDescription;
	}

	public final long f() {
		return postResourceId;
	}

	public final void c(long postResourceId) {
		this.postResourceId = postResourceId;
	}

	public final String g() {
		return postPreviewIcon;
	}

	public final void d(String postPreviewIcon) {
		this.postPreviewIcon = postPreviewIcon;
	}

}
