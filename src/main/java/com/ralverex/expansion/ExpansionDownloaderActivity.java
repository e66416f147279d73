// Launcher: starts the main activity when the main OBB file is in place, else downloads it behind the licence check.
package com.ralverex.expansion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.ralverex.FriendsApplication;
import com.ralverex.GamePreferencesBase;
import com.ralverex.longoperation.LongOperationUserInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Runs before the main activity: when the main OBB file's length differs from the expected size,
 * it shows the loading view and asks for the licence, and that answer drives the download.
 */
public class ExpansionDownloaderActivity extends Activity implements LicenseCheckerCallback {

	private static final String TAG = ExpansionDownloaderActivity.class.getSimpleName();
	private GamePreferencesBase _gamePreferences;
	private LongOperationUserInterface _userInterface;
	private File _obbMainFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_gamePreferences = FriendsApplication.GetGamePreferences();
		// The name follows main.<version code>.<package>.obb inside the app's obb directory, so a
		// test that creates the file must use the same pattern.
		_obbMainFile = new File(getObbDir(), "main." + _gamePreferences.GetObbMainVersionCode() + "." + getPackageName() + ".obb");
		// Only byte length is compared, not contents; a missing file has length 0, so it goes on
		// to the download.
		if (!_gamePreferences.IsUseObbMainFile() || _obbMainFile.length() == _gamePreferences.GetObbMainSize()) {
			StartMainActivity();
			return;
		}
		_userInterface = _gamePreferences.CreateLongOperationUserInterface();
		final View view = _userInterface.CreateView(this);
		view.setBackgroundResource(_gamePreferences.GetImageBgResourceId());
		setContentView(view);
		// allow and dontAllow both switch to the UI thread before touching views, so they work
		// whichever thread calls them.
		new LicenseChecker(this, _gamePreferences.GetPublicKey()).checkAccess(this);
	}

	@Override
	public void allow(final String mainObbUrl) {
		// Network I/O runs on a worker thread, and FileOutputStream truncates any earlier partial
		// file before writing.
		new Thread(() -> {
			try (InputStream input = new URL(mainObbUrl).openStream(); OutputStream output = new FileOutputStream(_obbMainFile)) {
				final byte[] buffer = new byte[65536];
				long done = 0;
				for (int count; (count = input.read(buffer)) > 0; ) {
					output.write(buffer, 0, count);
					done += count;
					// The lambda queued for the UI thread needs an effectively final copy of done;
					// each read of at most 65536 bytes posts one progress update.
					final long progress = done;
					runOnUiThread(() -> _userInterface.SetProgress(progress, _gamePreferences.GetObbMainSize()));
				}
			} catch (IOException ex) {
				Log.e(TAG, "Download failed", ex);
			}
			// This runs even after an IOException, so success depends only on the final file
			// length.
			runOnUiThread(() -> {
				if (_obbMainFile.length() == _gamePreferences.GetObbMainSize()) {
					StartMainActivity();
				} else {
					_userInterface.SetText("Download of the game's data failed");
				}
			});
		}).start();
	}

	@Override
	public void dontAllow() {
		runOnUiThread(() -> _userInterface.SetText("Google Play did not confirm the licence, so the game's data can't be downloaded"));
	}

	private void StartMainActivity() {
		startActivity(new Intent(this, _gamePreferences.GetMainActivityClass()));
		finish();
	}
}
