/*
 * Connects a SetActivity to its layout by routing debounced clicks on the exit row to rl_exit;
 * there are no fields to bind, so unbind does nothing.
 */
package com.torlatix.robot.tast.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlatix.robot.tast.R;

public class SetActivity$$ViewBinder<T extends SetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_exit, "method 'rl_exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_exit();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
