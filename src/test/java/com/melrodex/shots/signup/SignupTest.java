package com.melrodex.shots.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melrodex.shots.AppDriver;
import com.melrodex.shots.ShotsActivity;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.ui.components.BottomMenu;
import com.shots.android.R;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Sign-up from the launcher: phone number, code, account, main shell. */
@RunWith(RobolectricTestRunner.class)
public class SignupTest {

    private AppDriver app;

    @Before
    public void startServer() throws Exception {
        app = new AppDriver();
        // A device has an Android ID; the sign-up sends it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "3a9f2c7d41e05b68");
    }

    @After
    public void stopServer() {
        app.stop();
    }

    /** Opens the screen that from started for a result, clicks the text there and hands its result back. */
    private static Activity pickedResult(Activity from, String text) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        Activity picker = AppDriver.next(from);
        tapRow(picker.getWindow().getDecorView(), text);
        AppDriver.settle();
        assertTrue(picker.isFinishing());
        shadowOf(from).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppDriver.settle();
        return picker;
    }

    /** Taps the list row that shows this text (the row, not the text, takes the tap). */
    static boolean tapRow(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View row = view;
            while (!row.hasOnClickListeners()) {
                row = (View) row.getParent();
            }
            return row.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapRow(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs the services the app started (the system would), then lets their replies arrive. */
    @SuppressWarnings("unchecked")
    static void runServices() {
        AppDriver.settle();
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            AppDriver.settle();
        }
    }

    /** Lets the app and its services work until the condition holds (replies may be slow). */
    static void until(BooleanSupplier done) {
        for (int i = 0; i < 30 && !done.getAsBoolean(); i++) {
            runServices();
        }
        assertTrue("the app did not get there", done.getAsBoolean());
    }

    /** The screen the activity opens once its replies are in. */
    static Activity nextScreen(Activity from) {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return AppDriver.next(from);
    }

    static void type(Activity activity, int field, String text) {
        EditText view = activity.findViewById(field);
        view.requestFocus();
        view.setText(text);
        AppDriver.settle();
    }

    @Test
    public void aNewUserSignsUpWithPhoneNumberAndCodeAndReachesTheMainShell() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity_.class).setup().get();
        AppDriver.settle();
        AppDriver.click(welcome, "Sign up");
        Activity phone = AppDriver.next(welcome);
        AppDriver.click(phone, "+1");
        pickedResult(phone, "France");
        ((EditText) phone.findViewById(R.id.mobile_number)).setText("612345678");
        AppDriver.settle();
        AppDriver.click(phone, "Continue");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity code = nextScreen(phone);
        ((EditText) code.findViewById(R.id.verification_code_input)).setText(app.server.lastVerificationCode("612345678"));
        AppDriver.settle();
        AppDriver.click(code, "Continue");
        Activity account = nextScreen(code);
        // The server checks the username and the email as the user leaves each field.
        type(account, R.id.username, "newbie");
        type(account, R.id.email, "newbie@mail.example");
        type(account, R.id.password, "secret1");
        account.findViewById(R.id.full_name).requestFocus();
        runServices();
        account.findViewById(R.id.birthday).performClick();
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        birthday.updateDate(1990, 4, 17);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> AppDriver.texts(account).contains("Create"));
        AppDriver.click(account, "Create");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity shell = nextScreen(account);
        assertTrue(shell instanceof ShotsActivity);
        assertTrue(AppDriver.texts(shell).toString(), find(shell.getWindow().getDecorView(), BottomMenu.class));
        assertEquals("612345678", app.server.userPhone("newbie"));
        // The account keeps the number's country, and the app holds it for the signed-in user.
        assertEquals("FR", SingletonCurrentUserRepository.getInstance(shell).getCachedUser().getPhoneCountryCode());
        // The password went to the server and is not kept in the preferences file.
        assertNull(shell.getSharedPreferences("v", Activity.MODE_PRIVATE).getString("password", null));
    }

    static boolean find(View view, Class<?> type) {
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), type)) {
                    return true;
                }
            }
        }
        return false;
    }
}
