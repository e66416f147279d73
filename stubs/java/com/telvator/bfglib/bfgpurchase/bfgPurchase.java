// Stand-in for the Big Fish Games SDK's purchase service, which no registry serves: it answers unpaid,
// no purchase is ever made. The store name comes from the system property bfg.appstore.
package com.telvator.bfglib.bfgpurchase;

import android.content.Intent;
import android.util.Log;

public class bfgPurchase {
  private static final String TAG = bfgPurchase.class.getSimpleName();
  private static final bfgPurchase _sharedInstance = new bfgPurchase();

  public static bfgPurchase sharedInstance() {
    return _sharedInstance;
  }

  public String getAppstoreName() {
    return System.getProperty("bfg.appstore", "google");
  }

  public void startUsingService() {
    Log.i(TAG, "Purchase service started");
  }

  public void cleanupService() {
    Log.i(TAG, "Purchase service ended");
  }

  public void handleActivityResult(int requestCode, int resultCode, Intent data) {
  }
}
