/*
 * Reports the current language and privacy settings to the view using local stores only. fetchData
 * does nothing. A refresh builds a LanguageState synchronously on the calling thread from the
 * cached user's private flag and the position of the current language's label.
 */
package com.melrodex.shots.presenters;

import android.content.Context;

import com.melrodex.shots.data.CurrentUserRepository;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.settings.LanguageState;
import com.melrodex.shots.util.LangUtils;
import com.melrodex.shots.util.SharedLangUtils;
import com.melrodex.shots.views.ChangeLanguageView;

public final class LanguageSettingsPresenter extends BasePresenter {

    private CurrentUserRepository settingsStore;
    private LangUtils langUtils;
    private LanguageSettingsListener listener;

    public LanguageSettingsPresenter(Context context) {
        super(context);
    }

    @Override
    protected final void requestRefresh() {
        LanguageState state = new LanguageState();
        boolean privatize =  settingsStore.getCachedUser().isPrivateLocal();
        // The position is the value mapped to the current language code in the view's label map,
        // unboxed to int.
        int selected = (Integer) ChangeLanguageView.getLanguageLabels().get(langUtils.getLanguage());
        state.enabled = privatize;
        state.position = selected;
        // Without an attached listener, the state is built and then dropped.
        if (listener != null) {
            listener.onSettingsLoaded(state);
        }
    }

    @Override
    protected final void fetchData() {
           //No op !!!
    }

    @Override
    protected final void initStores() {
        this.settingsStore = SingletonCurrentUserRepository.getInstance((Context) contextRef.get());
        this.langUtils = SharedLangUtils.getInstance(contextRef.get());
    }

    @Override
    protected final void setListener(PresenterListener listener) {
        this.listener = (LanguageSettingsListener) listener;
    }

    @Override
    public final void resume() {
    }
}
