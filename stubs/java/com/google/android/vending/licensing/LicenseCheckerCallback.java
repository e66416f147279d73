// Stand-in for Google Play's licensing callback.
package com.google.android.vending.licensing;

public interface LicenseCheckerCallback {
  void allow(String mainObbUrl);

  void dontAllow();
}
