// The game's activity: loads the native game and passes its lifecycle on to every controller.
package com.telvator.btaw1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ralverex.HockeyAppController;
import com.ralverex.IActivityController;
import com.ralverex.bigfish.BigFishController;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards each lifecycle callback to every controller in list order, always after the framework's
 * own method has run.
 */
public class AppActivity extends Activity {
  private static final String TAG = AppActivity.class.getSimpleName();
  private final List<IActivityController> _controllers = new ArrayList<>();

  static {
    // Loads the native library when the class is first used, before any native method can be
    // called.
    System.loadLibrary("game");
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // HockeyAppController is added first, so it gets each callback before BigFishController; its
    // runnable logs the message AppActivityTest waits for.
    _controllers.add(new HockeyAppController(this, () -> Log.i(TAG, "Crash upload ended")));
    _controllers.add(new BigFishController(this));
    _controllers.forEach(controller -> controller.onCreate(savedInstanceState));
  }

  @Override
  protected void onStart() {
    super.onStart();
    _controllers.forEach(IActivityController::onStart);
  }

  @Override
  protected void onResume() {
    super.onResume();
    _controllers.forEach(IActivityController::onResume);
  }

  @Override
  protected void onPause() {
    super.onPause();
    _controllers.forEach(IActivityController::onPause);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Teardown also follows list order, so controllers are destroyed in the order they were
    // created, not reversed.
    _controllers.forEach(IActivityController::onDestroy);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    _controllers.forEach(controller -> controller.onActivityResult(requestCode, resultCode, data));
  }
}
