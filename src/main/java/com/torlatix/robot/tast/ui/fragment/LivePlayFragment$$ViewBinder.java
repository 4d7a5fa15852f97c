/*
 * Binds the progress bar, the list view and the empty-state text of a LivePlayFragment by id.
 * unbind nulls all three.
 */
package com.torlatix.robot.tast.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.torlatix.robot.tast.R;

public class LivePlayFragment$$ViewBinder<T extends LivePlayFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.live_pb, "field 'live_pb'");
        target.live_pb = finder.castView(view, R.id.live_pb, "field 'live_pb'");
        view = finder.findRequiredView(source, R.id.live_lv, "field 'live_lv'");
        target.live_lv = finder.castView(view, R.id.live_lv, "field 'live_lv'");
        view = finder.findRequiredView(source, R.id.tv_live, "field 'tv_live'");
        target.tv_live = finder.castView(view, R.id.tv_live, "field 'tv_live'");
    }

    @Override public void unbind(T target) {
        target.live_pb = null;
        target.live_lv = null;
        target.tv_live = null;
    }
}
