/*
 * Immutable, serializable holder for a session key and secret, a client id, a device name and an
 * app version, each set once by the constructor and read through getters; a static helper also
 * reports the default time zone's current offset from UTC.
 */
package com.melrodex.shots.model;

import java.io.Serializable;
import java.util.Date;
import java.util.TimeZone;

/**
 * Bundles information about the current login session.
 */
public final class DeviceInfo implements Serializable {

	private final String sessionKey;
	private final String sessionSecret;
	private final String clientId;
	private final String deviceName;
	private final String appVersion;

	public DeviceInfo(final String key, final String secret, final String clientId, final String device,
	                  final String version) {
		this.sessionKey = key;
		this.sessionSecret = secret;
		this.clientId = clientId;
		this.deviceName = device;
		this.appVersion = version;
	}

	public final String getSessionKey() {
		return sessionKey;
	}

	public final String getSessionSecret() {
		return sessionSecret;
	}

	public final String getClientId() {
		return clientId;
	}

	public final String getDeviceName() {
		return deviceName;
	}

	public final String getAppVersion() {
		return appVersion;
	}

	/**
	 * Returns the current offset of the default time zone from UTC in whole hours.
	 */
	public static String timezoneOffsetHours() {
		// Integer division truncates toward zero: +5:30 is 19800000 ms, then 19800 s, then "5";
		// -3:30 gives "-3".
		return Integer.toString(TimeZone.getDefault().getOffset(new Date().getTime()) / 1000 / 3600);
	}

}
