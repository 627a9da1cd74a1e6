/*
 * Wraps MeetingServiceImpl so that each overridden meeting-service call is forwarded to the
 * superclass and then recorded through ZoomMeetingSDKBridgeHelper.trackApiCall. Every override
 * runs super, reads the code from ZoomMeetingSDKLastErrorHelper, reports it with the method name,
 * and returns the superclass result unchanged. Unlike the annotation tracker, listener
 * registration is reported too, and queries are reported with the helper's code rather than a
 * fixed success value. The class keeps no state of its own beyond the constant tag.
 */
package us.zoom.internal.eventtrack;

import android.content.Context;

import us.zoom.internal.impl.MeetingServiceImpl;
import us.zoom.internal.impl.ZoomSDKImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.InviteRoomSystemHelper;
import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.MeetingOptions;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.PhoneHelper;
import us.zoom.sdk.StartMeetingParams;

/**
 * 所有事件记录使用类名，方法名，调用状态码三个字段
 */
public class MeetingServiceTracker extends MeetingServiceImpl {

    /**
     * Class label shared by every tracked call in this class.
     */
    private static final String serviceTag = "MeetingService";

    /**
     * The ZoomSDKImpl reference is only passed on to MeetingServiceImpl, and no field here holds
     * it.
     */
    public MeetingServiceTracker(ZoomSDKImpl zoomSDKImpl) {
        super(zoomSDKImpl);
    }

    @Override
    public void addListener(MeetingServiceListener listener) {
        super.addListener(listener);
        // Recorded after the listener is handed to the superclass, so the code read is the one
        // present once registration has returned.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(serviceTag,"addListener", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public void configDSCP(int video, int audio, boolean show) {
        super.configDSCP(video, audio, show);
        // The DSCP values and the show flag are not included in the record, only the call name and
        // the helper's code.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(serviceTag,"configDSCP", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public String getCurrentMeetingUrl() {
        // The URL is fetched before tracking so that the code read afterwards follows this call,
        // and the URL itself is returned without inspection.
        String url = super.getCurrentMeetingUrl();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(serviceTag,"getCurrentMeetingUrl", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return url;
    }

    @Override
    public String getCurrentRtcMeetingID() {
        String id = super.getCurrentRtcMeetingID();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(serviceTag,"getCurrentRtcMeetingID", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return id;
    }

    @Override
    public long getCurrentRtcMeetingNumber() {
        // The number is returned untouched, and tracking does not depend on its value, so any
        // result, zero included, produces the same kind of record.
        long number = super.getCurrentRtcMeetingNumber();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(serviceTag,"getCurrentRtcMeetingNumber", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return number;
    }

    @Override
    public InviteRoomSystemHelper getInviteRoomSystemHelper() {
        InviteRoomSystemHelper helper =  super.getInviteRoomSystemHelper();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(serviceTag,"getInviteRoomSystemHelper", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return helper;
    }

    @Override
    public MeetingStatus getMeetingStatus() {
        MeetingStatus status = super.getMeetingStatus();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(serviceTag,"getMeetingStatus", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return status;
    }

    @Override
    public PhoneHelper getPhoneHelper() {
        PhoneHelper helper = super.getPhoneHelper();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(serviceTag,"getPhoneHelper", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return helper;
    }

    @Override
    public boolean handZoomWebUrl(String url) {
        // The URL is passed through, and the boolean result is returned after tracking. The
        // helper's code, not this boolean, is what ends up in the record.
        boolean result = super.handZoomWebUrl(url);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(serviceTag,"handZoomWebUrl", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return result;
    }

    @Override
    public boolean isCurrentMeetingHost() {
        boolean result = super.isCurrentMeetingHost();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(serviceTag,"isCurrentMeetingHost", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return result;
    }

    @Override
    public boolean isCurrentMeetingLocked() {
        boolean result = super.isCurrentMeetingLocked();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(serviceTag,"isCurrentMeetingLocked", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return result;
    }

    @Override
    public boolean isInviteRoomSystemSupported() {
        boolean result = super.isInviteRoomSystemSupported();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(serviceTag,"isInviteRoomSystemSupported", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return result;
    }

    @Override
    public int joinMeetingWithParams(Context context, JoinMeetingParams params, JoinMeetingOptions options) {
        // The int result from the superclass is returned as is. The tracked status is read
        // separately from the last-error helper and is not derived from that int.
        int result = super.joinMeetingWithParams(context, params, options);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(serviceTag,"joinMeetingWithParams", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return result;
    }

    @Override
    public void leaveCurrentMeeting(boolean end) {
        // Void calls such as this one still get a record, and the end flag is forwarded but not
        // logged.
        super.leaveCurrentMeeting(end);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(serviceTag,"leaveCurrentMeeting", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public void notifyVideoConfInstanceDestroyed() {
        super.notifyVideoConfInstanceDestroyed();
        // Tracking follows the superclass notification, so a record exists only if that call
        // returns normally.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(serviceTag,"notifyVideoConfInstanceDestroyed", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public void pauseCurrentMeeting() {
        super.pauseCurrentMeeting();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(serviceTag,"pauseCurrentMeeting", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public void removeListener(MeetingServiceListener listener) {
        super.removeListener(listener);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(serviceTag,"removeListener", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public void removeMeetingNotification(Context context) {
        super.removeMeetingNotification(context);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(serviceTag,"removeMeetingNotification", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public void resumeCurrentMeeting() {
        super.resumeCurrentMeeting();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(serviceTag,"resumeCurrentMeeting", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public void returnToMeeting(Context context) {
        super.returnToMeeting(context);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(serviceTag,"returnToMeeting", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public int startInstantMeeting(Context context, MeetingOptions options) {
        int result = super.startInstantMeeting(context, options);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(serviceTag,"startInstantMeeting", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return result;
    }

    @Override
    public int startMeetingWithParams(Context context, StartMeetingParams params, MeetingOptions options) {
        // Follows the same order as joinMeetingWithParams: start first, then read the last-error
        // code and track it, then return the superclass's int.
        int result = super.startMeetingWithParams(context, params, options);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(serviceTag,"startMeetingWithParams", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return result;
    }

    @Override
    public boolean tryRetrieveMicrophone() {
        // Follows the same delegate-then-track order as the other overrides. A new override added
        // here needs that order too, so that the error code it reads comes after its own call.
        boolean result = super.tryRetrieveMicrophone();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(serviceTag,"tryRetrieveMicrophone", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return result;
    }
}
