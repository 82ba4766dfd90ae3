/*
 * Presents the change-password form as a BaseView. Lifecycle overrides inflate its layout and set
 * up the action bar, whose Save text runs checkDataAndChange and whose back arrow runs
 * confirmLeave. A valid form starts a UserService request, and the outcome arrives later as a
 * UserAPICallEvent handled here on the main thread. That handler shows an error toast or, on
 * success, moves to the welcome screen. The forgot-password link opens a reset page in a browser
 * and changes nothing locally.
 */
package com.melrodex.shots.views;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.OnClick;

import com.melrodex.shots.api.UserService;
import com.melrodex.shots.api.UserService_;
import com.melrodex.shots.apiEvent.UserAPICallEvent;
import com.melrodex.shots.common.utils.ViewHelper;
import com.melrodex.shots.events.PopUpDialogEvent;
import com.melrodex.shots.signup.WelcomeActivity_;
import com.melrodex.shots.ui.components.ConfirmDialogFragment;
import com.melrodex.shots.ui.components.SingleLineEditText;
import com.melrodex.shots.ui.components.Toaster;
import com.shots.android.R;

import java.util.List;

public class ChangePasswordView extends BaseView {

    @Bind(R.id.current_password)
    SingleLineEditText currentPwdView;

    @Bind(R.id.new_password)
    SingleLineEditText newPwdView;

    @Bind(R.id.new_password_again)
    SingleLineEditText confirmedPwdView;

    @BindString(R.string.new_passwords_do_not_match)
    String newPasswordsDoNotMatch;

    @BindString(R.string.current_password_does_not_match)
    String invalidPassword;
    @BindString(R.string.passwords_hint)
    String passwordHint;

    @Bind(R.id.forgot_password)
    TextView forgotPwdView;

    public ChangePasswordView(Context context) {
        super(context);

    }

    /**
     * Checks run in order and stop at the first failure: all three fields must be non-null, new
     * and confirmation must be equal, then the new password needs at least six characters.
     * Example: 'abcdef' against 'abcdeg' gets the mismatch toast before length is looked at.
     * 'abc12' twice gets the hint toast because 5 < 6. 'abc123' twice starts the request.
     */
    void checkDataAndChange() {
        String currentPwd = ViewHelper.getTextOrNull(currentPwdView);
        String newPwd = ViewHelper.getTextOrNull(newPwdView);
        String confirmedPwd = ViewHelper.getTextOrNull(confirmedPwdView);
        // If any getter returns null, the method returns without any message.
        if (currentPwd != null && newPwd != null && confirmedPwd != null) {
            if (!TextUtils.equals(newPwd, confirmedPwd)) {
                Toaster.showShortToastText(newPasswordsDoNotMatch, context);
            } else if (newPwd.length() < 6) {
                Toaster.showShortToastText(passwordHint, context);
            } else {
                // The request only starts here; its result comes back through
                // onEventMainThread(UserAPICallEvent), so the saving toast shows at once, not on
                // completion.
                UserService_.newBuilder(context).changePassword(currentPwd, newPwd, confirmedPwd).start();
                Toaster.showShortToast(R.string.saving, context);
            }
        }
    }

    // leaves directly when nothing was typed, otherwise asks whether to discard the changes
    void confirmLeave() {
        String currentPwd = ViewHelper.getTextOrNull(currentPwdView);
        String newPwd = ViewHelper.getTextOrNull(newPwdView);
        String confirmedPwd = ViewHelper.getTextOrNull(confirmedPwdView);
        if (currentPwd.length() <= 0 && newPwd.length() <= 0 && confirmedPwd.length() <= 0) {
            getUploadLocation();
        } else {
            // The lambda passed last makes the same getUploadLocation call as the empty-form
            // branch above.
            ConfirmDialogFragment.newInstance(context.getString(R.string.unsaved_changes),
                    context.getString(R.string.you_have_unsaved_changes),
                    context.getString(R.string.cancel), context.getString(R.string.discard),
                    () -> getUploadLocation()).show(((Activity) context).getFragmentManager(), "");
        }
    }

    @Override
    protected final void getFollowUsOnInstagram() {
        // Inflates f_change_pwd into this view; the binder's required lookups depend on the ids
        // this layout provides.
        inflate(context, R.layout.f_change_pwd, this);

    }

    @Override
    protected final void getMorePeopleWarning() {

    }

    @Override
    protected final void getShotMode() {

    }

    @Override
    protected final void getLastUsedFilter() {

    }

    @Override
    protected final void getBackgroundTime() {
        // The base action-bar setup runs first; the lines after it override visibility, text and
        // listeners for this screen.
        super.getBackgroundTime();
        abBackArrowNavigation.setVisibility(VISIBLE);
        abTitleView.setVisibility(VISIBLE);
        abRightText.setVisibility(VISIBLE);
        abRightIcon.setVisibility(GONE);
        abTitleView.setText(R.string.change_password);
        abRightText.setText(R.string.save);
        // Save validates before sending, and the back arrow may ask before leaving.
        abRightText.setOnClickListener(v -> checkDataAndChange());
        abBackArrowNavigation.setOnClickListener(v -> confirmLeave());
    }

    @OnClick(R.id.forgot_password)
    protected void resetPwd() {
        // ACTION_VIEW with a web address lets the system pick a browser; if none exists,
        // startActivity throws ActivityNotFoundException, which becomes a toast instead of a
        // crash.
        Intent resetPwd = new Intent(Intent.ACTION_VIEW);
        resetPwd.setData(Uri.parse("https://app.example/reset"));
        try {
            context.startActivity(resetPwd);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.unable_to_open_link, Toast.LENGTH_SHORT).show();
        }
    }

    public void onEventMainThread(UserAPICallEvent event){
        // Other sources post this event type too and are ignored; only events whose source equals
        // UserService.CLASS_NAME are handled.
        if (event.getSource().equals(UserService.CLASS_NAME)) {

            boolean succeeded = event.isSuccess();
            List<String> ids = event.getActions();


            if (succeeded) {

                assert ids != null;
                assert ids.size() > 0;

                // Success is acted on only for the reset-credentials action. After the toast and
                // getUploadLocation, the welcome activity starts with NEW_TASK and CLEAR_TOP, so
                // activities above it in the stack are dropped.
                if (ids.contains("com.melrodex.shots.model.User.RESET_CREDENTIALS")) {
                    Toaster.showShortToast(R.string.password_change_successfully, context);
                    getUploadLocation();
                    WelcomeActivity_.intentFor(getContext()).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
                }
            } else {
                // A wrong current password and a missing network each get their own toast; any
                // other failure action shows nothing.
                if (ids.contains("com.melrodex.shots.model.User.RESET_CREDENTIALS_FAILED_DUE_PASSWORD")) {
                    Toaster.showShortToastText(invalidPassword, context);
                } else if (ids.contains(UserService.ACTION_RESET_PWD_FAILURE_NO_NETWORK)) {
                    Toaster.showShortToast(R.string.check_your_network_connection, context);
                }
            }
        }
    }


    public void onEventMainThread(PopUpDialogEvent event) {
        // Only cancelable pop-ups trigger getUploadLocation; the rest are ignored here.
        if (event.isCancelable()) {
            getUploadLocation();
        }
    }

}
