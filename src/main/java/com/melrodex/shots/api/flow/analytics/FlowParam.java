/*
 * Base JsonDecorator that writes a src tag and one key/value pair into an event's JSON. Subclasses
 * fix src and key in their constructors and supply only the value.
 */
package com.melrodex.shots.api.flow.analytics;

import com.melrodex.shots.api.flow.JsonDecorator;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FlowParam<T> implements JsonDecorator {

    private String key;
    private String src;
    private T value;

    /**
     * Package-private, so only subclasses in this package can set src and key.
     */
    FlowParam(String src, String key, T value) {
        this.src = src;
        this.key = key;
        this.value = value;
    }

    @Override public void decorate(JSONObject jsonObject) throws JSONException {
        jsonObject.put("src", this.src);
        jsonObject.put(this.key, this.value);
    }
}
