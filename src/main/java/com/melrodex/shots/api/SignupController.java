/*
 * Each step builds RequestParams from the stored form and sign-up token, turns them into a map
 * through serviceClient.buildParams, and sends the map with a SignupCallback. The callback carries
 * the step's success and failure action names and whether a success should sign in. Every reply
 * returns through onSignupResponse. That method saves any new sign-up token into signupData, where
 * the next step reads it. Steps therefore depend on earlier replies having been stored.
 */
package com.melrodex.shots.api;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.Phonenumber;
import com.melrodex.shots.DeviceIdProviderImpl;
import com.melrodex.shots.apiModels.LoginResponse;
import com.melrodex.shots.data.AccountPreferences;
import com.melrodex.shots.data.PhoneNumberPreferences;
import com.melrodex.shots.model.User;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

/**
 * The sign-up steps: create the account from the form kept in AccountPreferences, then verify
 * the e-mail, the phone number and the code sent to it. Each reply is broadcast under the
 * SignupService actions that the sign-up screens listen for; a verified code signs the new user
 * in.
 */
public abstract class SignupController extends ApiIntentService {

    private static final String TAG = SignupController.class.getSimpleName();
    /**
     * The constant broadcast namespace: an action name such as VALIDATE_EMAIL becomes PREFIX +
     * "VALIDATE_EMAIL".
     */
    static final String PREFIX = "com.melrodex.shots.api.SignupService.";
    /**
     * The result extras use the same prefix as the actions, so a receiver reads SUCCESS,
     * ERROR_CODE and DESCRIPTION under these keys.
     */
    static final String SUCCESS = PREFIX + "SUCCESS";
    static final String ERROR_CODE = PREFIX + "ERROR_CODE";
    static final String DESCRIPTION = PREFIX + "DESCRIPTION";

    /**
     * These are dereferenced without null checks, so they must be set before any request method
     * runs.
     */
    DeviceIdProviderImpl deviceInfo;
    AccountPreferences signupData;
    PhoneNumberPreferences phoneStore;

    protected SignupController() {
        super(TAG);
    }

    public final void createUser() {
        RequestParams params = new RequestParams("/signup/new");
        // addParamIfNotNull leaves out form fields that were never filled in, so the request
        // carries only what the user entered.
        params.addParamIfNotNull("username", signupData.getUsername());
        params.addParamIfNotNull("password", signupData.getPassword());
        params.addParamIfNotNull("fname", signupData.getFirstName());
        params.addParamIfNotNull("lname", signupData.getLastName());
        params.addParamIfNotNull("email", signupData.getEmail());
        if (signupData.getBirthday() != null) {
            // The fixed pattern and Locale.US keep the digits ASCII on any device, so 5 March 1990
            // is sent as "1990-03-05".
            params.addParam("birthday", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(signupData.getBirthday()));
        }
        params.addParamIfNotNull("identifierForVendor", deviceInfo.getDeviceId());
        params.addParamIfNotNull("sign_up_token", signupData.getSignUpToken());
        Map<String, String> map = serviceClient.buildParams(params, null);
        // signIn is true, so a successful reply that carries userinfo makes the new account the
        // current user.
        serviceClient.getApiInterface().signupUser(map, new SignupCallback(this, "CREATE_USER_SUCCEEDED", "CREATE_USER_FAILED", true));
    }

    public final void verifyEmail() {
        RequestParams params = new RequestParams("/signup/verify_email");
        params.addParamIfNotNull("email", signupData.getEmail());
        params.addParamIfNotNull("sign_up_token", signupData.getSignUpToken());
        Map<String, String> map = serviceClient.buildParams(params, null);
        // signIn is false: a verified e-mail only updates the sign-up token and broadcasts
        // VALIDATE_EMAIL or VALIDATE_EMAIL_FAILED.
        serviceClient.getApiInterface().signupVerifyEmail(map, new SignupCallback(this, "VALIDATE_EMAIL", "VALIDATE_EMAIL_FAILED", false));
    }

    /**
     * Like UserService.addPhoneNumber: the national number and the country code travel apart,
     * and "callmeinstead" is sent only when call verification was chosen.
     */
    public final void verifyPhone(Phonenumber.PhoneNumber phoneNumber, String countryCode) {
        // The number is stored locally before the request, so it is kept even if the call then
        // fails.
        phoneStore.savePhoneNumber(phoneNumber);
        RequestParams params = new RequestParams("/signup/verify_phone");
        params.addParam("country_code", countryCode);
        params.addParamValue("number", phoneNumber.getNationalNumber());
        if ("call".equals(signupData.getPhoneVerificationType())) {
            params.addParam("callmeinstead", "1");
        }
        params.addParamIfNotNull("sign_up_token", signupData.getSignUpToken());
        Map<String, String> map = serviceClient.buildParams(params, null);
        // Success and failure both use VALIDATE_PHONE, so listeners tell them apart only by the
        // SUCCESS extra.
        serviceClient.getApiInterface().signupVerifyPhone(map, new SignupCallback(this, "VALIDATE_PHONE", "VALIDATE_PHONE", false));
    }

    /**
     * Here the number arrives as a ready-made string, not a parsed PhoneNumber, and is sent as
     * given.
     */
    public final void verifyCode(String code, String countryCode, String phone) {
        RequestParams params = new RequestParams("/signup/verify_code");
        params.addParam("verify", code);
        params.addParam("country_code", countryCode);
        params.addParam("number", phone);
        params.addParamIfNotNull("sign_up_token", signupData.getSignUpToken());
        Map<String, String> map = serviceClient.buildParams(params, null);
        // signIn is true: this is the step where a successful reply with userinfo signs the user
        // in.
        serviceClient.getApiInterface().signupVerifyCode(map, new SignupCallback(this, "VALIDATE_CODE", "VALIDATE_CODE", true));
    }

    /**
     * Keeps the sign-up token of a successful step, signs the user in when asked and the reply
     * carries one, and broadcasts the step's result.
     */
    void onSignupResponse(LoginResponse response, String successAction, String failureAction, boolean signIn) {
        // A null response, which the callback passes on failure, counts as a failure like a reply
        // whose isSuccess is false.
        boolean success = response != null && response.isSuccess();
        // For example, a successful email check sends PREFIX + "VALIDATE_EMAIL" with SUCCESS true,
        // and a failed one sends PREFIX + "VALIDATE_EMAIL_FAILED" with SUCCESS false.
        Intent intent = new Intent(PREFIX + (success ? successAction : failureAction)).putExtra(SUCCESS, success);
        if (success) {
            // An empty or missing token in the reply leaves the earlier stored token in place.
            if (!TextUtils.isEmpty(response.sign_up_token)) {
                signupData.setSignUpToken(response.sign_up_token);
            }
            // Sign-in needs both the step's signIn flag and a userinfo block; the user is switched
            // to the new username before saveUser runs.
            if (signIn && response.userinfo != null) {
                User user = response.getCurrentUserDbFromApiModel();
                appData.switchUser(user.getUsername());
                appData.saveUser(user);
            }
        } else if (response != null) {
            intent.putExtra(ERROR_CODE, parseCode(response.error_code));
            intent.putExtra(DESCRIPTION, response.error_desc);
        }
        // A local broadcast reaches only receivers registered in this app's process.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * Turns the reply's string error code into an int: "42" becomes 42, while null or "abc" make
     * parseInt throw and give -1.
     */
    private static int parseCode(String code) {
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
