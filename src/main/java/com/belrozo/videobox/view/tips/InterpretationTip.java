package com.belrozo.videobox.view.tips;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;

/**
 * The interpretation tip of a listener: it tells that language interpretation (audio, sign language or both) is
 * available to choose, while it runs in the default meeting.
 */
public final class InterpretationTip {

    private InterpretationTip() {
    }

    /** The tip may show while audio or sign-language interpretation is available to me. */
    public static boolean canShowTip(@Nullable FragmentManager fragmentManager) {
        return fragmentManager != null && (getUpdateInterpretationUI() || getUpdateSignInterpretationUI());
    }

    /** Audio interpretation has started and I listen to it (I am not an interpreter). */
    public static boolean getUpdateInterpretationUI() {
        InterpretationMgr mgr = ConfInstMgr.getInstance().getDefaultConfInst().getInterpretationObj();
        return MeetingUtils2.isInterpretationStarted(mgr) && !MeetingUtils2.isInterpreter(mgr);
    }

    /** Sign-language interpretation is enabled and has started. */
    public static boolean getUpdateSignInterpretationUI() {
        return MeetingUtils2.isSignInterpretationEnabled() && MeetingUtils2.isSignInterpretationActive();
    }
}
