/*
 * Binds the fragment's layout to it for the ButterKnife library. bind looks up each view id in
 * source, stores five views in the fragment's public fields and attaches debounced click listeners
 * that call four fragment methods. unbind clears those fields again. The ids and field names here
 * match the @Bind and @OnClick annotations on MyFragment.
 */
package com.torlatix.robot.tast.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlatix.robot.tast.R;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the given description when the id is absent from
    // source, so every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.username_text, "field 'user_name'");
    target.user_name = finder.castView(view, R.id.username_text, "field 'user_name'");
    view = finder.findRequiredView(source, R.id.usernaie_user, "field 'phone'");
    target.phone = finder.castView(view, R.id.usernaie_user, "field 'phone'");
    // rl_uptates is both a field and a click target, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.rl_uptates, "field 'rl_uptates' and method 'uptates'");
    target.rl_uptates = finder.castView(view, R.id.rl_uptates, "field 'rl_uptates'");
    // The debouncing listener ignores clicks that come in quick succession, so a double tap calls
    // uptates once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uptates();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_new_establish, "field 'iv_new_establish'");
    target.iv_new_establish = finder.castView(view, R.id.iv_new_establish, "field 'iv_new_establish'");
    // These three rows are only click targets, so no field is stored and unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.rl_set_user, "method 'set_user'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set_user();
      }
    });
    view = finder.findRequiredView(source, R.id.voide_button, "method 'show_image'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.show_image();
      }
    });
    view = finder.findRequiredView(source, R.id.coll_button, "method 'set_button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set_button();
      }
    });
  }

  /**
   * Nulls the five view fields so the fragment keeps no view references after unbinding; the
   * listeners are not removed here.
   */
  @Override public void unbind(T target) {
    target.head = null;
    target.user_name = null;
    target.phone = null;
    target.rl_uptates = null;
    target.iv_new_establish = null;
  }
}
