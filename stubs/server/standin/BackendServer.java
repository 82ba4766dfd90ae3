/*
 * Stand-in for the app's backend, which can't be had: one process on this machine that serves the
 * REST calls the app makes (form posts under /1_04/rl/, replies in the app's JSON envelope, gzip),
 * the media it uploads, the chat socket and the radar socket. Everything is held in memory.
 * Start: BackendServer.main [port], or BackendServer.start(0) from a test; pointAppHere() sets the
 * Java system properties through which the app's clients reach it.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

public final class BackendServer {

    static final String API_PATH = "/1_04/rl/";

    final Store store = new Store();
    private final Api api;
    private final HttpServer http;
    private final ChatSocket chat;
    private final RadarSocket radar;
    public final String apiUrl;
    public String chatUrl;
    public String radarUrl;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        String host = "http://localhost:" + http.getAddress().getPort();
        store.mediaBase = host + "/media/";
        chat = new ChatSocket(store);
        radar = new RadarSocket(store);
        api = new Api(store, chat);
        chat.api = api;
        radar.api = api;
        http.createContext(API_PATH, this::handleApi);
        http.createContext("/media/", this::handleMedia);
        http.createContext("/instagram/", this::handleInstagram);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        chat.start();
        radar.start();
        apiUrl = host + API_PATH.substring(0, API_PATH.length() - 1);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.chat.awaitStart();
        server.radar.awaitStart();
        // The sockets know their ports once they are bound.
        server.chatUrl = "ws://localhost:" + server.chat.getPort() + "/";
        server.radarUrl = "ws://localhost:" + server.radar.getPort() + "/ws";
        return server;
    }

    /** Points the app's REST clients, chat socket and radar socket at this server. */
    public BackendServer pointAppHere() {
        System.setProperty("shots.api.url", apiUrl);
        System.setProperty("shots.chat.url", chatUrl);
        System.setProperty("shots.radar.url", radarUrl);
        System.setProperty("shots.instagram.url", apiUrl.replace(API_PATH.substring(0, API_PATH.length() - 1), "/instagram"));
        return this;
    }

    /** The verification code the stand-in sent by "SMS" to this national number, or null. */
    public String lastVerificationCode(String number) {
        return store.codes.get(number);
    }

    /** An account made as sign-up makes it, for a test that starts from an existing user. */
    public void addUser(String username, String password) {
        synchronized (store) {
            store.addUser(username, password);
        }
    }

    /** The user changes the password on another device: the keys the app holds stop working. */
    public void changePassword(String username, String password) {
        synchronized (store) {
            Store.User user = store.userByName(username);
            user.password = password;
            store.issueKeys(user);
        }
    }

    /** The verified phone number of the user with this name ("" if none), or null when the store has no such user. */
    public String userPhone(String username) {
        synchronized (store) {
            Store.User user = store.userByName(username);
            return user == null ? null : user.phone;
        }
    }

    /** The push token the app last submitted with its device info for this user, or null. */
    public String deviceToken(String username) {
        synchronized (store) {
            Store.User user = store.userByName(username);
            return user == null ? null : user.deviceToken;
        }
    }

    /** Posts an alert that the backend hands each device when it submits its info. */
    public void postDeviceAlert(String title, String message) {
        com.google.gson.JsonObject alert = new com.google.gson.JsonObject();
        alert.addProperty("title", title);
        alert.addProperty("message", message);
        alert.addProperty("actionTitle", "OK");
        alert.addProperty("cancelTitle", "Later");
        synchronized (store) {
            store.deviceAlert = alert;
        }
    }

    /** The user's password is changed from another device: the keys the app holds stop working. */
    public void changePasswordElsewhere(String username, String password) {
        synchronized (store) {
            Store.User user = store.userByName(username);
            user.password = password;
            store.issueKeys(user);
        }
    }

    /** Places an ad in every home feed, as the backend's staff place one; returns its id. */
    public String postAd(String title, String buttonCaption, String action) {
        com.google.gson.JsonObject button = new com.google.gson.JsonObject();
        button.addProperty("caption", buttonCaption);
        button.addProperty("action_type", "url");
        button.addProperty("action", action);
        com.google.gson.JsonObject panel = new com.google.gson.JsonObject();
        panel.addProperty("title", title);
        panel.add("button", button);
        com.google.gson.JsonObject ad = new com.google.gson.JsonObject();
        synchronized (store) {
            ad.addProperty("id", String.valueOf(store.nextId()));
            ad.addProperty("name", title);
            ad.addProperty("template", "default");
            ad.add("panel", panel);
            store.ads.put(ad.get("id").getAsString(), ad);
        }
        return ad.get("id").getAsString();
    }

    /** Lists a free sticker pack whose frames this zip holds; returns the pack's id. */
    public long addStickerPack(String name, byte[] zip) {
        com.google.gson.JsonObject pack = new com.google.gson.JsonObject();
        synchronized (store) {
            pack.addProperty("id", store.nextId());
            pack.addProperty("name", name);
            pack.addProperty("width_scale", 1);
            pack.addProperty("is_free", true);
            pack.addProperty("version", 1);
            // The pack's icon travels in its zip (icon.png); the listing names no other.
            pack.addProperty("icon", "");
            pack.addProperty("url", store.mediaUrl(store.storeMedia(zip, "zip")));
            pack.addProperty("order", store.stickerPacks.size());
            store.stickerPacks.add(pack);
        }
        return pack.get("id").getAsLong();
    }

    /** The next count uploads (photo, video or link) are refused, as a backend that can't take them refuses them. */
    public void refuseUploads(int count) {
        synchronized (store) {
            store.refusedUploads = count;
        }
    }

    /** Whether the user with this name reported the post as inappropriate. */
    public boolean reported(String username, long postId) {
        synchronized (store) {
            return store.posts.get(postId).reportedBy.contains(store.userByName(username).id);
        }
    }

    /** The filter this user's latest post went up with (null when its upload named none). */
    public String lastPostFilter(String username) {
        synchronized (store) {
            String filter = null;
            for (Store.Post post : store.posts.values()) {
                filter = post.ownerId == store.userByName(username).id ? post.filter : filter;
            }
            return filter;
        }
    }

    /** Whether follower now follows followee. */
    public boolean follows(String follower, String followee) {
        synchronized (store) {
            return store.userByName(follower).following.contains(store.userByName(followee).id);
        }
    }

    /** An account at the Instagram stand-in that follows the given ones; the token its sign-in page grants. */
    public String instagramAccount(String username, String... follows) {
        synchronized (store) {
            Store.InstagramAccount account = new Store.InstagramAccount();
            account.id = store.nextId();
            account.username = username;
            account.token = account.id + "." + Long.toHexString(Double.doubleToLongBits(Math.random()));
            for (Store.InstagramAccount other : store.instagram.values()) {
                if (java.util.Arrays.asList(follows).contains(other.username)) {
                    account.follows.add(other.id);
                }
            }
            store.instagram.put(account.token, account);
            return account.token;
        }
    }

    /** Whether the Instagram stand-in's account with this token follows the account with this id. */
    public boolean instagramFollows(String token, long id) {
        synchronized (store) {
            return store.instagram.get(token).follows.contains(id);
        }
    }

    /** The platforms this post was shared to, in order. */
    public java.util.List<String> sharedTo(long postId) {
        synchronized (store) {
            return new java.util.ArrayList<>(store.posts.get(postId).sharedTo);
        }
    }

    /** The phone numbers and addresses this user invited. */
    public java.util.List<String> invited(String username) {
        synchronized (store) {
            return new java.util.ArrayList<>(store.userByName(username).invited);
        }
    }

    public void stop() {
        http.stop(0);
        try {
            chat.stop(100);
            radar.stop(100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(API_PATH.length());
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        Map<String, String> fields = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type, fields, files);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), fields);
            parseForm(exchange.getRequestURI().getRawQuery(), fields);
        }
        String reply;
        synchronized (store) {
            reply = api.handle(path, fields, files);
        }
        System.out.println("[stand-in] " + path + " " + fields.keySet() + " -> "
                + (reply.length() > 300 ? reply.substring(0, 300) + "..." : reply));
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
            gzip.write(reply.getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.getResponseHeaders().set("Content-Encoding", "gzip");
        send(exchange, 200, zipped.toByteArray());
    }

    /**
     * The Instagram stand-in's user lookup, v1/users/self/?access_token=: the token's account; and
     * its v1/users/{id}/relationship, whose form's action=follow makes the token's account follow that id.
     */
    private void handleInstagram(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), query);
        com.google.gson.JsonObject reply = new com.google.gson.JsonObject();
        java.util.regex.Matcher relationship = java.util.regex.Pattern.compile("/instagram/v1/users/(\\d+)/relationship")
                .matcher(exchange.getRequestURI().getPath());
        if (relationship.matches()) {
            parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), query);
        }
        synchronized (store) {
            Store.InstagramAccount account = store.instagram.get(query.getOrDefault("access_token", ""));
            if (relationship.matches() && account != null && "follow".equals(query.get("action"))) {
                account.follows.add(Long.parseLong(relationship.group(1)));
                com.google.gson.JsonObject data = new com.google.gson.JsonObject();
                data.addProperty("outgoing_status", "follows");
                reply.add("data", data);
                send(exchange, 200, reply.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!exchange.getRequestURI().getPath().equals("/instagram/v1/users/self/") || account == null) {
                send(exchange, 400, new byte[0]);
                return;
            }
            com.google.gson.JsonObject data = new com.google.gson.JsonObject();
            data.addProperty("id", String.valueOf(account.id));
            data.addProperty("username", account.username);
            reply.add("data", data);
        }
        send(exchange, 200, reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void handleMedia(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/media/".length());
        byte[] data;
        synchronized (store) {
            data = store.media.get(name);
        }
        if (data == null) {
            send(exchange, 404, new byte[0]);
        } else {
            send(exchange, 200, data);
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] data) throws IOException {
        exchange.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    static void parseForm(String form, Map<String, String> fields) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).pointAppHere();
        System.out.println("stand-in backend: " + server.apiUrl + "  chat: " + server.chatUrl + "  radar: " + server.radarUrl);
    }
}
