// The start: opens the launcher as a phone's home screen would and follows the activities it starts.
package com.telvator.btaw1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * An assertion-free run of the real app start under Robolectric, printing the final screen's text,
 * with log output sent to stdout.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLaunch {
  @Test
  public void Launch() throws Exception {
    ShadowLog.stream = System.out;
    ShadowEnvironment.addExternalDir("sdcard");
    final Application application = RuntimeEnvironment.getApplication();
    if (System.getProperty("obb") != null) {
      // Links the given file under the name the launcher looks for; File.length follows the link,
      // so a file of the right size skips the download.
      final File obbMainFile = new File(application.getObbDir(), "main.7." + application.getPackageName() + ".obb");
      Files.createSymbolicLink(obbMainFile.toPath(), Paths.get(System.getProperty("obb")).toAbsolutePath());
    }
    if (System.getProperty("files") != null) {
      // Copies each file in the given folder into the files directory, where the native game keeps
      // Log.txt and its dumps.
      for (File file : new File(System.getProperty("files")).listFiles()) {
        Files.copy(file.toPath(), new File(application.getFilesDir(), file.getName()).toPath());
      }
    }
    Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
    Activity activity = null;
    // Builds each activity from its intent's component class, then follows the next intent it
    // started, stopping when an activity starts none.
    while (intent != null) {
      activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
      intent = shadowOf(activity).getNextStartedActivity();
    }
    // Gives background work about 3 seconds (30 × 100 ms), idling the main looper so results
    // posted to the UI thread take effect.
    for (int i = 0; i < 30; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    PrintText(activity.getWindow().getDecorView());
  }

  /**
   * Prints the text of every TextView, depth first, in child order.
   */
  private static void PrintText(View view) {
    if (view instanceof TextView) {
      System.out.println(((TextView) view).getText());
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      PrintText(((ViewGroup) view).getChildAt(i));
    }
  }
}
