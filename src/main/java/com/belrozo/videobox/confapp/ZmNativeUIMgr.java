/*
 * A process-wide singleton whose public methods each pass their arguments unchanged to a private
 * native method and return its result. No state is kept on the Java side, so every call reads the
 * native side's values at that moment.
 */
package com.belrozo.videobox.confapp;

import java.util.List;

/** The native meeting UI's state: spotlighted users, sign language interpreters, host and co-hosts, layouts. */
public class ZmNativeUIMgr {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final ZmNativeUIMgr instance = new ZmNativeUIMgr();

    /**
     * Private, so getInstance is the only way to reach the object.
     */
    private ZmNativeUIMgr() {
    }

    public static ZmNativeUIMgr getInstance() {
        return instance;
    }

    public List<CmmUser> getOrderedUsersForSpolightedView() {
        return getOrderedUsersForSpolightedViewImpl();
    }

    public List<CmmUser> getSLInterpreters(int confInstType, boolean isAllowAll) {
        return getSLInterpretersImpl(confInstType, isAllowAll);
    }

    public boolean isLayoutCompatible(String layoutId) {
        return isLayoutCompatibleImpl(layoutId);
    }

    /**
     * The array comes straight from native code, so its length and the order of ids are set there.
     */
    public long[] getHostCohost() {
        return getHostCohostImpl();
    }

    public boolean isUserSpotlighted(int confInstType, long userId) {
        return isUserSpotlightedImpl(confInstType, userId);
    }

    private native List<CmmUser> getOrderedUsersForSpolightedViewImpl();
    private native List<CmmUser> getSLInterpretersImpl(int confInstType, boolean isAllowAll);
    private native boolean isLayoutCompatibleImpl(String layoutId);
    private native long[] getHostCohostImpl();
    private native boolean isUserSpotlightedImpl(int confInstType, long userId);
}
