/*
 * Defines what a parent fragment of the PBX lines screen must answer to: questions about active
 * calls, dialing and line-call requests, display-mode switches, and notifications about phone
 * state, parking, call-id changes and monitoring. Permission checks go through
 * UIPermissionRequest, a serializable holder that pairs one of its request codes with the call,
 * line-call, park, resume or monitor data the gated action needs. Only the request code is set at
 * construction; the rest is filled in through setters or, within this package, directly.
 */
package us.zoom.zphone.zpbx.ui;

import java.io.Serializable;

import us.zoom.zphone.CmmCallPeerDataBean;

public interface IPhonePBXLinesParentFragment {
    boolean hasActiveCall();

    void handleLineCallId(String callId);

    void handleDialNumber(String dialNumber);

    void setDisplayMode(int displayMode);

    boolean checkPermission(IPhonePBXLinesParentFragment.UIPermissionRequest uiPermissionRequest);

    void onPhoneStateChanged(CmmCallPeerDataBean peerDataBean);

    void onCallParked(CmmCallParkParamBean parkParamBean);

    void onCallIdUpdated(String callId);

    void onMonitorStarted(String callId, int monitorType, String monitorAction);

    /**
     * Because it is Serializable, every non-transient field, the CmmCallParkParamBean included,
     * must itself be serializable for the object to be written out; the codes 1001 to 1007 are
     * distinct, so a request is identified by its code alone.
     */
    class UIPermissionRequest implements Serializable {
        public static final int REQUEST_PERMISSION_MIC = 1001;
        public static final int REQUEST_PERMISSION_ACCEPT = 1002;
        public static final int REQUEST_PERMISSION_PICKUP = 1003;
        public static final int REQUEST_PERMISSION_MONITOR = 1004;

        public static final int REQUEST_PERMISSION_PICKIP_PARKED_CALL = 1005;

        public static final int REQUEST_PERMISSION_RESUME_CALL = 1006;

        public static final int REQUEST_PERMISSION_SHOW_MERGE_SELECT_DIALOG = 1007;

        private static final long serialVersionUID = 10000000000L;
        private int permissionRequestCode;
        /**
         * callId, lineCallId, the park bean and the monitor fields are package-private, so code in
         * this package can set them without the setters; any field not set stays null or 0.
         */
        String callId;
        String lineCallId;
        CmmCallParkParamBean mParkParamBean;
        private String resumeCallId;
        private int checkIsCallOffhookType;
        String monitorId;
        int monitorType;
        String monitorAction;

        public UIPermissionRequest(int permissionRequestCode) {
            this.permissionRequestCode = permissionRequestCode;
        }

        public int getPermissionRequestCode() {
            return permissionRequestCode;
        }

        public String getCallId() {
            return callId;
        }

        public String getLineCallId() {
            return lineCallId;
        }

        public CmmCallParkParamBean getParkParamBean() {
            return mParkParamBean;
        }

        public String getResumeCallId() {
            return resumeCallId;
        }

        public String getMonitorId() {
            return monitorId;
        }

        public int getMonitorType() {
            return monitorType;
        }

        public String getMonitorAction() {
            return monitorAction;
        }

        public void setPermissionRequestCode(int permissionRequestCode) {
            this.permissionRequestCode = permissionRequestCode;
        }

        public void setCallId(String callId) {
            this.callId = callId;
        }
        public void setMonitorId(String callId) {
            this.monitorId = callId;
        }

        public void setMonitorType(int monitorType) {
            this.monitorType = monitorType;
        }

        public void setMonitorAction(String monitorAction) {
            this.monitorAction = monitorAction;
        }

        public void setLineCallId(String lineCallId) {
            this.lineCallId = lineCallId;
        }

        public void setParkParamBean(CmmCallParkParamBean paramBean) {
            this.mParkParamBean = paramBean;
        }

        public void setResumeCallId(String resumeCallId) {
            this.resumeCallId = resumeCallId;
        }
    }
}
