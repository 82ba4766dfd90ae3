/*
 * Focus listener for the sign-up username field. Gaining focus tints the field and its status icon
 * blue and shows the username hint in gray; losing focus grays an empty field or validates a
 * non-empty one.
 */
package com.melrodex.shots.signup;

import android.text.TextUtils;
import android.view.View;

import com.melrodex.shots.common.utils.ViewHelper;
import com.shots.android.R;

final class UsernameFocusListener
  implements View.OnFocusChangeListener
{
  private SignupForm activity;

  UsernameFocusListener(SignupForm activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus)
  {
    if (hasFocus)
    {
      int color = this.activity.getResources().getColor(R.color.shots_blue);
      this.activity.usernameField.setTextColor(color);
      this.activity.usernameStatusIcon.setColorFilter(color);
      this.activity.validationHint.setTextColor(this.activity.getResources().getColor(R.color.signup_gray_inactive));
      this.activity.validationHint.setText(R.string.sign_up_username_hint);
    }
    else if (TextUtils.isEmpty(ViewHelper.getTextOrNull(this.activity.usernameField)))
    {
      int color = this.activity.getResources().getColor(R.color.signup_gray_inactive);
      this.activity.usernameField.setTextColor(color);
      this.activity.usernameStatusIcon.setColorFilter(color);
    }
    else
    {
      // Only a non-empty username is validated on focus loss; an empty one just returns to the
      // inactive gray.
      this.activity.validateUsername(true);
    }
  }
}
