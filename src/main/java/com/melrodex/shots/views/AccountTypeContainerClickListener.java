/*
 * Forwards a debounced tap to the account type view's privateContainerClicked handler; the binder
 * argument is accepted but not stored.
 */
package com.melrodex.shots.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AccountTypeContainerClickListener extends DebouncingOnClickListener {
  private AccountTypeView accountTypeView;

  AccountTypeContainerClickListener(AccountTypeView$$ViewBinder binder, AccountTypeView target) {
    accountTypeView = target;
  }

  @Override public final void doClick(View view) {
    accountTypeView.privateContainerClicked();
  }
}
