/*
 * Connects a CChelpActivity to its layout: bind looks up the desktop surface, the speak button and
 * the close view by id, stores the first two in the activity's public fields and attaches
 * listeners that forward to the activity's handlers; unbind clears the two fields.
 */
package com.torlatix.robot.tast.ui.activity;

import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlatix.robot.tast.R;

public class CChelpActivity$$ViewBinder<T extends CChelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cc_desktop, "field 'cc_desktop'");
    target.cc_desktop = finder.castView(view, R.id.cc_desktop, "field 'cc_desktop'");
    // The speak button's touch listener returns whatever help_speak returns, so that method
    // decides whether the gesture is consumed.
    view = finder.findRequiredView(source, R.id.cc_speak_btn, "field 'cc_speak_btn' and method 'help_speak'");
    target.cc_speak_btn = finder.castView(view, R.id.cc_speak_btn, "field 'cc_speak_btn'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.help_speak(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.close, "method 'close_help'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close_help();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.cc_desktop = null;
    target.cc_speak_btn = null;
  }
}
