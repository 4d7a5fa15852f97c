/*
 * Screen that plays one stream. onCreate reads the path from the intent, logs it together with the
 * media and decode types, and registers the activity on the render view. Playback begins only when
 * the view reports a surface: a fresh player is bound to it, prepared asynchronously and started
 * from the prepared callback. Losing the surface or destroying the screen releases the player, and
 * a later surface creation builds a new one.
 */
package com.torlatix.robot.tast.live.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.cutecomm.cchelper.sdk.utils.ToastUtils;
import com.netease.neliveplayer.NELivePlayer;
import com.torlatix.robot.tast.R;
import com.torlatix.robot.tast.live.view.NERenderView;
import com.torlatix.robot.tast.utils.RobotLog;

import java.io.IOException;

/**
 * Plays "videoPath" once the render view's surface exists; the player is released with the surface
 * or the screen.
 */
public class NEVideoPlayerActivity extends Activity implements NERenderView.IRenderCallback {
    /**
     * Log tag passed to RobotLog.
     */
    private String type = "NEVideoPlayerActivity";
    private String path;
    private NELivePlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ne_video_player);
        path = getIntent().getStringExtra("videoPath");
        RobotLog.log_String(type, getIntent().getStringExtra("media_type") + " "
                + getIntent().getStringExtra("decode_type") + " " + path);
        ((NERenderView) findViewById(R.id.video_view)).addRenderCallback(this);
    }

    @Override
    public void onSurfaceCreated(@NonNull NERenderView.ISurfaceHolder holder, int width, int height) {
        // Drops any player left over from an earlier surface before creating a new one, so at most
        // one player is alive at a time.
        release();
        player = new NELivePlayer();
        holder.bindToMediaPlayer(player);
        player.setOnPreparedListener(new NELivePlayer.OnPreparedListener() {
            @Override
            public void onPrepared(NELivePlayer mp) {
                // prepareAsync returns at once; playback starts only here, after preparation has
                // completed.
                mp.start();
            }
        });
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (IOException e) {
            // A source that cannot be opened only shows a toast; the player stays allocated until
            // release runs.
            ToastUtils.showToast(this, "播放失败");
        }
    }

    @Override
    public void onSurfaceChanged(@NonNull NERenderView.ISurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void onSurfaceDestroyed(@NonNull NERenderView.ISurfaceHolder holder) {
        // The surface is gone, so the player bound to it is released; onSurfaceCreated makes a new
        // player if a surface comes back.
        release();
    }

    @Override
    protected void onDestroy() {
        // Also releases here in case the screen ends without a surface-destroyed callback; release
        // does nothing when player is already null.
        release();
        super.onDestroy();
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
