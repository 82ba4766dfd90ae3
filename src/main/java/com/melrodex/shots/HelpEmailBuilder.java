/*
 * Builds a chooser intent for a support email: a plain-text send to a fixed address, a subject
 * tagged with the user id when signed in, and an attached file from fileCache.saveLogsToFile,
 * given the device and account report from buildDiagnosticsText. The fields context, accountStore
 * and fileCache have no initialisers here and must be set before createHelpEmailIntent runs, as
 * AppHelpEmailBuilder does, since it uses all three.
 */
package com.melrodex.shots;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.melrodex.shots.app.LogCollector;
import com.melrodex.shots.common.utils.DeviceUtils;
import com.melrodex.shots.data.CurrentUserRepository;
import com.melrodex.shots.model.UserSession;

import java.io.File;
import java.util.TimeZone;

import org.androidannotations.annotations.EBean;

@EBean
public class HelpEmailBuilder {
	Context context;
	
	CurrentUserRepository accountStore; 
	
	LogCollector fileCache;
	
	public final Intent createHelpEmailIntent() {
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("text/plain");
			
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "help@support.example" });

		// getCachedUser must return a session object, since isLoggedIn is called on it with no
		// null check.
		final UserSession user = accountStore.getCachedUser();
		String subject = "Shots Help";
		// For user id 42 the subject reads "Shots Help - ID 42"; signed out it stays "Shots Help".
		if (user.isLoggedIn()) {
			subject += " - ID " + user.getUserId();
		}
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				subject);

		String diagnosticsText = buildDiagnosticsText(user);
		File logFile = fileCache.saveLogsToFile(diagnosticsText);				
		
		// When saving the logs yields null no stream extra is added, so the email has no
		// attachment.
		if (logFile != null) {
			emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + logFile));
		}
		
		// Wrapping in a chooser makes the user pick the sending app each time.
		return Intent.createChooser(emailIntent, "Send email...");
	}

	private String buildDiagnosticsText(UserSession user) {
		StringBuilder out = new StringBuilder();

		DeviceUtils device = DeviceUtils.getInstance(context);

		out.append("Dev model: ").append(device.getDeviceName()).append('\n');
		
    	PackageManager manager = context.getPackageManager();
    	assert(manager != null);
    	try {
    		PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
    		assert(info != null);
    		String version = info.versionName;
    		int versionCode = info.versionCode;
            // versionName "2.1" with versionCode 57 gives "App Version: 2.1.57"; if the package
            // lookup fails this line is left out of the report.
            out.append("App Version: ").append(version + "." + versionCode).append('\n');
        } catch (PackageManager.NameNotFoundException e) {
        }
    	
        out.append("OS Version: ").append(Build.VERSION.RELEASE).append('\n');

        final String freeSpace;
		// The free-space line holds the number from a_2.a(a_2.n()) when a_2.m() is true, or the
		// fixed text otherwise.
		if (android.support.v4.d.a_2.m()) {
		    freeSpace = Long.toString(android.support.v4.d.a_2.a(android.support.v4.d.a_2.n()));
		} else {
			freeSpace = " external storage is not available";
		}
		
    	out.append("Free Space: ").append(freeSpace).append('\n');
        
    	final String username;
		// Signed-out users appear as <UNKNOWN> in the report.
		if (user.isLoggedIn()) {
            username = user.getUsername();
        } else {
        	username = "<UNKNOWN>";
        }
		out.append("Account: ").append(username).append('\n');
		
		out.append("Time zone: ").append(TimeZone.getDefault().getDisplayName()).append('\n');
		
		out.append("Front camera: ").append(device.hasFrontCamera() ? "present" : "absent").append('\n');
		out.append("Back camera: ").append(device.hasBackCamera() ? "present" : "absent").append('\n');
		
		return out.toString();
	}	
}
