/*
 * Each startPlay stops any running player and builds a fresh MediaPlayer, so the clip owns at most
 * one player at a time. A path wins over a resource id, and setPath also clears the id. startPlay,
 * stopPlay and isPlaying are synchronized on the clip. setVolume is not synchronized; it changes a
 * running player and is kept for later plays.
 */
package com.belrozo.videobox.ptapp;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import com.belrozo.cmmlib.AppUtil;

import us.zoom.core.helper.Logger2;

/**
 * A short sound (a raw resource or a file) played on a given audio stream: looped until stopped,
 * or a given number of times.
 */
public class AudioClip {

    private static final String TAG = "AudioClip";

    private int mResId;
    private String mPath;
    private final int mStreamType;
    private float mVolume = 1.0f;
    private MediaPlayer mPlayer;

    public AudioClip(int resId, int streamType) {
        mResId = resId;
        mStreamType = streamType;
    }

    public AudioClip(String path, int streamType) {
        mPath = path;
        mStreamType = streamType;
    }

    public void setPath(String path) {
        mPath = path;
        mResId = 0;
    }

    public void setVolume(float volume) {
        mVolume = volume;
        if (mPlayer != null) {
            mPlayer.setVolume(volume, volume);
        }
    }

    public synchronized boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    /** Loops until stopPlay. */
    public void startPlay() {
        startPlay(0);
    }

    /** Plays times times (0: until stopPlay); false when the sound cannot be played. */
    public synchronized boolean startPlay(int times) {
        stopPlay();
        MediaPlayer player = new MediaPlayer();
        try {
            // The legacy stream type is turned into audio attributes, the route the player plays
            // on.
            player.setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(mStreamType).build());
            if (mPath != null) {
                player.setDataSource(mPath);
            } else {
                Context context = AppUtil.getApplicationContext();
                // try-with-resources closes the resource descriptor as soon as setDataSource
                // returns.
                try (AssetFileDescriptor afd = context.getResources().openRawResourceFd(mResId)) {
                    player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                }
            }
            player.setVolume(mVolume, mVolume);
            player.setLooping(times <= 0);
            // Looping covers times of 0 or less, and times 1 needs no listener. For times 3, left
            // starts at 2: the first completion replays (2 to 1), the second replays (1 to 0) and
            // the third stops, giving 3 plays.
            if (times > 1) {
                final int[] left = {times - 1};
                player.setOnCompletionListener(mp -> {
                    if (left[0]-- > 0) {
                        mp.seekTo(0);
                        mp.start();
                    }
                });
            }
            player.prepare();
            player.start();
            mPlayer = player;
            return true;
        } catch (Exception e) {
            Logger2.error(TAG, e, "startPlay failed");
            // The failed player is released, and mPlayer stays null because stopPlay already
            // cleared it.
            player.release();
            return false;
        }
    }

    public synchronized void stopPlay() {
        if (mPlayer != null) {
            try {
                // stop throws in some player states, and the catch lets release still run.
                mPlayer.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            mPlayer.release();
            mPlayer = null;
        }
    }
}
