/*
 * Robolectric tests of the launcher's two outcomes: a main OBB file of the expected length starts
 * AppActivity and finishes the launcher, while with no file the refused-licence message shows and
 * nothing starts.
 */
package com.telvator.btaw1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
  @Before
  public void AddSharedStorage() {
    // Adds the shared storage folder before any test reads getObbDir.
    ShadowEnvironment.addExternalDir("sdcard");
  }

  @Test
  public void StartsAppActivityWhenObbMainFileIsInPlace() throws Exception {
    final Application application = RuntimeEnvironment.getApplication();
    final File obbMainFile = new File(application.getObbDir(), "main.7.com.telvator.bawbdgoogfree.obb");
    try (RandomAccessFile file = new RandomAccessFile(obbMainFile, "rw")) {
      // setLength gives the file its size without writing any data, and the launcher compares
      // nothing but the length.
      file.setLength(935639335L);
    }
    final Activity launcher = Robolectric.buildActivity(AppExpansionDownloaderActivity.class).setup().get();
    // Robolectric keeps the shared storage folder from one test to the next.
    assertTrue(obbMainFile.delete());
    assertEquals(AppActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    assertTrue(launcher.isFinishing());
  }

  @Test
  public void ShowsRefusedLicenceWithoutObbMainFile() {
    final Activity launcher = Robolectric.buildActivity(AppExpansionDownloaderActivity.class).setup().get();
    // The content's first child is the layout LoadingUserInterface builds, and that layout's first
    // child is its text view, so reordering its addView calls breaks this test.
    final ViewGroup view = (ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
    assertEquals("Google Play did not confirm the licence, so the game's data can't be downloaded", ((TextView) view.getChildAt(0)).getText().toString());
    // Relies on the refusal arriving during setup, before anything could start.
    assertNull(shadowOf(launcher).getNextStartedActivity());
  }
}
