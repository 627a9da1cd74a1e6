/*
 * Wraps the SIP audio file player behind a lazily created singleton, forwarding playback, state
 * queries and event-listener registration. Each method looks the player up again through
 * getSipAudioPlayer, so no player reference is held. Every method falls back to false, 0 or doing
 * nothing when no player is available. Several state queries also return false or 0 unless the
 * player is currently playing. registerEventSink connects the player to the shared
 * ISIPAudioFilePlayerEventSinkListenerUI, whose listeners addListener and removeListener manage.
 */
package us.zoom.zphone.zpbx;

import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.zphone.server.ISIPAudioFilePlayer;
import us.zoom.zphone.server.ISIPAudioFilePlayerEventSinkListenerUI;

public class SipAudioPlayerManager {
    private static final String TAG = "CmmSIPCallManager";

    private static SipAudioPlayerManager instance;

    private SipAudioPlayerManager() {
    }

    /**
     * Creates the single instance on first use, with a null check both outside and inside the
     * lock.
     */
    public static SipAudioPlayerManager getInstance() {
        if (instance == null) {
            synchronized (SipAudioPlayerManager.class) {
                if (instance == null) {
                    instance = new SipAudioPlayerManager();
                }
            }
        }
        return instance;
    }


    public void addListener(ISIPAudioFilePlayerEventSinkListenerUI.AudioFilePlayerListener listener) {
        if (listener == null) {
            return;
        }
        ISIPAudioFilePlayerEventSinkListenerUI.getInstance().addListener(listener);
    }

    public boolean playFileWithTitle(String file, String title, String errMsg) {
        // Starts playback from position 0.
        return playFileAt(file, 0, title, errMsg);
    }

    public boolean playFileAt(String file, int startPos, String title, String errMsg) {
        ISIPAudioFilePlayer player = getSipAudioPlayer();
        if (player == null) {
            return false;
        }

        if (!player.isPlaying()) {
            player.isOpened();
        }

        return player.playFileAt(file, startPos, title, errMsg);
    }

    public boolean playById(int fileId) {
        ISIPAudioFilePlayer player = getSipAudioPlayer();
        if (player == null) {
            return false;
        }

        if (!player.isPlaying()) {
            player.isOpened();
        }

        return player.playById(fileId);
    }

    public void playFile(String file) {
        ISIPAudioFilePlayer player = getSipAudioPlayer();
        if (player == null) {
            return;
        }

        if (!player.isPlaying()) {
            player.isOpened();
        }

        if (!StringUtils.isEmptyOrNull(player.getFilePath())) {
            player.isPrepared();
            player.isOpened();
        }
        player.playFile(file);
    }

    public void removeListener(ISIPAudioFilePlayerEventSinkListenerUI.AudioFilePlayerListener listener) {
        if (listener == null) {
            return;
        }
        ISIPAudioFilePlayerEventSinkListenerUI.getInstance().removeListener(listener);
    }

    /**
     * Returns the player's position whether or not it is playing, unlike getCurrentPosition, which
     * gives 0 when the player is not playing.
     */
    public int getPosition() {
        ISIPAudioFilePlayer player = getSipAudioPlayer();
        if (player == null) {
            return 0;
        }
        return player.getCurrentPosition();
    }

    /**
     * Reports 0 unless the player is currently playing, so a paused or stopped file shows no
     * duration here.
     */
    public long getDuration() {
        ISIPAudioFilePlayer player = getSipAudioPlayer();
        if (player == null) {
            return 0;
        }
        if (!player.isPlaying()) {
            return 0;
        }
        return player.getDuration();
    }

    public void registerEventSink() {
        ISIPAudioFilePlayer player = getSipAudioPlayer();
        if (player != null) {
            player.setEventSink(ISIPAudioFilePlayerEventSinkListenerUI.getInstance());
        }
    }


    public boolean isOpened() {
        ISIPAudioFilePlayer player = getSipAudioPlayer();
        if (player != null) {
            return player.isOpened();
        }
        return false;
    }

    public void pause() {
        ISIPAudioFilePlayer player = getSipAudioPlayer();
        if (player != null) {
            player.pause();
        }
    }

    public boolean resume() {
        ISIPAudioFilePlayer player = getSipAudioPlayer();
        // False when there is no player; otherwise the player's own resume result.
        return player != null && player.resume();
    }

    public void stop() {
        ISIPAudioFilePlayer player = getSipAudioPlayer();
        if (player != null) {
            player.stop();
        }
    }

    public boolean isPaused() {
        ISIPAudioFilePlayer player = getSipAudioPlayer();

        return player != null && player.isPaused();
    }

    public boolean isPlaying() {
        ISIPAudioFilePlayer player = getSipAudioPlayer();
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    public boolean isRepeating() {
        ISIPAudioFilePlayer player = getSipAudioPlayer();
        if (player == null) {
            return false;
        }
        if (!player.isPlaying()) {
            return false;
        }
        return player.isRepeating();
    }

    /**
     * Gives false when the player is not playing, so this and the queries below can be true only
     * while isPlaying is also true.
     */
    public boolean isEnded() {
        ISIPAudioFilePlayer player = getSipAudioPlayer();
        if (player == null) {
            return false;
        }
        if (!player.isPlaying()) {
            return false;
        }
        return player.isEnded();
    }

    public boolean isPrepared() {
        ISIPAudioFilePlayer player = getSipAudioPlayer();
        if (player == null) {
            return false;
        }
        if (!player.isPlaying()) {
            return false;
        }
        return player.isPrepared();
    }

    public boolean isError() {
        ISIPAudioFilePlayer player = getSipAudioPlayer();
        if (player == null) {
            return false;
        }
        if (!player.isPlaying()) {
            return false;
        }
        return player.isError();
    }

    public boolean isCompleted() {
        ISIPAudioFilePlayer player = getSipAudioPlayer();
        if (player == null) {
            return false;
        }
        if (!player.isPlaying()) {
            return false;
        }
        return player.isCompleted();
    }

    public void release() {
        ISIPAudioFilePlayer player = getSipAudioPlayer();
        if (player != null) {
            player.release();
        }
    }

    public int getCurrentPosition() {
        ISIPAudioFilePlayer player = getSipAudioPlayer();
        if (player == null) {
            return 0;
        }
        if (!player.isPlaying()) {
            return 0;
        }
        return player.getCurrentPosition();
    }

    /**
     * Fetches the player through IMainService on every call. Returns null when the service is
     * absent or its player object is not an ISIPAudioFilePlayer.
     */
    private ISIPAudioFilePlayer getSipAudioPlayer() {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            Object sipAudioPlayer = mainService.getSipAudioPlayer();
            if (sipAudioPlayer instanceof ISIPAudioFilePlayer) {
                return (ISIPAudioFilePlayer) sipAudioPlayer;
            }
        }
        return null;
    }
}
