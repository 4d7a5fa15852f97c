/*
 * Screen with two actions. One opens TowActivity with the "live" argument. The other shows a
 * dialog with the or_code image, the download title and a close button.
 */
package com.torlatix.robot.tast.ui.fragment;

import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import butterknife.OnClick;

import com.torlatix.robot.tast.R;
import com.torlatix.robot.tast.ui.activity.TowActivity;
import com.torlatix.robot.tast.ui.base.BaseFragment;

public class FindFragment extends BaseFragment {

    /**
     * The factory takes no arguments and sets no state.
     */
    public static FindFragment newInstance() {
        return new FindFragment();
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initExtraData() {

    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.tv_public_torlatix)
    public void liveList() {
        TowActivity.actionStart(getActivity(), "live");
    }

    @OnClick(R.id.tv_dial)
    public void tv_dial() {
        // The image view is built in code and used as the whole dialog body.
        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(R.mipmap.or_code);
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle(R.string.download);
        dialog.setIcon(R.mipmap.ic_launcher);
        dialog.setView(imageView);
        // A negative button with a null listener simply dismisses the dialog.
        dialog.setNegativeButton(R.string.close, null);
        dialog.show();
    }

}
