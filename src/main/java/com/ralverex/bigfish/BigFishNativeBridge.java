/*
 * Static bridge between Java and the native game: a loaded native library must bind the native
 * methods before the first call, and IsInternetConnectionPresent reports connectivity to it from
 * the active network.
 */
package com.ralverex.bigfish;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralverex.FriendsApplication;

public class BigFishNativeBridge {
  public static boolean IsInternetConnectionPresent() {
    final ConnectivityManager connectivityManager = (ConnectivityManager) FriendsApplication.GetInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
    final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    // A null active network counts as offline, the case StartsAdsOnlyWithActiveNetwork forces to
    // get its warning.
    return networkInfo != null && networkInfo.isConnected();
  }

  public static native void NativeGameAppStart();

  public static native void NativeFocusGain(boolean isWarmStart);

  public static native void NativeFocusLost();

  public static native void NativeOnGDNMainMenuPressed();

  public static native void NativeOnISPlashSubscriptionCompleted();
}
