/*
 * ButterKnife binder for AVChatActivity. bind finds the remote video frame and the control view in
 * the given source and casts them into the activity's public fields. unbind sets both fields back
 * to null, so the activity must not touch them after that.
 */
package com.torlatix.robot.tast.video.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.torlatix.robot.tast.R;
import com.torlatix.robot.tast.ui.widgets.ConnectControlView;

/**
 * Binds the remote video area and the control panel of AVChatActivity.
 */
public class AVChatActivity$$ViewBinder<T extends AVChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, so a layout
    // without the view fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.avchat_remote_video, "field 'avchat_remote_video'");
    target.avchat_remote_video = finder.<FrameLayout>castView(view, R.id.avchat_remote_video, "field 'avchat_remote_video'");
    view = finder.findRequiredView(source, R.id.avchat_control, "field 'avchat_control'");
    target.avchat_control = finder.<ConnectControlView>castView(view, R.id.avchat_control, "field 'avchat_control'");
  }

  @Override
  public void unbind(T target) {
    target.avchat_remote_video = null;
    target.avchat_control = null;
  }
}
