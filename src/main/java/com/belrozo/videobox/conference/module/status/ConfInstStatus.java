/*
 * Holds per-instance conference status flags and counters, plus an optional AudioFocusRequest2
 * helper through which the recording flag is read and written. The setters and getters all work on
 * the same fields. release nulls the helper and returns the other fields it touches to the values
 * the constructor gives.
 */
package com.belrozo.videobox.conference.module.status;

import com.belrozo.videobox.conference.helper.AudioFocusRequest2;

public class ConfInstStatus implements StatusComponent {
    private int count;
    private AudioFocusRequest2 helper;
    private boolean inMeeting;
    private int instType;
    private int level;
    private boolean locked;
    private boolean paused;
    private boolean ready;
    private boolean recording;
    private boolean shared;
    private boolean video;
    private boolean webinar;
    private boolean active = false;

    public ConfInstStatus() {
        paused = false;
        recording = false;
        shared = false;
        locked = false;
        video = false;
        webinar = false;
        // -1 is the value before setInstType runs and the value release restores.
        instType = -1;
        level = 0;
        count = 0;
        ready = false;
        this.inMeeting = false;
    }

    public AudioFocusRequest2 getHelper() {
        return this.helper;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * The recording state lives in the helper, not in this class, so without a helper this is
     * false whatever setRecording was asked to store.
     */
    public boolean isRecording() {
        AudioFocusRequest2 audioFocusRequest2 = this.helper;
        if (audioFocusRequest2 != null) {
            return audioFocusRequest2.recording;
        }
        return false;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setSharing(boolean sharing) {
        this.shared = sharing;
    }

    public boolean isVideo() {
        return video;
    }

    /**
     * The muted state is kept in the field named recording, which is separate from the helper's
     * recording flag that isRecording reads; setMuted(true) leaves isRecording unchanged.
     */
    public void setMuted(boolean muted) {
        this.recording = muted;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * With no helper attached the value is dropped, so setHelper must run before setRecording for
     * the value to stick; after release the helper is null and writes are dropped again.
     */
    public void setRecording(boolean recording) {
        AudioFocusRequest2 audioFocusRequest2 = this.helper;
        if (audioFocusRequest2 != null) {
            audioFocusRequest2.recording = recording;
        }
    }

    public boolean isSharing() {
        return shared;
    }

    public boolean isInMeeting() {
        return inMeeting;
    }

    public boolean isMuted() {
        return recording;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isWebinar() {
        return webinar;
    }

    @Override
    public void release() {
        // Clearing the helper detaches the recording state, so isRecording returns false until
        // setHelper is called again.
        helper = null;
        paused = false;
        recording = false;
        shared = false;
        locked = false;
        webinar = false;
        active = false;
        instType = -1;
        level = 0;
        count = 0;
        this.inMeeting = false;
        this.ready = false;
    }

    public void setHelper(AudioFocusRequest2 audioFocusRequest2) {
        this.helper = audioFocusRequest2;
    }

    public void setInstType(int instType) {
        this.instType = instType;
    }

    public int getInstType() {
        return this.instType;
    }

    public int getCount() {
        return this.count;
    }

    public void setInMeeting(boolean inMeeting) {
        this.inMeeting = inMeeting;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public boolean isReady() {
        return ready;
    }

    public void setWebinar(boolean webinar) {
        this.webinar = webinar;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public int getLevel() {
        return this.level;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
