package com.melrodex.shots.api.radar;

import android.text.TextUtils;

import com.melrodex.shots.RadarPrefs;
import com.melrodex.shots.data.CurrentUserRepository;

import java.net.URI;
import java.security.MessageDigest;
import java.util.ArrayList;

import org.androidannotations.annotations.EBean;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@EBean
public class RadarSocket {

    int state;
    CurrentUserRepository accountManager;
    RadarPrefs sessionManager;
    private static final String tag = RadarSocket.class.getSimpleName();
    private com.a.a.c socket;
    private ArrayList<BasicNameValuePair> headers = new ArrayList<BasicNameValuePair>();
    com.a.a.g listener;
    private com.a.a.g socketListener = new SocketEventForwarder(this);

    public final synchronized void sendLocation(double latitude, double longitude) {
        if (TextUtils.isEmpty(sessionManager.getRadarToken().getValue())) {
            return;
        }
        // 0 - disconnected, 1 - connecting, 2 - connected, 3 - closed by client
        switch (state) {
            case 0:
            case 3:
                state = 1;
                android.support.v4.d.a_2.b(tag, "connectWebSocket lat = " + latitude + " lon = " + longitude);
                String url =
                        String.format(
                                System.getProperty("shots.radar.url", "ws://ws.example:8181/ws") + "?uid=%s&lat=%s&lon=%s&accessToken=%s",
                                String.valueOf(accountManager.getCachedUser().getId()),
                                String.valueOf(latitude),
                                String.valueOf(longitude),
                                String.valueOf(computeTokenHash()));
                socket = new com.a.a.c(
                        URI.create(url),
                        socketListener,
                        headers);
                socket.b();
                return;
            case 2:
                android.support.v4.d.a_2.b(tag, "push location lat = " + latitude + " lon = " + longitude);
                try {
                    JSONArray args = new JSONArray();
                    args.put(String.valueOf(latitude));
                    args.put(String.valueOf(longitude));
                    JSONObject command = new JSONObject();
                    command.put("name", "update_loc");
                    command.put("args", args);
                    JSONObject data = new JSONObject();
                    data.put("command", command);
                    socket.a(data.toString());
                } catch (JSONException e) {

                }
                return;
        }
    }

    public final void disconnect() {
        state = 3;
        if (socket != null) {
            socket.c();
        }
    }

    public final void setListener(com.a.a.g listener) {
        this.listener = listener;
    }

    private String computeTokenHash() {
        String tokenHash = null;
        try {
            String token =
                    accountManager.getCachedUser().saveMuteState().secret + sessionManager.getRadarToken()
                                                                                     .getValue();

            MessageDigest crypt = MessageDigest.getInstance("SHA-1");
            crypt.reset();
            crypt.update(token.getBytes("UTF-8"));
            tokenHash = toHex(crypt.digest());
        } catch (Exception e) {
        }
        return tokenHash;
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
        }
        return sb.toString();
    }
}
