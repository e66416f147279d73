/*
 * Robolectric tests that build AppActivity and check, mostly through exact messages in the
 * captured log, that its controllers install crash handling, start and end the purchase service,
 * keep dumps that weren't sent, forward notifications to handlers, gate ads on connectivity and
 * tell stores apart. Changing any of those log texts breaks these tests.
 */
package com.telvator.btaw1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Log;

import com.ralverex.FriendsApplication;
import com.ralverex.HockeyAppController;
import com.ralverex.bigfish.BigFishController;
import com.telvator.bfglib.NSNotification;
import com.telvator.bfglib.NSNotificationCenter;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import net.hockeyapp.android.CrashManagerListener;
import net.hockeyapp.android.ExceptionHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
  /**
   * True when any captured log line, under any tag, has exactly this message.
   */
  private static boolean IsLogged(String message) {
    return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals(message));
  }

  @Test
  public void StartsCrashReportingAndBigFish() {
    // Clearing the handler first makes the check below prove that the activity installed
    // ExceptionHandler, rather than some earlier code.
    Thread.setDefaultUncaughtExceptionHandler(null);
    // setup runs create through resume, and the later destroy must produce the purchase service's
    // end message.
    Robolectric.buildActivity(AppActivity.class).setup().pause().destroy();
    assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler);
    assertTrue(IsLogged("OnColdStart"));
    assertTrue(IsLogged("Purchase service started"));
    assertTrue(IsLogged("Purchase service ended"));
  }

  @Test
  public void KeepsNativeCrashDumpsThatWereNotSent() throws Exception {
    final File directory = new File(FriendsApplication.GetWritableDirectory());
    // Two empty dumps go in the directory the native game writes to; the test expects their upload
    // to fail, so both must remain.
    assertTrue(new File(directory, "1.dmp").createNewFile() && new File(directory, "2.dmp").createNewFile());
    Robolectric.buildActivity(AppActivity.class).setup();
    assertTrue(IsLogged("Handle NDK crashes. Found 2 crashes"));
    // Polls up to 100 times, 100 ms apart, idling the main looper each time so work queued on the
    // UI thread runs before the end message is checked.
    for (int i = 0; i < 100 && !IsLogged("Crash upload ended"); i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(IsLogged("onCrashesNotSent"));
    assertTrue(IsLogged("Crash upload ended"));
    assertEquals(2, directory.list((dir, name) -> name.endsWith(".dmp")).length);
  }

  @Test
  public void DescribesCrashesWithTheGameLog() throws Exception {
    final Field field = HockeyAppController.class.getDeclaredField("_crashListener");
    field.setAccessible(true);
    // Reads the private listener by reflection; the test relies on building the controller with
    // null activity and callback without error.
    final CrashManagerListener listener = (CrashManagerListener) field.get(new HockeyAppController(null, null));
    assertEquals("No file: Log.txt", listener.getDescription());
    // Writing Log.txt afterwards changes the answer, so the description must come from the file on
    // each call.
    Files.write(new File(FriendsApplication.GetWritableDirectory(), "Log.txt").toPath(), "game log".getBytes());
    assertEquals("game log", listener.getDescription());
  }

  @Test
  public void ForwardsBigFishNotificationsToHandlers() {
    Robolectric.buildActivity(AppActivity.class).setup();
    final String[] names = {"BFGRATING_NOTIFICATION_RATING_ALERT_OPENED", "BFGRATING_NOTIFICATION_RATING_ALERT_CLOSED", "BFG_NOTIFICATION_PLACEMENT_CONTENT_LOADED",
        "BFG_NOTIFICATION_PLACEMENT_CONTENT_CLOSED", "BFGPROMODASHBOARD_NOTIFICATION_MAINMENU", "BFG_NOTIFICATION_PLACEMENT_CONTENT_ERROR"};
    for (String name : names) {
      // Each name gets "no fill" as its object, and only the error handler's expected message
      // includes it.
      NSNotificationCenter.defaultCenter().postNotification(new NSNotification(name, "no fill"));
    }
    for (String handler : new String[] {"OnRatingAlertOpened", "OnRatingAlertClosed", "OnPlacementContentLoaded", "OnPlacementContentClosed", "OnMainMenu", "OnPlacementContentError: no fill"}) {
      assertTrue(handler, IsLogged(handler));
    }
  }

  @Test
  public void StartsAdsOnlyWithActiveNetwork() {
    Robolectric.buildActivity(AppActivity.class).setup();
    BigFishController.GetInstance().StartAds();
    assertFalse(ShadowLog.getLogsForTag(BigFishController.class.getSimpleName()).stream().anyMatch(log -> log.type == Log.WARN));
    // With a null active network, IsInternetConnectionPresent returns false, so the second
    // StartAds must log that warning.
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    BigFishController.GetInstance().StartAds();
    assertTrue(IsLogged("StartAds failed. IsInternetConnectionPresent is false"));
  }

  @Test
  public void TellsAmazonFromOtherStores() {
    System.setProperty("bfg.appstore", "Amazon");
    assertTrue(BigFishController.IsAmazon());
    System.setProperty("bfg.appstore", "samsung");
    assertTrue(BigFishController.IsGoogle());
    // Clearing the property lets later tests see the default store name.
    System.clearProperty("bfg.appstore");
  }
}
