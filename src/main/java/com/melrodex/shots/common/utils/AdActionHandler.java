/*
 * Routes a tap on an ad and dismisses ads. A click whose button action starts with the app's
 * deep-link scheme is split into an action and path segments and handed to DeepLinkHandler, which
 * works against the home timeline screen. Any other button action is opened as a URL with a view
 * intent. Both click paths end by marking the ad closed in DataManager by its local id, and
 * hidePost does the same after telling the server.
 */
package com.melrodex.shots.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.melrodex.shots.api.PostService_;
import com.melrodex.shots.api.data.repo.greendao.AdDb;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.api.flow.ScreenResolver;
import com.melrodex.shots.api.flow.analytics.PostFlowParam;
import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.data.DataManager;
import com.melrodex.shots.model.TimeLineId;
import com.shots.android.R;

import java.util.ArrayList;
import java.util.List;

public class AdActionHandler {
    /**
     * Deep-link clicks cast this to Activity, so it must be an Activity whenever an ad's action
     * uses the app scheme.
     */
    private Context mContext;


    public AdActionHandler(Context context) {
        mContext = context;
    }

    public final void handleClick(AdDb postDb) {
        if (postDb != null) {
            String url = postDb.getButtonAction();
            if (url.startsWith(mContext.getString(R.string.shotsapp_deep_link))) {
                // Stripping "<scheme>://" leaves text such as "user/7", which splits into action
                // "user" and path ["7"].
                url = url.replace(mContext.getString(R.string.shotsapp_deep_link) + "://", "");
                String[] params = TextUtils.split(url, "/");
                assert(params != null && params.length > 1);
                String action = params[0];
                List<String> path = new ArrayList<String>();
                for (int i = 1; i < params.length; i++) {
                    path.add(params[i]);
                }
                // For open, add and user with exactly one path segment, the ad's local id is
                // appended, so "user/7" routes with path ["7", id].
                if ((action.equals("open") || action.equals("add") || action.equals("user")) && path.size() == 1) {
                    path.add(String.valueOf(postDb.getId()));
                }
                DeepLinkHandler handler = new DeepLinkHandler((Activity) mContext, ScreenResolver.screenFor(TimeLineId.HOME));
                handler.handleRoutePath(new FlowEvent(Screen.HOME, new PostFlowParam(postDb.getTitle())), BuddyRepositoryImpl.getInstance(mContext), action, path);
            } else {
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                mContext.startActivity(intent);
            }
            // Runs after either branch, so a clicked ad is marked closed whichever way it was
            // opened.
            DataManager.getInstance(mContext).markAdClosed(postDb.getId());
        }
    }

    /**
     * Notifies the server by the ad's id, then marks the ad closed locally.
     */
    public final void hidePost(AdDb postDb) {
        // The server call uses getAdId while the local mark uses getId; these are two separate
        // fields of the ad.
        PostService_.create(mContext).closeAd(postDb.getAdId()).start();
        DataManager.getInstance(mContext).markAdClosed(postDb.getId());
    }
}
