/*
 * Answers whether role changes are disabled, reading the flag from the default conference
 * instance's context.
 */
package com.belrozo.videobox.conference.helper;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

public class ConfRoleHelper {

    /** Whether the meeting disables changing a participant's role. */
    public static boolean isChangeRoleDisabled() {
        CmmConfContext context = ConfInstMgr.getInstance().getDefaultConfInst().getConfContext();
        // Without a context the answer is false, so role changes count as allowed.
        return context != null && context.isChangeRoleDisabled();
    }
}
