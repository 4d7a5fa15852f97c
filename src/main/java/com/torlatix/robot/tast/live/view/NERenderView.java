package com.torlatix.robot.tast.live.view;

import android.graphics.SurfaceTexture;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.netease.neliveplayer.NELivePlayer;

/**
 * View that shows player video; surface lifecycle changes reach listeners through IRenderCallback.
 */
public interface NERenderView {
  View getView();

  /**
   * When true, callers should wait for the next resize before drawing.
   */
  boolean shouldWaitForResize();

  //--------------------
  // Layout & Geometry
  //--------------------
  void setVideoSize(int videoWidth, int videoHeight);

  /**
   * Pixel shape as a fraction, e.g. 1 and 1 means square pixels.
   */
  void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen);
  void setAspectRatio(int aspectRatio);

  // ---------------------
  // Surface Callback
  // ---------------------
  void addRenderCallback(@NonNull IRenderCallback callback);

  void removeRenderCallback(@NonNull IRenderCallback callback);

  /**
   * Wraps whichever surface backs the view so a player can be bound to it.
   */
  public interface ISurfaceHolder {
    public void bindToMediaPlayer(NELivePlayer mp);

    @NonNull
    NERenderView getRenderView();

    /**
     * May be null, so callers must check before use.
     */
    @Nullable
    SurfaceHolder getSurfaceHolder();

    @Nullable
    SurfaceTexture getSurfaceTexture();

    /**
     * May be null when no surface is available yet.
     */
    @Nullable
    Surface openSurface();
  }

  // ---------------------
  // IRenderCallback
  // ---------------------

  /**
   * Listener for changes to the surface.
   * 视频显示回调
   */
  interface IRenderCallback {
    /**
     * Invoked as soon as the surface is created and ready for use.
     *
     * Relayout Request could be called in this method, after that,
     * {@link #onSurfaceChanged(ISurfaceHolder, int, int, int)} will be called
     */
    void onSurfaceCreated(@NonNull ISurfaceHolder holder, int width, int height);

    /**
     * Invoked when the format or size of the surface changes.
     */
    void onSurfaceChanged(@NonNull ISurfaceHolder holder, int format, int width, int height);

    /**
     * Invoked just before the surface is destroyed.
     * The surface will be destroyed as soon as the callback returns.
     */
    void onSurfaceDestroyed(@NonNull ISurfaceHolder holder);
  }
}
