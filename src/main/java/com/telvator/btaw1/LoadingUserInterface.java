/*
 * Builds a vertical, centred layout with a text line above a horizontal progress bar, and keeps
 * both views so that later calls can update them; SetProgress and SetText need CreateView first.
 */
package com.telvator.btaw1;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralverex.longoperation.LongOperationUserInterface;

public class LoadingUserInterface implements LongOperationUserInterface {
  private TextView _textView;
  private ProgressBar _progressBar;

  @Override
  public View CreateView(Activity activity) {
    final LinearLayout layout = new LinearLayout(activity);
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.setGravity(Gravity.CENTER);
    _textView = new TextView(activity);
    _progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
    layout.addView(_textView);
    layout.addView(_progressBar);
    return layout;
  }

  @Override
  public void SetProgress(long done, long total) {
    // Scales done/total to the bar's range: with a max of 100, done 500 and total 2000 give
    // 500*100/2000 = 25; multiplying before dividing keeps the fraction in long arithmetic.
    _progressBar.setProgress((int) (done * _progressBar.getMax() / total));
  }

  @Override
  public void SetText(String text) {
    _textView.setText(text);
  }
}
