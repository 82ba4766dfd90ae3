/*
 * Handles the result of a Branch session start by reading sender_id from the referring parameters.
 * With a usable signed-in user it follows that sender, attaching a FlowEvent for Screen.HOME that
 * carries ChatFlowArgs for the sender; otherwise the id goes to the activity's actionHandler. A
 * Branch error or a missing or non-numeric sender_id goes to a_2.b with no further action.
 */
package com.melrodex.shots;

import com.melrodex.shots.api.flow.analytics.ChatFlowArgs;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.model.BuddyWrapper;

import org.json.JSONException;
import org.json.JSONObject;

final class BranchDeepLinkHandler implements io.branch.referral.Branch.BranchReferralInitListener {
	private ShotsActivity activity;

	BranchDeepLinkHandler(ShotsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onInitFinished(JSONObject referringParams, io.branch.referral.BranchError error) {
		if (error == null) {
			try {
				long senderId = referringParams.getLong("sender_id");
				// A missing user is loaded first; the check below still fails if loading leaves it
				// null.
				if (activity.currentUser == null) {
					activity.loadCurrentUser();
				}
				if (activity.currentUser != null && activity.currentUser.getUserId() != 0
						&& senderId != 0) {
					BuddyWrapper wrapper = BuddyRepositoryImpl.getInstance(activity).getBuddy(senderId);

					if (wrapper != null) {
						// A known buddy is marked as requested before follow(); an unknown one
						// goes through the static followUser with true instead.
						wrapper.markRequestSent(true);

						FlowEvent qf = new FlowEvent(com.melrodex.shots.api.flow.Screen.HOME, new ChatFlowArgs(senderId));
						wrapper.follow(qf);
					} else {
						FlowEvent qf = new FlowEvent(com.melrodex.shots.api.flow.Screen.HOME, new ChatFlowArgs(senderId));
						BuddyWrapper.followUser(senderId, activity, true, qf);
					}

				} else {
					// Taken when there is no user, the user id is 0, or sender_id is 0, so a zero
					// id is passed on as well.
					activity.actionHandler.getSenderIdFromBranchIo().put(senderId);
				}
			} catch (JSONException e) {
				android.support.v4.d.a_2.b("ShotsActivity", "Branch Error: Json Exception : " + e.getMessage());
			}
		} else {
			android.support.v4.d.a_2.b("ShotsActivity", "Branch Error: " + error.getMessage());
		}
	}

}
