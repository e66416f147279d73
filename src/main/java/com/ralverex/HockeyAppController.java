/*
 * Sets up crash reporting for both native and Java crashes when the host activity is created.
 * onCreate first installs the native dump handler in the writable directory. It then gives the
 * same directory to NativeCrashManager, which processes any dumps already there, and finally
 * registers the Java crash manager. Both managers share one listener, which uploads reports
 * automatically and attaches the game's Log.txt as the description. The other lifecycle callbacks
 * do nothing.
 */
package com.ralverex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ralverex.helpers.StringHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import net.hockeyapp.android.Constants;
import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.CrashManagerListener;
import net.hockeyapp.android.NativeCrashManager;

public class HockeyAppController implements IActivityController {

	private static final String TAG = HockeyAppController.class.getName();
	private static final boolean _isSendCrashesToServer = true;
	private final Activity _activity;
	/**
	 * Passed unchanged to NativeCrashManager in onCreate; this class never runs it itself.
	 */
	private final Runnable _onUploadingProcessEnded;
	private NativeCrashManager _nativeCrashManager;
	private final AppCrashManagerListener _crashListener;

	public HockeyAppController(Activity activity, Runnable onUploadingProcessEnded) {
		Log.i(TAG, "constructor");
		_activity = activity;
		_onUploadingProcessEnded = onUploadingProcessEnded;
		_crashListener = new AppCrashManagerListener();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Load the HockeyApp constants from the activity before either crash manager is created.
		Constants.loadFromContext(_activity);
		// The native handler writes its dumps into this directory, which is the same path
		// NativeCrashManager scans below, so the two calls must use one directory.
		setUpBreakpad(FriendsApplication.GetWritableDirectory());
		Log.i(TAG, "onCreate setUpBreakpad");
		final String hockeyAppId = FriendsApplication.GetGamePreferences().GetHockeyAppId();
		final String writableDirectory = FriendsApplication.GetWritableDirectory();
		_nativeCrashManager = new NativeCrashManager(_activity, hockeyAppId, _crashListener, writableDirectory, _onUploadingProcessEnded);
		// Returns the number of dump files found; here it is only logged.
		final int crashesCount = _nativeCrashManager.handleDumpFiles();
		Log.i(TAG, "Handle NDK crashes. Found " + crashesCount + " crashes");
		handleJavaCrashes();
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	private native void setUpBreakpad(String breakpadDmpFilePath);

	private native void nativeCrash();

	private void handleJavaCrashes() {
		final String hockeyAppId = FriendsApplication.GetGamePreferences().GetHockeyAppId();
		// Java crashes are reported under the same app id and listener as native ones.
		CrashManager.register(_activity, hockeyAppId, _crashListener);
	}

	private static class AppCrashManagerListener extends CrashManagerListener {
		public boolean ignoreDefaultHandler() {
			return super.ignoreDefaultHandler();
		}

		/**
		 * Each report's description is the contents of the game's Log.txt, not logcat output.
		 */
		public String getDescription() {
			return getNativeLog();
		}

		/**
		 * Reports are uploaded without asking the user first.
		 */
		public boolean shouldAutoUploadCrashes() {
			return true;
		}

		public void onCrashesSent() {
			super.onCrashesSent();
			Log.i(TAG, "onCrashesSent");
		}

		public void onCrashesNotSent() {
			super.onCrashesNotSent();
			Log.i(TAG, "onCrashesNotSent");
		}

		public void onConfirmedCrashesFound() {
			super.onConfirmedCrashesFound();
			Log.i(TAG, "onConfirmedCrashesFound");
		}

		public void onNewCrashesFound() {
			super.onNewCrashesFound();
			Log.i(TAG, "onNewCrashesFound");
		}
	}

	/**
	 * Runs logcat once with -d, keeping HockeyApp debug lines and silencing every other tag, and
	 * joins the lines with the platform line separator. Any exception returns the initial empty
	 * string, even if some lines were already read.
	 */
	private static String getLogcatInfo() {
		String str = "";
		try {
			final String cmd = "logcat -d HockeyApp:D *:S";
			final Process process = Runtime.getRuntime().exec(cmd);

			final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			final StringBuilder log = new StringBuilder();
			String line;
			while ((line = bufferedReader.readLine()) != null) {
				log.append(line);
				log.append(System.getProperty("line.separator"));
			}

			bufferedReader.close();
			str = log.toString();
		} catch (Exception ex) {
		}
		return str;
	}

	/**
	 * Reads Log.txt from the writable directory. A missing file gives a marker text instead, so
	 * the description is never null.
	 */
	private static String getNativeLog() {
		String result;
		final String path = FriendsApplication.GetWritableDirectory();
		final File file = new File(path, "Log.txt");
		if (!file.exists()) {
			result = "No file: Log.txt";
		} else {
			result = StringHelper.readFileToString(file);

			// A null read result is replaced with an empty string.
			if (result == null) {
				result = "";
			}
		}

		return result;
	}
}
