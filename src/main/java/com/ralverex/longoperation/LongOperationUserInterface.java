/*
 * Loading view contract: CreateView must run before SetProgress or SetText can update the view.
 */
package com.ralverex.longoperation;

import android.app.Activity;
import android.view.View;

public interface LongOperationUserInterface {
	View CreateView(Activity activity);

	void SetProgress(long done, long total);

	void SetText(String text);
}
