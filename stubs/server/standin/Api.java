/* Part of the stand-in backend (see BackendServer): the REST calls, each answered from the Store. */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

final class Api {

    private final Store store;
    private final ChatSocket chat;
    private final Random random = new Random();

    Api(Store store, ChatSocket chat) {
        this.store = store;
        this.chat = chat;
    }

    String handle(String path, Map<String, String> f, Map<String, byte[]> files) {
        JsonObject reply;
        try {
            reply = route(path, f, files);
        } catch (Failure failure) {
            reply = failure.reply;
        }
        reply.addProperty("server_time", System.currentTimeMillis() / 1000);
        if (path.equals("init")) {
            // init/ answers with several JSON objects written back to back: feed, -, threads, config, activities.
            return reply.get("feed") + "{}" + reply.get("threads") + reply.get("config") + reply.get("activities");
        }
        return reply.toString();
    }

    private JsonObject route(String path, Map<String, String> f, Map<String, byte[]> files) {
        switch (path) {
            case "user/login": return login(f);
            case "signup/new": return signupNew(f);
            case "signup/verify_email": return checkEmail(f.get("email"));
            case "signup/verify_phone": return sendCode(f, f.get("sign_up_token"));
            case "signup/verify_code": return verifySignupCode(f);
            case "device/submit":
                // A signed-out device submits its info too; a signed-in one must sign the call.
                return submitDevice(f, f.containsKey("rl_consumer") ? me(f) : null);
            case "user/check":
                return available(f.containsKey("username") ? checkUsername(f.get("username")) : checkEmail(f.get("email")));
            default:
                return authorized(path, f, files, me(f));
        }
    }

    private JsonObject authorized(String path, Map<String, String> f, Map<String, byte[]> files, Store.User me) {
        switch (path) {
            case "user/load": return userLoad(f, me);
            case "user/update": return userUpdate(f, files, me);
            case "user/pw": return changePassword(f, me);
            case "user/number/add":
            case "user/number/resend": return sendCode(f, null);
            case "user/number/verify": return verifyNumber(f, me);
            case "user/privacy2/add": me.privacy = true; return ok();
            case "user/privacy2/remove": me.privacy = false; return ok();
            case "user/block2/add": me.blocked.add(id(f, "block_id")); return ok();
            case "user/block2/remove": me.blocked.remove(id(f, "block_id")); return ok();
            case "user/mute": me.muted.add(id(f, "friend_id")); return ok();
            case "user/unmute": me.muted.remove(id(f, "friend_id")); return ok();
            case "ad/close": return closeAd(f, me);
            case "post/incident": return reportPost(f, me);
            case "user/report": return reportUser(f, me);
            case "media/link/click":
            case "device/session": case "device/apps/add": case "event":
                return ok();
            case "share/byResource": return share(f, me);
            case "user/subscribe": me.subscribedTo.add(id(f, "subscribe_to")); return ok();
            case "user/unsubscribe": me.subscribedTo.remove(id(f, "subscribe_to")); return ok();
            case "user/followers": return followList(f, me, "followers");
            case "user/following": return followList(f, me, "following");
            case "user/search": return search(f, me);
            case "user/alerts3": return alerts(f, me);
            case "friends/add": return friendAdd(f, me);
            case "friends/remove": me.following.remove(id(f, "friend_id")); return ok();
            case "friends/requests/list": return requests(me);
            case "friends/requests/accept": return acceptRequest(f, me);
            case "friends/requests/decline":
            case "friends/requests/ignore": me.requestsFrom.remove(id(f, "friend_id")); return ok();
            case "friends/quick_add": return list("quickAddList", quickAdd(me), me);
            case "suggested": return list("suggested", quickAdd(me), me);
            case "friends/addrbook": return addressBook(f, me);
            case "platform/addrbook/invite/list": return withArray(ok(), "invites", new JsonArray());
            case "platform/addrbook/invite/add": return invite(f, me);
            case "lists/hybrid": return withAds(f, me, feed(f, me, homePosts(me), null));
            case "lists/user": return userFeed(f, me);
            case "lists/tag_hash": return feed(f, me, tagPosts(f.get("hashtag")), null);
            case "lists/hotshots": return feed(f, me, hotPosts(), null);
            case "lists/recent": return feed(f, me, visiblePosts(me), null);
            case "lists/ads": return feed(f, me, new ArrayList<>(), null);
            case "lists/news": return news("reply".equals(f.get("filter")), me);
            case "post/byResource": return singlePost(f, me);
            case "like/on": return like(f, me, true);
            case "like/off": return like(f, me, false);
            case "like/list": return likers(f, me);
            case "media/upload/photo": return upload(f, files, me, "photo");
            case "media/upload/video": return upload(f, files, me, "video");
            case "media/link/upload": return upload(f, files, me, "link");
            case "media/link/info": return linkInfo(f);
            case "media/update/caption": return caption(f, me);
            case "media/remove/photo": return removePost(f, me);
            case "media/packs/get": return withArray(ok(), "packs", store.stickerPacks.deepCopy());
            case "messaging3/threads": return threads(me, false, id(f, "last_id"));
            case "messaging3/archive_threads": return threads(me, true, id(f, "last_id"));
            case "messaging3/thread": return thread(f, me);
            case "messaging3/read_thread": return readThread(f, me);
            case "messaging3/archive_thread": return archiveThread(f, me);
            case "messaging3/delete_thread": return deleteThread(f, me);
            case "messaging3/delete_message": return deleteMessage(f, me);
            case "messaging3/send": return sendMessage(f, files, me);
            case "messaging3/upload": return sendMessage(f, files, me);
            case "messaging3/mutuallist": return list("users", mutual(me), me);
            case "counters/get": return counters(me);
            case "counters/reset": me.counters.remove(f.getOrDefault("category", "")); return counters(me);
            case "platform/twitter/friends": return twitterFriends(f, me);
            case "platform/instagram/import": return linkInstagram(f, me);
            case "platform/instagram/friends": return instagramFriends(f, me);
            case "init": return init(me);
            default:
                return error("40400", "Unknown call " + path);
        }
    }

    // ---- users and sign-up ----

    private JsonObject login(Map<String, String> f) {
        // The field takes a username or an email address; the texts are the ones the app turns into its own messages.
        Store.User user = store.userByName(f.getOrDefault("username", ""));
        user = user != null ? user : store.userByEmail(f.getOrDefault("username", ""));
        if (user == null) {
            return error("40001", "Username or Email address not valid");
        }
        if (!user.password.equals(f.get("password"))) {
            return error("40001", "incorrect password");
        }
        return loggedIn(user, null);
    }

    private JsonObject loggedIn(Store.User user, String signupToken) {
        JsonObject reply = ok();
        reply.add("userinfo", user(user, user));
        JsonObject keys = new JsonObject();
        keys.addProperty("rl_consumer", user.consumer);
        keys.addProperty("rl_secret", user.secret);
        reply.add("keys", keys);
        if (signupToken != null) {
            reply.addProperty("sign_up_token", signupToken);
        }
        return reply;
    }

    private JsonObject signupNew(Map<String, String> f) {
        String username = f.getOrDefault("username", "").trim();
        if (username.isEmpty() || store.userByName(username) != null) {
            return error("40002", "This username is taken");
        }
        String email = f.getOrDefault("email", "");
        if (!email.isEmpty() && store.userByEmail(email) != null) {
            return error("40003", "This email is already in use");
        }
        String password = f.getOrDefault("password", "");
        if (password.length() < 4) {
            return error("40004", "The password is too short");
        }
        Store.User user = store.addUser(username, password);
        user.fname = f.getOrDefault("fname", "");
        user.lname = f.getOrDefault("lname", "");
        user.email = email;
        String token = f.get("sign_up_token");
        if (token == null || !store.signupUsers.containsKey(token)) {
            token = UUID.randomUUID().toString();
        }
        String phone = store.signupPhones.get(token);
        if (phone != null) {
            user.phone = phone;
            user.countryCode = store.signupCountryCodes.getOrDefault(token, "");
            user.phoneVerified = true;
        }
        store.signupUsers.put(token, user.id);
        return loggedIn(user, token);
    }

    private JsonObject checkUsername(String username) {
        if (username == null || username.trim().isEmpty()) {
            return error("40005", "Enter a username");
        }
        return store.userByName(username.trim()) == null ? ok() : error("40002", "This username is taken");
    }

    private JsonObject checkEmail(String email) {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return error("40006", "Enter a valid email");
        }
        return store.userByEmail(email) == null ? ok() : error("40003", "This email is already in use");
    }

    /** user/check answers with the outcome in "result", "true" when the name or address is free. */
    private static JsonObject available(JsonObject check) {
        JsonObject reply = ok();
        reply.addProperty("result", String.valueOf(check.get("status").getAsString().equals("success")));
        return reply;
    }

    /** Sends a code "by SMS" (the stand-in keeps it, see BackendServer.lastVerificationCode). */
    private JsonObject sendCode(Map<String, String> f, String token) {
        String number = f.getOrDefault("number", "");
        if (!number.matches("\\d{4,15}")) {
            return error("100", "Enter a valid phone number");
        }
        store.codes.put(number, String.format(Locale.US, "%04d", random.nextInt(10000)));
        System.out.println("[stand-in] code for " + number + ": " + store.codes.get(number));
        JsonObject reply = ok();
        if (f.containsKey("sign_up_token") || token != null) {
            if (token == null || token.isEmpty()) {
                token = UUID.randomUUID().toString();
            }
            store.signupUsers.putIfAbsent(token, 0L);
            reply.addProperty("sign_up_token", token);
        }
        return reply;
    }

    private JsonObject verifySignupCode(Map<String, String> f) {
        String number = f.getOrDefault("number", "");
        String code = store.codes.get(number);
        if (code == null || !code.equals(f.get("verify"))) {
            return error("40010", "Wrong code");
        }
        store.codes.remove(number);
        String token = f.get("sign_up_token");
        if (token == null || token.isEmpty()) {
            token = UUID.randomUUID().toString();
        }
        store.signupPhones.put(token, number);
        store.signupCountryCodes.put(token, f.getOrDefault("country_code", ""));
        Store.User user = store.users.get(store.signupUsers.getOrDefault(token, 0L));
        if (user == null) {
            store.signupUsers.put(token, 0L);
            JsonObject reply = ok();
            reply.addProperty("sign_up_token", token);
            return reply;
        }
        user.phone = number;
        user.countryCode = f.getOrDefault("country_code", "");
        user.phoneVerified = true;
        return loggedIn(user, token);
    }

    private JsonObject verifyNumber(Map<String, String> f, Store.User me) {
        for (Map.Entry<String, String> entry : store.codes.entrySet()) {
            if (entry.getValue().equals(f.get("verify"))) {
                me.phone = entry.getKey();
                me.phoneVerified = true;
                store.codes.remove(entry.getKey());
                return ok();
            }
        }
        return error("40010", "Wrong code");
    }

    private JsonObject userLoad(Map<String, String> f, Store.User me) {
        Store.User user = f.containsKey("request_user_id") ? store.users.get(id(f, "request_user_id"))
                : store.userByName(f.getOrDefault("request_username", ""));
        if (user == null) {
            return error("40400", "No such user");
        }
        JsonObject reply = ok();
        reply.add("userinfo", user(user, me));
        return reply;
    }

    private JsonObject userUpdate(Map<String, String> f, Map<String, byte[]> files, Store.User me) {
        if (files.containsKey("picture")) {
            me.avatar = store.storeMedia(files.get("picture"), "jpg");
            JsonObject reply = ok();
            reply.addProperty("profile_photo_big", store.mediaUrl(me.avatar));
            reply.addProperty("profile_photo_small", store.mediaUrl(me.avatar));
            return reply;
        }
        String username = f.get("username");
        if (username != null && !username.equalsIgnoreCase(me.username)) {
            if (store.userByName(username) != null) {
                return error("40002", "This username is taken");
            }
            me.username = username;
        }
        String email = f.get("email");
        if (email != null && !email.equalsIgnoreCase(me.email) && store.userByEmail(email) != null) {
            return error("40003", "This email is already in use");
        }
        me.fname = f.getOrDefault("fname", me.fname);
        me.lname = f.getOrDefault("lname", me.lname);
        me.bio = f.getOrDefault("bio", me.bio);
        me.website = f.getOrDefault("website", me.website);
        me.gender = f.getOrDefault("gender", me.gender);
        me.email = email == null ? me.email : email;
        JsonObject reply = ok();
        reply.add("userinfo", user(me, me));
        return reply;
    }

    private JsonObject changePassword(Map<String, String> f, Store.User me) {
        if (!me.password.equals(f.get("oldpw"))) {
            return error("40007", "Incorrect Password");
        }
        String password = f.getOrDefault("newpw", "");
        if (password.length() < 4 || !password.equals(f.get("confpw"))) {
            return error("40008", "The new passwords don't match");
        }
        me.password = password;
        store.issueKeys(me);
        JsonObject reply = ok();
        JsonObject keys = new JsonObject();
        keys.addProperty("rl_consumer", me.consumer);
        keys.addProperty("rl_secret", me.secret);
        reply.add("keys", keys);
        return reply;
    }

    private JsonObject alerts(Map<String, String> f, Store.User me) {
        for (String key : new String[] {"push", "chat_alert", "chat_user_typing", "likes_mode", "new_friends_mode"}) {
            if (f.containsKey(key)) {
                me.alerts.put(key, f.get(key));
            }
        }
        JsonObject alerts = new JsonObject();
        alerts.addProperty("push", Integer.parseInt(me.alerts.getOrDefault("push", "1")));
        alerts.addProperty("chat_alert", Integer.parseInt(me.alerts.getOrDefault("chat_alert", "1")));
        alerts.addProperty("chat_user_typing", Integer.parseInt(me.alerts.getOrDefault("chat_user_typing", "1")));
        alerts.addProperty("likes_mode", me.alerts.getOrDefault("likes_mode", "everyone"));
        alerts.addProperty("new_friends_mode", me.alerts.getOrDefault("new_friends_mode", "everyone"));
        JsonObject reply = ok();
        reply.add("alerts", alerts);
        return reply;
    }

    // ---- friends ----

    private JsonObject friendAdd(Map<String, String> f, Store.User me) {
        Store.User target = store.users.get(id(f, "friend_id"));
        if (target == null || target == me) {
            return error("40400", "No such user");
        }
        if (target.blocked.contains(me.id)) {
            return error("40300", "You can't add this user");
        }
        store.follow(me, target);
        JsonObject reply = ok();
        reply.add("userinfo", user(target, me));
        return reply;
    }

    private JsonObject requests(Store.User me) {
        List<Store.User> users = new ArrayList<>();
        for (long id : me.requestsFrom) {
            users.add(store.users.get(id));
        }
        return list("requests", users, me);
    }

    private JsonObject acceptRequest(Map<String, String> f, Store.User me) {
        long id = id(f, "friend_id");
        if (!me.requestsFrom.remove(id)) {
            return error("40400", "No such request");
        }
        store.users.get(id).following.add(me.id);
        return ok();
    }

    private JsonObject followList(Map<String, String> f, Store.User me, String key) {
        Store.User user = store.users.getOrDefault(id(f, "request_user_id"), me);
        List<Store.User> users = new ArrayList<>();
        for (Store.User other : store.users.values()) {
            if (key.equals("followers") ? other.following.contains(user.id) : user.following.contains(other.id)) {
                users.add(other);
            }
        }
        JsonObject reply = list(key, users, me);
        reply.add("pageInfo", pageInfo(null));
        return reply;
    }

    private JsonObject search(Map<String, String> f, Store.User me) {
        String query = f.getOrDefault("search", "").toLowerCase(Locale.US);
        List<Store.User> users = new ArrayList<>();
        for (Store.User user : store.users.values()) {
            String name = (user.username + " " + user.fname + " " + user.lname).toLowerCase(Locale.US);
            if (!query.isEmpty() && name.contains(query) && !user.blocked.contains(me.id)) {
                users.add(user);
            }
        }
        return list("users", users, me);
    }

    private List<Store.User> quickAdd(Store.User me) {
        List<Store.User> users = new ArrayList<>();
        for (Store.User user : store.users.values()) {
            if (user != me && !me.following.contains(user.id) && !user.blocked.contains(me.id)) {
                users.add(user);
            }
        }
        return users;
    }

    private List<Store.User> mutual(Store.User me) {
        List<Store.User> users = new ArrayList<>();
        for (long id : me.following) {
            Store.User user = store.users.get(id);
            if (user != null && user.following.contains(me.id)) {
                users.add(user);
            }
        }
        return users;
    }

    /** Matches the uploaded hashes of phone numbers and emails against the users' own. */
    private JsonObject addressBook(Map<String, String> f, Store.User me) {
        String data = f.getOrDefault("data", "[]");
        JsonArray found = new JsonArray();
        for (Store.User user : store.users.values()) {
            if (user == me) {
                continue;
            }
            // Numbers are compared as the backend normalizes them: digits only, so "+1 202-555 0101" holds "2025550101".
            boolean match = (!user.phone.isEmpty() && (data.contains(sha1(user.phone)) || data.replaceAll("[\\s()-]", "").contains(user.phone)))
                    || (!user.email.isEmpty() && (data.contains(sha1(user.email.toLowerCase(Locale.US))) || data.contains(user.email)));
            if (match) {
                JsonObject json = user(user, me);
                String hash = phoneHash(data, user.phone);
                if (hash != null) {
                    json.addProperty("phone_hash", hash);
                }
                json.addProperty("email_hash", emailHash(data, user.email));
                found.add(json);
            }
        }
        return withArray(ok(), "addr_friends", found);
    }

    /** The app's key for the uploaded number that ends in this one: SHA-1 of its digits, salted as the app salts them. */
    private static String phoneHash(String data, String national) {
        for (JsonElement contact : com.google.gson.JsonParser.parseString(data).getAsJsonArray()) {
            JsonArray phones = contact.getAsJsonObject().getAsJsonArray("phones");
            for (int i = 0; phones != null && i < phones.size(); i++) {
                String digits = phones.get(i).getAsString().replaceAll("[^0-9]", "");
                if (!national.isEmpty() && digits.endsWith(national)) {
                    return sha1(digits + "SALT_PLACEHOLDER");
                }
            }
        }
        return null;
    }

    /** The app's key for the user's address: SHA-1 of it as uploaded (else as the user gave it), salted as the app salts it. */
    private static String emailHash(String data, String email) {
        for (JsonElement contact : com.google.gson.JsonParser.parseString(data).getAsJsonArray()) {
            JsonArray emails = contact.getAsJsonObject().getAsJsonArray("emails");
            for (int i = 0; emails != null && i < emails.size(); i++) {
                if (emails.get(i).getAsString().equalsIgnoreCase(email)) {
                    return sha1(emails.get(i).getAsString() + "SALT_PLACEHOLDER");
                }
            }
        }
        return sha1(email + "SALT_PLACEHOLDER");
    }

    /** Keeps the phone numbers and addresses invited (the backend texts or mails them). */
    private JsonObject invite(Map<String, String> f, Store.User me) {
        for (JsonElement entry : com.google.gson.JsonParser.parseString(f.getOrDefault("data", "[]")).getAsJsonArray()) {
            for (String key : new String[] {"phone_numbers", "emails"}) {
                for (JsonElement value : entry.getAsJsonObject().getAsJsonArray(key)) {
                    me.invited.add(value.getAsString());
                }
            }
        }
        return ok();
    }

    /** Links the Instagram account that the token belongs to at the Instagram stand-in. */
    private JsonObject linkInstagram(Map<String, String> f, Store.User me) {
        Store.InstagramAccount account = store.instagram.get(f.getOrDefault("tok", ""));
        if (account == null || account.id != id(f, "igid")) {
            return error("40301", "Instagram did not accept the token");
        }
        me.instagramId = account.id;
        return ok();
    }

    /** The users whose linked Instagram accounts the token's account follows. */
    private JsonObject instagramFriends(Map<String, String> f, Store.User me) {
        Store.InstagramAccount account = store.instagram.get(f.getOrDefault("tok", ""));
        if (account == null) {
            return error("40301", "Instagram did not accept the token");
        }
        List<Store.User> users = new ArrayList<>();
        for (Store.User user : store.users.values()) {
            if (user != me && account.follows.contains(user.instagramId)) {
                users.add(user);
            }
        }
        return list("inst_friends", users, me);
    }

    // ---- posts and feeds ----

    private List<Store.Post> visiblePosts(Store.User me) {
        List<Store.Post> posts = new ArrayList<>();
        for (Store.Post post : store.posts.values()) {
            Store.User owner = store.users.get(post.ownerId);
            boolean visible = !owner.privacy || owner == me || me.following.contains(owner.id);
            if (!post.deleted && visible && !owner.blocked.contains(me.id)) {
                posts.add(0, post);
            }
        }
        return posts;
    }

    private List<Store.Post> homePosts(Store.User me) {
        List<Store.Post> posts = new ArrayList<>();
        for (Store.Post post : visiblePosts(me)) {
            if (post.ownerId == me.id || me.following.contains(post.ownerId)) {
                posts.add(post);
            }
        }
        return posts;
    }

    private List<Store.Post> hotPosts() {
        List<Store.Post> posts = new ArrayList<>();
        for (Store.Post post : store.posts.values()) {
            if (!post.deleted && !post.likes.isEmpty() && !store.users.get(post.ownerId).privacy) {
                posts.add(post);
            }
        }
        posts.sort((a, b) -> b.likes.size() - a.likes.size());
        return posts;
    }

    private List<Store.Post> tagPosts(String tag) {
        List<Store.Post> posts = new ArrayList<>();
        String wanted = "#" + (tag == null ? "" : tag.replace("#", "")).toLowerCase(Locale.US);
        for (Store.Post post : store.posts.values()) {
            String caption = post.caption.toLowerCase(Locale.US) + " ";
            if (!post.deleted && (caption.contains(wanted + " ") || caption.contains(wanted + "\n"))) {
                posts.add(0, post);
            }
        }
        return posts;
    }

    private JsonObject userFeed(Map<String, String> f, Store.User me) {
        Store.User user = f.containsKey("request_user_id") ? store.users.get(id(f, "request_user_id"))
                : store.userByName(f.getOrDefault("request_username", ""));
        if (user == null) {
            return error("40400", "No such user");
        }
        List<Store.Post> posts = new ArrayList<>();
        if (!user.privacy || user == me || me.following.contains(user.id)) {
            for (Store.Post post : visiblePosts(me)) {
                if (post.ownerId == user.id) {
                    posts.add(post);
                }
            }
        }
        return feed(f, me, posts, user);
    }

    /** A page of posts older than last_id, 20 at most. */
    private JsonObject feed(Map<String, String> f, Store.User me, List<Store.Post> posts, Store.User user) {
        long lastId = f.containsKey("last_id") ? id(f, "last_id") : 0;
        JsonArray items = new JsonArray();
        Long last = null;
        for (Store.Post post : posts) {
            if (lastId > 0 && post.id >= lastId) {
                continue;
            }
            if (items.size() == 20) {
                break;
            }
            items.add(item(post, me));
            last = post.id;
        }
        JsonObject reply = ok();
        reply.add("items", items);
        reply.add("user", user(user == null ? me : user, me));
        reply.add("pageInfo", pageInfo(items.size() == 20 ? last : null));
        return reply;
    }

    /** The first page of a home feed leads with the ads this user has not closed. */
    private JsonObject withAds(Map<String, String> f, Store.User me, JsonObject feed) {
        JsonArray items = new JsonArray();
        for (JsonObject ad : store.ads.values()) {
            if (!f.containsKey("last_id") && !store.adsClosedBy.getOrDefault(ad.get("id").getAsString(), java.util.Set.of()).contains(me.id)) {
                JsonObject item = new JsonObject();
                item.add("ad", ad);
                item.addProperty("time", System.currentTimeMillis() / 1000);
                items.add(item);
            }
        }
        items.addAll(feed.getAsJsonArray("items"));
        feed.add("items", items);
        return feed;
    }

    private JsonObject reportPost(Map<String, String> f, Store.User me) {
        Store.Post post = store.posts.get(id(f, "resource_id"));
        if (post == null) {
            return error("40400", "This post was deleted");
        }
        post.reportedBy.add(me.id);
        return ok();
    }

    private JsonObject reportUser(Map<String, String> f, Store.User me) {
        Store.User user = store.users.get(id(f, "reported_user_id"));
        if (user == null) {
            return error("40400", "No such user");
        }
        user.reportedBy.add(me.id);
        return ok();
    }

    private JsonObject closeAd(Map<String, String> f, Store.User me) {
        if (!store.ads.containsKey(f.get("ad_id"))) {
            return error("40400", "No such ad");
        }
        store.adsClosedBy.computeIfAbsent(f.get("ad_id"), id -> new java.util.HashSet<>()).add(me.id);
        return ok();
    }

    private JsonObject singlePost(Map<String, String> f, Store.User me) {
        Store.Post post = store.posts.get(id(f, "resource_id"));
        if (post == null && f.containsKey("webident")) {
            post = store.posts.get(id(f, "webident"));
        }
        if (post == null || post.deleted) {
            return error("40400", "This post was deleted");
        }
        JsonObject reply = ok();
        JsonArray items = new JsonArray();
        items.add(item(post, me));
        reply.add("items", items);
        reply.add("user", user(me, me));
        return reply;
    }

    /** The user's news, newest first: the replies to its posts, or all the rest. */
    private JsonObject news(boolean replies, Store.User me) {
        JsonArray items = new JsonArray();
        for (int i = me.news.size() - 1; i >= 0; i--) {
            Store.News news = me.news.get(i);
            if (replies == "reply".equals(news.subtype)) {
                JsonObject item = new JsonObject();
                item.addProperty("time", news.time);
                item.addProperty("type", news.type);
                item.addProperty("subtype", news.subtype);
                item.add("user", user(store.users.get(news.userId), me));
                JsonObject resource = new JsonObject();
                resource.addProperty("id", news.postId);
                resource.addProperty("caption", news.text);
                Store.Post post = store.posts.get(news.postId);
                resource.addProperty("thumbUrl", post == null ? "" : store.mediaUrl(post.previewName));
                item.add("resource", resource);
                items.add(item);
            }
        }
        return withArray(ok(), "items", items);
    }

    private JsonObject like(Map<String, String> f, Store.User me, boolean on) {
        Store.Post post = store.posts.get(id(f, "resource_id"));
        if (post == null || post.deleted) {
            return error("40400", "This post was deleted");
        }
        if (on) {
            post.likes.put(me.id, f.getOrDefault("emoji", "1"));
            if (post.ownerId != me.id) {
                store.addNews(store.users.get(post.ownerId), me, "post", "like", post.id, "liked your shot");
            }
        } else {
            post.likes.remove(me.id);
        }
        return ok();
    }

    private JsonObject likers(Map<String, String> f, Store.User me) {
        Store.Post post = store.posts.get(id(f, "resource_id"));
        JsonArray likes = new JsonArray();
        if (post != null) {
            for (Map.Entry<Long, String> like : post.likes.entrySet()) {
                JsonObject liker = new JsonObject();
                liker.add("user", user(store.users.get(like.getKey()), me));
                liker.addProperty("emoji", like.getValue());
                likes.add(liker);
            }
        }
        JsonObject reply = ok();
        reply.add("likes", likes);
        reply.add("pageInfo", pageInfo(null));
        return reply;
    }

    private JsonObject upload(Map<String, String> f, Map<String, byte[]> files, Store.User me, String type) {
        Store.Post post = new Store.Post();
        post.id = store.nextId();
        post.ownerId = me.id;
        post.type = type;
        post.time = System.currentTimeMillis() / 1000;
        post.caption = f.getOrDefault("caption", "");
        post.uuid = f.get("uuid");
        post.venue = f.get("newVenue_name");
        post.reactToId = f.containsKey("reactto_id") ? id(f, "reactto_id") : 0;
        post.filter = filter(f.get("metadata"));
        if (store.refusedUploads > 0) {
            store.refusedUploads--;
            return error("50001", "Upload failed");
        }
        if (type.equals("link")) {
            post.linkUrl = f.get("linkUrl");
            if (post.linkUrl == null || post.linkUrl.isEmpty()) {
                return error("40011", "No link");
            }
        } else {
            byte[] photo = files.get("photoFile");
            if (photo == null) {
                return error("40012", "No file");
            }
            post.previewName = store.storeMedia(photo, "jpg");
            post.mediaName = type.equals("video") && files.containsKey("videoFile")
                    ? store.storeMedia(files.get("videoFile"), "mp4") : post.previewName;
        }
        store.posts.put(post.id, post);
        Store.Post reactTo = store.posts.get(post.reactToId);
        if (reactTo != null && reactTo.ownerId != me.id) {
            store.addNews(store.users.get(reactTo.ownerId), me, "post", "reply", post.id, "replied to your shot");
        }
        JsonObject reply = ok();
        reply.addProperty("photo_id", post.id);
        if (post.mediaName != null) {
            JsonObject photoFile = new JsonObject();
            photoFile.addProperty("url", store.mediaUrl(post.mediaName));
            photoFile.addProperty("thumbUrl", store.mediaUrl(post.previewName));
            photoFile.add("sysinfo", sysinfo(files.get("photoFile")));
            reply.add("photoFile", photoFile);
        }
        JsonObject item = item(post, me);
        for (Map.Entry<String, JsonElement> entry : item.entrySet()) {
            reply.add(entry.getKey(), entry.getValue());
        }
        return reply;
    }

    /** The filter a shot went up with, from its metadata (the first photo's, or the video's); null when it names none. */
    private static String filter(String metadata) {
        try {
            JsonObject shot = com.google.gson.JsonParser.parseString(metadata).getAsJsonObject().getAsJsonObject("shot");
            JsonArray shots = shot.has("photos") ? shot.getAsJsonArray("photos") : shot.getAsJsonArray("videos");
            return shots.get(0).getAsJsonObject().get("filter").getAsString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The uploaded picture's size, read from its header (0 x 0 when it is not an image). */
    private static JsonObject sysinfo(byte[] picture) {
        JsonObject sysinfo = new JsonObject();
        int width = 0;
        int height = 0;
        try {
            java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(picture));
            if (image != null) {
                width = image.getWidth();
                height = image.getHeight();
            }
        } catch (java.io.IOException e) {
            // not an image: no size
        }
        sysinfo.addProperty("width", width);
        sysinfo.addProperty("height", height);
        return sysinfo;
    }

    private JsonObject linkInfo(Map<String, String> f) {
        String url = f.getOrDefault("linkUrl", "");
        if (!url.matches("(?i)https?://\\S+")) {
            return error("40011", "Not a link");
        }
        JsonObject media = new JsonObject();
        media.addProperty("type", "website");
        media.addProperty("url", url);
        media.addProperty("title", url.replaceFirst("(?i)https?://", "").replaceFirst("/.*", ""));
        JsonObject reply = ok();
        reply.add("media_object", media);
        return reply;
    }

    /** Shares a post to a platform: its links (short as title, long as subtitle) in "response". */
    private JsonObject share(Map<String, String> f, Store.User me) {
        Store.Post post = store.posts.get(id(f, "resource_id"));
        if (post == null || post.deleted) {
            return error("40400", "No such post");
        }
        post.sharedTo.add(f.getOrDefault("platform", ""));
        JsonObject section = new JsonObject();
        section.addProperty("title", store.mediaBase.replace("/media/", "/p/") + post.id);
        section.addProperty("subtitle", store.mediaBase.replace("/media/", "/post/") + post.id);
        JsonObject reply = ok();
        reply.add("response", section);
        return reply;
    }

    private JsonObject caption(Map<String, String> f, Store.User me) {
        Store.Post post = store.posts.get(id(f, "resource_id"));
        if (post == null || post.ownerId != me.id) {
            return error("40300", "Not your post");
        }
        post.caption = f.getOrDefault("caption", post.caption);
        post.venue = f.getOrDefault("newVenue_name", post.venue);
        return ok();
    }

    private JsonObject removePost(Map<String, String> f, Store.User me) {
        Store.Post post = store.posts.get(id(f, "photo_id"));
        if (post == null || post.ownerId != me.id) {
            return error("40300", "Not your post");
        }
        post.deleted = true;
        return ok();
    }

    // ---- messaging ----

    /** The threads, newest first; with a last_id, only those sent before it (the next page). */
    private JsonObject threads(Store.User me, boolean archived, long lastId) {
        JsonArray list = new JsonArray();
        int archiveCount = 0;
        List<Store.ChatThread> threads = new ArrayList<>(store.threads.values());
        threads.sort((a, b) -> Long.compare(b.updated, a.updated));
        for (Store.ChatThread thread : threads) {
            if (!thread.participants.contains(me.id) || thread.messages.isEmpty()) {
                continue;
            }
            boolean isArchived = thread.archivedBy.contains(me.id);
            archiveCount += isArchived ? 1 : 0;
            if (isArchived == archived && (lastId <= 0 || thread.updated < lastId)) {
                list.add(conversation(thread, me, 1));
            }
        }
        JsonObject reply = ok();
        reply.add("threads", list);
        reply.addProperty("archive_count", archiveCount);
        reply.add("pageInfo", pageInfo(null));
        return reply;
    }

    private JsonObject thread(Map<String, String> f, Store.User me) {
        Store.ChatThread thread;
        if (f.containsKey("thread_id")) {
            thread = store.threads.get(id(f, "thread_id"));
            if (thread == null || !thread.participants.contains(me.id)) {
                return error("40400", "No such conversation");
            }
        } else {
            Store.User recipient = store.users.get(id(f, "recipient"));
            if (recipient == null) {
                return error("40400", "No such user");
            }
            thread = store.threadBetween(me.id, recipient.id);
        }
        if (!"1".equals(f.get("ignore_thread_read")) && !thread.messages.isEmpty()) {
            thread.readUpTo.put(me.id, thread.messages.get(thread.messages.size() - 1).id);
        }
        JsonObject reply = ok();
        reply.add("conversation", conversation(thread, me, 50));
        reply.add("pageInfo", pageInfo(null));
        return reply;
    }

    private JsonObject readThread(Map<String, String> f, Store.User me) {
        Store.ChatThread thread = store.threads.get(id(f, "thread_id"));
        if (thread != null && !thread.messages.isEmpty()) {
            thread.readUpTo.put(me.id, thread.messages.get(thread.messages.size() - 1).id);
            chat.sendThreadEvent(thread, me.id, "thread_read");
        }
        return ok();
    }

    private JsonObject archiveThread(Map<String, String> f, Store.User me) {
        Store.ChatThread thread = store.threads.get(id(f, "thread_id"));
        if (thread == null) {
            return error("40400", "No such conversation");
        }
        if ("unarchive".equals(f.get("state"))) {
            thread.archivedBy.remove(me.id);
        } else {
            thread.archivedBy.add(me.id);
        }
        return ok();
    }

    private JsonObject deleteThread(Map<String, String> f, Store.User me) {
        Store.ChatThread thread = store.threads.get(id(f, "thread_id"));
        if (thread != null && thread.participants.contains(me.id)) {
            thread.participants.remove(me.id);
        }
        return ok();
    }

    private JsonObject deleteMessage(Map<String, String> f, Store.User me) {
        Store.ChatThread thread = store.threads.get(id(f, "thread_id"));
        if (thread == null) {
            return error("40400", "No such conversation");
        }
        long messageId = id(f, "message_id");
        if (!thread.messages.removeIf(m -> m.id == messageId && m.senderId == me.id)) {
            return error("40400", "No such message");
        }
        chat.sendDeleted(thread, messageId);
        return ok();
    }

    private JsonObject sendMessage(Map<String, String> f, Map<String, byte[]> files, Store.User me) {
        Store.User recipient = store.users.get(id(f, "recipient"));
        Store.ChatThread thread = f.containsKey("thread_id") ? store.threads.get(id(f, "thread_id"))
                : recipient == null ? null : store.threadBetween(me.id, recipient.id);
        if (thread == null) {
            return error("40400", "No such conversation");
        }
        Store.Message message = store.addMessage(thread, me.id, f.getOrDefault("msg", ""));
        message.postId = id(f, "post_id");
        if (files.containsKey("messageFile")) {
            message.mediaName = store.storeMedia(files.get("messageFile"), f.getOrDefault("type", "jpg").equals("video") ? "mp4" : "jpg");
        }
        if (files.containsKey("previewFile")) {
            message.previewName = store.storeMedia(files.get("previewFile"), "jpg");
        }
        chat.deliver(thread, message, null);
        JsonObject reply = ok();
        reply.add("message_item", messageItem(message, thread));
        return reply;
    }

    private JsonObject counters(Store.User me) {
        JsonObject counters = new JsonObject();
        for (String key : new String[] {"friends", "messages", "news", "timeline"}) {
            int count = me.counters.getOrDefault(key, 0);
            if (key.equals("friends")) {
                count = me.requestsFrom.size();
            }
            counters.addProperty(key, String.valueOf(count));
        }
        JsonObject reply = ok();
        reply.add("counters", counters);
        return reply;
    }

    private JsonObject init(Store.User me) {
        JsonObject reply = ok();
        reply.add("feed", feed(java.util.Collections.emptyMap(), me, homePosts(me), null));
        reply.add("threads", threads(me, false, 0));
        JsonObject config = new JsonObject();
        JsonObject values = new JsonObject();
        values.addProperty("rtoken", me.secret);
        // The backend's feature switches: the news filter (reply shots) is on, the camera does not open by itself.
        values.addProperty("enable_feature_news_filter", 1);
        values.addProperty("camera_auto_launch", 0);
        JsonArray emojis = new JsonArray();
        for (String emoji : new String[] {"\ud83d\ude02", "\ud83d\ude0d", "\ud83d\ude2e", "\ud83d\ude22", "\ud83d\udc4d"}) {
            emojis.add(emoji);
        }
        values.add("emoji_reactions_order", emojis);
        JsonObject invite = new JsonObject();
        invite.addProperty("subject", "Join me on Shots");
        invite.addProperty("message", "Add me on Shots: " + me.username);
        JsonObject invites = new JsonObject();
        invites.add("default", invite);
        values.add("invite_friends_messages", invites);
        JsonObject template = new JsonObject();
        template.addProperty("subject", "A shot from {$user.username}");
        template.addProperty("body", "See it at " + store.mediaBase + "post/{$resource.webident}");
        template.addProperty("share_url", store.mediaBase + "post/{$resource.webident}");
        values.add("template", template);
        config.add("config", values);
        reply.add("config", config);
        reply.add("activities", counters(me));
        return reply;
    }

    // ---- JSON shapes the app reads ----

    JsonObject user(Store.User user, Store.User viewer) {
        JsonObject json = new JsonObject();
        json.addProperty("id", user.id);
        json.addProperty("username", user.username);
        json.addProperty("fname", user.fname);
        json.addProperty("lname", user.lname);
        json.addProperty("bio", user.bio);
        json.addProperty("website", user.website);
        json.addProperty("gender", user.gender);
        json.addProperty("profile_photo_big", store.mediaUrl(user.avatar.isEmpty() ? null : user.avatar));
        json.addProperty("profile_photo_small", store.mediaUrl(user.avatar.isEmpty() ? null : user.avatar));
        json.addProperty("privacy", user.privacy);
        boolean self = user == viewer;
        json.addProperty("email", self ? user.email : "");
        json.addProperty("phone", self ? user.phone : "");
        json.addProperty("phone_verified", self && user.phoneVerified ? 1 : 0);
        json.addProperty("phone_country_code", self ? user.countryCode : "");
        json.addProperty("isFriend", viewer.following.contains(user.id));
        json.addProperty("followsMe", user.following.contains(viewer.id));
        // requested: this user asked the viewer; isRequested: the viewer asked this user.
        json.addProperty("requested", viewer.requestsFrom.contains(user.id));
        json.addProperty("isRequested", user.requestsFrom.contains(viewer.id));
        json.addProperty("blocked", viewer.blocked.contains(user.id));
        json.addProperty("isBlocked", viewer.blocked.contains(user.id));
        json.addProperty("notifying", viewer.subscribedTo.contains(user.id) ? 1 : 0);
        return json;
    }

    JsonObject item(Store.Post post, Store.User viewer) {
        JsonObject resource = new JsonObject();
        resource.addProperty("id", post.id);
        resource.addProperty("webident", String.valueOf(post.id));
        resource.addProperty("type", post.type);
        resource.addProperty("caption", post.caption);
        resource.addProperty("time", post.time);
        resource.addProperty("url", post.linkUrl != null ? post.linkUrl : store.mediaUrl(post.mediaName));
        resource.addProperty("thumbUrl", store.mediaUrl(post.previewName));
        resource.addProperty("likes", post.likes.size());
        if (post.likes.containsKey(viewer.id)) {
            resource.addProperty("reaction", post.likes.get(viewer.id));
        }
        if (post.venue != null) {
            resource.addProperty("venue", post.venue);
        }
        if (post.linkUrl != null) {
            resource.addProperty("media_id", "link" + post.id);
            resource.addProperty("title", post.linkUrl.replaceFirst("(?i)https?://", "").replaceFirst("/.*", ""));
            resource.addProperty("description", "[u]" + store.users.get(post.ownerId).username + "[/u] shared a [s]link[/s]");
        }
        JsonObject item = new JsonObject();
        item.add("resource", resource);
        item.add("user", user(store.users.get(post.ownerId), viewer));
        item.addProperty("time", post.time);
        Store.Post reactTo = store.posts.get(post.reactToId);
        if (reactTo != null) {
            item.add("react_to", item(reactTo, viewer));
        }
        return item;
    }

    /** A message as MessageItem reads it; participant_id is the other end of a direct thread. */
    JsonObject messageItem(Store.Message message, Store.ChatThread thread) {
        Store.User sender = store.users.get(message.senderId);
        JsonObject json = new JsonObject();
        json.addProperty("id", message.id);
        json.addProperty("thread_id", thread.id);
        for (long participant : thread.participants) {
            if (participant != message.senderId) {
                json.addProperty("participant_id", participant);
            }
        }
        json.add("sender", user(sender, sender));
        json.addProperty("message", message.text);
        json.addProperty("time", message.time);
        json.addProperty("thread_updated", thread.updated);
        Store.Post post = store.posts.get(message.postId);
        if (post != null && !post.deleted) {
            // A shared post: its resource and owner, as a feed item holds them; the media type marks the message a post.
            JsonObject item = item(post, sender);
            json.add("resource", item.get("resource"));
            json.add("user", item.get("user"));
            JsonObject media = new JsonObject();
            media.addProperty("media_id", String.valueOf(post.id));
            media.addProperty("type", "post");
            json.add("media_object", media);
        }
        if (message.mediaName != null) {
            JsonObject image = new JsonObject();
            image.addProperty("url", store.mediaUrl(message.mediaName));
            image.addProperty("preview_url", store.mediaUrl(message.previewName));
            image.addProperty("size", String.valueOf(store.media.get(message.mediaName).length));
            JsonObject media = new JsonObject();
            media.addProperty("media_id", message.mediaName);
            media.addProperty("type", message.mediaName.endsWith(".mp4") ? "video" : "image");
            media.add("image_obj", image);
            json.add("media_object", media);
        }
        return json;
    }

    /** participant_id as the viewer sees it: the thread's other participant (the app's chat with them). */
    static JsonObject forViewer(JsonObject item, Store.ChatThread thread, long viewer) {
        for (long participant : thread.participants) {
            if (participant != viewer) {
                item.addProperty("participant_id", participant);
            }
        }
        return item;
    }

    JsonObject conversation(Store.ChatThread thread, Store.User viewer, int count) {
        JsonObject threadJson = new JsonObject();
        threadJson.addProperty("thread_id", thread.id);
        threadJson.addProperty("thread_creator_id", thread.creatorId);
        threadJson.addProperty("thread_updated", thread.updated);
        threadJson.addProperty("last_sent_time", thread.updated);
        threadJson.addProperty("thread_archive", thread.archivedBy.contains(viewer.id) ? 1 : 0);
        threadJson.addProperty("type", thread.participants.size() > 2 ? "group" : "direct");
        long read = thread.readUpTo.getOrDefault(viewer.id, 0L);
        int unread = 0;
        for (Store.Message message : thread.messages) {
            unread += message.id > read ? 1 : 0;
        }
        threadJson.addProperty("read", unread == 0 ? 1 : 0);
        threadJson.addProperty("messages_unread", unread);
        JsonArray participants = new JsonArray();
        // The other participants: the app takes a direct thread's user from the first one.
        for (long id : thread.participants) {
            if (id != viewer.id) {
                participants.add(user(store.users.get(id), viewer));
            }
        }
        JsonArray messages = new JsonArray();
        List<Store.Message> all = thread.messages;
        for (Store.Message message : all.subList(Math.max(0, all.size() - count), all.size())) {
            messages.add(forViewer(messageItem(message, thread), thread, viewer.id));
        }
        JsonObject json = new JsonObject();
        json.add("thread", threadJson);
        json.add("participants", participants);
        json.add("messages", messages);
        return json;
    }

    // ---- helpers ----

    /** The caller, by user_id and the keys issued at login; else a forced sign-out. */
    private Store.User me(Map<String, String> f) {
        Store.User user = store.users.get(id(f, "user_id"));
        if (user == null || !user.consumer.equals(f.get("rl_consumer")) || !user.secret.equals(f.get("rl_secret"))) {
            JsonObject reply = error("40100", "Please log in again");
            reply.addProperty("status", "badConsumer");
            reply.addProperty("logout", true);
            throw new Failure(reply);
        }
        return user;
    }

    /**
     * Links the caller's Twitter account; answers with the other users who linked theirs (the
     * stand-in holds no Twitter follow lists).
     */
    private JsonObject twitterFriends(Map<String, String> f, Store.User me) {
        me.twitterId = f.getOrDefault("twid", me.twitterId);
        List<Store.User> linked = new ArrayList<>();
        for (Store.User user : store.users.values()) {
            if (user != me && user.twitterId != null) {
                linked.add(user);
            }
        }
        return list("twit_friends", linked, me);
    }

    private JsonObject list(String key, Collection<Store.User> users, Store.User viewer) {
        JsonArray array = new JsonArray();
        for (Store.User user : users) {
            array.add(user(user, viewer));
        }
        return withArray(ok(), key, array);
    }

    private static JsonObject withArray(JsonObject reply, String key, JsonArray array) {
        reply.add(key, array);
        return reply;
    }

    private static JsonObject pageInfo(Long lastId) {
        JsonObject page = new JsonObject();
        page.addProperty("cursor", lastId == null ? 0 : lastId);
        page.addProperty("last_id", lastId == null ? 0 : lastId);
        return page;
    }

    private static long id(Map<String, String> f, String key) {
        try {
            return Long.parseLong(f.getOrDefault(key, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Keeps the device's push token for this user; answers with the alert posted for devices, if any. */
    private JsonObject submitDevice(Map<String, String> f, Store.User me) {
        if (me != null) {
            me.deviceToken = f.getOrDefault("token", "");
        }
        JsonObject reply = ok();
        if (store.deviceAlert != null) {
            reply.add("alert", store.deviceAlert);
        }
        return reply;
    }

    static JsonObject ok() {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        return reply;
    }

    static JsonObject error(String code, String description) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "error");
        reply.addProperty("msg", description);
        reply.addProperty("error_code", code);
        reply.addProperty("error_desc", description);
        return reply;
    }

    static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Failure extends RuntimeException {
        final JsonObject reply;

        Failure(JsonObject reply) {
            this.reply = reply;
        }
    }
}
