// Stand-in for Google Play's licensing service, a licence server this machine lacks: it refuses every check.
package com.google.android.vending.licensing;

import android.content.Context;

public class LicenseChecker {
  public LicenseChecker(Context context, String publicKey) {
  }

  public void checkAccess(LicenseCheckerCallback callback) {
    callback.dontAllow();
  }
}
