/*
 * Checks that signup progress written through one SignupPrefs is read back by new instances on the
 * same context, and that setting the step to 0 also resets the token type to 0.
 */
package com.melrodex.shots.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignupPrefsTest {

	@Test
	public void savedStepResumesAndStepZeroClearsTheSignup() {
		Context context = RuntimeEnvironment.getApplication();
		SignupPrefs prefs = new SignupPrefs(context);
		prefs.setCurrentStep(2);
		prefs.setSignupTokenType(1);

		// A fresh instance reads back what the first one wrote, so the values are kept outside the
		// object and not in its fields.
		SignupPrefs resumed = new SignupPrefs(context);
		assertEquals(2, resumed.getCurrentStep());
		assertEquals(1, resumed.getSignupTokenType());

		resumed.setCurrentStep(0);
		SignupPrefs cleared = new SignupPrefs(context);
		assertEquals(0, cleared.getCurrentStep());
		assertEquals(0, cleared.getSignupTokenType());
	}
}
