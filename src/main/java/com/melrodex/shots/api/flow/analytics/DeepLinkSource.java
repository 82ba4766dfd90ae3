/*
 * Flow param for a deep link. It writes src "deep_link" and the link type under referrer_type,
 * then adds referrer_name.
 */
package com.melrodex.shots.api.flow.analytics;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeepLinkSource extends FlowParam<String> {

    private String referrerName;

    public DeepLinkSource(String deepLinkType, String referrerName) {
        super("deep_link", "referrer_type", deepLinkType);
        this.referrerName = referrerName;
    }

    @Override
    public final void decorate(JSONObject jsonObject) throws JSONException {
        super.decorate(jsonObject);
        // With org.json, putting a null referrerName removes the key instead of writing a null
        // value.
        jsonObject.put("referrer_name", this.referrerName);
    }
}
