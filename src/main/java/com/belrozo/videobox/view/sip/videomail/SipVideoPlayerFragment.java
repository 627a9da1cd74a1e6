/*
 * Hosts an ExoPlayer in a dialog fragment that plays one video from a path or URI string, with an
 * optional still preview image laid over the player, a progress bar, a toast view and a callback
 * for playback events. The owner configures it through the setters before or after the view
 * exists; playVideo needs the view, because it builds the player at once. On API N and above the
 * player is built in onStart and released in onStop; below N it is released in onPause and rebuilt
 * in onResume. Each release stores playWhenReady, window and position, and the next
 * initializePlayer seeks back to them. Starting playback may suspend SIP call audio through
 * updateCallState.
 */
package com.belrozo.videobox.view.sip.videomail;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import audioroute.device.HeadsetUtil;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.PhoneStateManager;
import us.zoom.zphone.zpbx.ui.ToastView;

/**
 * Most public methods only store values or touch views that may be null, so they can be called
 * before onViewCreated; playVideo is the exception.
 */
public class SipVideoPlayerFragment extends ZMDialogFragment {

    private static final String TAG = "SipVideoPlayerFragment";

    private static final String STATE_VIDEO_PATH = "mVideoPath";

    private static final String STATE_PREVIEW_VIDEO_PATH = "mPreviewFilePath";

    private static final String STATE_AUDIO_USAGE = "mAudioUsage";

    /**
     * ConstraintLayout vertical bias for the toast: 0.8 places it near the bottom, 0.2 near the
     * top.
     */
    private static final float VERTICAL_BIAS_BOTTOM = 0.8f;

    private static final float VERTICAL_BIAS_TOP = 0.2f;

    private PlaybackCallback playbackCallback;

    @Nullable
    private SimpleExoPlayer player;

    @Nullable
    private PlayerView playerView;

    @Nullable
    private ProgressBar progressBar;

    @Nullable
    private ToastView toastView;

    /**
     * True by default. Forced to false when state is restored in onCreate, and overwritten from
     * the player on every release.
     */
    private boolean playWhenReady = true;

    /**
     * Saved by releasePlayer and passed to seekTo in initializePlayer, so playback resumes where
     * it stopped after the player is rebuilt.
     */
    private long contentPosition = 0;

    private int windowIndex = 0;

    /**
     * Remembers a showProgress call made before the view existed, so setupPlayerView can show the
     * bar again.
     */
    private boolean progressShown = false;

    /**
     * Read only when a new player is built; changing it while a player exists has no effect until
     * that player is released.
     */
    private int audioUsage = C.USAGE_MEDIA;

    private String videoPath;

    private String previewFilePath;

    private ImageView previewImageView;

    private boolean looping = false;

    /**
     * Created in setupPlayerView and set to null in onDestroyView; initializePlayer attaches it
     * only when non-null, so a player built without a view gets no events.
     */
    private PlayerListener playerListener;

    /**
     * 本地类，监听播放器状态变化
     */
    private class PlayerListener implements Player.Listener {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            Logger2.d(TAG, "[onPlaybackStateChanged]playbackState:%d", playbackState);
            // Only READY and ENDED are forwarded; IDLE and BUFFERING are logged only.
            switch (playbackState) {
                case Player.STATE_READY:
                    notifyReady();
                    break;
                case Player.STATE_ENDED:
                    notifyEnded();
                    break;
            }
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            Logger2.d(TAG, "[onIsPlayingChanged]isPlaying：%b", isPlaying);
            if (isPlaying) {
                notifyPlaying();
            } else {
                // isPlaying also turns false when the media ends, so the ENDED check keeps the end
                // of playback from reporting onPaused as well as onEnded.
                SimpleExoPlayer exoPlayer = player;
                if (exoPlayer != null && exoPlayer.getPlaybackState() != Player.STATE_ENDED) {
                    notifyPaused();
                }
            }
        }
    }

    /**
     * Detaches the preview from the player overlay and drops the reference, so the next
     * showPreviewImage builds a fresh ImageView.
     */
    private void removePreviewImage() {
        if (previewImageView == null) {
            return;
        }
        ViewGroup overlayFrameLayout = playerView.getOverlayFrameLayout();
        if (overlayFrameLayout != null) {
            overlayFrameLayout.removeView(previewImageView);
        }
        previewImageView = null;
    }

    /**
     * Runs once the view exists and applies state set earlier through the setters. The preview is
     * shown when playback won't start on its own or there is no video; for example, after a
     * restore, playWhenReady is false, so a saved preview path shows the image.
     */
    private void setupPlayerView() {
        playerView.setBackgroundColor(getResources().getColor(R.color.zm_black));
        playerListener = new PlayerListener();
        playerView.hideController();
        if (!StringUtils.isEmptyOrNull(previewFilePath)) {
            if (!playWhenReady || StringUtils.isEmptyOrNull(videoPath)) {
                showPreviewImage();
            }
        }
        if (progressShown) {
            showProgress();
        }
    }

    /**
     * Reuses an existing player and builds one only when none is held. Requires playerView, so it
     * must run after onViewCreated.
     */
    private void initializePlayer() {
        if (player == null) {
            player = new SimpleExoPlayer.Builder(requireActivity()).build();
            AudioAttributes.Builder audioAttributesBuilder = new AudioAttributes.Builder();
            audioAttributesBuilder.setUsage(this.audioUsage);
            AudioAttributes audioAttributes = audioAttributesBuilder.build();
            // Passing false leaves audio focus to the app instead of the player.
            player.setAudioAttributes(audioAttributes, false);
        }
        playerView.setPlayer(player);
        playerView.setKeepScreenOn(true);

        // With no video the player is still attached to the view, but nothing is prepared and the
        // controls stay hidden.
        if (StringUtils.isEmptyOrNull(videoPath)) {
            playerView.hideController();
            return;
        }

        MediaItem mediaItem = MediaItem.fromUri(Uri.parse(videoPath));
        Logger2.i(TAG, "mVideoPath:%s", videoPath);

        if (playerListener != null) {
            player.addListener(playerListener);
        }
        player.setMediaItem(mediaItem);
        player.setRepeatMode(looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        player.setPlayWhenReady(playWhenReady);
        // Restores the position saved by the last release; on a first run this is window 0 at
        // position 0.
        player.seekTo(windowIndex, contentPosition);
        player.prepare();
        updateCallState(true);
    }

    /**
     * 更新通话的状态
     * 
     * @param isStart 播放开始还是停止
     */
    public void updateCallState(boolean isStart) {
        // While Bluetooth SCO or a wired headset is active, call audio is never changed.
        if (HeadsetUtil.getInstance().isBluetoothScoAudioOn()) {
            return;
        }
        if (HeadsetUtil.getInstance().isWiredHeadsetOn()) {
            return;
        }
        // Start suspends call audio only when the phone reports audio busy; stop resumes it only
        // in that same state, so each call is a no-op when there is nothing to change.
        boolean isAudioBusy = PhoneStateManager.getInstance().isAudioBusy();
        if (isStart) {
            // 当前音频已经播放,则不操作
            if (isAudioBusy) {
                return;
            }
            // 去掉抢占的音频，播放后恢复
            CmmSIPCallManager.getInstance().setAudioSuspended(true);

        } else {
            // 当前音频未播放,则不操作
            if (!isAudioBusy) {
                return;
            }
            CmmSIPCallManager.getInstance().setAudioSuspended(false);
        }
    }

    private void notifyEnded() {
        Logger2.d(TAG, "onEnded");
        if (this.playbackCallback != null) {
            this.playbackCallback.onEnded();
        }
    }

    private void notifyPaused() {
        Logger2.d(TAG, "onPaused");
        if (this.playbackCallback != null) {
            this.playbackCallback.onPaused();
        }
    }

    private void notifyPlaying() {
        Logger2.d(TAG, "onPlaying");
        removePreviewImage();
        if (this.playbackCallback != null) {
            this.playbackCallback.onPlaying();
        }
    }

    /**
     * The controller and the surface tap handler are set up through a post, so they run on the
     * view's message queue after this callback returns. A tap on the video surface pauses playback
     * but never resumes it.
     */
    private void notifyReady() {
        Logger2.d(TAG, "onReady");
        playerView.post(new Runnable() {
            @Override
            public void run() {
                playerView.showController();
                if (playerView.getVideoSurfaceView() != null) {
                    playerView.getVideoSurfaceView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pauseIfPlaying();
                        }
                    });
                }
            }
        });
        if (this.playbackCallback != null) {
            this.playbackCallback.onReady();
        }
    }

    /**
     * Tolerates a released player, so it is safe to call from onPause and from the tap handler at
     * any time.
     */
    private void pauseIfPlaying() {
        SimpleExoPlayer exoPlayer = this.player;
        if (exoPlayer == null) {
            return;
        }
        if (exoPlayer.isPlaying()) {
            exoPlayer.pause();
        }
    }

    private void releasePlayer() {
        SimpleExoPlayer exoPlayer = this.player;
        if (exoPlayer == null) {
            return;
        }
        // Captured before release so the next initializePlayer restores the same play state and
        // position.
        this.playWhenReady = exoPlayer.getPlayWhenReady();
        this.contentPosition = exoPlayer.getContentPosition();
        this.windowIndex = exoPlayer.getCurrentWindowIndex();
        if (this.playerListener != null) {
            exoPlayer.removeListener(this.playerListener);
        }
        exoPlayer.release();
        this.player = null;
    }

    /**
     * Does nothing without a preview path or while video is actually playing; notifyPlaying
     * removes the image once playback starts.
     */
    private void showPreviewImage() {
        if (StringUtils.isEmptyOrNull(previewFilePath)) {
            return;
        }
        if (player != null && player.isPlaying()) {
            return;
        }

        // The image view is created when absent and reused until removed. If the overlay frame is
        // missing it stays null.
        if (previewImageView == null) {
            ViewGroup overlayFrameLayout = playerView.getOverlayFrameLayout();
            if (overlayFrameLayout != null) {
                previewImageView = new ImageView(getContext());
                previewImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
                overlayFrameLayout.addView(previewImageView, layoutParams);
            }
        }
        // createFromPath returns null when the file can't be read or decoded; the image view is
        // then left as it was.
        Drawable drawable = Drawable.createFromPath(previewFilePath);
        if (drawable != null) {
            previewImageView.setImageDrawable(drawable);
        }
    }

    /**
     * Caps the player's height at the current screen height in pixels, and runs again on
     * configuration changes because rotation swaps width and height. The cast requires the player
     * view's parent to be a ConstraintLayout.
     */
    private void updatePlayerHeight() {
        if (playerView == null) {
            return;
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
        ((ConstraintLayout.LayoutParams)layoutParams).matchConstraintMaxHeight = metrics.heightPixels;
    }

    /**
     * Replaces the source, drops the preview and progress state, then prepares the new item on the
     * existing or a new player.
     */
    public void playVideo(String mVideoPath) {
        this.videoPath = mVideoPath;
        this.progressShown = false;
        removePreviewImage();
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }
        initializePlayer();
    }

    /**
     * Stores the path and tries to show it at once; if the view or overlay is missing,
     * setupPlayerView shows it later.
     */
    public void showPreview(String previewPath) {
        this.previewFilePath = previewPath;
        showPreviewImage();
    }

    /**
     * Clears only the stored path and progress; a player already prepared keeps its media until it
     * is released.
     */
    public void clearVideo() {
        this.videoPath = null;
        this.progressShown = false;
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }
    }

    public void clearPreviewPath() {
        this.previewFilePath = null;
    }

    public void showProgress() {
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.VISIBLE);
        }
        this.progressShown = true;
    }

    public void setPlaybackCallback(PlaybackCallback playbackCallback) {
        this.playbackCallback = playbackCallback;
    }

    /**
     * Uses media audio usage; call setVideoSource to pick another usage before the player is
     * built.
     */
    public void setVideoSources(String videoPath, String previewPath) {
        setVideoSource(videoPath, previewPath, C.USAGE_MEDIA);
    }

    public void setVideoSource(String videoPath, String previewPath, int audioUsage) {
        this.videoPath = videoPath;
        this.previewFilePath = previewPath;
        this.audioUsage = audioUsage;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /**
     * No effect while no player exists or while it is already playing.
     */
    public void resumePlayer() {
        SimpleExoPlayer exoPlayer = this.player;
        if (exoPlayer == null || exoPlayer.isPlaying()) {
            return;
        }
        exoPlayer.play();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    /**
     * Both positions show the toast for 3000 ms; only the vertical bias differs.
     */
    public void showToast(@Nullable String toastMsg, boolean atTop) {
        if (atTop) {
            showToastWithBias(toastMsg, 3000L, VERTICAL_BIAS_TOP);
        } else {
            showToastWithBias(toastMsg, 3000L, VERTICAL_BIAS_BOTTOM);
        }
    }

    private void showToastWithBias(@Nullable String toastMsg, long durationMillis, final float verticalBias) {
        if (toastView == null) {
            return;
        }
        toastView.show(toastMsg, durationMillis);
        // If the toast's params are not ConstraintLayout params, the bias counts as bottom, so a
        // bottom toast changes nothing and a top toast posts a change that the runnable then
        // skips.
        float oldBias = VERTICAL_BIAS_BOTTOM;
        ViewGroup.LayoutParams params = toastView.getLayoutParams();
        if (params instanceof ConstraintLayout.LayoutParams) {
            oldBias = ((ConstraintLayout.LayoutParams) params).verticalBias;
        }
        // The bias is written in a posted runnable after show, and only when it differs, for
        // example from 0.8 to 0.2 for a top toast.
        if (verticalBias != oldBias) {
            toastView.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams params = toastView.getLayoutParams();
                    if (params instanceof ConstraintLayout.LayoutParams) {
                        ((ConstraintLayout.LayoutParams) params).verticalBias = verticalBias;
                    }
                }
            });
        }
    }

    public void showBottomToast(@Nullable String toastMsg) {
        showToast(toastMsg, false);
    }

    /**
     * Shows several messages for the given duration and always moves the toast back to the bottom
     * bias.
     */
    public void showToastList(@Nullable List<String> toastMsgs, long durationMillis) {
        if (toastView == null) {
            return;
        }
        toastView.show(toastMsgs, durationMillis);
        float oldBias = VERTICAL_BIAS_BOTTOM;
        ViewGroup.LayoutParams params = toastView.getLayoutParams();
        if (params instanceof ConstraintLayout.LayoutParams) {
            oldBias = ((ConstraintLayout.LayoutParams) params).verticalBias;
        }
        if (VERTICAL_BIAS_BOTTOM != oldBias) {
            toastView.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams params = toastView.getLayoutParams();
                    if (params instanceof ConstraintLayout.LayoutParams) {
                        ((ConstraintLayout.LayoutParams) params).verticalBias = VERTICAL_BIAS_BOTTOM;
                    }
                }
            });
        }
    }

    public void dismissToast() {
        if (toastView == null) {
            return;
        }
        toastView.dismiss();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePlayerHeight();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // Views are looked up in onViewCreated, not here.
        return inflater.inflate(R.layout.fragment_sip_video_player, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.i(TAG, "onCreate");
        // A restored fragment gets its source and audio usage back but never plays on its own;
        // playWhenReady false makes the preview show instead.
        if (savedInstanceState != null) {
            this.videoPath = savedInstanceState.getString(STATE_VIDEO_PATH);
            this.previewFilePath = savedInstanceState.getString(STATE_PREVIEW_VIDEO_PATH);
            this.audioUsage = savedInstanceState.getInt(STATE_AUDIO_USAGE);
            this.playWhenReady = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.i(TAG, "onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger2.i(TAG, "onDestroyView");
        // With the listener gone, a later initializePlayer attaches no listener and no callbacks
        // fire until setupPlayerView runs again.
        this.playerListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.i(TAG, "onPause");
        // Below N the player is released when paused; from N on it is only paused here and
        // released in onStop.
        if ((!ZmOsUtils.isAtLeastN())) {
            releasePlayer();
        } else {
            pauseIfPlaying();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.i(TAG, "onResume");
        // Rebuilds only a player that onPause released; from N on this is left to onStart.
        if ((!ZmOsUtils.isAtLeastN() && this.player == null)) {
            initializePlayer();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_VIDEO_PATH, videoPath);
        outState.putString(STATE_PREVIEW_VIDEO_PATH, previewFilePath);
        outState.putInt(STATE_AUDIO_USAGE, audioUsage);
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger2.i(TAG, "onStart");
        if (ZmOsUtils.isAtLeastN()) {
            initializePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger2.i(TAG, "onStop");
        if (ZmOsUtils.isAtLeastN()) {
            releasePlayer();
        }
    }

    /**
     * The views must be found before updatePlayerHeight and setupPlayerView, which both use
     * playerView.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        playerView = view.findViewById(R.id.playerView);
        progressBar = view.findViewById(R.id.progress);
        toastView = view.findViewById(android.R.id.message);
        updatePlayerHeight();
        setupPlayerView();
    }

    /**
     * Called on the main thread from the player listener: onReady on each READY state, onEnded at
     * the end, onPlaying and onPaused on play-state changes.
     */
    public interface PlaybackCallback {
        void onEnded();

        void onPaused();

        void onPlaying();

        void onReady();
    }
}
