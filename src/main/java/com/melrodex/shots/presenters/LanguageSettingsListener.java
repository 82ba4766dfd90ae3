/*
 * Callback that receives the privacy flag and the selected language position.
 */
package com.melrodex.shots.presenters;

import com.melrodex.shots.settings.LanguageState;

public interface LanguageSettingsListener extends PresenterListener {

    void onSettingsLoaded(LanguageState state);

}
