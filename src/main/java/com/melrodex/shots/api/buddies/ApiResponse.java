package com.melrodex.shots.api.buddies;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.i;

import com.google.gson.q;
import com.google.gson.s;
import com.google.gson.u;
import com.google.gson.v;
import com.google.gson.w;
import com.google.gson.x;
import com.google.gson.y;
import com.melrodex.shots.api.ApiException;
import com.melrodex.shots.api.IncorrectDeviceTimeException;

public class ApiResponse {
    private static final String tag = ApiResponse.class.getSimpleName();
    protected final v object;
   protected final s element;

    public ApiResponse(String json) throws ApiException {
        try {
            element = new x().a(json);
            object = element instanceof v ? (v) element : null;
        }catch (w e){
            throw new ApiException(e);
        }catch (UnsupportedOperationException e) {
            throw new ApiException(e);
        }
    }

    public ApiResponse( v obj) {
        object = obj;
        element = obj;
    }

    public final v getObject() {
        return object;
    }

    public static String getString( v obj, String name) throws ApiException {
        try {
            s elm = obj == null || name == null ? null : obj.b(name);
            return elm == null || !(elm instanceof y) ? null : elm.c();
        }catch (w e){
            throw new ApiException(e);
        } catch (UnsupportedOperationException e) {

        }catch (ClassCastException e){
            throw new ApiException(e);
        }catch (IllegalStateException e){
            throw new ApiException(e);
        }
        return null;
    }

    public final String getString( String name) throws ApiException {
        return getString(object, name);
    }

    public static int getInt(v obj, String name) throws ApiException {
        try {
            s elm = obj == null ? null : obj.b(name);
            return elm == null || !(elm instanceof y) ? 0 : elm.f();
        }  catch (w e){
            throw new ApiException(e);
        }catch (UnsupportedOperationException e) {
        }catch (ClassCastException e){
            throw new ApiException(e);
        } catch (IllegalStateException e){
            throw new ApiException(e);
        }
        return 0;
    }

    private static long getLong(v obj, String name) throws ApiException {
        try {
            s elm = obj == null ? null : obj.b(name);
            return elm == null || !(elm instanceof y) ? 0 : elm.e();
        } catch (w e){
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

    public static boolean getBoolean( v obj, String name) throws ApiException {
        try {
            s elm = obj == null || name == null ? null : obj.b(name);
            return elm == null || !(elm instanceof y) ? false : elm
                    .g();
        }          catch (w e){
            throw new ApiException(e);
        } catch (UnsupportedOperationException e) {
            throw new ApiException(e);
        } catch (ClassCastException e) {
            throw new ApiException(e);
        }catch (IllegalStateException e){
            throw new ApiException(e);
            }
    }

    public final v getObject( String name) throws ApiException {
        return getObject(object, name);
    }

    public static v getObject( v obj, String name) throws ApiException {
        try {
            s elm = obj == null || name == null ? null : obj.b(name);
            return elm == null || !(elm instanceof v) ? null : (v) elm;
        }catch (w e){
            throw new ApiException(e);
        }catch (UnsupportedOperationException e) {
            throw new ApiException(e);
        } catch (ClassCastException e){
            throw new ApiException(e);
        }catch (IllegalStateException e){
            throw new ApiException(e);
        }
    }

    public final q getArray( String name) throws ApiException {
        return getArray(object, name);
    }

    public static q getArray( v obj, String name) throws ApiException {
        try {
            s elm = obj == null || name == null ? null : obj.b(name);
            return elm == null || elm instanceof u
                    || !(elm instanceof q) ? null : (q) elm;
        }catch (w e){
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

    public final boolean isSuccess() throws ApiException {
        return "success".equals(getStatus());
    }

    public final void checkDeviceTime(Context context, boolean sendBroadcast) throws ApiException {
        String status = getStatus();
        if ("timeExpired".equals(status)) {
            if (sendBroadcast) {
                Intent intent = new Intent("com.shots.api.ApiMessages.INCORRECT_DEVICE_TIME");
                i.a(context).a(intent);
            }
            throw new IncorrectDeviceTimeException();
        }
    }

    public final long getServerTime() throws ApiException {
        return getLong(object, "server_time");
    }
}
