/*
 * Sends the list of installed package names to the server, but only when the package store says an
 * upload is due and needed.
 */
package com.melrodex.shots.api;

import java.util.Map;
import java.util.Set;

import com.melrodex.shots.data.PackageUpdateChecker;

import org.json.JSONArray;

public class DataMiningService extends ApiIntentService {

    protected DataMiningService() {
        super("DataMiningService");
    }

    public final void sendAppUsage() {
        final PackageUpdateChecker appUsageStore = new PackageUpdateChecker(this);
        // When no update is due, nothing is checked and nothing is sent.
        if(!appUsageStore.isUpdateDue()) {
            return;
        }
        appUsageStore.checkInstalledPackages();
        boolean forceUpdate = appUsageStore.needsUpdate();
        if (forceUpdate) {
            final Set<String> installedPackages = appUsageStore.getInstalledPackages();
            // Package names go as a JSON array in set iteration order. The request is
            // asynchronous, and DataMiningCallback clears the force-update flag on success.
            final JSONArray packageArray = new JSONArray(installedPackages);
            final RequestParams params = new RequestParams("/device/apps/add");
            params.addParamValue("app_list", packageArray);
            final Map<String, String> allParams = serviceClient.buildParams(params, null);
            serviceClient.getApiInterface().sendDataMining(allParams, new DataMiningCallback(this, appUsageStore));
        }
    }
}
