/*
 * Flavor preferences that keep the main OBB file, supply this flavor's license key and report a
 * non-full game.
 */
package com.telvator.btaw1;

public class FlavorGamePreferences extends GamePreferences {
  @Override
  public boolean IsUseObbMainFile() {
    return true;
  }

  @Override
  public String GetPublicKey() {
    return "YOUR_FLAVOR_LICENSE_PUBLIC_KEY";
  }

  @Override
  public boolean IsFullGame() {
    return false;
  }
}
