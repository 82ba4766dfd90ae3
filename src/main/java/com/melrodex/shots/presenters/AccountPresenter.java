/*
 * Hands the cached signed-in user session to an attached account view; nothing is fetched from the
 * network and resume does no work.
 */
package com.melrodex.shots.presenters;

import android.content.Context;

import com.melrodex.shots.data.CurrentUserRepository;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.model.UserSession;

public final class AccountPresenter extends BasePresenter {

    private CurrentUserRepository accountRepository;

    private AccountView accountView;

    public AccountPresenter(Context context) {
        super(context);
    }

    @Override protected final void requestRefresh() {
        // Only the locally cached session is read, and if no view is attached yet the result is
        // dropped rather than kept for later.
        UserSession cachedUser = accountRepository.getCachedUser();
        if (accountView != null) {
            accountView.onAccountLoaded(cachedUser);
        }
    }

    @Override protected final void fetchData() {
    }

    @Override protected final void initStores() {
        accountRepository = SingletonCurrentUserRepository.getInstance(contextRef.get());
    }

    @Override protected final void setListener(PresenterListener listener) {
        // The cast throws ClassCastException unless the listener implements AccountView.
        accountView = (AccountView) listener;
    }

    @Override public final void resume() {
    }
}
