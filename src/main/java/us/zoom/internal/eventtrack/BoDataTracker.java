/*
 * Wraps the breakout-room data calls of its base class so that each one is recorded through the
 * bridge helper's trackApiCall. Every override first delegates to the base implementation. It then
 * reads the last error code from the last-error helper and reports it with the TAG label and the
 * method's name. Finally it returns the base result unchanged. Both helpers are fetched through
 * getInstance on every call, so this class keeps no state beyond the handle given to the base
 * constructor.
 */
package us.zoom.internal.eventtrack;

import java.util.List;

import us.zoom.internal.impl.BODataImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.IBODataEvent;
import us.zoom.sdk.IBOMeeting;

public class BoDataTracker extends BODataImpl {

    /**
     * Label passed as the first argument to trackApiCall for every call recorded by this class.
     */
    private static final String TAG = "IBOData";

    /**
     * Passes the handle straight to the base class; this class adds no fields of its own.
     */
    public BoDataTracker(long handle) {
        super(handle);
    }

    @Override
    public IBOMeeting getBOMeetingByID(String boId) {
        // The base call runs before the error code is read, so the code recorded on the next lines
        // is whatever that call left as the last error.
        IBOMeeting boMeetingByID = super.getBOMeetingByID(boId);
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        ZoomMeetingSDKLastErrorHelper lastErrorHelper = ZoomMeetingSDKLastErrorHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "getBOMeetingByID", lastErrorHelper.getLastErrorCode());
        return boMeetingByID;
    }

    @Override
    public List<String> getBOMeetingIDList() {
        // A null or empty list from the base is returned as is; tracking does not inspect the
        // value.
        List<String> boMeetingIDList = super.getBOMeetingIDList();
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        ZoomMeetingSDKLastErrorHelper lastErrorHelper = ZoomMeetingSDKLastErrorHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "getBOMeetingIDList", lastErrorHelper.getLastErrorCode());
        return boMeetingIDList;
    }

    @Override
    public String getBOUserName(String userId) {
        String boUserName = super.getBOUserName(userId);
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        ZoomMeetingSDKLastErrorHelper lastErrorHelper = ZoomMeetingSDKLastErrorHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "getBOUserName", lastErrorHelper.getLastErrorCode());
        return boUserName;
    }

    @Override
    public String getCurrentBoName() {
        String currentBoName = super.getCurrentBoName();
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        ZoomMeetingSDKLastErrorHelper lastErrorHelper = ZoomMeetingSDKLastErrorHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "getCurrentBoName", lastErrorHelper.getLastErrorCode());
        return currentBoName;
    }

    @Override
    public List<String> getUnassginedUserList() {
        List<String> unassginedUserList = super.getUnassginedUserList();
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        ZoomMeetingSDKLastErrorHelper lastErrorHelper = ZoomMeetingSDKLastErrorHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "getUnassginedUserList", lastErrorHelper.getLastErrorCode());
        return unassginedUserList;
    }

    @Override
    public boolean isBOUserMyself(String userId) {
        boolean boUserMyself = super.isBOUserMyself(userId);
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        ZoomMeetingSDKLastErrorHelper lastErrorHelper = ZoomMeetingSDKLastErrorHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "isBOUserMyself", lastErrorHelper.getLastErrorCode());
        return boUserMyself;
    }

    @Override
    public void setEvent(IBODataEvent event) {
        // setEvent returns nothing, so as with the getters the recorded outcome comes only from
        // the last error code read afterwards.
        super.setEvent(event);
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        ZoomMeetingSDKLastErrorHelper lastErrorHelper = ZoomMeetingSDKLastErrorHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "setEvent", lastErrorHelper.getLastErrorCode());
    }
}
