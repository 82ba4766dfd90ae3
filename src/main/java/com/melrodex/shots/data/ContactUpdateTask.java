/*
 * Applies the changed contacts found by ContactSyncer.updateContacts inside
 * daoManager.runInTransaction. Contact rows are rewritten in one updateInTx. Each phone and email
 * from the device is then looked up by hash, and either inserted as an unlinked row or re-pointed
 * at this contact. Both maps are keyed by lookup key and hold raw device values, as updateContacts
 * builds them.
 */
package com.melrodex.shots.data;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import com.melrodex.shots.api.data.repo.greendao.ContactDbDao;
import com.melrodex.shots.api.data.repo.greendao.EmailDb;
import com.melrodex.shots.api.data.repo.greendao.EmailDbDao;
import com.melrodex.shots.api.data.repo.greendao.PhoneNumberDb;
import com.melrodex.shots.api.data.repo.greendao.PhoneNumberDbDao;

import android.support.v4.d.a_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ContactUpdateTask implements Runnable {
	private ContactDbDao contactDao;
	private List contactsToUpdate;
	private Map phoneUpdates;
	private PhoneNumberDbDao phoneDao;
	private Map emailUpdates;
	private EmailDbDao emailDao;
	/**
	 * Supplies hashPhoneNumber, which needs the owner's phone normalizer; emails use the static
	 * hashEmail.
	 */
	private ContactSyncer owner;

	ContactUpdateTask(ContactSyncer syncer, ContactDbDao contactDao, List contactsToUpdate,
                      Map phoneUpdates, PhoneNumberDbDao phoneDao, Map emailUpdates,
                      EmailDbDao emailDao)
	{
		this.owner = syncer;
		this.contactDao = contactDao;
		this.contactsToUpdate = contactsToUpdate;
		this.phoneUpdates = phoneUpdates;
		this.phoneDao = phoneDao;
		this.emailUpdates = emailUpdates;
		this.emailDao = emailDao;
	}

	@Override
	public final void run() {
		contactDao.updateInTx(contactsToUpdate);
		a_2.b(ContactSyncer.TAG, "Updated " + contactsToUpdate.size() + " contacts");

		// Update phone numbers
		for (Map.Entry<String, ArrayList<String>> entry: ((Set<Map.Entry<String, ArrayList<String>>>) phoneUpdates.entrySet())) {
			String contactId = entry.getKey();
			ArrayList<String> phones = entry.getValue();
			for (String phone: phones) {
				// Must be hashed exactly as in toPhoneNumberDbs; otherwise existing rows are not
				// found and new ones are inserted instead.
				String normalized = owner.hashPhoneNumber(phone);

				PhoneNumberDb phoneDb = (PhoneNumberDb) QueryBuilder.internalCreate(phoneDao)
						.where(PhoneNumberDbDao.Properties.Hash.eq((Object) normalized), new WhereCondition[0]).unique();
				if (phoneDb == null) {
					// new phone number for existing contact
					phoneDb = new PhoneNumberDb();
					phoneDb.setHash(normalized);
					phoneDb.setPhone(phone);
					phoneDb.setStatus(0);
					phoneDb.setBuddyId(0L);
					phoneDb.setContactId(contactId);
					phoneDao.insert(phoneDb);
				} else {
					// contact phone reuse or moved phone number to another contact
					phoneDb.setContactId(contactId);
					// Only the contact id changes, so the status and buddy id set by
					// setPhoneNumberStatus survive the move.
					phoneDao.update(phoneDb);
				}
			}
		}

		// Update emails
		for (Map.Entry<String, ArrayList<String>> entry: ((Set<Map.Entry<String, ArrayList<String>>>) emailUpdates.entrySet())) {
			String contactId = entry.getKey();
			ArrayList<String> emails = entry.getValue();
			for (String email: emails) {
				String hashed = ContactSyncer.hashEmail(email);

				EmailDb emailDb = (EmailDb) QueryBuilder.internalCreate(emailDao)
						.where(EmailDbDao.Properties.Hash.eq((Object) hashed), new WhereCondition[0]).unique();
				if (emailDb == null) {
					emailDb = new EmailDb();
					emailDb.setHash(hashed);
					emailDb.setEmail(email);
					emailDb.setStatus(0);
					emailDb.setBuddyId(0L);
					emailDb.setContactId(contactId);
					emailDao.insert(emailDb);
				} else {
					// update contact id for email reuses
					emailDb.setContactId(contactId);
					// As with phones, an existing row keeps its status and buddy link and only
					// follows the address to this contact.
					emailDao.update(emailDb);
				}
			}
		}


	}
}
