/*
 * Concrete service that fills the dependency fields before calling the base onCreate, because the
 * base registers on the event bus there and its handlers use these fields.
 */
package com.melrodex.shots.chat;

import com.melrodex.shots.AppPreferences;
import com.melrodex.shots.RadarPrefs;
import com.melrodex.shots.data.AppDataStore;
import com.melrodex.shots.data.DataHelper;

public final class ShotsSocketService_ extends SocketService {
	@Override
	public final void onCreate() {
		authStore = new RadarPrefs(this);
		timelineProvider = new AppPreferences(this);
		socketClient = SingletonWebSocketClient.getInstance(this);
		messageRepo = AppDataStore.getInstance(this);
		badgeRepo = DataHelper.getInstance(this);
		super.onCreate();
	}
}
