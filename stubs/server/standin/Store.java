/* Part of the stand-in backend (see BackendServer): the data it holds, in memory. */
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Store {

    static final class User {
        long id;
        String username, password, fname = "", lname = "", email = "", bio = "", website = "", gender = "";
        String phone = "", countryCode = "", avatar = "";
        boolean phoneVerified, privacy;
        String consumer, secret;
        String deviceToken;
        final Set<Long> following = new LinkedHashSet<>();
        final Set<Long> requestsFrom = new LinkedHashSet<>();
        final Set<Long> blocked = new LinkedHashSet<>();
        final Set<Long> muted = new LinkedHashSet<>();
        final Set<Long> subscribedTo = new LinkedHashSet<>();
        final Set<Long> reportedBy = new LinkedHashSet<>();
        final Map<String, String> alerts = new LinkedHashMap<>();
        final Map<String, Integer> counters = new HashMap<>();
        /** The Instagram account linked to this user (0: none), and the numbers and addresses invited. */
        long instagramId;
        String twitterId;
        final List<String> invited = new ArrayList<>();
        final List<News> news = new ArrayList<>();
    }

    /** An account at the Instagram stand-in: the token its sign-in page granted and the accounts it follows. */
    static final class InstagramAccount {
        long id;
        String username, token;
        final Set<Long> follows = new LinkedHashSet<>();
    }

    /** What another user did to a user or its posts: a row of that user's news, oldest first. */
    static final class News {
        long time, userId, postId;
        String type, subtype, text;
    }

    static final class Post {
        long id, ownerId, time, reactToId;
        String type, caption = "", uuid, mediaName, previewName, linkUrl, venue, filter;
        final Map<Long, String> likes = new LinkedHashMap<>();
        final Set<Long> reportedBy = new LinkedHashSet<>();
        boolean deleted;
        final List<String> sharedTo = new ArrayList<>();
    }

    static final class Message {
        long id, threadId, senderId, time, postId;
        String text = "", mediaName, previewName, localId;
    }

    static final class ChatThread {
        long id, creatorId, updated;
        final List<Long> participants = new ArrayList<>();
        final List<Message> messages = new ArrayList<>();
        final Set<Long> archivedBy = new LinkedHashSet<>();
        final Map<Long, Long> readUpTo = new HashMap<>();
    }

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Long, Post> posts = new LinkedHashMap<>();
    final Map<Long, ChatThread> threads = new LinkedHashMap<>();
    final Map<String, byte[]> media = new HashMap<>();
    /** The Instagram stand-in's accounts by access token. */
    final Map<String, InstagramAccount> instagram = new HashMap<>();
    /** National number to the last code sent to it. */
    final Map<String, String> codes = new HashMap<>();
    /** Sign-up token to the user it created (0 before the account exists) and the verified number. */
    final Map<String, Long> signupUsers = new HashMap<>();
    final Map<String, String> signupPhones = new HashMap<>();
    final Map<String, String> signupCountryCodes = new HashMap<>();
    /** The ads the backend's staff placed, by id, and the users who closed each. */
    final Map<String, com.google.gson.JsonObject> ads = new LinkedHashMap<>();
    final Map<String, Set<Long>> adsClosedBy = new HashMap<>();
    /** The sticker packs the backend lists, as it lists them. */
    final com.google.gson.JsonArray stickerPacks = new com.google.gson.JsonArray();
    String mediaBase;
    /** The alert that device/submit hands every device, as the backend's staff post one. */
    com.google.gson.JsonObject deviceAlert;
    /** How many uploads the backend refuses next (a test's own call sets it). */
    int refusedUploads;
    private long nextId = 1000;

    long nextId() {
        return ++nextId;
    }

    User userByName(String username) {
        for (User user : users.values()) {
            if (user.username.equalsIgnoreCase(username)) {
                return user;
            }
        }
        return null;
    }

    User userByEmail(String email) {
        for (User user : users.values()) {
            if (!user.email.isEmpty() && user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    User addUser(String username, String password) {
        User user = new User();
        user.id = nextId();
        user.username = username;
        user.password = password;
        issueKeys(user);
        users.put(user.id, user);
        return user;
    }

    void issueKeys(User user) {
        user.consumer = UUID.randomUUID().toString().replace("-", "");
        user.secret = UUID.randomUUID().toString().replace("-", "");
    }

    String storeMedia(byte[] data, String extension) {
        String name = nextId() + "." + extension;
        media.put(name, data);
        return name;
    }

    String mediaUrl(String name) {
        return name == null ? "" : mediaBase + name;
    }

    /** follower follows target, or asks to when target is private. True when it now follows. */
    boolean follow(User follower, User target) {
        if (target.privacy && !target.following.contains(follower.id)) {
            target.requestsFrom.add(follower.id);
            bump(target, "friends");
            return false;
        }
        follower.following.add(target.id);
        addNews(target, follower, "profile", null, 0, "added you");
        return true;
    }

    /** Records actor's act in user's news, and counts it on the user's news badge. */
    void addNews(User user, User actor, String type, String subtype, long postId, String what) {
        News news = new News();
        news.time = System.currentTimeMillis() / 1000;
        news.userId = actor.id;
        news.postId = postId;
        news.type = type;
        news.subtype = subtype;
        news.text = "[u]" + actor.username + "[/u] " + what;
        user.news.add(news);
        bump(user, "news");
    }

    void bump(User user, String counter) {
        user.counters.merge(counter, 1, Integer::sum);
    }

    ChatThread threadBetween(long a, long b) {
        for (ChatThread thread : threads.values()) {
            if (thread.participants.size() == 2 && thread.participants.contains(a) && thread.participants.contains(b)) {
                return thread;
            }
        }
        ChatThread thread = new ChatThread();
        thread.id = nextId();
        thread.creatorId = a;
        thread.participants.add(a);
        if (b != a) {
            thread.participants.add(b);
        }
        threads.put(thread.id, thread);
        return thread;
    }

    Message addMessage(ChatThread thread, long senderId, String text) {
        Message message = new Message();
        message.id = nextId();
        message.threadId = thread.id;
        message.senderId = senderId;
        message.text = text == null ? "" : text;
        message.time = System.currentTimeMillis() / 1000;
        thread.messages.add(message);
        thread.updated = message.time;
        thread.archivedBy.clear();
        thread.readUpTo.put(senderId, message.id);
        for (long participant : thread.participants) {
            if (participant != senderId) {
                bump(users.get(participant), "messages");
            }
        }
        return message;
    }
}
