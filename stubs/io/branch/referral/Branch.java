// Stand-in for Branch (deep-link attribution): there is no Branch server here, so a session's
// referring parameters are read from the opening link's own query parameters.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public final class Branch {

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    private static Branch instance;

    private Branch() {
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    public static synchronized Branch getInstance() {
        return instance;
    }

    public static Branch getInstance(Context context) {
        return getAutoInstance(context);
    }

    public boolean initSession(BranchReferralInitListener callback, Uri data, Activity activity) {
        JSONObject params = new JSONObject();
        try {
            if (data != null && data.isHierarchical()) {
                for (String name : data.getQueryParameterNames()) {
                    params.put(name, data.getQueryParameter(name));
                }
            }
        } catch (JSONException e) {
            callback.onInitFinished(params, new BranchError(e.getMessage()));
            return false;
        }
        // The listener runs before initSession returns here; Branch calls it later, once its
        // server answers.
        callback.onInitFinished(params, null);
        return true;
    }

    public void closeSession() {
    }
}
