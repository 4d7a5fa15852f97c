/*
 * Connects an AddFamilyFragment to its layout. bind finds the two EditText views by id and assigns
 * them to the fragment's fields, then routes clicks on rl_add_tow_family to the method of the same
 * name. unbind clears the fields.
 */
package com.torlatix.robot.tast.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlatix.robot.tast.R;

public class AddFamilyFragment$$ViewBinder<T extends AddFamilyFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.boy_id, "field 'boy_id'");
        target.boy_id = finder.castView(view, R.id.boy_id, "field 'boy_id'");
        view = finder.findRequiredView(source, R.id.boy_passwoed, "field 'boy_passwoed'");
        target.boy_passwoed = finder.castView(view, R.id.boy_passwoed, "field 'boy_passwoed'");
        view = finder.findRequiredView(source, R.id.rl_add_tow_family, "method 'rl_add_tow_family'");
        // A debouncing listener ignores repeat clicks that come in quick succession, so one tap
        // starts one lookup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.rl_add_tow_family();
            }
        });
    }

    /**
     * Only the fields are nulled; the click listener stays on the view.
     */
    @Override public void unbind(T target) {
        target.boy_id = null;
        target.boy_passwoed = null;
    }
}
