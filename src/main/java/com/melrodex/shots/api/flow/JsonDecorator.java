/*
 * Callback that adds fields to a JSON object; it extends Serializable so a FlowEvent holding one
 * can still be serialized.
 */
package com.melrodex.shots.api.flow;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonDecorator extends Serializable {

    void decorate(JSONObject jsonObject) throws JSONException;
}
