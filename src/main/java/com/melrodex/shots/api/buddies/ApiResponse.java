/*
 * Wraps one JSON reply from the server and offers null-tolerant readers for its fields. A reply is
 * parsed once in the constructor, or wrapped from an existing JsonObject. The static getters apply
 * the same reading rules to any JsonObject, and the instance getters apply them to the wrapped
 * object. Absent or wrongly typed fields come back as null, 0 or false rather than failing, and
 * Gson parse and conversion errors become ApiException. The status field drives isSuccess and
 * checkDeviceTime, which callers use to decide whether the rest of the reply is worth reading.
 */
package com.melrodex.shots.api.buddies;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.melrodex.shots.api.ApiException;
import com.melrodex.shots.api.IncorrectDeviceTimeException;

public class ApiResponse {
    private static final String tag = ApiResponse.class.getSimpleName();
    /**
     * Null whenever the top-level JSON is not an object, for example an array; element still holds
     * the parsed value in that case, which BuddyListResponse relies on.
     */
    protected final JsonObject object;
   protected final JsonElement element;

    public ApiResponse(String json) throws ApiException {
        try {
            // Both fields are final, so each must be set on every path that does not throw; a
            // parse failure escapes as ApiException before either is assigned.
            element = new JsonParser().parse(json);
            object = element instanceof JsonObject ? (JsonObject) element : null;
        }catch (JsonParseException e){
            throw new ApiException(e);
        }catch (UnsupportedOperationException e) {
            throw new ApiException(e);
        }
    }

    /**
     * Wraps an already parsed object without parsing, so both fields point at the same instance;
     * BuddyParser builds one of these per buddy entry.
     */
    public ApiResponse( JsonObject obj) {
        object = obj;
        element = obj;
    }

    public final JsonObject getObject() {
        return object;
    }

    public static String getString( JsonObject obj, String name) throws ApiException {
        try {
            // A null object, a null name and an absent key all end at the same null result.
            JsonElement elm = obj == null || name == null ? null : obj.get(name);
            // Numbers and booleans are primitives too, so a field holding 5 comes back as the
            // string "5"; arrays, objects and JSON null give null.
            return elm == null || !(elm instanceof JsonPrimitive) ? null : elm.getAsString();
        }catch (JsonParseException e){
            throw new ApiException(e);
        } catch (UnsupportedOperationException e) {

        }catch (ClassCastException e){
            throw new ApiException(e);
        }catch (IllegalStateException e){
            throw new ApiException(e);
        }
        // Reached only when getAsString throws UnsupportedOperationException, which is swallowed
        // here instead of being converted like the other errors.
        return null;
    }

    public final String getString( String name) throws ApiException {
        return getString(object, name);
    }

    public static int getInt(JsonObject obj, String name) throws ApiException {
        try {
            JsonElement elm = obj == null ? null : obj.get(name);
            // A missing or non-primitive field reads as 0, so a stored 0 and an absent key look
            // the same to the caller.
            return elm == null || !(elm instanceof JsonPrimitive) ? 0 : elm.getAsInt();
        }  catch (JsonParseException e){
            throw new ApiException(e);
        }catch (UnsupportedOperationException e) {
        }catch (ClassCastException e){
            throw new ApiException(e);
        } catch (IllegalStateException e){
            throw new ApiException(e);
        }
        return 0;
    }

    /**
     * Private, so it is reachable only through getServerTime; it follows the same 0-for-missing
     * rule as getInt but returns 64 bits, so a value above 2147483647 fits.
     */
    private static long getLong(JsonObject obj, String name) throws ApiException {
        try {
            JsonElement elm = obj == null ? null : obj.get(name);
            return elm == null || !(elm instanceof JsonPrimitive) ? 0 : elm.getAsLong();
        } catch (JsonParseException e){
            throw new ApiException(e);
        } catch (UnsupportedOperationException e) {
        } catch (ClassCastException e){
            throw new ApiException(e);
        } catch (IllegalStateException e){
            throw new ApiException(e);
        }
        return 0;
    }

    public final boolean getBoolean( String name) throws ApiException {
        return getBoolean(object, name);
    }

    /**
     * Unlike getString and getInt, every conversion failure here, including
     * UnsupportedOperationException, becomes an ApiException; a missing field is false.
     */
    public static boolean getBoolean( JsonObject obj, String name) throws ApiException {
        try {
            JsonElement elm = obj == null || name == null ? null : obj.get(name);
            return elm == null || !(elm instanceof JsonPrimitive) ? false : elm.getAsBoolean();
        }          catch (JsonParseException e){
            throw new ApiException(e);
        } catch (UnsupportedOperationException e) {
            throw new ApiException(e);
        } catch (ClassCastException e) {
            throw new ApiException(e);
        }catch (IllegalStateException e){
            throw new ApiException(e);
            }
    }

    public final JsonObject getObject( String name) throws ApiException {
        return getObject(object, name);
    }

    /**
     * Returns the nested value only when it is itself an object; a string, number, array or JSON
     * null under that key gives null, so callers must null-check before reading from it.
     */
    public static JsonObject getObject( JsonObject obj, String name) throws ApiException {
        try {
            JsonElement elm = obj == null || name == null ? null : obj.get(name);
            return elm == null || !(elm instanceof JsonObject) ? null : (JsonObject) elm;
        }catch (JsonParseException e){
            throw new ApiException(e);
        }catch (UnsupportedOperationException e) {
            throw new ApiException(e);
        } catch (ClassCastException e){
            throw new ApiException(e);
        }catch (IllegalStateException e){
            throw new ApiException(e);
        }
    }

    public final JsonArray getArray( String name) throws ApiException {
        return getArray(object, name);
    }

    /**
     * An array of any length is returned as it is; an empty array is non-null, so callers can tell
     * an empty list from an absent one.
     */
    public static JsonArray getArray( JsonObject obj, String name) throws ApiException {
        try {
            JsonElement elm = obj == null || name == null ? null : obj.get(name);
            return elm == null || elm instanceof JsonNull
                    || !(elm instanceof JsonArray) ? null : (JsonArray) elm;
        }catch (JsonParseException e){
            throw new ApiException(e);
        } catch (UnsupportedOperationException e) {
            throw new ApiException(e);
        }catch (ClassCastException e){
            throw new ApiException(e);
        }catch (IllegalStateException e){
            throw new ApiException(e);
        }
    }

    private String getStatus() throws ApiException {
        return getString(object, "status");
    }

    /**
     * Exact, case-sensitive match on the status field; a reply with no status, or one whose top
     * level is not an object, is never a success.
     */
    public final boolean isSuccess() throws ApiException {
        return "success".equals(getStatus());
    }

    /**
     * Only the status "timeExpired" has an effect: the optional local broadcast goes out first and
     * the exception is thrown after it, so receivers are notified even though the caller's flow is
     * aborted; any other status returns normally.
     */
    public final void checkDeviceTime(Context context, boolean sendBroadcast) throws ApiException {
        String status = getStatus();
        if ("timeExpired".equals(status)) {
            if (sendBroadcast) {
                Intent intent = new Intent("com.shots.api.ApiMessages.INCORRECT_DEVICE_TIME");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
            throw new IncorrectDeviceTimeException();
        }
    }

    /**
     * 0 when the field is missing or not a primitive.
     */
    public final long getServerTime() throws ApiException {
        return getLong(object, "server_time");
    }
}
