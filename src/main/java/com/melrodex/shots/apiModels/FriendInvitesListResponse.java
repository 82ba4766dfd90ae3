/*
 * Server reply listing invites as InviteItem entries.
 */
package com.melrodex.shots.apiModels;

import java.util.ArrayList;

public class FriendInvitesListResponse extends ShotsServerResponse {

    public ArrayList<InviteItem> invites;

}
