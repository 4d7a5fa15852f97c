/*
 * Shows the stored user's name and phone on a profile screen and runs an in-app update.
 * initExtraData fetches update info from the server into bean, and the reply sets a new-version
 * badge. Tapping the update row compares that info with the installed version and offers a dialog.
 * Accepting it downloads the archive to external storage, checks that it is signed as this app,
 * and hands it to the system installer. onResume refreshes the account, name and phone each time
 * the fragment resumes, and two other rows open settings screens.
 */
package com.torlatix.robot.tast.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cutecomm.cchelper.sdk.utils.ToastUtils;
import com.google.gson.Gson;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.torlatix.robot.tast.PhoneApplication;
import com.torlatix.robot.tast.R;
import com.torlatix.robot.tast.httpbean.UpdateBean;
import com.torlatix.robot.tast.okhttp.OkHttpUtils;
import com.torlatix.robot.tast.okhttp.callback.FileCallBack;
import com.torlatix.robot.tast.okhttp.callback.StringCallback;
import com.torlatix.robot.tast.ui.activity.SetActivity;
import com.torlatix.robot.tast.ui.activity.SetUserActivity;
import com.torlatix.robot.tast.ui.base.BaseFragment;
import com.torlatix.robot.tast.video.config.preference.Preferences;
import com.torlatix.robot.tast.video.widgets.CirImageView;

import java.io.File;
import java.util.Arrays;

import okhttp3.Call;

public class MyFragment extends BaseFragment {
    private String type="MyFragment";
    @Bind(R.id.head)
    public CirImageView head;
    private NimUserInfo userInfo;
    /**
     * Read from preferences in onResume and later passed on by set_user, so set_user uses the
     * value from the latest resume.
     */
    private  String account;
    @Bind(R.id.username_text)
    public TextView user_name;
    @Bind(R.id.usernaie_user)
    public TextView phone;
    @Bind(R.id.rl_uptates)
    public RelativeLayout rl_uptates;
    @Bind(R.id.iv_new_establish)
    public ImageView iv_new_establish;
    /**
     * Update info from the latest successful server reply, or null until that reply arrives.
     */
    private UpdateBean bean;



    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_my;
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

    @Override
    protected void initExtraData() {
        // Starts the update check, whose reply fills bean and sets the badge.
        update();
    }


    @OnClick(R.id.rl_set_user)
    public void set_user(){
        // Opens the user settings screen for the account read at the last onResume.
        SetUserActivity.actionStart(getActivity(),account);
    }
    @OnClick(R.id.voide_button)
    public void show_image(){



    }

    @OnClick(R.id.rl_uptates)
    public void uptates(){
        // update info not loaded yet
        if (bean == null) {
            return;
        }

        // This is an exact string match with the installed version name. For example, a server
        // code of "2.1" with "2.1" installed gives the up-to-date toast, and any other text opens
        // the update dialog.
        if (bean.getCode().equals(PhoneApplication.getVersionName())) {

            ToastUtils.showToast(getActivity(), R.string.is_new_version);
        } else {
            //更新
            showdialog(bean);

        }


    }


    @OnClick(R.id.coll_button)
    public void set_button(){
        Intent intent=new Intent(getActivity(), SetActivity.class);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        account = Preferences.getUserAccount();
        userInfo = NimUserInfoCache.getInstance().getUserInfo(account);
        // The info may not be cached yet; the name then shows on a later resume.
        if (userInfo != null) {
            String name = userInfo.getName();
            user_name.setText(name);
        }
        // Expects an underscore in the account. For example, "u_13900000000" splits into "u" and
        // "13900000000", and the second part is shown as the phone.
        String [] strings=account.split("_");
        phone.setText(strings[1]);


    }

    private void update() {
        // The host comes from OkHttpUtils.server() on each call.
        String url = "http://" + OkHttpUtils.server() + "/torlatix-app/updateinfo.html";
        OkHttpUtils
                .get()
                .url(url)
                .id(100)
                .build()
                .execute(new MyStringCallback());
    }

    /**
     * An inner class, so the reply can write the fragment's bean and badge directly.
     */
    public class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {

            // On a failed request only a toast appears, and bean keeps its earlier value, so a
            // first failure leaves uptates doing nothing.
            ToastUtils.showToast(getActivity(), "服务器错误");

        }





        @Override
        public void onResponse(String response, int id) {
            // The parsed reply replaces bean before the badge is set, so a later tap on the update
            // row works from this same data.
            bean = new Gson().fromJson(response, UpdateBean.class);

            if (bean.getCode().equals(PhoneApplication.getVersionName())) {

                // The badge is hidden when the versions match and shown for any other code.
                iv_new_establish.setVisibility(View.GONE);
            } else {
                iv_new_establish.setVisibility(View.VISIBLE);
            }

        }
    }

    protected void showdialog(UpdateBean bean) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // With cancelling off, back presses and outside touches leave the dialog open, so only its
        // two buttons close it.
        builder.setCancelable(false);
        builder.setTitle("新版本:" + bean.getCode());
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage(bean.getDes());
        builder.setPositiveButton("升级", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                // Disabling the row blocks a second concurrent download. A failed download or an
                // archive that is not signed as this app enables it again.
                rl_uptates.setEnabled(false);
                //下载
                download(bean.getApkurl());
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The badge is cleared once the dialog is offered, whichever button is pressed afterwards.
        iv_new_establish.setVisibility(View.GONE);
        builder.show();

    }


    protected void download(String apkurl) {
        ToastUtils.showToast(getActivity(), "正在升级...");
        OkHttpUtils
                .get()
                .url(apkurl)
                .build()
                .execute(new FileCallBack(Environment.getExternalStorageDirectory().
                        getAbsolutePath(), "TorlaTixPhone.apk") {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        rl_uptates.setEnabled(true);
                        ToastUtils.showToast(getActivity(), "下载失败");
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        // Installs only after the signature check passes; otherwise the row is
                        // enabled again so the user can retry.
                        if (isSignedAsThisApp(response)) {
                            installAPK(response);
                        } else {
                            rl_uptates.setEnabled(true);
                            ToastUtils.showToast(getActivity(), "安装包签名不符");
                        }
                    }
                });
    }

    /**
     * Returns true only when the archive parses, declares this app's package name and carries
     * signatures matching those of the installed app. A detached fragment, a null file or missing
     * signature info gives false.
     */
    private boolean isSignedAsThisApp(File apk) {
        Context context = getActivity();
        if (context == null || apk == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the two arrays element by element, so the signature count and
            // order must both match.
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Hands the file to the system package installer through the archive MIME type, under request
     * code 0.
     */
    protected void installAPK(File file) {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);

        intent.addCategory(Intent.CATEGORY_DEFAULT);

        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");

        startActivityForResult(intent, 0);

    }



}
