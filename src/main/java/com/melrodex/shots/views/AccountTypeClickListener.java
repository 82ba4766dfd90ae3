package com.melrodex.shots.views;

import android.view.View;

/**
 * Forwards back-arrow clicks to getUploadLocation and ignores the clicked view.
 */
final class AccountTypeClickListener
  implements View.OnClickListener
{
  private AccountTypeView accountTypeView;

  AccountTypeClickListener(AccountTypeView accountTypeView)
  {
    this.accountTypeView = accountTypeView;
  }

  public final void onClick(View view)
  {
    this.accountTypeView.getUploadLocation();
  }
}
