/*
 * Plain data holder for an invite: a user, contact hashes and a best-friend flag.
 */
package com.melrodex.shots.apiModels;

public class InviteItem {

    public GeneralUser user_id;
    public String phone_hash;
    public String email_hash;

    public boolean is_best_friend;

}
