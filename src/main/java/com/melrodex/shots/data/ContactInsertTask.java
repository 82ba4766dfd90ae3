/*
 * Writes one batch of new contacts and their phone and email rows. ContactSyncer.insertContacts
 * builds the three lists and passes this task to daoManager.runInTransaction, so all three writes
 * share one transaction.
 */
package com.melrodex.shots.data;

import com.melrodex.shots.api.data.repo.greendao.ContactDbDao;
import com.melrodex.shots.api.data.repo.greendao.EmailDbDao;
import com.melrodex.shots.api.data.repo.greendao.PhoneNumberDbDao;

import java.util.List;

final class ContactInsertTask implements Runnable {
	private ContactDbDao contactDao;
	private List contacts;
	private PhoneNumberDbDao phoneDao;
	private List phones;
	private EmailDbDao emailDao;
	private List emails;

	ContactInsertTask(ContactSyncer syncer, ContactDbDao contactDao, List contacts, PhoneNumberDbDao phoneDao, List phones, EmailDbDao emailDao, List emails) {
		this.contactDao = contactDao;
		this.contacts = contacts;
		this.phoneDao = phoneDao;
		this.phones = phones;
		this.emailDao = emailDao;
		this.emails = emails;
	}

	@Override
	public final void run() {
		// Contact rows go in first with a plain insert. Phone and email rows use
		// insert-or-replace, which overwrites any row that already holds the same key.
		contactDao.insertInTx(contacts);
		phoneDao.insertOrReplaceInTx(phones);
		emailDao.insertOrReplaceInTx(emails);
	}
}
