/*
 * Plays a video from a url with MediaPlayer and draws it into a TextureView that fills this
 * FrameLayout. The constructor attaches listener objects to the texture and to the player, then
 * queues message 0 on its own handler. setUrl stores the url and prepares the player, but
 * preparation only happens while surfaceTexture holds a texture. A url set earlier therefore needs
 * preparePlayer called again once the texture is there. Results reach callers through
 * OnPlayListener and OnProgressListener.
 */
package com.lordalio.makapiao.mvvm.view.widget.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.common.base.util.AppContextHolder;

public final class MPVV extends FrameLayout {
    public int videoWidth;
    public MediaPlayer mediaPlayer;
    public TextureView textureView;
    public SurfaceTexture surfaceTexture;
    public int scaleType = 101;
    public String url;
    public Context context;
    public Handler handler;
    public int videoHeight;
    public float videoRatio;
    public OnProgressListener onProgressListener;
    public OnPlayListener onPlayListener;

    public interface OnPlayListener {
        void onStart();

        void onPrepare();

        void onComplete();
    }

    public interface OnProgressListener {
        void onProgress(int progress);
    }

    public MPVV(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        AppContextHolder.init(context);
        this.textureView = new TextureView(this.context);
        TextureView textureView = this.textureView;
        textureView.setSurfaceTextureListener(new MPVVSurfaceListener(this));
        TextureView textureView2 = this.textureView;
        // -1 is MATCH_PARENT in both directions, so the texture covers the whole view.
        textureView2.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        addView(this.textureView);
        this.mediaPlayer = new MediaPlayer();
        MediaPlayer mediaPlayer = this.mediaPlayer;
        mediaPlayer.setOnVideoSizeChangedListener(new MPVVVideoSizeListener(this));
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        mediaPlayer2.setOnPreparedListener(new MPVVPreparedListener(this));
        MediaPlayer mediaPlayer3 = this.mediaPlayer;
        mediaPlayer3.setOnCompletionListener(new MPVVCompletionListener(this));
        this.handler = new MPVVHandler(this);
        Handler handler = this.handler;
        // Queues message 0 as soon as the view is built, before any url has been set.
        handler.sendEmptyMessage(0);
    }

    public final void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    /**
     * Returns 0 when there is no player; otherwise it returns the position in milliseconds as
     * MediaPlayer reports it.
     */
    public final int getCurrentPosition() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * Returns 0 when there is no player; otherwise it returns the duration in milliseconds as
     * MediaPlayer reports it.
     */
    public final int getDuration() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
    }

    public final void setOnPlayListener(OnPlayListener onPlayListener) {
        this.onPlayListener = onPlayListener;
    }

    public final void setScaleType(int i) {
        this.scaleType = i;
    }

    public final void setUrl(String str) {
        this.url = str;
        preparePlayer();
    }

    // Does nothing until the surface texture is available
    public final void preparePlayer() {
        if (this.surfaceTexture != null) {
            try {
                MediaPlayer mediaPlayer = this.mediaPlayer;
                // reset puts the player back in the idle state, which setDataSource requires after
                // a previous url was loaded.
                mediaPlayer.reset();
                MediaPlayer mediaPlayer2 = this.mediaPlayer;
                // 3 is AudioManager.STREAM_MUSIC.
                mediaPlayer2.setAudioStreamType(3);
                MediaPlayer mediaPlayer3 = this.mediaPlayer;
                Surface surface = new Surface(this.surfaceTexture);
                mediaPlayer3.setSurface(surface);
                // The player keeps its own hold on the texture, so each url's Surface is released here.
                surface.release();
                MediaPlayer mediaPlayer4 = this.mediaPlayer;
                mediaPlayer4.setDataSource(this.url);
                MediaPlayer mediaPlayer5 = this.mediaPlayer;
                // prepareAsync returns at once, and readiness is reported later to the prepared
                // listener set in the constructor.
                mediaPlayer5.prepareAsync();
                Log.d("mpvv", "prepareAsync");
                // onPrepare signals that preparation has started, not that it has finished.
                if (this.onPlayListener != null) {
                    OnPlayListener onPlayListener = this.onPlayListener;
                    onPlayListener.onPrepare();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
