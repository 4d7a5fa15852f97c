/*
 * Launcher screen that either sends a user who has not logged in to RegisterActivity, or wires a
 * radio group to switch three tab fragments inside one container. setViewData, a BaseActivity
 * hook, picks the path. When the tabs are shown, checking rb_robot fires onCheckedChanged. That
 * method creates each fragment the first time its tab is chosen, and afterwards only hides and
 * shows the existing instances, so each tab keeps its state. tabs and current carry that state
 * from one selection to the next.
 */
package com.torlatix.robot.tast;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.torlatix.robot.tast.ui.activity.RegisterActivity;
import com.torlatix.robot.tast.ui.base.BaseActivity;
import com.torlatix.robot.tast.ui.fragment.FindFragment;
import com.torlatix.robot.tast.ui.fragment.MyFragment;
import com.torlatix.robot.tast.ui.fragment.UserListFragment;
import com.torlatix.robot.tast.utils.UserUtils;

/**
 * The launcher: the login screen for a user who never logged in, else the three tabs.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Indexed 0 robot list, 1 find, 2 me; a slot stays null until its tab is first selected.
     */
    private Fragment[] tabs = new Fragment[3];
    /**
     * Index of the visible tab; -1 before the first selection, so nothing is hidden on that first
     * switch.
     */
    private int current = -1;

    @Override
    public int setCreateView() {
        return R.layout.activity_main;
    }

    @Override
    public void initExtraData(Bundle savedInstanceState) {
    }

    @Override
    public void setViewData() {
        if (UserUtils.isFirstLogin(this)) {
            startActivity(new Intent(this, RegisterActivity.class));
            // Finishing removes the launcher from the back stack, so Back from the register screen
            // does not return to it.
            finish();
            return;
        }
        RadioGroup group = (RadioGroup) findViewById(R.id.rg_tabs);
        group.setOnCheckedChangeListener(this);
        // The listener must be set before this line, because the check triggers onCheckedChanged,
        // which builds the first tab.
        group.check(R.id.rb_robot);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than rb_find or rb_me maps to 0, e.g. rb_robot gives 0 and rb_me gives 2.
        int index = checkedId == R.id.rb_find ? 1 : checkedId == R.id.rb_me ? 2 : 0;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(tabs[current]);
        }
        // First visit to a tab creates and adds its fragment; later visits reuse the same
        // instance.
        if (tabs[index] == null) {
            tabs[index] = index == 0 ? UserListFragment.newInstance() : index == 1 ? FindFragment.newInstance() : MyFragment.newInstance();
            transaction.add(R.id.main_container, tabs[index]);
        } else {
            transaction.show(tabs[index]);
        }
        // Allows the switch even after the activity state was saved, at the cost of the change not
        // being kept if the activity is restored.
        transaction.commitAllowingStateLoss();
        current = index;
    }
}
