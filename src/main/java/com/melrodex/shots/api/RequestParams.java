/*
 * Collects the path and string parameters of one API request before serviceClient.buildParams
 * flattens them. Every add method writes into one HashMap, so adding a key twice keeps only the
 * last value. The add methods return this for chaining.
 */
package com.melrodex.shots.api;

import android.text.TextUtils;

import com.melrodex.shots.api.flow.FlowEvent;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public final class RequestParams {
    public final Map<String, String> params = new HashMap<>();
    public final String path;
    final String sessionKey;

    private RequestParams(String path, String sessionKey) {
        // A null or empty path is rejected with IllegalArgumentException.
        if (TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException();
        }
        this.path = path;
        this.sessionKey = null;
    }

    public RequestParams(String path) {
        this(path, null);
    }

    public final RequestParams addParam(String key, String value) {
        if (value != null) {
            try {
                value = new String(value.getBytes(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
        }

        params.put(key, value);
        return this;
    }

    /**
     * String.valueOf turns a null value into the text "null"; addParamIfNotNull leaves the key out
     * instead.
     */
    public final RequestParams addParamValue(String key, Object value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    public final RequestParams addParamIfNotNull(String key, Object value) {
        if (value != null) {
            // Strings go through addParam; any other value is stored as its String.valueOf text.
            if (value instanceof String) {
                addParam(key, (String)value);
            } else {
                addParamValue(key, value);
            }
        }
        return this;
    }

    public final void addFlow(FlowEvent flow) {
        if (flow != null) {
            // If the flow cannot be turned into JSON, the stack trace is printed and the request
            // goes on without a flow parameter.
            try {
                addParamValue("flow", flow.toJson());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
