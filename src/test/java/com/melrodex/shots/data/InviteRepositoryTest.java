/*
 * Saves two invites, one with an email and one with a phone string, deletes the first one listed
 * and checks that the phone invite is the one left.
 */
package com.melrodex.shots.data;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.melrodex.shots.api.data.repo.greendao.InviteDb;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InviteRepositoryTest {

    @Test
    public void pendingInvitesStayUntilDeleted() {
        InviteRepository invites = SingletonInviteRepository.getInstance(RuntimeEnvironment.getApplication());
        // Arguments are null id, then email, then number; the final getCode check shows that the
        // third argument is what getCode returns.
        invites.saveInvite(new InviteDb(null, "a@example.com", null));
        invites.saveInvite(new InviteDb(null, null, "+15550100"));

        List<InviteDb> pending = invites.getAllInvites();
        assertEquals(2, pending.size());

        // subList(0, 1) passes only the first listed invite, and the final check expects the email
        // one to be gone, so getAllInvites must list invites in the order they were saved.
        invites.deleteInvites(pending.subList(0, 1));
        List<InviteDb> left = invites.getAllInvites();
        assertEquals(1, left.size());
        assertEquals("+15550100", left.get(0).getCode());
    }
}
