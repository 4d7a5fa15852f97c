/*
 * Records up to 8 seconds of audio into an .amr file under the ROOTPROMPTTONE folder, plays it
 * back, and sends it Base64-encoded to the controlled side through RemoteAssistanceManager.
 * setViewData builds the player, recorder and animation and creates the folder. start() then
 * begins or ends a recording according to index, and the 8-second CountDownTimer ends it on its
 * own. action_right_text resets the screen with a fresh recorder for another take, and plays()
 * toggles playback of the same file. bt_set_root sends the file and waits for a SendMusicEvent,
 * which EventBus delivers between the register in initExtraData and the unregister in onDestroy.
 */
package com.torlatix.robot.tast.ui.activity;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cutecomm.cchelper.sdk.RemoteAssistanceManager;
import com.cutecomm.cchelper.sdk.utils.ToastUtils;
import com.torlatix.robot.tast.R;
import com.torlatix.robot.tast.bean.event.SendMusicEvent;
import com.torlatix.robot.tast.ui.base.BaseActivity;
import com.torlatix.robot.tast.utils.Base64Utlis;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;

/**
 * 设置远程用户铃声
 */
public class SetRootMusicActivity extends BaseActivity {

    @Bind({R.id.start})
    public TextView start;

    @Bind({R.id.tv_inverted})
    public TextView tv_inverted;

    @Bind({R.id.plays})
    public TextView plays;
    @Bind({R.id.bt_set_root})
    public TextView bt_set_root;
    @Bind({R.id.iv_image_animation})
    public ImageView iv_image_animation;
    @Bind({R.id.action_right_text})
    public TextView action_right_text;

    private MediaPlayer myPlayer;
    private MediaRecorder myRecorder;
    private File saveFilePath;
    private Animation operatingAnim;
    /**
     * path is set only in setViewData and only when external storage is mounted. Otherwise it
     * stays null.
     */
    private String path;
    /**
     * The initializer runs while path is still null, so paths is null until start() builds the
     * file name.
     */
    private String paths = path;
    /**
     * 1 means the next start() click begins a recording, 2 means it ends one. Only
     * action_right_text sets it back to 1.
     */
    private int index = 1;
    private String text = "来电提示音";
    /**
     * Cleared before each send and set from the SendMusicEvent. The delayed check in bt_set_root
     * reads it.
     */
    private boolean isSend = false;

    @Override
    public int setCreateView() {
        return R.layout.activity_set_root_music;
    }

    @Override
    public void setViewData() {
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.inveted_time_animation);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);

        myPlayer = new MediaPlayer();
        // MediaRecorder needs source, then output format, then encoder, in that order. The output
        // file is set later in start() before prepare().
        myRecorder = new MediaRecorder();
        myRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        myRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        myRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);

        //存储路径
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                // getCanonicalPath can throw IOException, hence the try. mkdir creates only the
                // last folder of the path.
                path = Environment.getExternalStorageDirectory().getCanonicalPath() + "/ROOTPROMPTTONE";
                File files = new File(path);
                if (!files.exists()) {
                    files.mkdir();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 8000 ms total with 1000 ms ticks. Remaining seconds stay between 0 and 8, so the single "0"
     * prefix is enough. For example, 5400 ms left gives 5400 / 1000 = 5 and the label "00:05.00".
     */
    private CountDownTimer timer = new CountDownTimer(8000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tv_inverted.setText("00:0" + (millisUntilFinished / 1000) + ".00");
            // The reset button stays disabled while the countdown runs, so the recorder is not
            // released in the middle of a recording.
            action_right_text.setEnabled(false);
        }

        @Override
        public void onFinish() {
            tv_inverted.setText("00:00.00");
            // onFinish runs only when the full 8 seconds pass, because a manual stop cancels the
            // timer first. A null saveFilePath means the recorder never started, so stop() is
            // skipped.
            if (saveFilePath != null && saveFilePath.exists()) {
                myRecorder.stop();
                myRecorder.release();
                start.setEnabled(false);
            }
            bt_set_root.setTextColor(getResources().getColor(R.color.text_gray));
            plays.setTextColor(getResources().getColor(R.color.text_gray));
            start.setTextColor(getResources().getColor(R.color.text_gray));
            action_right_text.setEnabled(true);
        }
    };

    @Override
    public void initExtraData(Bundle savedInstanceState) {
        // Registration must come before any SendMusicEvent is posted. onDestroy removes it.
        EventBus.getDefault().register(this);
    }

    @OnClick(R.id.action_right_text)
    public void action_right_text() {
        // A released MediaRecorder cannot be reused, so the old one is released (again, if the last
        // recording ended) and a fresh one is built and configured here.
        start.setEnabled(true);
        // Playback of the old file is stopped before a new recording can replace it. plays()
        // resets the player before its next use.
        if (myPlayer.isPlaying()) {
            myPlayer.stop();
        }
        index = 1;
        tv_inverted.setText("00:08.00");
        bt_set_root.setTextColor(getResources().getColor(R.color.text_gray));
        plays.setTextColor(getResources().getColor(R.color.text_gray));
        start.setTextColor(getResources().getColor(R.color.text_white));
        start.setText("开始录制");
        myRecorder.release();
        myRecorder = new MediaRecorder();
        myRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        myRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        myRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
    }

    @OnClick(R.id.start)
    public void start() {
        // Timer and animation start before the recorder, so they run even when the recorder setup
        // fails in the catch below.
        if (index == 1) {
            timer.start();
            iv_image_animation.startAnimation(operatingAnim);
            start.setText("结束录制");
            try {
                // The name is the same on every take, and it is the same file that plays() and
                // bt_set_root() read.
                paths = path + "/" + text + ".amr";
                saveFilePath = new File(paths);
                // The output file must be set before prepare(), which must come before start(), or
                // the recorder throws.
                myRecorder.setOutputFile(saveFilePath.getAbsolutePath());
                saveFilePath.createNewFile();
                myRecorder.prepare();
                myRecorder.start();
            } catch (Exception e) {
                // Failures are printed and saveFilePath is cleared, so the stop branch and onFinish
                // leave the unstarted recorder alone; index still moves to 2.
                e.printStackTrace();
                saveFilePath = null;
            }
            index = 2;
        } else {
            // Cancelling the timer first keeps onFinish from stopping the already released
            // recorder later.
            if (index == 2) {
                timer.cancel();
                iv_image_animation.clearAnimation();
                if (saveFilePath != null && saveFilePath.exists()) {
                    myRecorder.setOnErrorListener(null);
                    myRecorder.setOnInfoListener(null);
                    myRecorder.setPreviewDisplay(null);
                    myRecorder.stop();
                    myRecorder.release();
                    // start stays disabled until action_right_text enables it again with a new
                    // recorder.
                    start.setEnabled(false);
                }
                // Blue marks play, send and start as usable after a manual stop. The automatic
                // stop in onFinish greys them instead.
                bt_set_root.setTextColor(getResources().getColor(R.color.text_blue));
                plays.setTextColor(getResources().getColor(R.color.text_blue));
                start.setTextColor(getResources().getColor(R.color.text_blue));
            }

        }
    }

    @OnClick(R.id.plays)
    public void plays() {
        try {
            // Toggles playback. A pause leaves isPlaying false, so the next click resets and plays
            // from the beginning instead of resuming. reset() returns the player to idle so
            // setDataSource is allowed again. Only IOException is caught.
            if (!myPlayer.isPlaying()) {
                myPlayer.reset();
                myPlayer.setDataSource(path + "/" + text + ".amr");
                myPlayer.prepare();
                myPlayer.start();
            } else {
                myPlayer.pause();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(SendMusicEvent event) {
        isSend = event.ismBool();
        ToastUtils.showToast(this, "发送成功");
    }

    @OnClick(R.id.bt_set_root)
    public void bt_set_root() {
        isSend = false;
        // The whole recorded file goes out as one Base64 string in a single sendStringToControlled
        // call.
        String encoded = Base64Utlis.encodeBase64File(path + "/" + text + ".amr");
        RemoteAssistanceManager.getInstance().sendStringToControlled(encoded);
        ToastUtils.showToast(this, "请稍后，正在发送..");
        // After 3000 ms a failure toast appears unless a SendMusicEvent has set isSend to true
        // since this send.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isSend) ToastUtils.showToast(SetRootMusicActivity.this, "发送失败");
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer keeps onFinish from touching views and the recorder after the
        // activity is destroyed.
        timer.cancel();
        if (myPlayer.isPlaying()) {
            myPlayer.stop();
            myPlayer.release();
        }
        // Matches the register in initExtraData, so no more events reach this finished activity.
        EventBus.getDefault().unregister(this);
        myPlayer.release();
        myRecorder.release();
        super.onDestroy();
    }
}
