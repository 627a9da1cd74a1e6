/*
 * Java front for a native ringtone manager. Instance calls pass the stored native handle as their
 * first argument, while the static calls query native state with no handle. Getters receive
 * serialized protos as bytes and parse them here, turning null, empty or unreadable data into null
 * rather than an exception. Commands such as load, refresh, sync, set, stop and release pass their
 * arguments through unchanged.
 */
package com.belrozo.videobox.common;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PTAppProtos;

import java.util.ArrayList;
import java.util.List;

/**
 * The PT native app's ringtone store (ringtones, per-phone ringtones and the playing ringtone),
 * addressed by its native handle.
 */
public class ZMRingtoneMgr {

    /**
     * Fixed at construction, so a wrapper never switches to another native object.
     */
    private final long nativeHandle;

    public ZMRingtoneMgr(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public static boolean canLoadRingtones() {
        return canLoadRingtonesImpl();
    }

    public static boolean isRingtoneFeatureEnabled() {
        return isRingtoneFeatureEnabledImpl();
    }

    public static boolean needSyncRingtones() {
        return needSyncRingtonesImpl();
    }

    public static void reset() {
        resetImpl();
    }

    @Nullable
    public IPhoneRingtoneService getPhoneRingtoneService() {
        long handle = getPhoneRingtoneServiceImpl(nativeHandle);
        // A zero handle means the native side has no service, so null is returned; otherwise each
        // call builds a new wrapper.
        return handle == 0 ? null : new IPhoneRingtoneService(handle);
    }

    @Nullable
    public List<PTAppProtos.PhoneRingtoneProto> getPhoneRingtones() {
        byte[] bytes = getPhoneRingtonesImpl(nativeHandle);
        try {
            // Returns the phone entries of the parsed list proto; empty bytes or a parse failure
            // give null, not an empty list.
            return bytes == null || bytes.length == 0 ? null : PTAppProtos.PhoneRingtoneProtoList.parseFrom(bytes).getPhoneListList();
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public PTAppProtos.RingtoneDataProto getRingtoneDataById(String id) {
        return parseRingtone(getRingtoneByIdImpl(nativeHandle, id));
    }

    @Nullable
    public PTAppProtos.RingtoneDataProto getRingtoneById(String id) {
        // Same result as getRingtoneDataById, which it calls.
        return getRingtoneDataById(id);
    }

    @Nullable
    public List<PTAppProtos.RingtoneDataProto> getRingtoneList() {
        byte[][] items = getRingtoneListImpl(nativeHandle);
        // A null array gives null. Otherwise entries that are empty or fail to parse are dropped,
        // so three entries with one empty yield a list of two.
        if (items == null) return null;
        List<PTAppProtos.RingtoneDataProto> list = new ArrayList<>();
        for (byte[] item : items) {
            PTAppProtos.RingtoneDataProto ringtone = parseRingtone(item);
            if (ringtone != null) list.add(ringtone);
        }
        return list;
    }

    @Nullable
    public PTAppProtos.RingtoneDataProto getDefaultRingtone() {
        return parseRingtone(getDefaultRingtoneImpl(nativeHandle));
    }

    @Nullable
    private static PTAppProtos.RingtoneDataProto parseRingtone(byte[] bytes) {
        try {
            // Shared by the by-id, list and default lookups; catching every exception keeps bad
            // bytes from reaching the caller.
            return bytes == null || bytes.length == 0 ? null : PTAppProtos.RingtoneDataProto.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    public float getRingtoneVolume() {
        return getRingtoneVolumeImpl(nativeHandle);
    }

    public void loadRingtones(boolean force) {
        // force reaches the native side unchanged, as in refresh and sync.
        loadRingtonesImpl(nativeHandle, force);
    }

    public void refreshRingtones(boolean force) {
        refreshRingtonesImpl(nativeHandle, force);
    }

    public void syncRingtones(boolean force) {
        syncRingtonesImpl(nativeHandle, force);
    }

    public void setPhoneRingtone(String number, String ringtoneId) {
        setPhoneRingtoneImpl(nativeHandle, number, ringtoneId);
    }

    public void resetRingtone() {
        resetRingtoneImpl(nativeHandle);
    }

    public void stopRingtone() {
        stopRingtoneImpl(nativeHandle);
    }

    public void release() {
        releaseImpl(nativeHandle);
    }

    private static native boolean canLoadRingtonesImpl();
    private static native boolean isRingtoneFeatureEnabledImpl();
    private static native boolean needSyncRingtonesImpl();
    private static native void resetImpl();
    private native long getPhoneRingtoneServiceImpl(long handle);
    private native byte[] getPhoneRingtonesImpl(long handle);
    private native byte[] getRingtoneByIdImpl(long handle, String id);
    private native byte[][] getRingtoneListImpl(long handle);
    private native byte[] getDefaultRingtoneImpl(long handle);
    private native float getRingtoneVolumeImpl(long handle);
    private native void loadRingtonesImpl(long handle, boolean force);
    private native void refreshRingtonesImpl(long handle, boolean force);
    private native void syncRingtonesImpl(long handle, boolean force);
    private native void setPhoneRingtoneImpl(long handle, String number, String ringtoneId);
    private native void resetRingtoneImpl(long handle);
    private native void stopRingtoneImpl(long handle);
    private native void releaseImpl(long handle);
}
