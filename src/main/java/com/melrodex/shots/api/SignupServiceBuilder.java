/*
 * A fluent builder that sets an intent's action and extras for SignupService_, one method per
 * sign-up step. Each method returns the builder so the calls can be chained.
 */
package com.melrodex.shots.api;

import android.content.Context;

import com.google.i18n.phonenumbers.Phonenumber;

import org.androidannotations.api.builder.ServiceIntentBuilder;

/**
 * Builds intents that target SignupService_; the action names and extra keys are the ones
 * SignupService_ reads.
 */
public final class SignupServiceBuilder extends ServiceIntentBuilder<SignupServiceBuilder> {

    public SignupServiceBuilder(Context context) {
        // Every intent from this builder targets SignupService_.
        super(context, SignupService_.class);
    }

    public final SignupServiceBuilder createNewUser() {
        action("createNewUser");
        return this;
    }

    public final SignupServiceBuilder verifyEmail() {
        action("verifyEmail");
        return this;
    }

    public final SignupServiceBuilder verifyPhone(Phonenumber.PhoneNumber phoneNumber, String countryCode) {
        action("verifyPhone");
        // Extras are looked up by these exact key strings, so the reading side must use the same
        // spelling.
        extra("phoneNumber", phoneNumber);
        extra("countryCode", countryCode);
        return this;
    }

    public final SignupServiceBuilder verifyCode(String code, String countryCode, String phone) {
        action("verifyCode");
        extra("code", code);
        // This key is spelled countyCode, unlike the countryCode key that verifyPhone sets.
        extra("countyCode", countryCode);
        extra("phone", phone);
        return this;
    }
}
