package com.belrozo.videobox.conference.ui.tip;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMTipFragment;

/**
 * The leave-meeting tip, attached under the class name.
 */
public class ZmLeaveMeetingTip extends ZMTipFragment {

    /** Dismisses the tip attached under this tag; false when there is none. */
    public static boolean dismiss(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return false;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(ZmLeaveMeetingTip.class.getName());
        if (fragment instanceof ZmLeaveMeetingTip) {
            ((ZmLeaveMeetingTip) fragment).dismiss();
            return true;
        }
        return false;
    }
}
