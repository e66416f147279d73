/*
 * Per-game settings that the shared code reads: the launcher uses the OBB size and version code,
 * public key, background image, loading interface and main activity class to decide whether to
 * download and what to start.
 */
package com.ralverex;

import android.support.annotation.DrawableRes;

import com.ralverex.longoperation.LongOperationUserInterface;

public abstract class GamePreferencesBase {
	public abstract @DrawableRes int GetImageBgResourceId();

	public abstract LongOperationUserInterface CreateLongOperationUserInterface();

	public abstract Class<?> GetMainActivityClass();

	public abstract String GetHockeyAppId();

	public abstract boolean IsUseObbMainFile();

	public abstract long GetObbMainSize();

	public abstract int GetObbMainVersionCode();

	public abstract boolean IsDebugDefined();

	public abstract String GetPublicKey();

	public abstract boolean IsFullGame();
}
