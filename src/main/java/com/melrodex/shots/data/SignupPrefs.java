/*
 * Holds the signup step and token type in memory, mirrored to the private preferences file "j".
 * Both values are read once in the constructor, and each setter writes through with commit.
 */
package com.melrodex.shots.data;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.annotations.EBean;

@EBean
public class SignupPrefs {

	private final SharedPreferences prefs;
	private int currentStep;
	private int signupTokenType;

	public SignupPrefs(Context context) {
		prefs = context.getSharedPreferences("j", Context.MODE_PRIVATE);
		currentStep = prefs.getInt("current_step", 0);
		prefs.getString("phone_number", null);
		prefs.getInt("country", 0);
		signupTokenType = prefs.getInt("signup_token_type", 0);
	}

	/**
	 * Step 0 means starting over: both fields go to 0 and the whole file is cleared before step 0
	 * itself is written back.
	 */
	public final void setCurrentStep(int currentStep) {
		if (currentStep == 0) {
			this.currentStep = 0;
			this.signupTokenType = 0;
			prefs.edit().clear().commit();
		}
		this.currentStep = currentStep;
		prefs.edit().putInt("current_step", currentStep).commit();
	}

	public final void setSignupTokenType(int signupTokenType) {
		this.signupTokenType = signupTokenType;
		prefs.edit().putInt("signup_token_type", signupTokenType).commit();
	}

	public final int getCurrentStep() {
		return currentStep;
	}

	public final int getSignupTokenType() {
		return signupTokenType;
	}
}
