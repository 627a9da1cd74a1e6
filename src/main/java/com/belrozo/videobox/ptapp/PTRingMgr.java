/*
 * An eagerly created singleton keeps at most one Ringtone per RingType in an EnumMap. Starting a
 * ring stores it there, and the stop methods stop it and drop it. All three methods share the
 * instance lock, so a start and a stop cannot interleave.
 */
package com.belrozo.videobox.ptapp;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;

import java.util.EnumMap;
import java.util.Map;

/** Rings the phone's ringtone for incoming calls of the PT app, one ring per kind. */
public class PTRingMgr {

    public enum RingType {
        CCI
    }

    private static final PTRingMgr instance = new PTRingMgr();

    private final Map<RingType, Ringtone> rings = new EnumMap<>(RingType.class);

    private PTRingMgr() {
    }

    public static PTRingMgr getInstance() {
        return instance;
    }

    /** Starts the CCI ring unless it already rings or the ringer is silenced. */
    public synchronized void checkStartCCIRing(Context context) {
        Ringtone current = rings.get(RingType.CCI);
        if (current != null && current.isPlaying()) {
            return;
        }
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Silent or vibrate mode skips the ring; a null AudioManager does not block it.
        if (am != null && am.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            return;
        }
        Ringtone ringtone = RingtoneManager.getRingtone(context.getApplicationContext(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        if (ringtone != null) {
            ringtone.play();
            // Storing the ringtone lets stopRing find it later; an earlier entry that stopped
            // playing on its own is simply replaced.
            rings.put(RingType.CCI, ringtone);
        }
    }

    public synchronized void stopRing(RingType type) {
        Ringtone ringtone = rings.remove(type);
        if (ringtone != null) {
            ringtone.stop();
        }
    }

    public synchronized void stopRing() {
        for (Ringtone ringtone : rings.values()) {
            ringtone.stop();
        }
        rings.clear();
    }
}
