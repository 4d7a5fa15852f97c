/*
 * Shows the user's friend list, or an add-family prompt when the friend count is zero, and keeps
 * that choice in step with the messaging SDK. loadData creates the adapter and sets up the
 * RecyclerView. setRobotView and setAdapter then pull friend accounts and user info from the SDK
 * services into the adapter, and the friend-change observer calls setRobotView again. The
 * online-status observer drives the network notice bar, and for statuses that won't auto-login it
 * logs out and opens the registration screen. Both observers are registered in onResume and
 * removed in onDestroy.
 */
package com.torlatix.robot.tast.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.torlatix.robot.tast.R;
import com.torlatix.robot.tast.ui.activity.MessageActivity;
import com.torlatix.robot.tast.ui.activity.RegisterActivity;
import com.torlatix.robot.tast.ui.activity.SetRobotUserActivity;
import com.torlatix.robot.tast.ui.activity.TowActivity;
import com.torlatix.robot.tast.ui.adapter.ListUserAdapter;
import com.torlatix.robot.tast.ui.adapter.SpaceItemDecoration;
import com.torlatix.robot.tast.ui.base.BaseFragment;
import com.torlatix.robot.tast.utils.LogoutHelper;
import com.torlatix.robot.tast.utils.RobotLog;
import com.torlatix.robot.tast.video.activity.AVChatActivity;

import java.util.List;

/**
 * 好友列表
 */
public class UserListFragment extends BaseFragment {

    /**
     * Assigned by the view binder once the layout is inflated and set back to null on unbind; it
     * is public so the binder can write to it.
     */
    @Bind(R.id.rlv_user_list)
    public RecyclerView rlv_user_list;

    @Bind(R.id.ll_add_familys)
    public LinearLayout ll_add_familys;

    // 网络通知栏
    @Bind(R.id.status_notify_bar)
    public LinearLayout status_notify_bar;
    @Bind(R.id.status_desc_label)
    public TextView status_desc_label;

    /**
     * Created on the first loadData and reused on later calls; setAdapter replaces its user list.
     */
    private ListUserAdapter mListUserAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Tag passed to every RobotLog call in this class.
     */
    private String type="UserListFragment";

    public static UserListFragment newInstance() {
        return new UserListFragment();
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_user_list;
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
        // The adapter has to exist before the count check, because the non-zero branch reaches
        // setAdapter, which writes into it.
        if (mListUserAdapter==null){
            mListUserAdapter=new ListUserAdapter(mParentActivity);
        }

        // With 0 friends the prompt is shown and the list hidden. With any other count
        // setRobotView reads the count again and fills the adapter.
        int i = NimUIKit.getContactProvider().getMyFriendsCount();
        RobotLog.log_String(type,i+"");
        if (i==0){
            ll_add_familys.setVisibility(View.VISIBLE);
            rlv_user_list.setVisibility(View.GONE);
        }else {
            ll_add_familys.setVisibility(View.GONE);
            rlv_user_list.setVisibility(View.VISIBLE);
            setRobotView();
        }

        // These steps run on each loadData call, after the visibility check. When the count was
        // non-zero, the adapter already holds the friend list by the time it is attached.
        mLinearLayoutManager=new LinearLayoutManager(mParentActivity);
        rlv_user_list.setLayoutManager(mLinearLayoutManager);
        // Row spacing comes from the dimen_5 resource, converted to whole pixels.
        rlv_user_list.addItemDecoration(new SpaceItemDecoration(mResources.getDimensionPixelSize(R.dimen.dimen_5)));
        rlv_user_list.setAdapter(mListUserAdapter);
        mListUserAdapter.setOnItemClickListener(new ListUserAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View item, NimUserInfo nimUserInfo) {

                // Tapping a row opens the settings screen for that friend's account.
                SetRobotUserActivity.actionStart(mParentActivity,nimUserInfo.getAccount());
            }

            @Override
            public void onVideoTalkClick(View item, NimUserInfo nimUserInfo) {
                // Starts a video call to the friend, passing the SDK's numeric value for VIDEO.
                AVChatType mAVChatType=AVChatType.VIDEO;
                RobotLog.log_String(type,mAVChatType.getValue()+"");
                // 跳转编码
                AVChatActivity.launch(mParentActivity,nimUserInfo.getAccount(),mAVChatType.getValue(),1);
            }

            @Override
            public void onMessageTalkClick(View item, NimUserInfo nimUserInfo) {

                // No account is put into the Intent, so the message screen gets no information
                // about which row was tapped.
                startActivity(new Intent(getActivity(), MessageActivity.class));

            }
        });
    }

    /**
     * Reads the count again instead of taking it as a parameter, so the result is the same whether
     * loadData or the friend-change observer calls it.
     */
    private void setRobotView() {

        int i = NimUIKit.getContactProvider().getMyFriendsCount();
        RobotLog.log_String(type,i+"");
        if (i==0){
            ll_add_familys.setVisibility(View.VISIBLE);
            rlv_user_list.setVisibility(View.GONE);
        }else {
            ll_add_familys.setVisibility(View.GONE);
            rlv_user_list.setVisibility(View.VISIBLE);
            RobotLog.log_String(type, rlv_user_list.getVisibility() + "");
            setAdapter();
        }
    }

    /**
     * Looks up user info for every friend account and replaces the adapter's whole list. Zero
     * accounts give an empty list.
     */
    private void setAdapter() {
        RobotLog.log_String(type, rlv_user_list.getVisibility() + "");
        List<String> accounts = NIMClient.getService(FriendService.class).getFriendAccounts();
        List<NimUserInfo> users = NIMClient.getService(UserService.class).getUserInfoList(accounts);
        mListUserAdapter.setUserList(users);
        mListUserAdapter.notifyDataSetChanged();
    }

    // 添加好友
    @OnClick(R.id.rl_add_view_family)
    public void rl_add_family() {

        // Passes the key "addfamily" to TowActivity.
        TowActivity.actionStart(getActivity(),"addfamily");
        RobotLog.log_String(type,"添加好友");
    }

    @Override
    public void onResume() {
        // Registration runs before super.onResume, and removal happens in onDestroy rather than
        // onPause, so the observers keep receiving events while the fragment is paused.
        registerObservers(true);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        registerObservers(false);
        super.onDestroy();
    }

    /**
     * A single flag adds or removes both observers, which keeps their lifetimes paired.
     */
    private void registerObservers(boolean register) {
        NIMClient.getService(FriendServiceObserve.class).observeFriendChangedNotify(friendChangedNotifyObserver, register);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, register);
    }

    // 获取好友通知
    private Observer<FriendChangedNotify> friendChangedNotifyObserver = new Observer<FriendChangedNotify>() {

        @Override
        public void onEvent(FriendChangedNotify friendChangedNotify) {
            // Any change to the friend set reloads the count, the visibility and the list through
            // setRobotView.
            RobotLog.log_String(type,"调用这个friendChangedNotifyObserver");

            setRobotView();
        }
    };

    /**
     * 监听在线状态
     */
    Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            // Statuses that won't auto-login end the session through kickOut; every other status
            // only updates the notice bar.
            if (code.wontAutoLogin()) {
                kickOut(code);
            } else {
                if (code == StatusCode.NET_BROKEN) {
                    // The listener is removed so that tapping the bar does nothing while the
                    // network is down.
                    status_notify_bar.setOnClickListener(null);
                    status_notify_bar.setVisibility(View.VISIBLE);
                    status_desc_label.setText(R.string.net_broken);
                } else if (code == StatusCode.UNLOGIN) {
                    status_notify_bar.setVisibility(View.VISIBLE);
                    status_desc_label.setText(R.string.nim_status_unlogin);
                    // The click listener is attached only for UNLOGIN. NET_BROKEN takes it off
                    // again; the other branches only change the bar's visibility.
                    status_notify_bar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onLogout();
                        }
                    });
                } else {
                    status_notify_bar.setVisibility(View.GONE);
                }
            }
        }
    };


    private void kickOut(StatusCode code) {
        // A password error also shows a short login-failed toast, and both branches then log out.
        if (code == StatusCode.PWD_ERROR) {
            LogUtil.e("Auth", "user password error");
            Toast.makeText(getActivity(), R.string.login_failed, Toast.LENGTH_SHORT).show();
        } else {
            LogUtil.i("Auth", "Kicked!");
        }
        onLogout();
    }

    /**
     * Clears the session through LogoutHelper, opens RegisterActivity, and finishes the host
     * activity so that the back key does not return to this list.
     */
    private void onLogout() {
        // 清理缓存&注销监听
        LogoutHelper.logout();

        // 启动登录
        startActivity(new Intent(getActivity(), RegisterActivity.class));
        getActivity().finish();
    }
}
