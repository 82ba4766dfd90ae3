/*
 * Callback through which the account presenter delivers the cached user session.
 */
package com.melrodex.shots.presenters;

import com.melrodex.shots.model.UserSession;

public interface AccountView extends PresenterListener {
    void onAccountLoaded(UserSession cachedUser);
}
