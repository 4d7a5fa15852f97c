/*
 * Shows the message layout; its setup hooks are empty, so the screen has no data or behaviour of
 * its own.
 */
package com.torlatix.robot.tast.ui.activity;

import android.os.Bundle;

import com.torlatix.robot.tast.R;
import com.torlatix.robot.tast.ui.base.BaseActivity;

public class MessageActivity extends BaseActivity {
    @Override
    public int setCreateView() {
        return R.layout.activity_message;
    }

    @Override
    public void setViewData() {

    }

    @Override
    public void initExtraData(Bundle savedInstanceState) {

    }
}
