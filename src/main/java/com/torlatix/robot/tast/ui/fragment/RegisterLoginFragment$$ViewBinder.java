/*
 * View binder for RegisterLoginFragment's @Bind and @OnClick annotations. bind looks up the four
 * EditTexts by id in the given source and stores them in the fragment's public fields, then wires
 * btn_login to login. unbind nulls those four fields but leaves the button's listener in place.
 */
package com.torlatix.robot.tast.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torlatix.robot.tast.R;

public class RegisterLoginFragment$$ViewBinder<T extends RegisterLoginFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted field name when the id is absent from the
        // layout, so a missing view fails at bind time rather than later.
        view = finder.findRequiredView(source, R.id.et_country_code, "field 'et_country_code'");
        target.et_country_code = finder.castView(view, R.id.et_country_code, "field 'et_country_code'");
        view = finder.findRequiredView(source, R.id.et_cutecomm_id, "field 'et_cutecomm_id'");
        target.et_cutecomm_id = finder.castView(view, R.id.et_cutecomm_id, "field 'et_cutecomm_id'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
        target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
        view = finder.findRequiredView(source, R.id.et_captcha, "field 'et_captcha'");
        target.et_captcha = finder.castView(view, R.id.et_captcha, "field 'et_captcha'");
        view = finder.findRequiredView(source, R.id.btn_login, "method 'login'");
        // The debouncing listener ignores further clicks until the next frame, so a quick double
        // tap calls login once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.login();
            }
        });
    }

    @Override public void unbind(T target) {
        target.et_country_code = null;
        target.et_cutecomm_id = null;
        target.et_phone = null;
        target.et_captcha = null;
    }
}
