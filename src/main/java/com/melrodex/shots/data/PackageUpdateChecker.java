/*
 * Decides when the installed-package list must be rechecked, using the "DataMinerPrefs" file.
 * isUpdateDue reads the saved force flag and last-check time. checkInstalledPackages compares the
 * current package names with the saved set and records the check. needsUpdate combines the fields
 * those two calls set, so both must run before it. clearForceUpdate resets only the stored flag.
 */
package com.melrodex.shots.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class PackageUpdateChecker {
	private Context context = null;
	private SharedPreferences settings = null;
	private Set<String> installedPackages = null;
	private boolean packagesChanged = false;
	private boolean forceUpdate = false;

	public PackageUpdateChecker(Context context) {
		this.context  = context;
		this.settings = context.getSharedPreferences("DataMinerPrefs", Context.MODE_PRIVATE);
	}
	
	/**
	 * Determines whether a package check is due, based on
	 * the time elapsed since the last check or a pending
	 * forced update.
	 * @return true when a check is due
	 */
	public boolean isUpdateDue() {
		forceUpdate = settings.getBoolean("FORCE_UPDATE", false);
		long lastCheck             = settings.getLong("LAST_CHECK", 0);
		long currentTime           = new Date().getTime();
		// 86400000 ms is 24 hours. With no saved LAST_CHECK the difference is the whole current
		// epoch time, so the first call is always due.
		boolean isTimeToCheckPackages = (currentTime - lastCheck) >= 86400000L;
		
		android.support.v4.d.a_2.b("DataMiner", "isForceUpdate " + forceUpdate);
		android.support.v4.d.a_2.b("DataMiner", String.format("lastUpdate = %d, currentTime = %d, diff = %d ", lastCheck, currentTime, currentTime - lastCheck));
		android.support.v4.d.a_2.b("DataMiner", "isTimeToCheckPackages " + isTimeToCheckPackages);
		
		return isTimeToCheckPackages | forceUpdate;
	}
	
	/**
	 * Compares the installed packages with the cached set and,
	 * when they differ, stores the new set and forces an update.
	 */

	public void checkInstalledPackages() {
		List<ApplicationInfo> packages  = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
		Set<String> installedPackageSet = new HashSet<String>();
		
		for (ApplicationInfo info: packages) {
			installedPackageSet.add(info.packageName);	
		}
		
		for (String packageName : installedPackageSet) {
		}
		
		installedPackages = installedPackageSet;
		
		Set<String> installedPackagesCached = settings.getStringSet("PACKAGE_NAMES", new HashSet<String>());
		
		// Equal size plus containment means the sets are equal. For example, a cached set {a,b}
		// against an installed set {a,b,c} fails containsAll and counts as changed.
		boolean containsAll = installedPackagesCached.containsAll(this.installedPackages);
		boolean sameSize    = installedPackagesCached.size() == this.installedPackages.size();
		boolean equal       = containsAll & sameSize;
		android.support.v4.d.a_2.b("DataMiner","Set contains all = " + containsAll);
		android.support.v4.d.a_2.b("DataMiner", "Sets have same size = " + sameSize);
		android.support.v4.d.a_2.b("DataMiner", "Sets are equal = " + equal);
		
		this.packagesChanged = !equal;
		
		
		SharedPreferences.Editor editor = settings.edit();
		if (true == this.packagesChanged) { 
			editor.putStringSet("PACKAGE_NAMES", installedPackages);
			editor.putBoolean("FORCE_UPDATE", true);
		}
		// The check time is saved whether or not anything changed, which restarts the 24-hour
		// window.
		editor.putLong("LAST_CHECK", new Date().getTime());
		editor.commit();
	}
	
	public boolean needsUpdate() {
		return this.packagesChanged | this.forceUpdate;
	}
	
	/**
	 * Null until checkInstalledPackages has run on this instance.
	 */
	public Set<String> getInstalledPackages() {
		 return this.installedPackages;
	}
	
	/**
	 * The forceUpdate field keeps the value isUpdateDue read, so needsUpdate on this instance can
	 * still return true.
	 */
	public void clearForceUpdate() {
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("FORCE_UPDATE", false);
		editor.commit();
	}
}
