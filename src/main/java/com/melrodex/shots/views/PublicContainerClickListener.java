/*
 * Butter Knife debounced click handler that forwards a click to the account type view's
 * publicContainerClicked. The binder argument is accepted but not kept.
 */
package com.melrodex.shots.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PublicContainerClickListener extends DebouncingOnClickListener {
    private AccountTypeView accountTypeView;

    PublicContainerClickListener(AccountTypeView$$ViewBinder binder, AccountTypeView target) {
        accountTypeView = target;
    }

    @Override
    public final void doClick(View view) {
        accountTypeView.publicContainerClicked();
    }
}
