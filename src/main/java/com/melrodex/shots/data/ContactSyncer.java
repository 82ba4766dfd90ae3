/*
 * Keeps the local contact tables in step with the device address book and answers queries over
 * them. updateContacts compares device records with stored rows by lookup key. It deletes contacts
 * that have vanished, hands changed ones to ContactUpdateTask and inserts new ones in batches
 * through ContactInsertTask. Each phone and email row carries a MiscUtils.sha1Hex hash, the raw
 * value and the owning contact's lookup key as its contact id. The status setters later link those
 * rows to buddies, and getBuddiesByContact and searchContacts read the links back. Upload state is
 * each contact row's uploaded flag: every write here resets it to false, and the markAll methods
 * set it in bulk.
 */
package com.melrodex.shots.data;

import de.greenrobot.dao.query.CloseableListIterator;

import de.greenrobot.dao.query.LazyList;

import de.greenrobot.dao.query.WhereCondition;

import de.greenrobot.dao.query.QueryBuilder;

import com.melrodex.shots.MiscUtils;
import com.melrodex.shots.api.contacts.ContactRecord;
import com.melrodex.shots.api.data.repo.greendao.BuddyDb;
import com.melrodex.shots.api.data.repo.greendao.BuddyDbDao;
import com.melrodex.shots.api.data.repo.greendao.ContactDb;
import com.melrodex.shots.api.data.repo.greendao.ContactDbDao;
import com.melrodex.shots.api.data.repo.greendao.EmailDb;
import com.melrodex.shots.api.data.repo.greendao.EmailDbDao;
import com.melrodex.shots.api.data.repo.greendao.PhoneNumberDb;
import com.melrodex.shots.api.data.repo.greendao.PhoneNumberDbDao;
import com.melrodex.shots.model.BuddyWrapper;

import android.support.v4.d.a_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.androidannotations.annotations.EBean;

@EBean
public class ContactSyncer {
	/**
	 * ContactUpdateTask also passes this tag to a_2.b, so its messages share the tag.
	 */
	static final String TAG = ContactSyncer.class.getSimpleName();

	/**
	 * These fields are not set in a constructor. ContactSyncerSingleton.getInstance assigns all
	 * three before handing out the instance, and every method here dereferences them.
	 */
	ShotsDbHelper daoManager;

	/**
	 * Turns the buddy ids stored on phone and email rows into BuddyWrapper objects for
	 * getBuddiesByContact.
	 */
	BuddyRepository buddyLookup;

	/**
	 * Normalizes raw numbers before hashing, so it decides which spellings of one number end up
	 * with the same stored hash.
	 */
	PhoneNumberHelper phoneNormalizer;

	/**
	 * Example: the device holds A, B and C, and the table holds A (same version), B (different
	 * version) and D. A is left alone. B is rebuilt from the device record and queued with its
	 * phones and emails. D is deleted. C, the only key still in the map after the scan, is
	 * inserted. The deletion, the update and each insert batch are separate calls to the DAO or to
	 * runInTransaction.
	 */
	public final void updateContacts(Collection<ContactRecord> deviceContacts)
	{
		ContactDbDao contactDao = daoManager.getSession().getContactDbDao();

		a_2.b(TAG, "contacts performUpdate started");
		long startTime = System.currentTimeMillis();

		Map<String, ContactRecord> storedContactsMap = new HashMap<String, ContactRecord>();

		// If two device records share a lookup key, the later one overwrites the earlier in the
		// map.
		for (ContactRecord record : deviceContacts)
		{
			storedContactsMap.put(record.getLookupKey(), record);
		}

		List<ContactDb> forDeletion = new ArrayList<ContactDb>();
		List<ContactDb> toUpdate = new ArrayList<ContactDb>();

		Map<String, ArrayList<String>> phonesToUpdate = new HashMap<String, ArrayList<String>>();
		Map<String, ArrayList<String>> emailsToUpdate = new HashMap<String, ArrayList<String>>();

		// Rows are streamed through a lazy list rather than loaded all at once. The iterator is
		// closed in finally, so the cursor is released even when the scan throws.
		CloseableListIterator cursor = null;
		try
		{
			LazyList contactRows = QueryBuilder.internalCreate(contactDao).build().listLazy();
			cursor = contactRows.listIteratorAutoClose();
			while (cursor.hasNext())
			{
				ContactDb storedContact = (ContactDb) cursor.next();
				// Update contacts that are stored on device
				if (storedContactsMap.containsKey(storedContact.getLookupKey()))
				{
					ContactRecord dc = storedContactsMap.get(storedContact.getLookupKey());
					// Any difference in version counts as a change, not only a higher version.
					if (storedContactsMap.get(storedContact.getLookupKey()).getVersion() != storedContact.getVersion())
					{
						// Contact has been updated on the device
						ContactDb contact = toContactDb(storedContactsMap.get(storedContact.getLookupKey()));
						contact.setUploaded(false);
						toUpdate.add(contact);
						// Both maps are keyed by lookup key and hold the raw device values;
						// ContactUpdateTask does the hashing.
						phonesToUpdate.put(storedContact.getLookupKey(), dc.getPhones());
						emailsToUpdate.put(storedContact.getLookupKey(), dc.getEmails());
					}
					// Removing matched keys is what leaves only brand-new device contacts in the
					// map for the insert step. Without it, existing contacts would be inserted
					// again.
					storedContactsMap.remove(storedContact.getLookupKey());
				}
				else
				{
					// Contact is stored in database but no longer on device
					forDeletion.add(storedContact);
				}
			}
		}
		finally
		{
			if (cursor != null)
			{
				try
				{
					cursor.close();
				}
				catch (IOException e)
				{
					// A close failure is passed to a_2.a and not rethrown, so the update carries
					// on.
					a_2.a(TAG, "failed to close contacts cursor", e, "contacts update");
				}
			}
		}

		// Remove deleted Contacts
		contactDao.deleteInTx(forDeletion);
		a_2.b(TAG, "Removed " + forDeletion.size() + " contacts");

		PhoneNumberDbDao phoneDao = daoManager.getSession().getPhoneNumberDbDao();
		EmailDbDao emailDao = daoManager.getSession().getEmailDbDao();
		// Update contacts that are stored on device
		daoManager.runInTransaction(new ContactUpdateTask(this, contactDao, toUpdate, phonesToUpdate, phoneDao, emailsToUpdate, emailDao));
		a_2.b(TAG, "Updated " + phonesToUpdate.size() + " phone numbers and " + emailsToUpdate.size() + " emails");

		// Insert new `Contact`s
		List<ContactRecord> toInsert = new ArrayList<ContactRecord>(storedContactsMap.values());

		// Insert batches
		for (int i = 0; i < toInsert.size(); i += 100) {
			// Example: 250 new contacts give the sub-lists [0,100), [100,200) and [200,250), and
			// each is inserted in its own transaction. The sub-lists are views of toInsert, which
			// is not changed while the loop runs.
			insertContacts(contactDao, phoneDao, emailDao, toInsert.subList(i, Math.min(i + 100, toInsert.size())));
		}

		// Counted after every batch has run, so this reflects deletions, updates and inserts
		// together.
		a_2.b(TAG, "Total contacts count after update: " + contactDao.count());
		a_2.b(TAG, "Contacts update finished in " + (System.currentTimeMillis() - startTime) + "ms");
	}

	/**
	 * Builds all rows outside the transaction and then writes them in one. A contact with no
	 * phones or emails adds no entry to those maps and so no rows. Preparation time and insert
	 * time are measured separately.
	 */
	private void insertContacts(ContactDbDao contactDao, PhoneNumberDbDao phoneDao, EmailDbDao emailDao, Collection<ContactRecord> toInsert) {
		long timeStart = System.currentTimeMillis();

		// Prepare batch
		Map<String, ArrayList<String>> emailsToUpdate = new HashMap<String, ArrayList<String>>();
		Map<String, ArrayList<String>> phoneNumbersToInsert = new HashMap<String, ArrayList<String>>();

		List<ContactDb> dbContacts = new ArrayList<ContactDb>();
		for(ContactRecord dc: toInsert) {
			ContactDb contactDb = toContactDb(dc);
			contactDb.setUploaded(false);
			dbContacts.add(contactDb);
			if (!dc.getPhones().isEmpty())
				phoneNumbersToInsert.put(dc.getLookupKey(), dc.getPhones());
			if (!dc.getEmails().isEmpty())
				emailsToUpdate.put(dc.getLookupKey(), dc.getEmails());
		}
		List<PhoneNumberDb> phoneNumbers = toPhoneNumberDbs(phoneNumbersToInsert);
		List<EmailDb> emails = toEmailDbs(emailsToUpdate);

		long timePrepare = System.currentTimeMillis() - timeStart;
		timeStart = System.currentTimeMillis();

		// Do inserts
		daoManager.runInTransaction(new ContactInsertTask(this, contactDao, dbContacts, phoneDao, phoneNumbers, emailDao, emails));

		long timeInsert = System.currentTimeMillis() - timeStart;

		a_2.b(TAG, "[BATCH | size " + toInsert.size() + "] Inserted : " + toInsert.size() + " contacts; " + phoneNumbers.size() + " phones; " + emails.size() +
				" emails; Preparing time (non transaction) : " + timePrepare + "ms; Inserting time (in transaction): " + timeInsert + "ms");
	}

	/**
	 * Joins the elements with ", " in list order. For example, ["a","b","c"] gives "a, b, c", a
	 * single element comes back unchanged, and an empty list gives an empty string.
	 */
	private static String joinStrings(List<String> elements) {
		if (elements.isEmpty())
		{
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < elements.size(); ++i)
		{
			final String string = elements.get(i);
			if (i > 0)
			{
				sb.append(", ");
			}
			sb.append(string);
		}

		return sb.toString();
	}

	/**
	 * @param phone hash of the phone number
	 */
	public final ContactRecord findContactByPhone(String phone) {
		ContactDbDao contactDao = daoManager.getSession().getContactDbDao();

		// The number's row names its contact (greenDAO 1.3 has no joins).
		List<PhoneNumberDb> phones = QueryBuilder.internalCreate(daoManager.getSession().getPhoneNumberDbDao())
				.where(PhoneNumberDbDao.Properties.Hash.eq((Object) phone)).list();
		// Only the first matching row is used. Null is returned when no row matches or when no
		// contact is stored under that row's contact id.
		ContactDb contact = phones.isEmpty() ? null : contactDao.load(phones.get(0).getContactId());

		return contact == null ? null : new ContactRecord(contact);
	}

	/**
	 * Find contacts that are not yet uploaded
	 *
	 * @return contacts not uploaded yet
	 */
	public final List<ContactRecord> getUploadPendingContacts() {
		ContactDbDao contactDao = daoManager.getSession().getContactDbDao();

		// Selects rows whose uploaded flag is false and copies each into a new ContactRecord with
		// loadFromDb. Every insert and update in updateContacts sets that flag to false, and so
		// does markAllNotUploaded.
		List<ContactDb> results = QueryBuilder.internalCreate(contactDao)
				.where(ContactDbDao.Properties.Uploaded.eq(Boolean.FALSE), new WhereCondition[0])
				.list();

		List<ContactRecord> found = new ArrayList<ContactRecord>();

		for(ContactDb contactDb: results) {
			ContactRecord contact = new ContactRecord();
			contact.loadFromDb(contactDb);
			found.add(contact);
		}

		return found;
	}

	/**
	 * Loads every contact row, sets the flag in memory and writes all rows back in one updateInTx.
	 * The cost grows with the whole table, not just the pending rows.
	 */
	public final void markAllUploaded () {
		ContactDbDao contactDao = daoManager.getSession().getContactDbDao();

		Collection<ContactDb> forUpdate = loadAllContactRows();

		for(ContactDb contact: forUpdate) {
			contact.setUploaded(true);
		}

		contactDao.updateInTx(forUpdate);
	}

	/**
	 * Same pass as markAllUploaded with the flag cleared, after which getUploadPendingContacts
	 * returns every stored contact.
	 */
	public final void markAllNotUploaded() {
		ContactDbDao contactDao = daoManager.getSession().getContactDbDao();

		Collection<ContactDb> forUpdate = loadAllContactRows();

		for(ContactDb contact: forUpdate) {
			contact.setUploaded(false);
		}

		contactDao.updateInTx(forUpdate);
	}

	/**
	 * Converts each row with loadFromDb; an empty table gives an empty list.
	 */
	public final List<ContactRecord> getAllContacts() {
		Collection<ContactDb> results = loadAllContactRows();

		List<ContactRecord> contacts = new ArrayList<ContactRecord>();

		for(ContactDb db: results) {
			ContactRecord record = new ContactRecord();
			record.loadFromDb(db);
			contacts.add(record);
		}

		return contacts;
	}

	/**
	 * Loads every row at once; used by getAllContacts and both markAll methods.
	 */
	private Collection<ContactDb> loadAllContactRows () {
		ContactDbDao contactDao = daoManager.getSession().getContactDbDao();

		return contactDao.loadAll();
	}

	/**
	 * Flattens a device record into one row. The phone, phone-hash, email and email-hash lists
	 * become ", "-joined strings, and the record's JSON is stored as bytes in the platform default
	 * charset. The version copied here is the value updateContacts compares on the next sync, and
	 * uploaded starts as false.
	 */
	private static ContactDb toContactDb(ContactRecord source) {
		ContactDb db = new ContactDb();
		db.setLookupKey(source.getLookupKey());
		db.setTitle(source.resolveDisplayName());
		db.setFirst_name(source.getGivenName());
		db.setLast_name(source.getFamilyName());
		db.setPhones(joinStrings(source.getPhones()));
		db.setPhoneHashes(joinStrings(source.getNormalizedPhones()));
		db.setEmails(joinStrings(source.getEmails()));
		String hash = joinStrings(source.getNormalizedEmails());
		db.setVersion(source.getVersion());
		db.setEmailHashes(hash);
		db.setUploaded(false);
		db.setJson(source.toJson().toString().getBytes());
		return db;
	}

	/**
	 * Emits one row per raw number, with the map key (the contact's lookup key) as contact id,
	 * status 0 and buddy id 0. The notEq(0) filters in getBuddiesByContact treat buddy id 0 as
	 * unlinked. The hash comes from hashPhoneNumber, the same function ContactUpdateTask and
	 * setPhoneNumberStatus rely on to find the row again.
	 */
	private ArrayList<PhoneNumberDb> toPhoneNumberDbs(Map<String, ArrayList<String>> contactId2Phones) {
		ArrayList<PhoneNumberDb> phones = new ArrayList<PhoneNumberDb>(contactId2Phones.size());
		for(Map.Entry<String, ArrayList<String>> contactPhonesItem: contactId2Phones.entrySet()) {
			for(String rawPhone: contactPhonesItem.getValue()) {
				String normalized = hashPhoneNumber(rawPhone);
				PhoneNumberDb phoneDb = new PhoneNumberDb();
				phoneDb.setHash(normalized);
				phoneDb.setPhone(rawPhone);
				phoneDb.setStatus(0);
				phoneDb.setBuddyId(0L);
				phoneDb.setContactId(contactPhonesItem.getKey());
				phones.add(phoneDb);
			}
		}
		return phones;
	}

	/**
	 * Email counterpart of toPhoneNumberDbs, with rows hashed by hashEmail and likewise starting
	 * unlinked.
	 */
	private List<EmailDb> toEmailDbs(Map<String, ArrayList<String>> contactId2Emails) {
		List<EmailDb> emails = new ArrayList<EmailDb>(contactId2Emails.size());
		for(Map.Entry<String, ArrayList<String>> contactEmailItem: contactId2Emails.entrySet()) {
			for(String rawEmail: contactEmailItem.getValue()) {
				String email = hashEmail(rawEmail);
				EmailDb emailDb = new EmailDb();
				emailDb.setHash(email);
				emailDb.setEmail(rawEmail);
				emailDb.setStatus(0);
				emailDb.setBuddyId(0L);
				emailDb.setContactId(contactEmailItem.getKey());
				emails.add(emailDb);
			}
		}
		return emails;
	}

	/**
	 * queryRaw appends each WHERE clause to the DAO's own select, in which T is the contact table.
	 * Each subquery keeps contacts that have a phone or email row whose BUDDY_ID matches a buddy's
	 * USER_ID. In each array the phone buddy comes first and the email buddy second. Example:
	 * phone buddy P and email buddy E give [P, E], email only gives [E], and a contact whose buddy
	 * ids buddyLookup cannot resolve gets an empty array.
	 */
	public final Map<String, BuddyWrapper[]> getBuddiesByContact() {
		ContactDbDao contactDao = daoManager.getSession().getContactDbDao();

		// Contacts with a phone number that belongs to a stored buddy.
		final List<ContactDb> fullMatch = contactDao.queryRaw("WHERE T.'LOOKUP_KEY' IN (SELECT P.'CONTACT_ID' FROM "
				+ PhoneNumberDbDao.TABLENAME + " P JOIN " + BuddyDbDao.TABLENAME + " B ON B.'USER_ID' = P.'BUDDY_ID')");
		final Map<String, BuddyWrapper> phoneLinked = new HashMap<String, BuddyWrapper>();

		// Phone numbers
		{
			PhoneNumberDbDao phoneDao = daoManager.getSession().getPhoneNumberDbDao();

			for (ContactDb contact : fullMatch) {
				final String lookupKey = contact.getLookupKey();
				QueryBuilder phoneQueryBuilder = QueryBuilder.internalCreate(phoneDao);
				// Buddy_id notEq(0) skips rows that were never linked. Only the first row's buddy
				// is kept, so a contact linked through several numbers still yields a single phone
				// buddy.
				List<PhoneNumberDb> phones = phoneQueryBuilder.where(phoneQueryBuilder.and(
						PhoneNumberDbDao.Properties.Contact_id.eq((Object) lookupKey),
						PhoneNumberDbDao.Properties.Buddy_id.notEq(0)), new WhereCondition[0]).list();
				if (!phones.isEmpty()) {
					BuddyWrapper buddy = buddyLookup.getBuddy(phones.get(0).getBuddyId());
					if (buddy != null) {
						phoneLinked.put(lookupKey, buddy);
					} else {
						a_2.b(TAG, "failed to find phone linked buddy by id " + phones.get(0).getBuddyId());
					}
				}
			}
		}

		final List<ContactDb> fullMatchEmails;
		final Map<String, BuddyWrapper> emailLinked;

		// Emails
		{
			// Contacts with an email that belongs to a stored buddy.
			fullMatchEmails = contactDao.queryRaw("WHERE T.'LOOKUP_KEY' IN (SELECT E.'CONTACT_ID' FROM "
					+ EmailDbDao.TABLENAME + " E JOIN " + BuddyDbDao.TABLENAME + " B ON B.'USER_ID' = E.'BUDDY_ID')");
			emailLinked = findLinkedEmailBuddies(fullMatchEmails);
		}

		Map<String, BuddyWrapper[]> result = new HashMap<String, BuddyWrapper[]>();
		// The result is keyed by lookup key, so a contact returned by both queries ends up in one
		// entry however ContactDb defines equality.
		Set<ContactDb> allContacts = new HashSet<ContactDb>(fullMatchEmails.size() + fullMatch.size());
		allContacts.addAll(fullMatchEmails);
		allContacts.addAll(fullMatch);

		for (ContactDb matching : allContacts)
		{
			if (phoneLinked.containsKey(matching.getLookupKey()))
			{
				if (emailLinked.containsKey(matching.getLookupKey())) {
					result.put(matching.getLookupKey(), new BuddyWrapper[] {
							phoneLinked.get(matching.getLookupKey()),
							emailLinked.get(matching.getLookupKey())
					});
				} else {
					result.put(matching.getLookupKey(), new BuddyWrapper[] {
							phoneLinked.get(matching.getLookupKey()) });
				}
			}
			else if (emailLinked.containsKey(matching.getLookupKey()))
			{
				result.put(matching.getLookupKey(), new BuddyWrapper[] { emailLinked.get(matching.getLookupKey()) });
			}
			else
			{
				result.put(matching.getLookupKey(), new BuddyWrapper[0]);
			}
		}
		return result;
	}

	/**
	 * Email counterpart of the phone loop in getBuddiesByContact. It runs one query per contact,
	 * takes the first row with a nonzero buddy id, and leaves ids that buddyLookup cannot resolve
	 * out of the map.
	 */
	private Map<String, BuddyWrapper> findLinkedEmailBuddies(List<ContactDb> forContacts)
	{
		final Map<String, BuddyWrapper> buddyWrapperMap = new HashMap<String, BuddyWrapper>();

		EmailDbDao emailDao = daoManager.getSession().getEmailDbDao();
		for (ContactDb contact : forContacts) {
			final String lookupKey = contact.getLookupKey();

			QueryBuilder emailQueryBuilder = QueryBuilder.internalCreate(emailDao);
			List<EmailDb> emails = emailQueryBuilder.where(emailQueryBuilder.and(
					EmailDbDao.Properties.Contact_id.eq((Object) lookupKey),
					EmailDbDao.Properties.Buddy_id.notEq(0)), new WhereCondition[0]).list();

			if (!emails.isEmpty()) {
				BuddyWrapper buddy = buddyLookup.getBuddy(emails.get(0).getBuddyId());
				if (buddy != null) {
					buddyWrapperMap.put(lookupKey, buddy);
				} else {
					a_2.b(TAG, "failed to find email linked buddy by id " + emails.get(0).getBuddyId());
				}
			}
		}
		return buddyWrapperMap;
	}

	/**
	 * Writes buddy id 0, which drops the row out of the linked results of getBuddiesByContact.
	 */
	public final void setPhoneNumberStatus(String lookupKey, int status)
	{
		setPhoneNumberStatus(lookupKey, status, 0L);
	}

	/**
	 * Finds the phone row with this hash and rewrites its status and buddy id. When no row
	 * matches, nothing is written. insertOrReplace writes the loaded row back under its existing
	 * key.
	 */
	public final void setPhoneNumberStatus(String hash, int status, long buddyId)
	{
		PhoneNumberDbDao phoneDao = daoManager.getSession().getPhoneNumberDbDao();

		PhoneNumberDb phone = (PhoneNumberDb) QueryBuilder.internalCreate(phoneDao)
				.where(PhoneNumberDbDao.Properties.Hash.eq((Object) hash), new WhereCondition[0]).unique();
		if (phone != null)
		{
			phone.setStatus(status);
			phone.setBuddyId(buddyId);
			phoneDao.insertOrReplace(phone);
		}
	}

	/**
	 * The value is matched against the Hash column, so it must already be hashed with hashEmail.
	 */
	public final void setEmailStatus(String lookupKey, int status, long buddyId) {
		EmailDbDao emailDao = daoManager.getSession().getEmailDbDao();

		EmailDb email = (EmailDb) QueryBuilder.internalCreate(emailDao)
				.where(EmailDbDao.Properties.Hash.eq((Object) lookupKey), new WhereCondition[0]).unique();
		if (email != null)
		{
			email.setStatus(status);
			email.setBuddyId(buddyId);
			emailDao.insertOrReplace(email);
		}
	}

	/**
	 * The number is normalized before the fixed suffix is appended and the whole is hashed, so
	 * different spellings of one number give one hash. Stored hashes depend on both steps:
	 * changing either one stops ContactUpdateTask and the status setters from finding existing
	 * rows.
	 */
	public final String hashPhoneNumber(String phone) {
		String normalized = phoneNormalizer.normalizePhoneNumber(phone);
		return MiscUtils.sha1Hex(normalized + "SALT_PLACEHOLDER");
	}

	/**
	 * Static so ContactUpdateTask can call it without the owner. Unlike hashPhoneNumber, no
	 * normalization step runs before hashing.
	 */
	public static String hashEmail(String email) {
		return MiscUtils.sha1Hex(email + "SALT_PLACEHOLDER");
	}

	/**
	 * Searches for contacts whose first/last names start with the given pattern, or whose phone numbers are linked
	 * to a buddy whose <code>username</code> starts with it.
	 *
	 * @return contacts matching above criterias. May be empty
	 */
	public final List<ContactRecord> searchContacts(String searchPattern)
	{
		// Name matches and buddy matches are merged in a set, so a contact found both ways appears
		// once. The pattern is used as a LIKE prefix, so % and _ inside it act as wildcards.
		// Example: "jo" finds a first name John, a last name Jones, or a contact whose number is
		// linked to the buddy username "joe".
		final long startTime = System.currentTimeMillis();

		final Set<String> lookupKeys = new HashSet<String>();

		lookupKeys.addAll(findNameMatchKeys(searchPattern));
		lookupKeys.addAll(findBuddyPhoneKeys(searchPattern));

		final List<String> lookupKeyList = new ArrayList<String>(lookupKeys.size());
		lookupKeyList.addAll(lookupKeys);

		List<ContactRecord> contacts = loadContactsByLookupKeys(lookupKeyList);

		final long usedTime = System.currentTimeMillis() - startTime;
		a_2.b(TAG, "Found " + contacts.size() + " contacts by query '" + searchPattern + "' in " + usedTime + "ms");

		return contacts;
	}

	/**
	 * Runs one IN query for each list that a_2.a returns for the keys and 800, and concatenates
	 * the converted rows.
	 */
	private List<ContactRecord> loadContactsByLookupKeys(List<String> lookupKeys) {
		ContactDbDao contactDao = daoManager.getSession().getContactDbDao();

		List<ContactRecord> contacts = new ArrayList<ContactRecord>(lookupKeys.size());
		List<List<String>> partitioned = a_2.a(lookupKeys, 800);
		for(List<String> lookupKeysBatch: partitioned) {
			List<ContactDb> batchContacts = QueryBuilder.internalCreate(contactDao).where(
					ContactDbDao.Properties.LookupKey.in(lookupKeysBatch), new WhereCondition[0]
			).list();
			for(ContactDb contact: batchContacts) {
				contacts.add(new ContactRecord(contact));
			}
		}
		return contacts;
	}

	/**
	 * First collects the ids of buddies whose username starts with the pattern, then finds phone
	 * rows whose buddy id is in that list. Those rows' contact ids are the lookup keys returned,
	 * with duplicates removed by the set.
	 */
	private Collection<? extends String> findBuddyPhoneKeys(String searchPattern) {
		List<BuddyDb> buddies = QueryBuilder.internalCreate(daoManager.getSession().getBuddyDbDao())
				.where(BuddyDbDao.Properties.Username.like(searchPattern + "%"), new WhereCondition[0]).list();
		List<Long> buddyIds = new ArrayList<Long>(buddies.size());
		for(BuddyDb buddy: buddies) {
			buddyIds.add(buddy.getId());
		}

		// Find lookupKeys for contacts matching phone
		PhoneNumberDbDao phoneDao = daoManager.getSession().getPhoneNumberDbDao();
		List<PhoneNumberDb> phones = QueryBuilder.internalCreate(phoneDao).where(
				PhoneNumberDbDao.Properties.Buddy_id.in(buddyIds), new WhereCondition[0]
		).list();

		Set<String> phoneLookupKeys = new HashSet<String>(phones.size());
		for (PhoneNumberDb phone : phones) {
			phoneLookupKeys.add(phone.getContactId());
		}
		return phoneLookupKeys;
	}

	/**
	 * Either the first or the last name may start with the pattern; a contact that matches on both
	 * still yields one key.
	 */
	private Collection<? extends String> findNameMatchKeys(String searchPattern) {
		ContactDbDao contactDao = daoManager.getSession().getContactDbDao();

		// Find lookupKeys for contacts matching name
		List<ContactDb> names = QueryBuilder.internalCreate(contactDao).whereOr(
				ContactDbDao.Properties.First_name.like(searchPattern + "%"),
				ContactDbDao.Properties.Last_name.like(searchPattern + "%"),
				new WhereCondition[0]
		).list();

		Set<String> nameLookupKeys = new HashSet<String>(names.size());
		for (ContactDb contact : names) {
			nameLookupKeys.add(contact.getLookupKey());
		}
		return nameLookupKeys;
	}

	public final boolean isContactStoreEmpty() {
		ContactDbDao contactDao = daoManager.getSession().getContactDbDao();
		return contactDao.count() == 0L;
	}

}
