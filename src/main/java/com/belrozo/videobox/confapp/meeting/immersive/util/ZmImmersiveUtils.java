package com.belrozo.videobox.confapp.meeting.immersive.util;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.meeting.immersive.ZmImmersiveMgr;

public class ZmImmersiveUtils {

    private ZmImmersiveUtils() {
    }

    /** The share source ids of the immersive scene; empty when there are none. */
    @NonNull
    public static int[] getImmersiveShareSourceId() {
        int[] ids = ZmImmersiveMgr.getInstance().getShareSourceIds();
        return ids != null ? ids : new int[0];
    }
}
