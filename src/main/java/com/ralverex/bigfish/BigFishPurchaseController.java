/*
 * Ties the bfgPurchase shared instance's service to an activity's lifecycle: it starts on create,
 * is cleaned up on destroy, and receives activity results, while start, pause and resume do
 * nothing.
 */
package com.ralverex.bigfish;

import android.content.Intent;
import android.os.Bundle;

import com.telvator.bfglib.bfgpurchase.bfgPurchase;
import com.ralverex.IActivityController;

public class BigFishPurchaseController implements IActivityController {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    bfgPurchase.sharedInstance().startUsingService();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    bfgPurchase.sharedInstance().handleActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onPause() {
  }

  @Override
  public void onResume() {
  }

  @Override
  public void onDestroy() {
    bfgPurchase.sharedInstance().cleanupService();
  }
}
