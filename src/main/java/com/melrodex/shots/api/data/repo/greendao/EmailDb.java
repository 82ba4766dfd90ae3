/*
 * Holds one row of the EMAIL_DB table, filled and read by EmailDbDao in the column order id, hash,
 * email, status, buddyId, contactId.
 */
package com.melrodex.shots.api.data.repo.greendao;

public class EmailDb {
	/**
	 * Boxed types let every field be null, which EmailDbDao writes as SQL NULL; id stays null
	 * until an insert assigns the row id.
	 */
	private Long id;
	private String hash;
	private String email;
	private Integer status;
	private Long buddyId;
	private String contactId;

	public EmailDb() {
	}

	/**
	 * The argument order matches the order in which EmailDbDao reads the columns from the cursor.
	 */
	public EmailDb(Long id, String hash, String email, Integer status,
				   Long buddyId, String contactId) {
		this.id = id;
		this.hash = hash;
		this.email = email;
		this.status = status;
		this.buddyId = buddyId;
		this.contactId = contactId;
	}

	public final Long getId() {
		return id;
	}

	public final void setId(Long id) {
		this.id = id;
	}

	public final String getHash() {
		return hash;
	}

	public final void setHash(String hash) {
		this.hash = hash;
	}

	public final String getEmail() {
		return email;
	}

	public final void setEmail(String email) {
		this.email = email;
	}

	public final Integer getStatus() {
		return status;
	}

	public final void setStatus(Integer status) {
		this.status = status;
	}

	public final Long getBuddyId() {
		return buddyId;
	}

	public final void setBuddyId(Long buddyId) {
		this.buddyId = buddyId;
	}

	public final String getContactId() {
		return contactId;
	}

	public final void setContactId(String contactId) {
		this.contactId = contactId;
	}
}
