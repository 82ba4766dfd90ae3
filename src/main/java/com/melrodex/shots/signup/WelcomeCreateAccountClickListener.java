/*
 * Sign-up button handler. If the phone reports a line number and a country ISO code, it saves step
 * 3 and token type 1 and opens account creation with both values, skipping phone verification.
 * Otherwise it saves step 1 and opens phone verification. Either way the welcome screen finishes.
 */
package com.melrodex.shots.signup;

import android.text.TextUtils;
import android.view.View;

final class WelcomeCreateAccountClickListener implements View.OnClickListener {
	private WelcomeActivity_ activity;

	WelcomeCreateAccountClickListener(final WelcomeActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		WelcomeActivity activity = this.activity;
		final String number = activity.telephonyManager.getLine1Number();
        String simCountry = activity.telephonyManager.getSimCountryIso();
        // The network's country is used only when the SIM reports none.
        if (TextUtils.isEmpty(simCountry)) {
            simCountry = activity.telephonyManager.getNetworkCountryIso();
        }
		if (!TextUtils.isEmpty(number) && !TextUtils.isEmpty(simCountry)) {
			// the number is known already, so skip the phone verification
			activity.signupState.setCurrentStep(3);
			activity.signupState.setSignupTokenType(1);
			// The country ISO string is what goes into setPhoneCode.
			CreateAccountActivity_.create(activity).setLine1Number(number).setPhoneCode(simCountry).start();
		} else {
			activity.signupState.setCurrentStep(1);
			PhoneVerificationActivity_.intentFor(activity).start();
		}
		activity.finish();
    }
}
