package com.melrodex.shots.app.login;

import android.content.Context;

public final class UserLoginIntentBuilder
    extends org.androidannotations.a.a.a_2<UserLoginIntentBuilder> {

  @Override
  public final void a(final int flags) {
    super.a(flags);
  }

  /**
   * Fixes UserLoginActivity_ as the target class for every intent this builder produces.
   */
  public UserLoginIntentBuilder(final Context context) {
    super(context, UserLoginActivity_.class);
  }
}
