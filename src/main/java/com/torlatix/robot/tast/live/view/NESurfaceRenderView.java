/*
 * Render view built on a SurfaceView. It registers itself as its own SurfaceHolder callback and
 * passes each create, change and destroy event on to every registered IRenderCallback, wrapping
 * the raw holder in a new Holder each time. Holder lets a player attach to the surface through
 * setDisplay and exposes the SurfaceHolder and Surface, but no SurfaceTexture. A callback must be
 * added before the surface exists to receive onSurfaceCreated, because earlier events are not
 * replayed.
 */
package com.torlatix.robot.tast.live.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.netease.neliveplayer.NELivePlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * NERenderView on a SurfaceView: passes the holder's surface events on to the render callbacks.
 */
public class NESurfaceRenderView extends SurfaceView implements NERenderView, SurfaceHolder.Callback {
    /**
     * Called in registration order; duplicates are kept, so a callback added twice receives every
     * event twice.
     */
    private final List<IRenderCallback> callbacks = new ArrayList<>();

    public NESurfaceRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view listens to its own holder; surface events are reported from here on.
        getHolder().addCallback(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean shouldWaitForResize() {
        return false;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // Fixes the buffer to the video dimensions, and the system scales it to the view bounds,
        // e.g. a 640x360 stream fills whatever size the view has.
        getHolder().setFixedSize(videoWidth, videoHeight);
    }

    @Override
    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
    }

    @Override
    public void addRenderCallback(@NonNull IRenderCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeRenderCallback(@NonNull IRenderCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        for (IRenderCallback callback : callbacks) {
            // Width and height come from the view, because surfaceCreated carries no size.
            callback.onSurfaceCreated(new Holder(holder), getWidth(), getHeight());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        for (IRenderCallback callback : callbacks) {
            callback.onSurfaceChanged(new Holder(holder), format, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // After surfaceDestroyed returns the surface must not be drawn to, so listeners release
        // their players inside this call.
        for (IRenderCallback callback : callbacks) {
            callback.onSurfaceDestroyed(new Holder(holder));
        }
    }

    private class Holder implements ISurfaceHolder {
        private final SurfaceHolder surfaceHolder;

        Holder(SurfaceHolder surfaceHolder) {
            this.surfaceHolder = surfaceHolder;
        }

        @Override
        public void bindToMediaPlayer(NELivePlayer mp) {
            mp.setDisplay(surfaceHolder);
        }

        @NonNull
        @Override
        public NERenderView getRenderView() {
            return NESurfaceRenderView.this;
        }

        @Override
        public SurfaceHolder getSurfaceHolder() {
            return surfaceHolder;
        }

        @Override
        public SurfaceTexture getSurfaceTexture() {
            // No texture-backed surface exists here; callers use getSurfaceHolder or openSurface
            // instead.
            return null;
        }

        @Override
        public Surface openSurface() {
            // The holder's Surface; it is valid only between the created and destroyed events.
            return surfaceHolder.getSurface();
        }
    }
}
