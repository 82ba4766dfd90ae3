/*
 * Focus listener for SignupForm that acts on emailField, whatever view it is attached to. Losing
 * focus grays an empty email; any other text runs validateEmail(true), then validateUsername(true)
 * when the username field is unfocused and form.resumed is set. Gaining focus scrolls the form,
 * colors the field blue and clears the shared hint.
 */
package com.melrodex.shots.signup;

import android.text.TextUtils;
import android.view.View;

import com.melrodex.shots.common.utils.ViewHelper;
import com.shots.android.R;

final class PhoneFocusListener
    implements android.view.View.OnFocusChangeListener
{

    private SignupForm form;

    PhoneFocusListener(SignupForm signupform)
    {
        form = signupform;
    }

    @Override
    public final void onFocusChange(View view, boolean flag)
    {
        if (!flag)
        {
            if (TextUtils.isEmpty(ViewHelper.getTextOrNull(form.emailField)))
            {
                int i = form.getResources().getColor(R.color.signup_gray_inactive);
                form.emailField.setTextColor(i);
                form.emailStatusIcon.setColorFilter(i);
                return;
            } else
            {
                boolean flag1 = true;
                form.validateEmail(flag1);
                // Both conditions must hold; while the username field has focus, only the email is
                // checked here.
                if (!form.usernameField.hasFocus() && form.resumed)
                {
                    form.validateUsername(flag1);
                    return;
                }
            }
        } else
        {
            // The scroll offset passed is the ScrollView's own bottom coordinate, not the content
            // height.
            form.scrollView.scrollTo(0, form.scrollView.getBottom());
            int j = form.getResources().getColor(R.color.shots_blue);
            form.emailField.setTextColor(j);
            form.emailStatusIcon.setColorFilter(j);
            form.validationHint.setTextColor(form.getResources().getColor(R.color.signup_gray_inactive));
            form.validationHint.setText("");
            return;
        }
    }
}
