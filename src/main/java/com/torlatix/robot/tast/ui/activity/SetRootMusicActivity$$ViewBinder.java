/*
 * Binds SetRootMusicActivity's layout views to its public fields and wires its click handlers.
 * bind looks up each view by id, casts it into the matching field, and for start, plays,
 * bt_set_root and action_right_text attaches a debouncing listener that calls the activity method
 * of the same name. tv_inverted and iv_image_animation get a field only. unbind nulls all six
 * fields, so bind must run again before the activity touches them. bind needs the layout already
 * inflated, because findRequiredView fails when an id has no view.
 */
package com.torlatix.robot.tast.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlatix.robot.tast.R;

/**
 * T is bounded by SetRootMusicActivity so that the generated code can assign its public fields and
 * call its click methods directly.
 */
public class SetRootMusicActivity$$ViewBinder<T extends com.torlatix.robot.tast.ui.activity.SetRootMusicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error that ButterKnife raises when R.id.start is
    // not in the layout.
    view = finder.findRequiredView(source, R.id.start, "field 'start' and method 'start'");
    target.start = finder.<TextView>castView(view, R.id.start, "field 'start'");
    // The debouncing listener drops a second click that comes before it re-enables itself, so a
    // quick double tap reaches start() once and does not both begin and end a recording.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_inverted, "field 'tv_inverted'");
    target.tv_inverted = finder.<TextView>castView(view, R.id.tv_inverted, "field 'tv_inverted'");
    view = finder.findRequiredView(source, R.id.plays, "field 'plays' and method 'plays'");
    target.plays = finder.<TextView>castView(view, R.id.plays, "field 'plays'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.plays();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_set_root, "field 'bt_set_root' and method 'bt_set_root'");
    target.bt_set_root = finder.<TextView>castView(view, R.id.bt_set_root, "field 'bt_set_root'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_set_root();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_image_animation, "field 'iv_image_animation'");
    target.iv_image_animation = finder.<ImageView>castView(view, R.id.iv_image_animation, "field 'iv_image_animation'");
    view = finder.findRequiredView(source, R.id.action_right_text, "field 'action_right_text' and method 'action_right_text'");
    target.action_right_text = finder.<TextView>castView(view, R.id.action_right_text, "field 'action_right_text'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.action_right_text();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. The listeners stay on the views and still hold
    // target.
    target.start = null;
    target.tv_inverted = null;
    target.plays = null;
    target.bt_set_root = null;
    target.iv_image_animation = null;
    target.action_right_text = null;
  }
}
