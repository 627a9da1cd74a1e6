/*
 * Wraps an Android VideoView that fills this frame and turns its prepared and completion callbacks
 * into PlaybackListener calls. The owner sets the listener and the play-when-ready and repeat
 * flags, then passes a path to setVideoSource. The VideoView prepares that path, and onPrepared
 * reads both flags at that moment. play and stop drive the VideoView directly and report onPlay
 * and onStop themselves, while release stops playback and drops the listener without reporting.
 */
package com.belrozo.videobox.view.ptvideo;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Plays a local video file (R.id.zm_video_player_view in the record-video pages). It starts on
 * its own once prepared when play-when-ready is set, starts over at the end when repeat is set,
 * and tells its listener about each step.
 */
public class ZmVideoPlayerView extends FrameLayout {

    public interface PlaybackListener {
        void onPlay();

        void onReady();

        void onPause();

        void onComplete();

        void onStop();
    }

    @NonNull
    private final VideoView videoView;
    @Nullable
    private PlaybackListener playbackListener;
    private boolean playWhenReady;
    private boolean repeatPlay;
    private long durationMs;

    public ZmVideoPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public ZmVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZmVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping is set from repeatPlay at each prepare, so a repeat change made after
                // this point waits for the next prepared source.
                mp.setLooping(repeatPlay);
                if (playbackListener != null) {
                    // onReady is reported before the automatic start, so a listener sees onReady
                    // and then onPlay.
                    playbackListener.onReady();
                }
                if (playWhenReady) {
                    play();
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (playbackListener != null) {
                    playbackListener.onComplete();
                }
            }
        });
    }

    public void setPlaybackListener(@Nullable PlaybackListener listener) {
        playbackListener = listener;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void setRepeatPlay(boolean repeatPlay) {
        this.repeatPlay = repeatPlay;
    }

    /** The file to play and its length as the recorder measured it. */
    public void setVideoSource(@Nullable String path, long durationMs) {
        this.durationMs = durationMs;
        if (path != null) {
            // A null path keeps whatever source the VideoView already had, and only the stored
            // duration changes.
            videoView.setVideoPath(path);
        }
    }

    public void play() {
        // onPlay is reported right after start is requested, not once frames appear.
        videoView.start();
        if (playbackListener != null) {
            playbackListener.onPlay();
        }
    }

    public void stop() {
        // stopPlayback ends and frees the VideoView's player, so play needs a new setVideoSource
        // afterwards.
        videoView.stopPlayback();
        if (playbackListener != null) {
            playbackListener.onStop();
        }
    }

    public void release() {
        // Unlike stop, no onStop is sent, and clearing the listener silences any later ready or
        // complete callback.
        videoView.stopPlayback();
        playbackListener = null;
    }
}
