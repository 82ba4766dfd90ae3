/*
 * Background task that reads every contact from the host HomePresenter's repository and rebuilds
 * the host's contact items under contactsLock. It then posts a ContactListReadyEvent on the
 * default EventBus.
 */
package com.melrodex.shots.presenters;

import org.androidannotations.api.BackgroundExecutor;
import com.melrodex.shots.api.contacts.ContactRecord;
import com.melrodex.shots.events.ContactListReadyEvent;

import java.util.List;

final class ContactListLoadTask extends BackgroundExecutor.Task
{
    private HomePresenter host;

    ContactListLoadTask(HomePresenter host)
    {
        super("", 0L, "");
        this.host = host;
    }


    @Override
    public final void execute()
    {
        List<ContactRecord> records = host.contactRepository.getAllContacts();

        // Only building and assigning contactItems happens under the lock, and finally releases it
        // even if building throws.
        host.contactsLock.lock();
        try {
            host.contactItems = HomePresenter.buildAddressBookItems(host, records);
        }
        finally {
            host.contactsLock.unlock();
        }
        de.greenrobot.event.EventBus.getDefault().post(new ContactListReadyEvent(null));
    }
}
