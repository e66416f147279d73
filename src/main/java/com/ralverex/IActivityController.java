/*
 * Activity lifecycle callbacks that AppActivity forwards, in list order, to each controller it
 * holds.
 */
package com.ralverex;

import android.content.Intent;
import android.os.Bundle;

public interface IActivityController {
	void onCreate(Bundle savedInstanceState);

	void onStart();

	void onResume();

	void onPause();

	void onDestroy();

	void onActivityResult(int requestCode, int resultCode, Intent data);
}
