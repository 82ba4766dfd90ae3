/*
 * Builds an analytics event as a JSON object. The screen's name goes under "screen", then each
 * stored param, then whatever the optional decorator adds. Params come from constructor pairs or
 * put, and a repeated key keeps only its last value. The decorator runs last, so its keys override
 * both.
 */
package com.melrodex.shots.api.flow;

import android.util.Pair;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class FlowEvent implements Serializable {

    private Screen screen;
    private JsonDecorator listener;
    private Map<String, Object> params = new HashMap<>();

    public FlowEvent(Screen screen, JsonDecorator listener, Pair... pairs) {
        this.screen = screen;
        this.listener = listener;
        for (Pair pair : pairs) {
            // Each pair's first element is cast to String, so a pair with a non-String first
            // throws ClassCastException.
            params.put((String) pair.first, pair.second);
        }
    }

    public final void setListener(JsonDecorator listener) {
        this.listener = listener;
    }

    public final void put(String key, Object value) {
        params.put(key, value);
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject result = new JSONObject();
        // screen must be non-null here, or toJson throws NullPointerException.
        result.put("screen", screen.getName());

        for (String key : this.params.keySet()) {
            result.put(key, this.params.get(key));
        }

        if (listener != null) {
            listener.decorate(result);
        }
        return result;
    }
}
