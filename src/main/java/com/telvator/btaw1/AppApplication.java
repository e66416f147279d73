/*
 * Supplies FlavorGamePreferences as the preferences that FriendsApplication stores at startup.
 */
package com.telvator.btaw1;

import com.ralverex.FriendsApplication;
import com.ralverex.GamePreferencesBase;

public class AppApplication extends FriendsApplication {
  @Override
  protected GamePreferencesBase CreateGamePreferences() {
    return new FlavorGamePreferences();
  }
}
