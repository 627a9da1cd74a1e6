/*
 * Decides what ending a call does: for a conference call with role 0 it opens a dialog instead of
 * hanging up; for a call cm.isThirdPartyCall2 accepts it hangs up and reports the outcome;
 * otherwise it does a plain hang-up. The return value is true only when a hang-up succeeded.
 */
package us.zoom.zphone.zpsi.ui.mitel;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipCallItem;
import us.zoom.zphone.zpbx.PbxThirdPartyResHelper;
import us.zoom.zphone.zpsi.ui.PSIEnhancedInCallActivity;

public class MitelInCallActivity extends PSIEnhancedInCallActivity {

    private static final String TAG = "MitelInCallActivity";

    @Override
    protected boolean onClickEndCall(String callID, int reason) {
        // A null or empty id does nothing and reports false.
        if (StringUtils.isEmptyOrNull(callID)) {
            return false;
        }
        CmmSIPCallManager cm = CmmSIPCallManager.getInstance();
        SipCallItem sipCallItem = cm.getCallItemById(callID);
        if (sipCallItem != null) {
            if (sipCallItem.isConferenceCall() && sipCallItem.getConferenceRole() == 0) {
                // No hang-up happens here, so false is returned; any ending is left to the dialog.
                MitelEndCallContextMenuDialog.Companion.newInstance(this, getSupportFragmentManager(), callID);
                return false;
            } else if (cm.isThirdPartyCall2(sipCallItem)) {
                boolean isSucc = cm.hangupCall(callID, reason);
                // The failure text is empty when there is no application instance; it is sent only
                // on failure, and an empty string is sent on success.
                String notifyMsg = ZmBaseApplication.getInstance() != null ?
                        ZmBaseApplication.getInstance().getString(R.string.zm_third_party_res_endCall_failed_410246) : "";
                // Reports the result with action code 4 and passes the hang-up outcome through as
                // the return value.
                PbxThirdPartyResHelper.INSTANCE.reportActionResult(callID, 4, isSucc, !isSucc ? notifyMsg : "");
                return isSucc;
            }
            return cm.hangupCall(callID, reason);
        }
        // An id with no matching call item does nothing and returns false.
        return false;
    }

}
