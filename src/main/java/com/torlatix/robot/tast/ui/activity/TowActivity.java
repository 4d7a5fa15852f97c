package com.torlatix.robot.tast.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.torlatix.robot.tast.R;
import com.torlatix.robot.tast.ui.base.BaseActivity;
import com.torlatix.robot.tast.ui.fragment.AddFamilyFragment;
import com.torlatix.robot.tast.ui.fragment.LivePlayFragment;

public class TowActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    public Toolbar toolbar;
    private String type = "TowActivity";
    private String put_name;

    @Override
    public int setCreateView() {
        return R.layout.activity_tow;
    }

    /**
     * Passes the screen key under "tow_putname", which setViewData() switches on.
     */
    public static void actionStart(Activity activity, String putName) {
        Intent intent = new Intent(activity, TowActivity.class);
        intent.putExtra("tow_putname", putName);
        activity.startActivity(intent);
    }

    @Override
    public void initExtraData(Bundle savedInstanceState) {
        put_name = getIntent().getStringExtra("tow_putname");
    }

    @Override
    public void setViewData() {
        // A switch on a String throws NullPointerException when put_name is null. Values other
        // than "live" and "addfamily" add no fragment. replace drops the fragment that a recreated
        // activity restores, so the screen holds one.
        switch (put_name) {
            case "live":
                toolbar.setTitle("公共小豆");
                getSupportFragmentManager().beginTransaction().replace(R.id.fl, new LivePlayFragment()).commit();
                break;
            case "addfamily":
                toolbar.setTitle("添加机器人");
                getSupportFragmentManager().beginTransaction().replace(R.id.fl, new AddFamilyFragment()).commit();
                break;
        }
        setSupportActionBar(toolbar);
    }

}
