/*
 * Binds SetUserActivity's name label and head image to its fields and routes clicks on the two
 * settings rows to rl_set_head and rl_set_username. The rows get a listener only, not a field, so
 * unbind clears just the two stored views. bind must run after the layout is inflated, because
 * each lookup requires its view to exist.
 */
package com.torlatix.robot.tast.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlatix.robot.tast.R;
import com.torlatix.robot.tast.video.widgets.CirImageView;

public class SetUserActivity$$ViewBinder<T extends com.torlatix.robot.tast.ui.activity.SetUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_hind_username, "field 'tv_hind_username'");
    target.tv_hind_username = finder.<TextView>castView(view, R.id.tv_hind_username, "field 'tv_hind_username'");
    view = finder.findRequiredView(source, R.id.iv_my_head, "field 'iv_my_head'");
    target.iv_my_head = finder.<CirImageView>castView(view, R.id.iv_my_head, "field 'iv_my_head'");
    // Only a method is bound here, so the row view is kept just long enough to attach the
    // listener.
    view = finder.findRequiredView(source, R.id.rl_set_head, "method 'rl_set_head'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_set_head();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_set_username, "method 'rl_set_username'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_set_username();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_hind_username = null;
    target.iv_my_head = null;
  }
}
