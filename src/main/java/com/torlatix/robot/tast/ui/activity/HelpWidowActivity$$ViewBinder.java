/*
 * Connects a HelpWidowActivity to its layout: bind stores the progress bar in help_pb and routes
 * clicks on the two option rows to rl_setlookme_time and rl_call_music; unbind clears only help_pb
 * and leaves the click listeners on the views.
 */
package com.torlatix.robot.tast.ui.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlatix.robot.tast.R;

public class HelpWidowActivity$$ViewBinder<T extends HelpWidowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.help_pb, "field 'help_pb'");
    target.help_pb = finder.castView(view, R.id.help_pb, "field 'help_pb'");
    // Each required lookup fails at bind time when the id is absent from the layout, and the
    // debouncing listener drops rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.rl_setlookme_time, "method 'rl_setlookme_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_setlookme_time();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_call_music, "method 'rl_call_music'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_call_music();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.help_pb = null;
  }
}
