/*
 * Wraps BOAdminImpl so that each overridden call, setEvent included, is followed by a trackApiCall
 * carrying the tag below, the method name and the code from ZoomMeetingSDKLastErrorHelper. Every
 * method calls the superclass first and reads that code afterwards, so the reported status is the
 * one present once the wrapped call has finished. The boolean result is returned as is.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.BOAdminImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.IBOAdminEvent;

public class IBOAdminTracker extends BOAdminImpl {

    /**
     * Class label used by every trackApiCall in this class.
     */
    private static final String iboAdminTag = "IBOAdmin";

    /**
     * The id is handed to BOAdminImpl untouched, and this class declares no field of its own to
     * hold it.
     */
    public IBOAdminTracker(long id) {
        super(id);
    }

    @Override
    public boolean assignNewUserToRunningBO(String userID, String boID) {
        boolean result = super.assignNewUserToRunningBO(userID, boID);
        // Tracking comes after delegation and uses the helper's last error code rather than the
        // boolean result, so a false return is not itself what gets logged. If the superclass
        // throws, no record is made.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(iboAdminTag,"assignNewUserToRunningBO", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return result;
    }

    @Override
    public boolean broadcastMessage(String content) {
        boolean result = super.broadcastMessage(content);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(iboAdminTag,"broadcastMessage", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return result;
    }

    @Override
    public boolean canStartBO() {
        boolean result = super.canStartBO();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(iboAdminTag,"canStartBO", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return result;
    }

    @Override
    public boolean ignoreUserHelpRequest(String userID) {
        boolean result = super.ignoreUserHelpRequest(userID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(iboAdminTag,"ignoreUserHelpRequest", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return result;
    }

    @Override
    public boolean inviteBOUserReturnToMainSession(String userID) {
        boolean result = super.inviteBOUserReturnToMainSession(userID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(iboAdminTag,"inviteBOUserReturnToMainSession", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return result;
    }

    @Override
    public boolean joinBOByUserRequest(String userID) {
        boolean result = super.joinBOByUserRequest(userID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(iboAdminTag,"joinBOByUserRequest", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return result;
    }

    @Override
    public void setEvent(IBOAdminEvent event) {
        super.setEvent(event);
        // Although setEvent returns nothing, it is tracked the same way, with whatever code the
        // error helper holds after super.setEvent returns.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(iboAdminTag,"setEvent", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public boolean startBO() {
        boolean result = super.startBO();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(iboAdminTag,"startBO", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return result;
    }

    @Override
    public boolean stopBO() {
        boolean result = super.stopBO();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(iboAdminTag,"stopBO", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return result;
    }

    @Override
    public boolean switchAssignedUserToRunningBO(String userId, String boId) {
        // Arguments pass through in the same order, user id then BO id, matching
        // assignNewUserToRunningBO.
        boolean result = super.switchAssignedUserToRunningBO(userId, boId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(iboAdminTag,"switchAssignedUserToRunningBO", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return result;
    }

}
