// This project's own uploader of the native game's crash dumps to HockeyApp; HockeySDK holds no such class.
package net.hockeyapp.android;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import net.hockeyapp.android.utils.HttpsURLConnectionBuilder;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the .dmp files in one directory to the crash upload endpoint, reports the outcome through
 * the listener, and calls the end callback after the uploads, or at once when there are none.
 */
public class NativeCrashManager {

	private static final String TAG = NativeCrashManager.class.getSimpleName();
	private final Activity _activity;
	private final String _identifier;
	private final CrashManagerListener _listener;
	private final String _dumpsDirectory;
	private final Runnable _onUploadingProcessEnded;

	public NativeCrashManager(Activity activity, String identifier, CrashManagerListener listener, String dumpsDirectory, Runnable onUploadingProcessEnded) {
		_activity = activity;
		_identifier = identifier;
		_listener = listener;
		_dumpsDirectory = dumpsDirectory;
		_onUploadingProcessEnded = onUploadingProcessEnded;
	}

	// Returns the number of dump files found; they are uploaded off the UI thread, and each one sent is deleted.
	public int handleDumpFiles() {
		// Only names ending in .dmp count, so other files in the same directory, such as the
		// game's Log.txt, are ignored.
		final File[] dumpFiles = new File(_dumpsDirectory).listFiles((directory, name) -> name.endsWith(".dmp"));
		if (dumpFiles.length == 0) {
			// With no dumps, the end callback runs at once on the calling thread and no listener
			// method is called.
			_onUploadingProcessEnded.run();
			return 0;
		}
		_listener.onNewCrashesFound();
		new Thread(() -> {
			// The description is read once, on the worker thread, and shared by every upload.
			final String description = _listener.getDescription();
			boolean isAllSent = true;
			for (File dumpFile : dumpFiles) {
				// && skips delete when an upload fails, so only sent dumps are removed; &= doesn't
				// short-circuit, so every file is still tried.
				isAllSent &= uploadDumpFile(dumpFile, description) && dumpFile.delete();
			}
			if (isAllSent) {
				_listener.onCrashesSent();
			} else {
				_listener.onCrashesNotSent();
			}
			_activity.runOnUiThread(_onUploadingProcessEnded);
		}).start();
		return dumpFiles.length;
	}

	private boolean uploadDumpFile(File dumpFile, String description) {
		final Map<String, String> fields = new HashMap<>();
		fields.put("log", "Package: " + Constants.APP_PACKAGE
				+ "\nVersion: " + Constants.APP_VERSION
				+ "\nAndroid: " + Constants.ANDROID_VERSION
				+ "\nManufacturer: " + Constants.PHONE_MANUFACTURER
				+ "\nModel: " + Constants.PHONE_MODEL
				+ "\nDate: " + new Date()
				+ "\n\nMinidumpContainer");
		fields.put("description", description);
		try {
			final HttpURLConnection connection = new HttpsURLConnectionBuilder(Constants.BASE_URL + "api/2/apps/" + _identifier + "/crashes/upload")
					.setRequestMethod("POST")
					.writeMultipartData(fields, _activity, Collections.singletonList(Uri.fromFile(dumpFile)))
					.build();
			final int responseCode = connection.getResponseCode();
			connection.disconnect();
			// Any 2xx status counts as sent, for example 201 / 100 = 2; other codes and I/O errors
			// return false and keep the file.
			return responseCode / 100 == 2;
		} catch (IOException ex) {
			Log.w(TAG, "Upload of " + dumpFile.getName() + " failed: " + ex);
			return false;
		}
	}
}
