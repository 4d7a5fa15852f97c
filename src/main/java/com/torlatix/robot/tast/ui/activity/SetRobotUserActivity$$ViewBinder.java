/*
 * Connects a SetRobotUserActivity to its layout: bind stores the progress bar in help_pb and sends
 * debounced clicks on the remote-login row and the delete row to rl_set_longrange_torlatix and
 * rl_delete_root; unbind clears only help_pb.
 */
package com.torlatix.robot.tast.ui.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlatix.robot.tast.R;

public class SetRobotUserActivity$$ViewBinder<T extends SetRobotUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing, so a layout
    // without help_pb fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.help_pb, "field 'help_pb'");
    target.help_pb = finder.castView(view, R.id.help_pb, "field 'help_pb'");
    view = finder.findRequiredView(source, R.id.rl_set_longrange_torlatix, "method 'rl_set_longrange_torlatix'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_set_longrange_torlatix();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_delete_root, "method 'rl_delete_root'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_delete_root();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.help_pb = null;
  }
}
