/*
 * Connects the Big Fish SDK to the activity lifecycle and to the native game. onCreate subscribes
 * this object to SDK notifications and only then initializes the SDK with the activity. Each
 * handler logs the event and in most cases forwards a start or focus event to BigFishNativeBridge.
 * Lifecycle calls are passed on to an optional purchase controller, which exists only when the
 * game is not the full version. The most recently constructed instance is kept statically for
 * GetInstance.
 */
package com.ralverex.bigfish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.telvator.bfglib.NSNotification;
import com.telvator.bfglib.NSNotificationCenter;
import com.telvator.bfglib.bfgManager;
import com.telvator.bfglib.bfgpurchase.bfgPurchase;
import com.ralverex.FriendsApplication;
import com.ralverex.IActivityController;

public class BigFishController implements IActivityController {

  private static final String TAG = BigFishController.class.getSimpleName();
  /**
   * Assigned in the constructor, so it holds the last controller created and is null before any
   * exists.
   */
  private static BigFishController _instance;
  private final Activity _activity;
  private final BigFishPurchaseController _purchaseController;

  public BigFishController(final Activity activity) {
    _instance = this;
    _activity = activity;
    // Null for the full game; every lifecycle method checks for null before forwarding to it.
    _purchaseController = FriendsApplication.GetGamePreferences().IsFullGame() ? null : new BigFishPurchaseController();
  }

  public static BigFishController GetInstance() {
    return _instance;
  }

  public BigFishPurchaseController GetPurchaseController() {
    return _purchaseController;
  }

  public static boolean IsGoogle() {
    return !IsAmazon();
  }

  public static boolean IsAmazon() {
    // Case-insensitive match on the store name reported by the purchase singleton; IsGoogle treats
    // every other store name as Google.
    return bfgPurchase.sharedInstance().getAppstoreName().equalsIgnoreCase("amazon");
  }

  public void StartAds() {
    // Ads are not requested without a connection; both failure paths only log a warning.
    if (!BigFishNativeBridge.IsInternetConnectionPresent()) {
      Log.w(TAG, "StartAds failed. IsInternetConnectionPresent is false");
    } else {
      final boolean isSuccess = bfgManager.startAds(2);
      if (!isSuccess) {
        Log.w(TAG, "StartAds failed");
      }
    }
  }

  public void StopAds() {
    bfgManager.stopAds();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Each selector string matches the name of a public handler below that takes an
    // NSNotification, so renaming a handler means changing its string here too.
    AddObserver("OnColdStart", "BFGPROMODASHBOARD_NOTIFICATION_CONTINUE");
    AddObserver("OnWarmStart", "BFGPROMODASHBOARD_NOTIFICATION_APPLICATION_RESUMED");
    AddObserver("OnMoreGamesClosed", "BFGPROMODASHBOARD_NOTIFICATION_MOREGAMES_CLOSED");
    AddObserver("OnWebBrowserClosed", "BFGPROMODASHBOARD_NOTIFICATION_WEBBROWSER_CLOSED");
    AddObserver("OnMainMenu", "BFGPROMODASHBOARD_NOTIFICATION_MAINMENU");

    AddObserver("OnBrandingCompleted", "BFGBRANDING_NOTIFICATION_COMPLETED");
    AddObserver("OnSplashNotificationCompleted", "BFGSPLASH_NOTIFICATION_COMPLETED");

    AddObserver("OnRatingAlertOpened", "BFGRATING_NOTIFICATION_RATING_ALERT_OPENED");
    AddObserver("OnRatingAlertClosed", "BFGRATING_NOTIFICATION_RATING_ALERT_CLOSED");

    AddObserver("OnPlacementContentLoaded", "BFG_NOTIFICATION_PLACEMENT_CONTENT_LOADED");
    AddObserver("OnPlacementContentClosed", "BFG_NOTIFICATION_PLACEMENT_CONTENT_CLOSED");
    AddObserver("OnPlacementContentError", "BFG_NOTIFICATION_PLACEMENT_CONTENT_ERROR");
    AddObserver("OnPlacementContentUnlockReward", "BFG_NOTIFICATION_PLACEMENT_CONTENT_UNLOCK_REWARD");

    AddObserver("OnBigFishPause", "bfg_app_pause");
    AddObserver("OnBigFishResume", "bfg_app_resume");

    // The SDK is initialized only after every observer is added, so the handlers are already in
    // place when it starts.
    bfgManager.initializeWithActivity(_activity, savedInstanceState);
    bfgManager.activityCreated(_activity);

    // Purchase setup runs after the SDK has been initialized with the activity.
    if (_purchaseController != null) {
      _purchaseController.onCreate(savedInstanceState);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (_purchaseController != null) {
      _purchaseController.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onStart() {
    if (_purchaseController != null) {
      _purchaseController.onStart();
    }
  }

  @Override
  public void onPause() {
    if (_purchaseController != null) {
      _purchaseController.onPause();
    }
  }

  @Override
  public void onResume() {
    if (_purchaseController != null) {
      _purchaseController.onResume();
    }
  }

  @Override
  public void onDestroy() {
    if (_purchaseController != null) {
      _purchaseController.onDestroy();
    }
  }

  /**
   * Initializes the notification center on every call before it fetches the default center and
   * registers this object for one name.
   */
  private void AddObserver(String notificationSelector, String notificationName) {
    NSNotificationCenter.initialize();
    final NSNotificationCenter notificationCenter = NSNotificationCenter.defaultCenter();
    notificationCenter.addObserver(this, notificationSelector, notificationName, null);
  }

  /**
   * A cold start from the promo dashboard tells the native game to start.
   */
  public void OnColdStart(NSNotification notification) {
    Log.d(TAG, "OnColdStart");
    BigFishNativeBridge.NativeGameAppStart();
  }

  /**
   * A warm resume passes true to NativeFocusGain, while the rating and placement handlers below
   * pass false.
   */
  public void OnWarmStart(NSNotification notification) {
    Log.d(TAG, "OnWarmStart");
    BigFishNativeBridge.NativeFocusGain(true);
  }

  /**
   * Closing More Games restarts ads through StartAds, so the connection check applies here too.
   */
  public void OnMoreGamesClosed(NSNotification notification) {
    Log.d(TAG, "OnMoreGamesClosed");
    StartAds();
  }

  public void OnWebBrowserClosed(NSNotification notification) {
    Log.d(TAG, "OnWebBrowserClosed");
  }

  public void OnMainMenu(NSNotification notification) {
    Log.d(TAG, "OnMainMenu");
    // The dashboard's main menu notification is forwarded to the native side.
    BigFishNativeBridge.NativeOnGDNMainMenuPressed();
  }

  public void OnBrandingCompleted(NSNotification notification) {
    Log.d(TAG, "OnBrandingCompleted");
  }

  public void OnSplashNotificationCompleted(NSNotification notification) {
    Log.d(TAG, "OnSplashNotificationCompleted");
    // Splash completion is forwarded to native code; branding completion above is only logged.
    BigFishNativeBridge.NativeOnISPlashSubscriptionCompleted();
  }

  /**
   * The rating alert and placement content each pair NativeFocusLost, on open or load, with
   * NativeFocusGain(false) on close.
   */
  public void OnRatingAlertOpened(NSNotification notification) {
    Log.d(TAG, "OnRatingAlertOpened");
    BigFishNativeBridge.NativeFocusLost();
  }

  public void OnRatingAlertClosed(NSNotification notification) {
    Log.d(TAG, "OnRatingAlertClosed");
    BigFishNativeBridge.NativeFocusGain(false);
  }

  public void OnPlacementContentLoaded(NSNotification notification) {
    Log.d(TAG, "OnPlacementContentLoaded");
    BigFishNativeBridge.NativeFocusLost();
  }

  public void OnPlacementContentClosed(NSNotification notification) {
    Log.d(TAG, "OnPlacementContentClosed");
    BigFishNativeBridge.NativeFocusGain(false);
  }

  /**
   * Errors and reward unlocks are only logged along with their notification object; nothing is
   * forwarded to native code.
   */
  public void OnPlacementContentError(NSNotification notification) {
    Log.w(TAG, "OnPlacementContentError: " + notification.getObject());
  }

  public void OnPlacementContentUnlockReward(NSNotification notification) {
    Log.d(TAG, "OnPlacementContentUnlockReward: " + notification.getObject());
  }

  /**
   * SDK pause and resume notifications are only logged, so native focus changes come only from the
   * handlers above.
   */
  public void OnBigFishPause(NSNotification notification) {
    Log.d(TAG, "OnBigFishPause: " + notification.getObject());
  }

  public void OnBigFishResume(NSNotification notification) {
    Log.d(TAG, "OnBigFishResume: " + notification.getObject());
  }
}
