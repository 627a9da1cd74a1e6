/*
 * Exposes the meeting's app list and panel statistics from native code through one process-wide
 * instance. Text and flag getters return native values directly. The list and statistics getters
 * receive protobuf bytes and parse them, turning null, empty or unparsable bytes into null.
 */
package com.belrozo.videobox.confapp;

/** The meeting's apps (conference apps) and the panel statistics, from the native conference app. */
public class CmmConfAppMgr {

    /**
     * Created during class initialisation, which the JVM runs once and publishes safely to all
     * threads, so getInstance needs no locking. The private constructor keeps this the only
     * instance.
     */
    private static final CmmConfAppMgr instance = new CmmConfAppMgr();

    private CmmConfAppMgr() {
    }

    public static CmmConfAppMgr getInstance() {
        return instance;
    }

    public boolean requestConfAppList() {
        // Unlike the per-instance classes in this package, the native methods here take no handle.
        // The boolean is the native call's return, unchanged.
        return requestConfAppListImpl();
    }

    public void requestConfAppLearnMoreLink(String appId) {
        // appId is forwarded as given, with no null or empty check in Java.
        requestConfAppLearnMoreLinkImpl(appId);
    }

    public String getConfAppDescriptionTitle() {
        return getConfAppDescriptionTitleImpl();
    }

    public String getConfAppDescriptionSummary() {
        return getConfAppDescriptionSummaryImpl();
    }

    /** The apps with real-time access to the meeting, as read after requestConfAppList; null when none is read. */
    public ConfAppProtos.ConfAppItemListProto getConfAppList() {
        // An empty array gives null instead of the all-default message protobuf would parse from
        // zero bytes. The broad catch also maps any parse failure to null, so callers cannot tell
        // "no data" from "bad data".
        byte[] bytes = getConfAppListImpl();
        try {
            return bytes == null || bytes.length == 0 ? null : ConfAppProtos.ConfAppItemListProto.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean canShow() {
        return canShowImpl();
    }

    public void setTipShowed(boolean showed) {
        setTipShowedImpl(showed);
    }

    public ConfAppProtos.PanelOverallData getPanelOverallData() {
        // Same null/empty/failure mapping as getConfAppList, applied to the overall panel message.
        byte[] bytes = getPanelOverallDataImpl();
        try {
            return bytes == null || bytes.length == 0 ? null : ConfAppProtos.PanelOverallData.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    public ConfAppProtos.PanelAudioData getConfAudioData() {
        byte[] bytes = getConfAudioDataImpl();
        try {
            return bytes == null || bytes.length == 0 ? null : ConfAppProtos.PanelAudioData.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    public ConfAppProtos.PanelVideoASData getConfVideoData() {
        // This method and getConfShareData both parse into PanelVideoASData and differ only in the
        // native call that supplies the bytes.
        byte[] bytes = getConfVideoDataImpl();
        try {
            return bytes == null || bytes.length == 0 ? null : ConfAppProtos.PanelVideoASData.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    public ConfAppProtos.PanelVideoASData getConfShareData() {
        byte[] bytes = getConfShareDataImpl();
        try {
            return bytes == null || bytes.length == 0 ? null : ConfAppProtos.PanelVideoASData.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    private native boolean requestConfAppListImpl();
    private native void requestConfAppLearnMoreLinkImpl(String appId);
    private native String getConfAppDescriptionTitleImpl();
    private native String getConfAppDescriptionSummaryImpl();
    private native byte[] getConfAppListImpl();
    private native boolean canShowImpl();
    private native void setTipShowedImpl(boolean showed);
    private native byte[] getPanelOverallDataImpl();
    private native byte[] getConfAudioDataImpl();
    private native byte[] getConfVideoDataImpl();
    private native byte[] getConfShareDataImpl();
}
