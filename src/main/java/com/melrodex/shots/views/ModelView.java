/*
 * Base for views that show the account: it attaches an AccountPresenter, keeps the loaded
 * UserSession in model and then runs updateViews on the UI thread. The context must be an Activity
 * for that hand-off.
 */
package com.melrodex.shots.views;

import android.app.Activity;
import android.content.Context;

import com.melrodex.shots.model.UserSession;
import com.melrodex.shots.presenters.AccountPresenter;
import com.melrodex.shots.presenters.AccountView;

public abstract class ModelView extends BaseView implements AccountView {
    UserSession model;

    public ModelView(Context context) {
        super(context);
    }

    @Override
    protected void getLastUsedFilter() {
        loadingIndicator = new AccountPresenter(context);
        loadingIndicator.attachView(this);
    }

    @Override
    public final void onAccountLoaded(UserSession model) {
        // The model is stored before updateViews is posted so the subclass reads the new session
        // when it redraws.
        this.model = model;
        ((Activity) context).runOnUiThread(new ModelViewUpdater(this));
    }

    /**
     * Called on the UI thread after each account load; implementations read model.
     */
    abstract void updateViews();
}
