/*
 * Exposes UniversalUiFeatureController by forwarding to native feature-control functions. Every
 * public method checks MeetingSDKMgr.INSTANCE.isInitialized() first. Meeting-scoped calls then
 * encode ConfInstInfo through ProtoUtils. Calls that take a feature list first convert it to a
 * primitive int array with toIntArray. When uninitialized, void methods simply return, boolean
 * methods return false and int methods return 0. The start and stop by-myself flags are set and
 * read through separate native calls, with no copy kept on the Java side.
 */
package us.zoom.component.sdk.meetingsdk.jni.universalui;

import java.util.List;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.universalui.UniversalUiFeatureController;
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils;

public class ZmAicUniversalUiNative implements UniversalUiFeatureController {

    @Override
    public boolean canStartQuery(ConfInstInfo confInstInfo) {
        // Capability checks like this one answer false before initialization, so callers see the
        // capability as absent.
        return MeetingSDKMgr.INSTANCE.isInitialized() && canStartQueryImpl(encodeMeeting(confInstInfo));
    }

    @Override
    public void sendActionToWeb(int i) {
        // Void actions return silently before initialization, so the caller gets no signal that
        // the action was dropped.
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        sendActionToWebImpl(i);
    }

    @Override
    public boolean hasStopAicPermission(ConfInstInfo confInstInfo) {
        return MeetingSDKMgr.INSTANCE.isInitialized() && hasStopAicPermissionImpl(encodeMeeting(confInstInfo));
    }

    @Override
    public boolean isBtnAicNeedShow(ConfInstInfo confInstInfo) {
        return MeetingSDKMgr.INSTANCE.isInitialized() && isBtnAicNeedShowImpl(encodeMeeting(confInstInfo));
    }

    @Override
    public int onBtnAicClicked(ConfInstInfo confInstInfo) {
        // Returns the native int result of the click; 0 before initialization.
        return MeetingSDKMgr.INSTANCE.isInitialized() ? onBtnAicClickedImpl(encodeMeeting(confInstInfo)) : 0;
    }

    @Override
    public int enableAicFeature(ConfInstInfo confInstInfo, List<Integer> list) {

        // The list is converted only when the SDK is initialized, because toIntArray sits in the
        // ternary's true branch. A null list would throw NullPointerException there.
        return MeetingSDKMgr.INSTANCE.isInitialized() ? enableAicFeatureImpl(encodeMeeting(confInstInfo), toIntArray(list)) : 0;
    }

    /**
     * Copies the boxed list into an int array in list order: for example, [2, 5] becomes {2, 5},
     * and an empty list gives a zero-length array. Unboxing throws NullPointerException if any
     * element is null.
     */
    private int[] toIntArray(List<Integer> list) {
        int size = list.size();
        // toArray fills this presized array in place, because its length equals the list size.
        Integer[] result = new Integer[size];
        list.toArray(result);
        int[] result2 = new int[list.size()];
        for (int i = 0; i < size; i++) {
            result2[i] = result[i];
        }
        return result2;
    }

    @Override
    public boolean canEnableQuery(ConfInstInfo confInstInfo) {
        return MeetingSDKMgr.INSTANCE.isInitialized() && canEnableQueryImpl(encodeMeeting(confInstInfo));
    }

    @Override
    public boolean canEnableSummary(ConfInstInfo confInstInfo) {
        return MeetingSDKMgr.INSTANCE.isInitialized() && canEnableSummaryImpl(encodeMeeting(confInstInfo));
    }

    @Override
    public boolean canStartSummary(ConfInstInfo confInstInfo) {
        return MeetingSDKMgr.INSTANCE.isInitialized() && canStartSummaryImpl(encodeMeeting(confInstInfo));
    }

    @Override
    public int startAicFeature(ConfInstInfo confInstInfo, List<Integer> list) {
        // Start and stop use the same encode-and-convert path as enableAicFeature and differ only
        // in the native method called.
        return MeetingSDKMgr.INSTANCE.isInitialized() ? startAicFeatureImpl(encodeMeeting(confInstInfo), toIntArray(list)) : 0;
    }

    @Override
    public int stopAicFeature(ConfInstInfo confInstInfo, List<Integer> list) {
        return MeetingSDKMgr.INSTANCE.isInitialized() ? stopAicFeatureImpl(encodeMeeting(confInstInfo), toIntArray(list)) : 0;
    }

    @Override
    public void setStartFeatureByMyself(int i, boolean enabled) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        // i selects the feature whose start-by-myself flag is set; getStartFeatureByMyself reads
        // it back.
        setStartFeatureByMyselfImpl(i, enabled);
    }

    @Override
    public int requestEnableAicFeature(ConfInstInfo confInstInfo, List<Integer> list) {
        return MeetingSDKMgr.INSTANCE.isInitialized() ? requestEnableAicFeatureImpl(encodeMeeting(confInstInfo), toIntArray(list)) : 0;
    }

    @Override
    public void requestStartAicFeature(ConfInstInfo confInstInfo, List<Integer> list) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        // The native call returns void here, unlike requestEnableAicFeature, which returns an int.
        requestStartAicFeatureImpl(encodeMeeting(confInstInfo), toIntArray(list));
    }

    @Override
    public boolean getStartFeatureByMyself(int i) {
        // Returns false before initialization, regardless of any flag set earlier.
        return MeetingSDKMgr.INSTANCE.isInitialized() && getStartFeatureByMyselfImpl(i);
    }

    @Override
    public void setStopFeatureByMyself(int i, boolean enabled) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        setStopFeatureByMyselfImpl(i, enabled);
    }

    @Override
    public boolean getStopFeatureByMyself(int i) {
        return MeetingSDKMgr.INSTANCE.isInitialized() && getStopFeatureByMyselfImpl(i);
    }

    @Override
    public boolean switchAicFeatures(ConfInstInfo confInstInfo, long l, boolean enabled, int i2) {
        // Arguments reach native as the encoded meeting, l, enabled and i2, in that order; returns
        // false before initialization.
        return MeetingSDKMgr.INSTANCE.isInitialized() && switchAicFeaturesImpl(encodeMeeting(confInstInfo), l, enabled, i2);
    }

    private byte[] encodeMeeting(ConfInstInfo confInst) {
        return ProtoUtils.INSTANCE.encodeConfInstInfo(confInst);
    }

    private native boolean canStartQueryImpl(byte[] confInfoByte);

    private native void sendActionToWebImpl(int i);

    private native boolean hasStopAicPermissionImpl(byte[] confInfoByte);

    private native boolean isBtnAicNeedShowImpl(byte[] confInfoByte);

    private native int onBtnAicClickedImpl(byte[] confInfoByte);

    private native boolean canEnableQueryImpl(byte[] confInfoByte);

    private native boolean canEnableSummaryImpl(byte[] confInfoByte);

    private native boolean canStartSummaryImpl(byte[] confInfoByte);

    private native void setStartFeatureByMyselfImpl(int type, boolean enable);

    private native boolean getStartFeatureByMyselfImpl(int type);

    private native int enableAicFeatureImpl(byte[] confInfoByte, int[] type);

    private native int startAicFeatureImpl(byte[] confInfoByte, int[] type);

    private native void requestStartAicFeatureImpl(byte[] confInfoByte, int[] type);

    private native int requestEnableAicFeatureImpl(byte[] confInfoByte, int[] type);

    private native int stopAicFeatureImpl(byte[] confInfoByte, int[] type);

    private native void setStopFeatureByMyselfImpl(int type, boolean enable);

    private native boolean getStopFeatureByMyselfImpl(int type);

    private native boolean switchAicFeaturesImpl(byte[] confInfoByte, long jid, boolean startFeature, int type);
}
