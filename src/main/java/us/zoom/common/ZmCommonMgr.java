package us.zoom.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Entry to the native common module, initialized once the conference process is up. */
public class ZmCommonMgr {
    @NonNull
    private static final ZmCommonMgr instance = new ZmCommonMgr();

    @NonNull
    public static ZmCommonMgr getInstance() {
        return instance;
    }

    private ZmCommonMgr() {
    }

    public void initialize(@Nullable byte[] params) {
        initializeImpl(params);
    }

    private native void initializeImpl(@Nullable byte[] params);
}
