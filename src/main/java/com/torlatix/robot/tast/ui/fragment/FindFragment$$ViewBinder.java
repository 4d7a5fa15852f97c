/*
 * Routes clicks on the tv_public_torlatix view to liveList and on the tv_dial view to tv_dial,
 * each through a debouncing listener. No fields are bound.
 */
package com.torlatix.robot.tast.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlatix.robot.tast.R;

public class FindFragment$$ViewBinder<T extends FindFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_public_torlatix, "method 'liveList'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.liveList();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_dial, "method 'tv_dial'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.tv_dial();
            }
        });
    }

    /**
     * Empty because bind assigns no fields.
     */
    @Override public void unbind(T target) {
    }
}
