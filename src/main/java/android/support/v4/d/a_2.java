/*
 * Static helpers that the rest of the app calls directly; they share a few static fields. The
 * application must call c(Context) early, because the folder methods n(), o(), p() and f() read
 * b_3. It should also set a before k() builds the request user agent. Request signing chains b()
 * for rl_code into d(path, rlCode), which hashes that code together with k(). a(BitmapSource) and
 * a(int) fill the fields that a(path, ...) and b(int) read later. The camera helpers work in
 * pairs: b(Context) feeds c(), and c()'s result feeds the focus-area method.
 */
package android.support.v4.d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.messaging.TextureUtils;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrodex.shots.ShotsFeaturePreferences;
import com.melrodex.shots.apiEvent.NewsUpdatedEvent;
import com.melrodex.shots.model.InstagramAccount;
import com.melrodex.shots.model.Section;
import com.melrodex.shots.opengl.render2.BitmapSource;
import com.shots.android.R;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.OpenGlUtils;

/**
 * The app's own static helpers: logging, app folders and storage, the API request signature,
 * texts, (de)serialising, GL and bitmap helpers and camera orientation maths.
 */
public final class a_2 {

    /** The app's version name, set by the application at start. */
    public static String a;
    /** The application context, set by the application at start. */
    public static Context b_3;

    private static final String API_HOST_PATH = "api2.backend.example/1_04/rl/";
    private static final String API_SECRET = "YOUR_API_SECRET";

    /**
     * Default folder name until e(String) changes it. n(), p() and f() read it on every call, so a
     * change moves later files but not earlier ones.
     */
    private static String folderName = "shots";
    /**
     * Null until a(BitmapSource) is called; until then a(path, ...) falls back to decoding the
     * whole file.
     */
    private static BitmapSource bitmapSource;
    private static int placeholderColor;
    private static Bitmap placeholder;

    private a_2() {
    }

    /* Logging */

    public static void a(String tag, String message) {
        Log.v(tag, message);
    }

    public static void b(String tag, String message) {
        Log.d(tag, message);
    }

    public static void c(String tag, String message) {
        Log.i(tag, message);
    }

    /** Reports an error; where tells what was being done (a text, or the data that was read). */
    public static void a(String tag, String message, Object where) {
        Log.e(tag, message + " [" + where + "]");
    }

    public static void a(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }

    public static void a(String tag, String message, Throwable e, String where) {
        Log.e(tag, message + " [" + where + "]", e);
    }

    /* App folders and storage */

    /** Sets the app's folder name, which is also the prefix of its file names. */
    public static void e(String name) {
        folderName = name;
    }

    public static String l() {
        return folderName;
    }

    /** Keeps the application context and makes the app's folders. */
    public static void c(Context context) {
        // Keeping the application context rather than the caller's lets later static calls use it
        // without holding an activity.
        b_3 = context.getApplicationContext();
        n();
        o();
        p();
    }

    public static boolean m() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The app's media folder, in the app's own part of external storage. */
    public static File n() {
        // Every call runs mkdirs, so a deleted folder is made again on its next use.
        return dir(new File(appDir(Environment.DIRECTORY_PICTURES), folderName));
    }

    /** The folder for temporary files: the app's cache. */
    public static File o() {
        File cache = b_3.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is not available; the temp folder
        // then goes in the internal cache.
        return dir(new File(cache != null ? cache : b_3.getCacheDir(), "temp"));
    }

    /** The folder for finished videos. */
    public static File p() {
        return dir(new File(appDir(Environment.DIRECTORY_MOVIES), folderName));
    }

    /** The app's own folder of that type on external storage, or in its files when none is mounted. */
    private static File appDir(String type) {
        File external = b_3.getExternalFilesDir(type);
        return external != null ? external : new File(b_3.getFilesDir(), type);
    }

    private static File dir(File dir) {
        // The mkdirs result is ignored. It is false both when the folder already exists and when
        // making it fails, and the path is returned either way.
        dir.mkdirs();
        return dir;
    }

    /** A new temporary file name with the given suffix; the file is not created. */
    public static File f(String suffix) {
        return new File(o(), folderName + System.nanoTime() + suffix);
    }

    /** Free bytes in the folder, or -1 when it can't be read. */
    public static long a(File dir) {
        if (dir == null || !dir.exists()) {
            return -1;
        }
        return dir.getUsableSpace();
    }

    /** Deletes the file, or the folder with everything in it. */
    public static void b(File file) {
        // listFiles gives null for a plain file or an unreadable folder, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                b(child);
            }
        }
        // Children are deleted first because File.delete fails on a folder that still holds
        // entries. Every delete result is ignored.
        file.delete();
    }

    /** Makes an empty folder, deleting what was there. */
    public static void c(File dir) {
        b(dir);
        dir.mkdirs();
    }

    /** Swaps two files of the app's media folder; a missing one leaves the other's name free. */
    public static void e(String first, String second) {
        File dir = n();
        File one = new File(dir, first);
        File two = new File(dir, second);
        File swap = new File(dir, first + ".swap");
        // Removing a leftover .swap file first keeps the first rename from failing on an existing
        // target.
        swap.delete();
        // With files A and B: A becomes A.swap, then B becomes A, then A.swap becomes B.
        one.renameTo(swap);
        two.renameTo(one);
        swap.renameTo(two);
    }

    /** Saves the bitmap as a JPEG file; null on failure. */
    public static File a(File dir, String name, Bitmap bitmap) {
        File file = new File(dir, name);
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                // Quality 100 gives the least JPEG loss. The finally block closes the stream even
                // when compress throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
            return file;
        } catch (IOException e) {
            // The file name is logged as where, and the caller gets null instead of an exception.
            a("a_2", "Saving image failed", e, name);
            return null;
        }
    }

    /* API */

    public static String j() {
        return a;
    }

    public static String k() {
        return "BackendClient/v103;iOS;AppId/8/Shots/" + j();
    }

    /** rl_code: the server's time in seconds, from the device clock and the stored delta. */
    public static String b(long serverTimeDelta) {
        // Milliseconds are cut to whole seconds before the delta is added: a clock of 1000500 ms
        // with a delta of -4 gives 996.
        return String.valueOf(System.currentTimeMillis() / 1000L + serverTimeDelta);
    }

    /** rl_auth: the SHA-1 hex of host path, request path, user agent, secret and MD5 of rl_code. */
    public static String d(String path, String rlCode) {
        // The pieces are joined with no separator before hashing, so changing their order or
        // adding a piece changes every signature.
        return d(API_HOST_PATH + path + k() + API_SECRET + hex("MD5", rlCode));
    }

    /** SHA-1 hex of the text. */
    public static String d(String text) {
        return hex("SHA-1", text);
    }

    private static String hex(String algorithm, String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest(text.getBytes("UTF-8"))) {
                // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1,
                // which zero-pads each byte. For example, 0x0a gives 10a, then 0a, and -1 gives
                // 1ff, then ff.
                sb.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The share call's answer as a Section; null when it holds none. */
    public static Section c(String json) {
        try {
            JsonElement root = JsonParser.parseString(json);
            // The answer may come wrapped in a response member or bare, and both reach the same
            // Section.
            if (root.isJsonObject() && root.getAsJsonObject().has("response")) {
                root = root.getAsJsonObject().get("response");
            }
            return root.isJsonObject() ? new Gson().fromJson(root, Section.class) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The Instagram user that the access token belongs to; null when it can't be loaded. The system property shots.instagram.url points the lookup at another host. */
    public static InstagramAccount b(String instagramToken) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(
                    System.getProperty("shots.instagram.url", "https://api.instagram.com") + "/v1/users/self/?access_token=" + instagramToken).openConnection();
            // Connecting gives up after 7 seconds with an IOException, which the outer catch turns
            // into null.
            connection.setConnectTimeout(7000);
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    a("a_2", "Instagram user not loaded: " + connection.getResponseCode(), "load instagram user");
                    return null;
                }
                // A missing data object, id or username throws a NullPointerException. The
                // RuntimeException branch below catches it, so the caller gets null.
                JsonObject user = JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))
                        .getAsJsonObject().getAsJsonObject("data");
                return new InstagramAccount(instagramToken, user.get("id").getAsLong(),
                        user.get("username").getAsString());
            } finally {
                connection.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            a("a_2", "Instagram user not loaded", e, "load instagram user");
            return null;
        }
    }

    /* Texts and screens */

    /** A string with the app's name filled in. */
    public static String a(Context context, int resId) {
        // The string resource must have a slot for one argument, which receives the app_name text.
        return context.getString(resId, context.getString(R.string.app_name));
    }

    /** The text of a server error: its description, or the general message when it has none. */
    public static String a(Context context, int code, String description) {
        // TextUtils.isEmpty treats null and empty alike, so both get the general message.
        if (!TextUtils.isEmpty(description)) {
            return description;
        }
        return context.getString(R.string.server_communication_error);
    }

    /** The text shared for a link: the share-url template filled with its id, or the url itself. */
    public static String a(Context context, String title, String link) {
        if (TextUtils.isEmpty(link)) {
            // An empty or null link has nothing to share, so null is returned before the
            // preferences are read.
            return null;
        }
        String template = new ShotsFeaturePreferences(context).getTemplateShareUrl().get();
        // A link that already holds :// is a full address and passes unchanged, and so does any
        // link when no template is stored. Otherwise, a template with one %s and the link abc
        // gives the template with abc in its place.
        if (link.contains("://") || TextUtils.isEmpty(template)) {
            return link;
        }
        return String.format(template, link);
    }

    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** Shows or hides the list's scroll bar. */
    public static void a(Context context, AbsListView list, boolean scrollBar) {
        list.setVerticalScrollBarEnabled(scrollBar);
    }

    /** True where views can be animated by property (API 11 and later). */
    public static boolean g() {
        return Build.VERSION.SDK_INT >= 11;
    }

    /** Tells the news screens that the news did not change. */
    public static void h() {
        EventBus.getDefault().post(new NewsUpdatedEvent(false));
    }

    /** Queues the stored chat message for sending. */
    public static void a(long messageId) {
        TextureUtils.scheduleSend(messageId);
    }

    /* Lists and (de)serialising */

    public static <T> List<List<T>> a(List<T> list, int size) {
        List<List<T>> chunks = new ArrayList<>();
        // Five items with size 2 give [0,1], [2,3] and [4]. An empty list gives no chunks, and
        // size must be positive for the loop to advance.
        for (int i = 0; i < list.size(); i += size) {
            // Each chunk is copied out of subList, so later changes to the source list leave the
            // chunks alone.
            chunks.add(new ArrayList<>(list.subList(i, Math.min(list.size(), i + size))));
        }
        return chunks;
    }

    public static byte[] a(Object object) {
        if (object == null) {
            // Null in gives null out, matching a(byte[]), so a stored null round-trips.
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static Object a(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException e) {
            // Bytes that no longer match a loadable class are logged and read as null rather than
            // thrown.
            a("a_2", "Reading stored object failed", e);
            return null;
        }
    }

    /* GL */

    public static int a(Bitmap bitmap, int usedTextureId, boolean recycle) {
        return OpenGlUtils.loadTexture(bitmap, usedTextureId, recycle);
    }

    public static int a(Bitmap bitmap, int usedTextureId) {
        return OpenGlUtils.loadTexture(bitmap, usedTextureId);
    }

    public static int g(String vertexShader, String fragmentShader) {
        return OpenGlUtils.loadProgram(vertexShader, fragmentShader);
    }

    public static FloatBuffer a(float[] values) {
        return a(null, values);
    }

    /** Puts the values into the buffer, which is reused when it has their size. */
    public static FloatBuffer a(FloatBuffer buffer, float[] values) {
        // A buffer of 8 floats is reused for 8 values; 12 values get a new buffer of 48 bytes, 4
        // per float.
        if (buffer == null || buffer.capacity() != values.length) {
            // Direct and in native byte order, as buffers handed to GL calls need to be.
            buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        }
        buffer.clear();
        buffer.put(values).position(0);
        return buffer;
    }

    /** Slider value (0 to 50, 25 in the middle) to the brightness added to each colour. */
    public static float a(float slider) {
        // Slider 50 gives 0.25, 25 gives 0, and 0 gives -0.25.
        return (slider - 25f) / 100f;
    }

    /* Bitmaps */

    /** Sets where a(path, w, h, sizeHint) gets its bitmaps. */
    public static void a(BitmapSource source) {
        bitmapSource = source;
    }

    public static Bitmap a(String path, int width, int height, int sizeHint) {
        // Without a source, the width, height and hint are ignored and the full-size file is
        // decoded; decodeFile gives null for an unreadable file.
        return bitmapSource != null ? bitmapSource.load(path, width, height, sizeHint) : BitmapFactory.decodeFile(path);
    }

    /** Sets the colour of the placeholder bitmap and makes it. */
    public static void a(int color) {
        placeholderColor = color;
        placeholder = solid(color);
    }

    /** A bitmap of one colour. */
    public static Bitmap b(int color) {
        // The cached bitmap is shared only for the same colour and only while it is not recycled.
        // Any other case makes a new, uncached bitmap on every call.
        if (placeholder != null && !placeholder.isRecycled() && placeholderColor == color) {
            return placeholder;
        }
        return solid(color);
    }

    private static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    public static Bitmap a(Bitmap bitmap, float degrees) {
        return transform(bitmap, degrees, false);
    }

    public static Bitmap b(Bitmap bitmap, int degrees) {
        return transform(bitmap, degrees, false);
    }

    /** Mirrors the bitmap left to right. */
    public static Bitmap a(Bitmap bitmap) {
        return transform(bitmap, 0, true);
    }

    /**
     * Turns a camera picture upright: rotated by the camera's rotation, a quarter turn less when
     * the device's orientation readings are not valid, and mirrored for the front camera.
     */
    public static Bitmap a(Bitmap bitmap, boolean frontFacing, int rotation, boolean orientationValid) {
        // Rotation 90 with invalid readings gives (90 + 270) % 360 = 0, and rotation 0 gives 270.
        int degrees = orientationValid ? rotation : (rotation + 270) % 360;
        return transform(bitmap, degrees, frontFacing);
    }

    private static Bitmap transform(Bitmap bitmap, float degrees, boolean mirror) {
        // Null, or a turn by a multiple of 360 with no mirroring, returns the same object.
        // Otherwise a new bitmap comes back and the original is left to the caller.
        if (bitmap == null || (degrees % 360 == 0 && !mirror)) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        if (mirror) {
            // postScale comes after postRotate, so the already turned picture is flipped left to
            // right.
            matrix.postScale(-1f, 1f);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /* Camera orientation */

    /** The display's rotation in degrees. */
    public static int b(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        switch (manager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /** The preview's display orientation for the display rotation and camera. */
    public static int c(int displayDegrees, int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front cameras mirror the preview, so the sum is negated: a sensor at 270 and a
            // display at 90 give (360 - 0) % 360 = 0.
            return (360 - (info.orientation + displayDegrees) % 360) % 360;
        }
        // For the back camera, a sensor at 90 and a display at 0 give 90, and a display at 90
        // gives 0.
        return (info.orientation - displayDegrees + 360) % 360;
    }

    /** The rotation of a picture or video taken with the device at the given orientation. */
    public static int d(int deviceOrientation, int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        // Rounds to the nearest quarter turn: 44 gives 0, 46 gives 90, and 350 gives 360, which
        // the % 360 below turns into 0. -1 rounds to 0.
        int orientation = (deviceOrientation + 45) / 90 * 90;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // A front sensor at 270 with the device at 90 gives (270 - 90 + 360) % 360 = 180. The
            // back camera adds instead, so a sensor at 90 with 360 gives 90.
            return (info.orientation - orientation + 360) % 360;
        }
        return (info.orientation + orientation) % 360;
    }

    /**
     * The focus area around a touch at (x, y) in the preview view, in the camera's -1000..1000
     * coordinates: the square of the given side is moved inside the view and turned back by the
     * preview's display orientation.
     */
    public static Camera.Area a(int x, int y, View container, int displayOrientation, int side) {
        // Each is at least 1, so a view that is not yet laid out does not divide by zero in
        // toCamera.
        int width = Math.max(1, container.getWidth());
        int height = Math.max(1, container.getHeight());
        int half = side / 2;
        // A touch at x 10 with side 100 gives left = max(0, min(width - 100, -40)) = 0, which
        // keeps the square inside. A view narrower than the side also gives 0, and clamp trims the
        // far edge later.
        int left = Math.max(0, Math.min(width - side, x - half));
        int top = Math.max(0, Math.min(height - side, y - half));
        // Both opposite corners are mapped because a turn of 90 or 270 swaps axes and signs; min
        // and max then rebuild a proper Rect.
        int[] a = toCamera(left, top, width, height, displayOrientation);
        int[] b = toCamera(left + side, top + side, width, height, displayOrientation);
        Rect rect = new Rect(clamp(Math.min(a[0], b[0])), clamp(Math.min(a[1], b[1])),
                clamp(Math.max(a[0], b[0])), clamp(Math.max(a[1], b[1])));
        return new Camera.Area(rect, 1000);
    }

    private static int[] toCamera(int x, int y, int width, int height, int displayOrientation) {
        // In a view 1000 wide, x 500 gives 500 * 2000 / 1000 - 1000 = 0, the centre, and x 0 gives
        // -1000.
        int u = x * 2000 / width - 1000;
        int v = y * 2000 / height - 1000;
        // Normalises any angle first: -90 becomes 270 and 450 becomes 90. Values that are not a
        // quarter turn fall to the default and are not turned.
        switch ((displayOrientation % 360 + 360) % 360) {
            case 90:
                return new int[] {v, -u};
            case 180:
                return new int[] {-u, -v};
            case 270:
                return new int[] {-v, u};
            default:
                return new int[] {u, v};
        }
    }

    private static int clamp(int value) {
        return Math.max(-1000, Math.min(1000, value));
    }
}
