/*
 * Picks one of two audio status managers when the factory is built, from whether the new route
 * manager is in use, and forwards getMgr, initialize and uninitialize to that singleton.
 * switchAudioStatusMgr uninitializes the current manager before starting the other.
 */
package com.belrozo.videobox.conference.module;

import audioroute.helper.NewAudioRouteHelper;

import us.zoom.core.helper.Logger2;

public class AudioStatusMgrFactory {

    private static AudioStatusMgrFactory INSTANCE = null;

    private final String TAG = "ZmAudioStatusMgrFactory";

    public static int NEW_MGR_TYPE = 1;
    public static int OLD_MGR_TYPE = 0;


    public synchronized static AudioStatusMgrFactory getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AudioStatusMgrFactory();
        }
        return INSTANCE;
    }

    private AudioStatusMgrFactory() {
        mgrType = OLD_MGR_TYPE;
        // The first assignment is overwritten at once; the helper's answer sets the type until
        // switchAudioStatusMgr changes it.
        mgrType = NewAudioRouteHelper.getInstance().isUsingNewRouteManager() ? NEW_MGR_TYPE : OLD_MGR_TYPE;
    }

    /**
     * Field initializers run before the constructor body, so the value set in the constructor
     * wins.
     */
    private int mgrType = OLD_MGR_TYPE;

    public synchronized BaseAudioStateMgr getMgr() {
        if (mgrType == NEW_MGR_TYPE) {
            return NewAudioStatusMgr.getInstance();
        } else {
            return AudioStatusMgr.getInstance();
        }
    }

    public void initialize() {
        if (mgrType == NEW_MGR_TYPE) {
            Logger2.info(TAG, "ZmAudioStatusMgrFactory::initialize = ZmNewAudioStatusMgr");
            // The newer manager is started through initialize2, not initialize.
            NewAudioStatusMgr.getInstance().initialize2();
        } else {
            Logger2.info(TAG, "ZmAudioStatusMgrFactory::initialize = ZmAudioStatusMgr");
            AudioStatusMgr.getInstance().initialize();
        }
    }

    public void uninitialize() {
        if (mgrType == NEW_MGR_TYPE) {
            NewAudioStatusMgr.getInstance().unInitialize();
        } else {
            AudioStatusMgr.getInstance().unInitialize();
        }
    }

    public void switchAudioStatusMgr(int targettatusMgrType) {
        Logger2.info(TAG, "switchAudioStatusMgr, mCurAudioStatusMgr = %d, targettatusMgrType = %d",
                mgrType, targettatusMgrType);
        // Asking for the type already in use does nothing, so nothing is restarted.
        if (mgrType == targettatusMgrType) {
            return;
        }
        // Uninitialize runs while mgrType still names the old manager; setting the type first
        // would tear down the wrong one.
        uninitialize();
        mgrType = targettatusMgrType;
        // Any target other than NEW_MGR_TYPE starts AudioStatusMgr while mgrType keeps the given
        // value; e.g. 5 starts AudioStatusMgr, and getMgr returns it too.
        if (targettatusMgrType == NEW_MGR_TYPE) {
            NewAudioStatusMgr.getInstance().initialize2();
        } else {
            AudioStatusMgr.getInstance().initialize();
        }
    }

    /** The meeting's audio state kept by the manager in use; its clear() drops it when the meeting ends. */
    public BaseAudioStateMgr getCache() {
        return getMgr();
    }

    /** The manager in use, told of audio changes made outside it (such as the SDK disconnecting the audio). */
    public BaseAudioStateMgr getAudioDelegate() {
        return getMgr();
    }
}
