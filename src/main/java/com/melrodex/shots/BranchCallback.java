/*
 * Handles the result of a Branch referral session start. On success it reads the referring sender
 * id and either follows that user now or stores the id in preferences. A follow happens only when
 * a cached user with a nonzero id exists. In that case an already known buddy is marked as
 * requested and followed, and otherwise the user is followed by id alone. Both an init error and a
 * missing sender id are passed with a message to a_2.b, and nothing is followed or stored.
 */
package com.melrodex.shots;

import com.melrodex.shots.api.flow.analytics.ChatFlowArgs;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.model.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

final class BranchCallback implements io.branch.referral.Branch.BranchReferralInitListener {

    private ShotsBaseActivity activity;

    BranchCallback(ShotsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitFinished(JSONObject referringParams, io.branch.referral.BranchError error) {
        if (error == null) {
            try {
                // getLong throws JSONException when sender_id is absent or not a number, which
                // jumps straight to the catch below.
                long senderId = referringParams.getLong("sender_id");

                UserSession user = activity.userManager.getCachedUser();

                // All three conditions must hold. Otherwise the id is saved instead, even a 0: for
                // example, while signed out, sender 42 is stored as 42 and nothing is followed.
                if (user != null && user.getUserId() != 0 && senderId != 0){
                    BuddyWrapper member = activity.dataStore.getBuddy(senderId);
                    // Both branches tag the follow with the HOME screen and chat arguments built
                    // from the same sender id.
                    if(member != null){
                        member.markRequestSent(true);
                        member.follow(new FlowEvent(Screen.HOME, new ChatFlowArgs(senderId)));
                    } else {
                        BuddyWrapper.followUser(senderId, activity, true, new FlowEvent(Screen.HOME, new ChatFlowArgs(senderId)));
                    }
                } else {
                    activity.preferences.getSenderIdFromBranchIo().put(senderId);
                }
            } catch (JSONException e) {
                android.support.v4.d.a_2.b(activity.TAG, "Branch Error: Json Exception : " + e.getMessage());
            }
        } else {
            android.support.v4.d.a_2.b(activity.TAG, "Branch Error: " + error.getMessage());
        }
    }
}
