/*
 * Plays one videomail from a media file item and shows a poster image from its attachment while
 * the video itself downloads. After arguments are read in onViewCreated, setupViews asks
 * CallHistoryManager for any file that is not yet local. The repository listener then applies the
 * download results: it shows the poster, or removes it and prepares the ExoPlayer once the video
 * is local. The player is created and released in onStart and onStop from API N on, and in
 * onResume and onPause below it, and each release saves the play position for the next
 * preparePlayer. The host is told about play state and download requests through PlayerCallback.
 */
package us.zoom.zphone.zpbx.ui.videomail;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.ui.PlayerView;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.core.helper.Logger2;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.CallHistoryManager;
import us.zoom.zphone.zpbx.CmmSIPMediaFileItemBean;
import us.zoom.zphone.zpbx.server.ISIPCallRepositoryEventSinkListenerUI;

public class SipVideomailPlayerFragment extends ZMDialogFragment {

    private static final String TAG = "us.zoom.zphone.zpbx.ui.videomail.SipVideomailPlayerFragment";

    /**
     * Argument keys written by showVideomailPlayer and read back by readArguments.
     */
    private static final String MEDIA_FILE_ITEM_KEY = "media_file_item";
    private static final String MEDIA_OWNER_ITEM_ID_KEY = "media_owner_item_id";
    private static final String MEDIA_CAN_DOWNLOAD_KEY = "media_can_download";

    private PlayerView playerView;
    private ProgressBar progressBar;
    private ImageView overlayImageView;
    private SimpleExoPlayer player;
    private PlayerListener playerListener;
    private CmmSIPMediaFileItemBean mediaFileItem;
    private String mediaOwnerItemId;
    private boolean canDownload;

    /**
     * Saved by releasePlayer and applied by preparePlayer, so a recreated player resumes at the
     * same item and position and keeps its play or pause intent.
     */
    private boolean playWhenReady = false;
    private int windowIndex = 0;
    private long playbackPosition = 0;
    /**
     * Set to true only in preparePlayer and never reset, so it stays true after releasePlayer;
     * callers that read it also check that player is non-null.
     */
    private boolean playerPrepared = false;
    /**
     * Set through setPlayerCallback, usually by showVideomailPlayer, and cleared in onDestroyView.
     */
    private PlayerCallback callback;

    /**
     * Registered in onCreateView and removed in onDestroyView. Download events for any file whose
     * id differs from mediaFileItem's are ignored.
     */
    private ISIPCallRepositoryEventSinkListenerUI.CallHistoryListener repositoryListener = new ISIPCallRepositoryEventSinkListenerUI.CallRepositoryListenerAdapter() {

        @Override
        public void onMediaFileDownloadResult(String callId, PhoneProtos.CmmSIPMediaFileItemProto fileItemProto, int result, int ownerItemType) {
            super.onMediaFileDownloadResult(callId, fileItemProto, result, ownerItemType);
            if (mediaFileItem == null || fileItemProto == null ||
                    !StringUtils.isSameString(fileItemProto.getId(), mediaFileItem.getId())) {
                return;
            }
            // On result 0 the item is refreshed from the proto. If the video is now local, the
            // spinner and poster go away and the player is prepared, but playback does not start.
            if (result == 0) {
                mediaFileItem.fromProto(fileItemProto);
                if (mediaFileItem.isFileInLocal()) {
                    progressBar.setVisibility(View.GONE);
                    removeOverlayImage();
                    preparePlayer();
                }
            } else if (result == 201) {
                ZmToast.show(getString(R.string.zm_pbx_voicemail_download_no_permission_msg_330349), 1);
            } else if (result == 219) {
                if (getContext() != null) {
                    CmmSIPCallManager.getInstance().showToast((CharSequence) getContext().getString(R.string.zm_sip_voicemail_PII_failed_566183));
                }
            }
        }

        @Override
        public void onMediaFileRequestResult(String callId, String fileId, int result, String traceId) {
            super.onMediaFileRequestResult(callId, fileId, result, traceId);
            // Not filtered by file id, so a 219 result for any request shows the toast while this
            // fragment is registered.
            if (result == 219) {
                if (getContext() != null) {
                    CmmSIPCallManager.getInstance().showToast((CharSequence) getContext().getString(R.string.zm_sip_voicemail_PII_failed_566183));
                }
            }
        }

        @Override
        public void onAttachmentDownloadResult(String meetingId, int status, int ownerItemType, PhoneProtos.CmmSIPMediaFileItemProto attachmentFileProto) {
            super.onAttachmentDownloadResult(meetingId, status, ownerItemType, attachmentFileProto);
            if (mediaFileItem == null || attachmentFileProto == null ||
                    !StringUtils.isSameString(attachmentFileProto.getId(), mediaFileItem.getId())) {
                return;
            }

            // The poster is shown only on status 0 with the attachment stored locally and the video
            // still remote.
            if (status == 0) {
                mediaFileItem.fromProto(attachmentFileProto);
                if (mediaFileItem.isAttachmentFileInLocal() && !mediaFileItem.isFileInLocal()) {
                    showPosterFromPath(attachmentFileProto.getAttachmentLocalFilePath());
                }
            }
        }
    };

    /**
     * Opens the fragment in a SimpleActivity without arguments, so mediaFileItem stays null unless
     * setMediaFileItem is called.
     */
    public static void show(ZMActivity activity) {
        SimpleActivity.show(activity, SipVideomailPlayerFragment.class.getName(),
                null, 0);
    }

    /**
     * Uses the class-name tag that showVideomailPlayer adds the fragment with.
     */
    @Nullable
    public static SipVideomailPlayerFragment findInstance(@NonNull FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag(SipVideomailPlayerFragment.class.getName());
        return fragment instanceof SipVideomailPlayerFragment ? (SipVideomailPlayerFragment) fragment : null;
    }

    /**
     * Skips an empty path or a player that is playing. The overlay ImageView is created once,
     * fills the player's overlay frame and is reused afterwards. If the file cannot be decoded,
     * the current image stays.
     */
    private void showPosterFromPath(String path) {
        if (StringUtils.isEmptyOrNull(path)) {
            return;
        }
        if (player != null && player.isPlaying()) {
            return;
        }
        if (overlayImageView == null) {
            ViewGroup viewGroup = playerView.getOverlayFrameLayout();
            if (viewGroup != null) {
                overlayImageView = new ImageView(getContext());
                overlayImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                viewGroup.addView(overlayImageView, params);
            }
        }
        Drawable drawable = Drawable.createFromPath(path);
        if (drawable != null) {
            overlayImageView.setImageDrawable(drawable);
        }
    }

    /**
     * Does nothing when canDownload is true. Otherwise it calls updateCallHistoryStatus for the
     * file's id and owner type, and only if that returns true does it report a sync finish for the
     * single owner item id.
     */
    private void deleteLocalFile() {
        if (canDownload) {
            return;
        }
        if (mediaFileItem != null && !StringUtils.isEmptyOrNull(mediaOwnerItemId)) {
            boolean deleteResult = CallHistoryManager.getInstance()
                    .updateCallHistoryStatus(mediaFileItem.getId(), mediaFileItem.getOwnerType());
            Logger2.e(TAG, "fileId:%s,deleteResult:%b", mediaFileItem, deleteResult);
            if (deleteResult) {
                List<String> ids = new ArrayList<>();
                ids.add(mediaOwnerItemId);
                CallHistoryManager.getInstance().notifyCallHistorySyncFinished(ids, false);
            }
        }
    }

    /**
     * Detaches the poster from the overlay frame but keeps the reference in overlayImageView.
     */
    private void removeOverlayImage() {
        if (overlayImageView == null) {
            return;
        }
        ViewGroup viewGroup = playerView.getOverlayFrameLayout();
        if (viewGroup != null) {
            viewGroup.removeView(overlayImageView);
        }
    }

    /**
     * With no arguments, the fields keep whatever they held before, for example a value set
     * through setMediaFileItem.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mediaFileItem = bundle.getParcelable(MEDIA_FILE_ITEM_KEY);
            mediaOwnerItemId = bundle.getString(MEDIA_OWNER_ITEM_ID_KEY);
            canDownload = bundle.getBoolean(MEDIA_CAN_DOWNLOAD_KEY);
        }
    }

    /**
     * Only prepares the views and starts downloads; the player is prepared later in onStart or
     * onResume. The isAdded check stops resource lookups on a detached fragment.
     */
    private void setupViews() {
        if (!isAdded()) {
            return;
        }
        playerView.setBackgroundColor(getResources().getColor(R.color.zm_black));
        if (playerView.getVideoSurfaceView() != null) {
            playerView.getVideoSurfaceView().setContentDescription(getResources().getString(
                    R.string.zm_sip_accessbility_video_player_290287));
        }

        playerListener = new PlayerListener();
        if (mediaFileItem != null) {
            // A missing attachment is requested and later shown through
            // onAttachmentDownloadResult; an attachment that is already local is shown at once,
            // but only while the video is not local.
            if (!mediaFileItem.isAttachmentFileInLocal()) {
                CallHistoryManager.getInstance().requestAttachmentDownload(mediaFileItem.getId(), mediaFileItem.getOwnerType());
            } else if (mediaFileItem.isAttachmentFileInLocal() && !mediaFileItem.isFileInLocal()) {
                showPosterFromPath(mediaFileItem.getAttachmentLocalFilePath());
            }

            // A video that is not local starts its download with the spinner visible; a local one
            // hides the spinner right away.
            if (!mediaFileItem.isFileInLocal()) {
                requestDownload();
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns without a player unless the video is local with a non-empty file name. The player is
     * built once and reused, and its audio is tagged as voice communication with audio focus
     * handling turned off. Each call sets the media again, seeks to the saved window and position
     * and prepares.
     */
    public void preparePlayer() {
        String fileName = null;
        if (mediaFileItem != null && mediaFileItem.isFileInLocal()) {
            fileName = mediaFileItem.getLocalFileName();
        }
        if (StringUtils.isEmptyOrNull(fileName)) {
            return;
        }

        if (player == null) {
            player = new SimpleExoPlayer.Builder(requireActivity()).build();
            AudioAttributes.Builder builder = new AudioAttributes.Builder();
            builder.setUsage(C.USAGE_VOICE_COMMUNICATION);
            player.setAudioAttributes(builder.build(), false);
        }
        if (playerView != null) {
            playerView.setPlayer(player);
        }
        // The local file name is parsed directly as a Uri.
        MediaItem mediaItem = MediaItem.fromUri(Uri.parse(fileName));
        if (playerListener != null) {
            player.addListener(playerListener);
        }
        player.setMediaItem(mediaItem);
        player.setPlayWhenReady(playWhenReady);
        player.seekTo(windowIndex, playbackPosition);
        player.prepare();
        playerPrepared = true;
    }

    /**
     * The play intent, position and window are read before release, because the player cannot be
     * queried after it is released.
     */
    private void releasePlayer() {
        if (player != null) {
            playWhenReady = player.getPlayWhenReady();
            playbackPosition = player.getContentPosition();
            windowIndex = player.getCurrentWindowIndex();
            if (playerListener != null) {
                player.removeListener(playerListener);
            }
            player.release();
            player = null;
        }
    }

    /**
     * Takes whole seconds and converts them to milliseconds, so 5 seeks to 5000 ms; it does
     * nothing without a player.
     */
    public void seekTo(int seconds) {
        if (player != null) {
            player.seekTo(seconds * 1000L);
        }
    }

    public void requestDownload() {
        if (mediaFileItem == null) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        CallHistoryManager.getInstance()
                .requestMediaFileDownload(mediaFileItem.getId(), mediaFileItem.getOwnerType());
        if (callback != null) {
            callback.onDownloadRequested();
        }
    }

    /**
     * Integer division truncates, so 12500 ms gives 12. An unknown ExoPlayer duration
     * (C.TIME_UNSET) is negative, and a result of zero or less falls back to the file item's
     * stored duration.
     */
    public long getDurationSeconds() {
        long result = 0L;
        if (player != null && playerPrepared) {
            result = player.getDuration() / 1000;
        }
        if (result <= 0L && mediaFileItem != null) {
            result = mediaFileItem.getFileDuration();
        }
        return result;
    }

    /**
     * Truncated to whole seconds; 0 when no player has been prepared.
     */
    public long getPositionSeconds() {
        long result = 0L;
        if (player != null && playerPrepared) {
            result = player.getCurrentPosition() / 1000;
        }
        return result;
    }

    public boolean isFileInLocal() {
        return mediaFileItem != null && mediaFileItem.isFileInLocal();
    }

    public boolean isFileDownloading() {
        return mediaFileItem != null && mediaFileItem.isFileDownloading();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public boolean isPlayerReady() {
        return playerPrepared;
    }

    /** True when the player has stopped on a playback error. */
    public boolean isPlayerError() {
        return player != null && player.getPlayerError() != null;
    }

    public void pausePlayback() {
        if (player != null) {
            player.pause();
        }
    }

    /**
     * A player that has reached STATE_ENDED is rewound to 0, so pressing play replays from the
     * start.
     */
    public void play() {
        if (player != null && playerPrepared) {
            if (player.getPlaybackState() == Player.STATE_ENDED) {
                player.seekTo(0L);
            }
            player.play();
        } else {
            // The posted retry calls play again only if preparation produced a player, which then
            // takes the first branch, so there is no loop. If the file is not local the retry does
            // nothing.
            preparePlayer();
            playerView.post(new Runnable() {
                @Override
                public void run() {
                    if (player != null && playerPrepared) {
                        play();
                    }
                }
            });
        }
    }

    public void stopPlayback() {
        if (player != null) {
            player.stop();
        }
    }

    public void setMediaFileItem(@Nullable CmmSIPMediaFileItemBean fileItem) {
        mediaFileItem = fileItem;
    }

    public void setPlayerCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The listener is registered together with the view so that it pairs with the removal in
     * onDestroyView.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sip_videomail_player, container, false);
        playerView = view.findViewById(R.id.playerView);
        progressBar = view.findViewById(R.id.progress);
        CallHistoryManager.getInstance().addCallHistoryListener(repositoryListener);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, preparePlayer no longer attaches a listener, so play-state changes stop
        // reaching the callback.
        playerListener = null;
    }

    @Override
    public void onDestroyView() {
        // deleteLocalFile runs first, while mediaFileItem and mediaOwnerItemId still hold this
        // item.
        super.onDestroyView();
        deleteLocalFile();
        CallHistoryManager.getInstance().removeCallHistoryListener(repositoryListener);
        callback = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Below API N the player lives only between onResume and onPause.
        if (!ZmOsUtils.isAtLeastN()) {
            releasePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check keeps a player that still exists from being prepared a second time.
        if (!ZmOsUtils.isAtLeastN() && player == null) {
            preparePlayer();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // From API N on the player lives between onStart and onStop, so it keeps running while the
        // fragment is visible but paused, for example in multi-window mode.
        if (ZmOsUtils.isAtLeastN()) {
            preparePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (ZmOsUtils.isAtLeastN()) {
            releasePlayer();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be read before setupViews, which decides what to download based on
        // mediaFileItem.
        readArguments();
        setupViews();
    }

    /**
     * Forwards play-state changes to the host and adjusts accessibility on the controller;
     * attached to the player in preparePlayer.
     */
    private class PlayerListener implements Player.Listener {

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            Logger2.log(TAG, "onIsPlayingChanged,%b ", isPlaying);
            if (callback != null) {
                callback.onIsPlayingChanged(isPlaying);
            }

            View rootView = getContentView();
            if (rootView == null) {
                return;
            }
            View playPauseView = rootView.findViewById(com.google.android.exoplayer2.ui.R.id.exo_play);
            if (playPauseView != null) {
                // While playing, the play button and its children are hidden from accessibility
                // services; when paused they return to automatic handling.
                playPauseView.setImportantForAccessibility(isPlaying
                        ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                        : View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
            }
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            String stateString;
            switch (playbackState) {
                case ExoPlayer.STATE_IDLE:
                    stateString = "ExoPlayer.STATE_IDLE      -";
                    break;
                case ExoPlayer.STATE_BUFFERING:
                    stateString = "ExoPlayer.STATE_BUFFERING -";
                    break;
                case ExoPlayer.STATE_READY:
                    // Posted so the controller is shown after the state change finishes. Tapping
                    // the video surface pauses playback but never resumes it.
                    playerView.post(new Runnable() {
                        @Override
                        public void run() {
                            playerView.showController();
                            if (playerView.getVideoSurfaceView() != null) {
                                playerView.getVideoSurfaceView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (player == null) {
                                            return;
                                        }
                                        if (player.isPlaying()) {
                                            player.pause();
                                        }
                                    }
                                });
                            }
                        }
                    });
                    stateString = "ExoPlayer.STATE_READY     -";
                    break;
                case ExoPlayer.STATE_ENDED:
                    stateString = "ExoPlayer.STATE_ENDED     -";
                    break;
                default:
                    stateString = "UNKNOWN_STATE             -";
                    break;
            }
            Logger2.log(TAG, "changed state to " + stateString);
        }
    }

    /**
     * Returns without adding anything when fileItem is null. The item, owner id and canDownload
     * travel in the arguments bundle, while the callback is set only on the instance. The fragment
     * is added under its class-name tag, with state loss allowed.
     */
    public static void showVideomailPlayer(@NonNull FragmentManager fragmentManager, @IdRes int containerViewId,
                                 String ownerItemId, CmmSIPMediaFileItemBean fileItem, boolean canDownload,
                                           PlayerCallback callback) {
        if (fragmentManager == null) {
            return;
        }
        if (fileItem == null) {
            return;
        }

        SipVideomailPlayerFragment fragment = new SipVideomailPlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(MEDIA_FILE_ITEM_KEY, fileItem);
        bundle.putString(MEDIA_OWNER_ITEM_ID_KEY, ownerItemId);
        bundle.putBoolean(MEDIA_CAN_DOWNLOAD_KEY, canDownload);
        fragment.setArguments(bundle);
        fragment.setPlayerCallback(callback);
        FragmentOperator fragmentOperator = new FragmentOperator(fragmentManager);
        fragmentOperator.execute(operator -> {
            operator.setAllowStateLoss(true);
            operator.addToContainerWithTag(containerViewId, fragment, fragment.getClass().getName());
        });
    }

    /**
     * Does nothing if no fragment carries the class-name tag; otherwise removes it with animation,
     * with state loss allowed.
     */
    public static void dismissVideomailPlayer(@NonNull FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }

        Fragment fragment = fragmentManager.findFragmentByTag(SipVideomailPlayerFragment.class.getName());
        if (fragment == null) {
            return;
        }
        FragmentOperator fragmentOperator = new FragmentOperator(fragmentManager);
        fragmentOperator.execute(operator -> {
            operator.setAnimated(true);
            operator.setAllowStateLoss(true);
            operator.remove(fragment);
        });
    }

    /**
     * onIsPlayingChanged is called from PlayerListener, and onDownloadRequested each time
     * requestDownload starts a download.
     */
    public interface PlayerCallback {
        void onIsPlayingChanged(boolean isPlaying);
        void onDownloadRequested();
    }
}
