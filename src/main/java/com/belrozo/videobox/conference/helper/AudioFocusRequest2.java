/*
 * Requests and abandons audio focus for voice communication through the system AudioManager. On
 * Android O and later it uses the AudioFocusRequest API; before that it uses the older
 * stream-based calls. The caller's listener is wrapped so that every focus change first updates
 * hasFocus. requestFocus and abandonFocus also set hasFocus, so it reflects the latest of these
 * events.
 */
package com.belrozo.videobox.conference.helper;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import androidx.annotation.NonNull;

import us.zoom.libtools.ZmBaseApplication;

/** Holds the meeting's audio focus request; hasFocus follows the last request and focus change. */
public class AudioFocusRequest2 {
    public boolean hasFocus;
    public boolean recording;
    @NonNull
    private final AudioManager.OnAudioFocusChangeListener listener;
    private AudioFocusRequest request;

    public AudioFocusRequest2(@NonNull AudioManager.OnAudioFocusChangeListener listener) {
        this.listener = focusChange -> {
            // Gains are positive and count as holding focus; losses are negative and clear it.
            // hasFocus is updated before the caller's listener hears the change.
            hasFocus = focusChange > 0;
            listener.onAudioFocusChange(focusChange);
        };
    }

    private AudioManager getAudioManager() {
        Context context = ZmBaseApplication.getAppContext();
        return context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public boolean requestFocus() {
        AudioManager audioManager = getAudioManager();
        if (audioManager == null) {
            return false;
        }
        int result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The request is built once and reused, so abandonFocus on Android O and later passes
            // the same object that was requested.
            if (request == null) {
                request = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build())
                        .setOnAudioFocusChangeListener(listener).build();
            }
            result = audioManager.requestAudioFocus(request);
        } else {
            // Before Android O the wrapped listener identifies the request, so abandonFocus must
            // pass this same listener.
            result = audioManager.requestAudioFocus(listener, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN);
        }
        // Any result other than granted leaves hasFocus false; without an AudioManager the method
        // returns false before reaching here.
        hasFocus = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        return hasFocus;
    }

    public void abandonFocus() {
        AudioManager audioManager = getAudioManager();
        if (audioManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (request != null) {
                    audioManager.abandonAudioFocusRequest(request);
                }
            } else {
                audioManager.abandonAudioFocus(listener);
            }
        }
        // Cleared even when no AudioManager is reachable or no request was ever built.
        hasFocus = false;
    }
}
