/*
 * Form that adds a robot account as a friend. A click validates both inputs and then looks up the
 * account remotely with a "02_" prefix. If the user exists, a direct-add friend request is sent
 * through the NIM FriendService. Each remote call shows a progress dialog, and every callback of
 * both calls dismisses it. The account field carries the lowercased id from query to doAddFriend,
 * so doAddFriend depends on query having run first.
 */
package com.torlatix.robot.tast.ui.fragment;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.cutecomm.cchelper.sdk.utils.ToastUtils;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.torlatix.robot.tast.R;
import com.torlatix.robot.tast.TorlatixCache;
import com.torlatix.robot.tast.ui.base.BaseFragment;

public class AddFamilyFragment extends BaseFragment {
    private String type = "AddFamilyFragment";
    @Bind(R.id.boy_id)
    public EditText boy_id;
    @Bind(R.id.boy_passwoed)
    public EditText boy_passwoed;

    /**
     * Set by query and read later in doAddFriend.
     */
    private String account;

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_add_family;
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

    @OnClick(R.id.rl_add_tow_family)
    public void rl_add_tow_family() {
        // The lookup starts only when both fields are non-empty, equal to each other and different
        // from the cached own account. For example, "abc"/"abc" goes on to query, while
        // "abc"/"abd" shows the cc_user_unregister toast.
        if (!TextUtils.isEmpty(boy_id.getText().toString()) && !TextUtils.isEmpty(boy_passwoed.getText().toString())) {
            if (!boy_id.getText().toString().equals(boy_passwoed.getText().toString())) {
                ToastUtils.showToast(getActivity(), R.string.cc_user_unregister);
            } else if (boy_id.getText().toString().equals(TorlatixCache.getAccount())) {
                ToastUtils.showToast(getActivity(), R.string.add_friend_self_tip);
            } else {
                query();
            }
        } else {
            ToastUtils.showToast(getActivity(), R.string.not_allow_empty);
        }
    }

    /**
     * 查询用户
     */
    private void query() {
        DialogMaker.showProgressDialog(getActivity(), null, false);
        // account is kept in a field because doAddFriend reads it after the lookup returns. The
        // lookup id gets a "02_" prefix, e.g. "Bob1" becomes "02_bob1", and the friend request
        // goes to that same "02_bob1".
        account = boy_id.getText().toString().toLowerCase();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("02_");
        stringBuffer.append(account);
        NimUserInfoCache.getInstance().getUserInfoFromRemote(stringBuffer.toString(), new RequestCallback<NimUserInfo>() {
            @Override
            public void onSuccess(NimUserInfo user) {
                DialogMaker.dismissProgressDialog();
                // A null user means no such account and shows a one-button alert. Any other result
                // continues to the friend request.
                if (user == null) {
                    EasyAlertDialogHelper.showOneButtonDiolag(getActivity(), R.string.user_not_exsit, R.string.user_tips, R.string.ok, false, null);
                } else {
                    doAddFriend();
                }
            }

            @Override
            public void onFailed(int code) {
                DialogMaker.dismissProgressDialog();
                // Code 408 shows the network-unavailable toast; any other code is shown as a
                // number.
                if (code == 408) {
                    ToastUtils.showToast(getActivity(), R.string.network_is_not_available);
                } else {
                    ToastUtils.showToast(getActivity(), "on failed:" + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                DialogMaker.dismissProgressDialog();
                ToastUtils.showToast(getActivity(), "on exception:" + exception.getMessage());
            }
        });
    }

    private void doAddFriend() {
        // Connectivity is checked again because this second request runs after the lookup has
        // returned.
        if (!NetworkUtil.isNetAvailable(getActivity())) {
            ToastUtils.showToast(getActivity(), R.string.network_is_not_available);
            return;
        }
        // The own-account check is repeated on the lowercased id, compared without the "02_"
        // prefix.
        if (!TextUtils.isEmpty(account) && account.equals(TorlatixCache.getAccount())) {
            ToastUtils.showToast(getActivity(), "不能加自己为好友");
            return;
        }
        // DIRECT_ADD with an empty message, sent for the "02_" account that was looked up.
        VerifyType verifyType = VerifyType.DIRECT_ADD;
        // This dialog is cancelable, unlike the non-cancelable one shown during the lookup.
        DialogMaker.showProgressDialog(getActivity(), "", true);
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData("02_" + account, verifyType, "")).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                DialogMaker.dismissProgressDialog();
                ToastUtils.showToast(getActivity(), "添加机器人成功");
            }

            @Override
            public void onFailed(int code) {
                DialogMaker.dismissProgressDialog();
                // Same error handling as the lookup: 408 maps to the network toast, anything else
                // shows the code.
                if (code == 408) {
                    ToastUtils.showToast(getActivity(), R.string.network_is_not_available);
                } else {
                    ToastUtils.showToast(getActivity(), "on failed:" + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                DialogMaker.dismissProgressDialog();
                ToastUtils.showToast(getActivity(), "on failed:" + exception.toString());
            }
        });
    }
}
