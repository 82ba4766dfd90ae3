/*
 * Creates a new PhoneNumberHelper on every call and fills in its telephony service and context
 * from the given context; nothing is shared, so each helper works out its own region once.
 */
package com.melrodex.shots.data;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class PhoneNumberHelperProvider extends PhoneNumberHelper {
    private Context rootContext;

    // Constructor
    private PhoneNumberHelperProvider(Context context) {
        this.rootContext = context;

        this.telephonyManager = (TelephonyManager) this.rootContext.getSystemService(Context.TELEPHONY_SERVICE);
        this.context = this.rootContext;
    }

    public static PhoneNumberHelperProvider create(Context context) {
        return new PhoneNumberHelperProvider(context);
    }
}
