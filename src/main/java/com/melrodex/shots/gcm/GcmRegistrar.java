/*
 * Registers the device with Google Cloud Messaging and caches the token, together with the app's
 * versionCode, in private preferences. register makes a blocking network call; when the failure
 * text contains SERVICE_NOT_AVAILABLE, it starts a 90-second timer that calls register again.
 * getRegistrationId returns the cached token only while the versionCode still matches, and the
 * send methods post it with device details through DeviceService_. buildDestination maps a
 * notification's type, group and count to the screens a tap opens, and the static predicates sort
 * push type codes into like, user and message types.
 */
package com.melrodex.shots.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import com.melrodex.shots.DeviceIdProvider;
import com.melrodex.shots.Screen;
import com.melrodex.shots.api.DeviceService_;
import com.melrodex.shots.common.utils.DeviceUtils;
import com.melrodex.shots.data.CurrentUserRepository;
import com.melrodex.shots.data.NotificationRepository;
import com.melrodex.shots.model.DeviceInfo;

import java.io.IOException;

import org.androidannotations.annotations.EBean;

/**
 * Регистрация в Google Cloud Messaging
 * и отправка идентификатора регистрации на сервер
 */
@EBean
public class GcmRegistrar {

    Context context;

    DeviceIdProvider appHelper;

    CurrentUserRepository sessionManager;

    NotificationRepository dataStore;

    private GoogleCloudMessaging instanceIdClient;
    /**
     * Counts down 90,000 ms with 1,000 ms ticks; its onFinish calls register again, which on
     * SingletonGcmRegistrar goes back through the background executor.
     */
    private CountDownTimer retryTimer =  new RegistrationRetryTimer(this,90*1000, 1000);

    public void register(){

        // The client is created once and reused on later retries.
        if(instanceIdClient == null){
            instanceIdClient = GoogleCloudMessaging.getInstance(context);
        }
        final String SHOTS_GOOGLE_PLAY_REG = "SHOTS_GOOGLE_PLAY_REG";

        try {

            String deviceToken;

            deviceToken = instanceIdClient.register("YOUR_GCM_SENDER_ID");

            Context context = this.context;
            SharedPreferences prefs = context.getSharedPreferences(
                    SHOTS_GOOGLE_PLAY_REG, Context.MODE_PRIVATE);

            // The versionCode is stored beside the token so that getRegistrationId can discard the
            // token after an app update.
            int appVersion = getAppVersion(context);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("SHOTS_GOOGLE_PLAY_REG_ID", deviceToken);
            editor.putInt("appVersion", appVersion);
            editor.commit();
        } catch (IOException e) {
            Log.e("GCM_Common_Utils", e.toString());
            // Only this failure schedules a retry; any other IOException is just logged.
            if (e.toString().contains("SERVICE_NOT_AVAILABLE")) {
                retryTimer.start();
            }
        }
    }

    public static boolean isPlayServicesAvailable(Context ctx){
        final int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(ctx);

        // Any result other than 0 returns false; the unsupported-device log line is written only
        // when the error is not user-recoverable.
        if (resultCode != 0) {
            if (!GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                Log.e(GcmRegistrar.class.getSimpleName(), "This device is not supported by GooglePlay.");
            }
            return false;
        }

        return true;
    }

    /**
     * Возвращает сохраненный идентификатор регистрации для Google Cloud Messages
     * @param ctx {@link Context}
     */
    public final String getRegistrationId(Context ctx) {
        SharedPreferences prefs = getPreferences(ctx);

        // Reads the same preferences file that register writes, through getPreferences.
        String registrationId = prefs.getString("SHOTS_GOOGLE_PLAY_REG_ID", "");
        if (TextUtils.isEmpty(registrationId)) {
            return "";
        }

        // A missing version key yields Integer.MIN_VALUE, which never equals a real versionCode,
        // so the method returns an empty string.
        int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE); ;
        if (registeredVersion != getAppVersion(ctx)) {
            return "";
        }
        return registrationId;
    }

    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    public static SharedPreferences getPreferences(Context context) {
        /*
        Хранилище идентификатора регистрации, полученного от
        Google Cloud Messaging сервиса, и соответствующей версии приложения.
         */
        final String SHOTS_GOOGLE_PLAY_REG = "SHOTS_GOOGLE_PLAY_REG";
        return context.getSharedPreferences(SHOTS_GOOGLE_PLAY_REG,
                    Context.MODE_PRIVATE);

    }

    /**
     * Отправка идентификатора регистрации на сервер
     *
     * @param regId Идентификатор регистрации
     */
    private void sendRegistrationToServer(String regId) {

        String deviceId = appHelper.getDeviceId();
        final String deviceName = DeviceUtils.getInstance(context).getDeviceName();
        // The language is always sent as "en"; the OS field is "Android:" followed by the release
        // string.
        final String deviceLang = "en";
        final String deviceOsVersion = "Android:" + Build.VERSION.RELEASE;
        DeviceInfo deviceInfo = new DeviceInfo(deviceId, regId, deviceLang, deviceName, deviceOsVersion);
        DeviceService_.intent(context).submitDevice(deviceInfo).start();
    }



    /**
     * Отправка сохраненного идентификатора регистрации на сервер
     */
    public final void sendStoredRegistration() {
        // Sends whatever getRegistrationId returns, including the empty string when no valid token
        // is stored; resendRegistration does exactly the same.
        String deviceToken = getRegistrationId(context);
        sendRegistrationToServer(deviceToken);
    }

    /**
     * Повторная отправка сохраненного идентификатора
     * на сервер
     */
    public final void resendRegistration() {
        final String deviceToken = getRegistrationId(context);
        sendRegistrationToServer(deviceToken);
    }

    /**
     * Chooses screens from the group's stored items. Example: count 3, type "m", and every item in
     * the group from user 42 gives Screen.SECOND with the conversation child for user 42; with
     * mixed senders it gives Screen.SECOND alone.
     */
    public final NotificationDestination buildDestination(String type, int group, int count, long like, long user){
        // This branch compares types case-sensitively, while the else branch uses the
        // case-insensitive predicates.
        if( count>1 ){
            if (type.equals("m")) {
                return dataStore.allSameUserId(group) ? buildMessageDestination(user)
                        : new NotificationDestination(this, Screen.SECOND);
            }
            // Differing texts in the group always open Screen.FIRST alone. When all texts are
            // equal, "u" adds a child screen, and every other type reaches the final return.
            if (!dataStore.allSameText(group)) {
                return new NotificationDestination(this, Screen.FIRST);
            }
            if (type.equals("p") || type.equals("ps") ) {
                return new NotificationDestination(this, Screen.FIRST);
            }
            if (type.equals("u")) {
                sessionManager.getCachedUser();
                return new NotificationDestination(this, Screen.FIRST, new Screen(9, 0L));
            }
        }else {
            // Like types are checked before user types. The post id goes into the child screen
            // with count 1.
            if (isLikeType(type)) {
                Screen thirdItem = new Screen(43, like);
                thirdItem.count = 1;
                return new NotificationDestination(this, Screen.FIRST, thirdItem);
            }
            if (isUserType(type)) {
                return new NotificationDestination(this, Screen.FIRST, new Screen(5, "", user));
            }
            if (type.equals("m")) {
                return buildMessageDestination(user);
            }
        }
        // Fallback for unmatched types in both branches.
        return new NotificationDestination(this, Screen.FIRST);
    }

    private NotificationDestination buildMessageDestination(long user) {
        NotificationDestination destination;
        destination = new NotificationDestination(this, Screen.SECOND, new Screen(6, "", user));
        return destination;
    }

    /**
     * Null gives false, and case is ignored: "p", "ps", "pl" and "pc" are like types, "u" and "ur"
     * user types, and "m" the message type.
     */
    public static boolean isLikeType(String type) {
        return (type != null) && ((type.equalsIgnoreCase("p")) || (type.equalsIgnoreCase("ps")) || (type.equalsIgnoreCase("pl")) || (type.equalsIgnoreCase("pc")));
    }

    public static boolean isUserType(String type) {
        return (type != null) && ((type.equalsIgnoreCase("u")) || (type.equalsIgnoreCase("ur")));
    }

    public static boolean isMessageType(String type) {
        return (type != null) && (type.equalsIgnoreCase("m"));
    }


}
