// Stand-in for HockeyApp (crash reports): what the app tells the crash reporter.
package net.hockeyapp.android;

public abstract class CrashManagerListener {
    public boolean shouldAutoUploadCrashes() {
        return false;
    }

    public String getUserID() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public boolean includeDeviceData() {
        return true;
    }
}
