/*
 * Part of the stand-in backend (see BackendServer): the radar socket. A client connects with
 * ?uid=&lat=&lon=, and sends {"command":{"name":"update_loc","args":[lat,lon]}}; each position is
 * answered with {status, users}: the other connected users within 5 km of it.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

final class RadarSocket extends WebSocketServer {

    private static final double RADIUS_KM = 5;

    private final Store store;
    private final Map<WebSocket, double[]> positions = new ConcurrentHashMap<>();
    private final Map<WebSocket, Long> users = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    /** Set by BackendServer: the REST side, whose user JSON the radar sends too. */
    Api api;

    RadarSocket(Store store) {
        super(new InetSocketAddress("localhost", 0));
        this.store = store;
        setReuseAddr(true);
    }

    void awaitStart() {
        try {
            started.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket socket, ClientHandshake handshake) {
        String query = handshake.getResourceDescriptor();
        Map<String, String> params = new HashMap<>();
        BackendServer.parseForm(query.contains("?") ? query.substring(query.indexOf('?') + 1) : "", params);
        try {
            long uid = Long.parseLong(params.getOrDefault("uid", "0"));
            synchronized (store) {
                if (!store.users.containsKey(uid)) {
                    socket.close(1008, "unknown user");
                    return;
                }
            }
            users.put(socket, uid);
            update(socket, Double.parseDouble(params.get("lat")), Double.parseDouble(params.get("lon")));
        } catch (RuntimeException e) {
            // No usable position yet: wait for update_loc.
        }
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
        JsonObject command = frame.has("command") ? frame.getAsJsonObject("command") : frame;
        if (users.containsKey(socket) && "update_loc".equals(command.get("name").getAsString())) {
            JsonArray args = command.getAsJsonArray("args");
            update(socket, args.get(0).getAsDouble(), args.get(1).getAsDouble());
        }
    }

    private void update(WebSocket socket, double lat, double lon) {
        positions.put(socket, new double[] {lat, lon});
        JsonArray near = new JsonArray();
        synchronized (store) {
            Store.User me = store.users.get(users.get(socket));
            for (Map.Entry<WebSocket, double[]> other : positions.entrySet()) {
                Store.User user = store.users.get(users.get(other.getKey()));
                if (other.getKey() != socket && user != null && user != me && !user.blocked.contains(me.id)
                        && distanceKm(lat, lon, other.getValue()[0], other.getValue()[1]) <= RADIUS_KM) {
                    near.add(api.user(user, me));
                }
            }
        }
        JsonObject reply = Api.ok();
        reply.add("users", near);
        socket.send(reply.toString());
    }

    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    @Override
    public void onClose(WebSocket socket, int code, String reason, boolean remote) {
        positions.remove(socket);
        users.remove(socket);
    }

    @Override
    public void onError(WebSocket socket, Exception ex) {
        if (socket != null) {
            positions.remove(socket);
            users.remove(socket);
        }
    }
}
