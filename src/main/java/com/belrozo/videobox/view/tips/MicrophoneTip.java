package com.belrozo.videobox.view.tips;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/**
 * The microphone tip of a sign-language interpreter, at the audio button: whether the host now lets me talk.
 */
public final class MicrophoneTip {

    private MicrophoneTip() {
    }

    /** The tip may show while I am a sign-language interpreter of the default meeting. */
    public static boolean canShowTip(@Nullable FragmentManager fragmentManager) {
        CmmUser myself = ConfInstMgr.getInstance().getConfInst(1).getMyself();
        return fragmentManager != null && myself != null && myself.isSignLanguageInterpreter();
    }

    /** I, a sign-language interpreter, am allowed to talk. */
    public static boolean isAllowedToTalk() {
        CmmUser myself = ConfInstMgr.getInstance().getConfInst(1).getMyself();
        return myself != null && myself.isSignLanguageInterpreterAllowedToTalk();
    }
}
