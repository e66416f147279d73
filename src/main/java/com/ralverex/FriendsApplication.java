/*
 * Application base that, on creation, stores itself and the preferences its subclass builds in
 * static fields, so any code can reach them through the static getters; before onCreate runs,
 * those getters return null.
 */
package com.ralverex;

import android.app.Application;

public abstract class FriendsApplication extends Application {
	private static FriendsApplication _instance;
	private static GamePreferencesBase _gamePreferences;

	@Override
	public void onCreate() {
		super.onCreate();
		_instance = this;
		_gamePreferences = CreateGamePreferences();
	}

	protected abstract GamePreferencesBase CreateGamePreferences();

	public static FriendsApplication GetInstance() {
		return _instance;
	}

	public static GamePreferencesBase GetGamePreferences() {
		return _gamePreferences;
	}

	// Where the native game keeps Log.txt and its crash dumps.
	public static String GetWritableDirectory() {
		return _instance.getFilesDir().getAbsolutePath();
	}
}
