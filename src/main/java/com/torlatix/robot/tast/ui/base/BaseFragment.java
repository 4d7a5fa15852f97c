/*
 * Base for fragments whose setup runs each time the view is created. It caches the host activity
 * and resources before the hooks run, so subclasses can use them there. onDestroyView unbinds, so
 * bound fields are cleared while the fragment object itself may live on and bind again later.
 */
package com.torlatix.robot.tast.ui.base;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Inflates the layout, binds its views, then runs the four hooks in order.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mParentActivity;
    protected Resources mResources;

    protected abstract int getContentViewLayout();

    protected abstract void initExtraData();

    protected abstract void initVariables();

    protected abstract void initViews();

    protected abstract void loadData();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to container itself.
        View view = inflater.inflate(getContentViewLayout(), container, false);
        // Binding comes before the hooks so that they can use the annotated fields.
        ButterKnife.bind(this, view);
        mParentActivity = getActivity();
        mResources = getResources();
        initExtraData();
        initVariables();
        initViews();
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone; the next onCreateView binds afresh
        // and runs every hook again.
        ButterKnife.unbind(this);
    }
}
