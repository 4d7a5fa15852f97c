/*
 * Binds the toolbar view of TowActivity's layout to its toolbar field. unbind nulls that field
 * again.
 */
package com.torlatix.robot.tast.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.torlatix.robot.tast.R;

public class TowActivity$$ViewBinder<T extends com.torlatix.robot.tast.ui.activity.TowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    // Only the field is cleared, because no click listener was attached.
    target.toolbar = null;
  }
}
