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

public class AppActivity extends Activity {
  private static final String TAG = AppActivity.class.getSimpleName();
  private final List<IActivityController> _controllers = new ArrayList<>();

  static {
    System.loadLibrary("game");
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    _controllers.add(new HockeyAppController(this, () -> Log.i(TAG, "Crash upload ended")));
    _controllers.add(new BigFishController(this));
    for (IActivityController controller : _controllers) {
      controller.onCreate(savedInstanceState);
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    for (IActivityController controller : _controllers) {
      controller.onStart();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    for (IActivityController controller : _controllers) {
      controller.onResume();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    for (IActivityController controller : _controllers) {
      controller.onPause();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    for (IActivityController controller : _controllers) {
      controller.onDestroy();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    for (IActivityController controller : _controllers) {
      controller.onActivityResult(requestCode, resultCode, data);
    }
  }
}
