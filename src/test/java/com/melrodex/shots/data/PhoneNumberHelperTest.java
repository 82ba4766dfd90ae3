/*
 * Runs PhoneNumberHelper under the en-rUS qualifier, so numbers written without a country code are
 * read as US numbers.
 */
package com.melrodex.shots.data;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "en-rUS")
public class PhoneNumberHelperTest {

    @Test
    public void numbersAreReadInTheDeviceRegion() {
        PhoneNumberHelper helper = PhoneNumberHelperProvider.create(RuntimeEnvironment.getApplication());
        // In the US region, (201) 555-0123 becomes +12015550123, formatting the bare digits gives
        // the bracketed form back, and input that does not parse is returned unchanged.
        assertEquals("+12015550123", helper.toE164("(201) 555-0123"));
        assertEquals("(201) 555-0123", helper.formatNationalNumber("2015550123"));
        assertEquals("not a number", helper.toE164("not a number"));
    }
}
