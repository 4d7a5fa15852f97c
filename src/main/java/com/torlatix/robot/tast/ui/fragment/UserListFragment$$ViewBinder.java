/*
 * Connects the fragment's four public view fields to the views with matching ids in the given
 * source. It also sends debounced clicks on the add-family row to the fragment's rl_add_family
 * method. unbind clears the same four fields again.
 */
package com.torlatix.robot.tast.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlatix.robot.tast.R;

public class UserListFragment$$ViewBinder<T extends UserListFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, so a layout missing any of these views
        // stops binding here instead of leaving a null field behind.
        view = finder.findRequiredView(source, R.id.rlv_user_list, "field 'rlv_user_list'");
        target.rlv_user_list = finder.castView(view, R.id.rlv_user_list, "field 'rlv_user_list'");
        view = finder.findRequiredView(source, R.id.ll_add_familys, "field 'll_add_familys'");
        target.ll_add_familys = finder.castView(view, R.id.ll_add_familys, "field 'll_add_familys'");
        view = finder.findRequiredView(source, R.id.status_notify_bar, "field 'status_notify_bar'");
        target.status_notify_bar = finder.castView(view, R.id.status_notify_bar, "field 'status_notify_bar'");
        view = finder.findRequiredView(source, R.id.status_desc_label, "field 'status_desc_label'");
        target.status_desc_label = finder.castView(view, R.id.status_desc_label, "field 'status_desc_label'");
        // This view is only looked up and never stored in a field, so the click listener is its
        // only link to the fragment.
        view = finder.findRequiredView(source, R.id.rl_add_view_family, "method 'rl_add_family'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_add_family();
            }
        });
    }

    /**
     * Only the four fields are reset here; the click listener stays attached to its view.
     */
    @Override public void unbind(T target) {
        target.rlv_user_list = null;
        target.ll_add_familys = null;
        target.status_notify_bar = null;
        target.status_desc_label = null;
    }
}
