// Stand-in for the Big Fish Games SDK's manager, which no registry serves: it shows no dashboard or ads.
package com.telvator.bfglib;

import android.app.Activity;
import android.os.Bundle;

public class bfgManager {
  private static boolean _isInitialized;

  public static void initializeWithActivity(Activity activity, Bundle savedInstanceState) {
    _isInitialized = true;
  }

  // The SDK's cold start.
  public static void activityCreated(Activity activity) {
    NSNotificationCenter.defaultCenter().postNotification(new NSNotification("BFGPROMODASHBOARD_NOTIFICATION_CONTINUE", activity));
  }

  public static boolean startAds(int origin) {
    return _isInitialized;
  }

  public static void stopAds() {
  }
}
