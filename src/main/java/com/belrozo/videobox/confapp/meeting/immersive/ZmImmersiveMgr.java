package com.belrozo.videobox.confapp.meeting.immersive;

/** The immersive (custom layout) mode of the meeting, as the native conference app runs it. */
public class ZmImmersiveMgr {

    private static final ZmImmersiveMgr instance = new ZmImmersiveMgr();

    private final DataMgr dataMgr = new DataMgr();

    private ZmImmersiveMgr() {
    }

    public static ZmImmersiveMgr getInstance() {
        return instance;
    }

    public DataMgr getDataMgr() {
        return dataMgr;
    }

    public boolean isImmerseModeDisabled() {
        return isImmerseModeDisabledImpl();
    }

    public void clearEraseBackgroundUserSet() {
        clearEraseBackgroundUserSetImpl();
    }

    public void clearInSceneUserSet() {
        clearInSceneUserSetImpl();
    }

    public void clearInSceneNormalUserSet() {
        clearInSceneNormalUserSetImpl();
    }

    public void clearData() {
        clearDataImpl();
    }

    /** The ids of the share sources shown in the immersive scene; may be null. */
    public int[] getShareSourceIds() {
        return getShareSourceIdsImpl();
    }

    private native boolean isImmerseModeDisabledImpl();
    private native void clearEraseBackgroundUserSetImpl();
    private native void clearInSceneUserSetImpl();
    private native void clearInSceneNormalUserSetImpl();
    private native void clearDataImpl();
    private native int[] getShareSourceIdsImpl();

    /** The downloaded layout package of the current layout id and the layout loaded from it. */
    public static class DataMgr {

        DataMgr() {
        }

        public void refreshResBasePath(String layoutId) {
            refreshResBasePathImpl(layoutId);
        }

        /** False when the layout description could not be loaded. */
        public boolean loadCustomLayoutByXmlString(String xmlLayoutString) {
            return loadCustomLayoutByXmlStringImpl(xmlLayoutString);
        }

        private native void refreshResBasePathImpl(String layoutId);
        private native boolean loadCustomLayoutByXmlStringImpl(String xmlLayoutString);
    }
}
