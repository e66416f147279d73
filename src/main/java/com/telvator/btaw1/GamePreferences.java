/*
 * Supplies the game-specific settings the engine base class asks for: the download screen's
 * background and loading UI, the activity to launch, the crash-reporting id, the license key, and
 * the expected main OBB size and version code. Flavor subclasses can replace only the methods that
 * are not final.
 */
package com.telvator.btaw1;

import android.support.annotation.DrawableRes;

import com.ralverex.GamePreferencesBase;
import com.ralverex.longoperation.LongOperationUserInterface;

public class GamePreferences extends GamePreferencesBase {
  private String _hockeyAppId = "00000000000000000000000000000000";

  @Override
  public final @DrawableRes int GetImageBgResourceId() {
    return R.drawable.bg_download;
  }

  @Override
  public final LongOperationUserInterface CreateLongOperationUserInterface() {
    return new LoadingUserInterface();
  }

  @Override
  public final Class<?> GetMainActivityClass() {
    return AppActivity.class;
  }
  
  @Override
  public String GetHockeyAppId() {
    return _hockeyAppId;
  }

  @Override
  public boolean IsUseObbMainFile() {
    return true;
  }

  @Override
  public final long GetObbMainSize() {
    // Size in bytes of the main OBB file; keep it in step with the file that actually ships.
    return 935639335L;
  }

  @Override
  public final int GetObbMainVersionCode() {
    return BuildConfig.VERSION_CODE;
  }

  @Override
  public final boolean IsDebugDefined() {
    // Boolean.parseBoolean(null) yields false, so this always reports false.
    return BuildConfig.DEBUG;
  }

  @Override
  public String GetPublicKey() {
    return "YOUR_LICENSE_PUBLIC_KEY";
  }

  @Override
  public boolean IsFullGame() {
    return false;
  }
}
