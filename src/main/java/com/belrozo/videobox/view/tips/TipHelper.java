package com.belrozo.videobox.view.tips;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.viewmodel.model.ui.MessageTipInfo;

import us.zoom.uicommon.fragment.ZMTipFragment;

/**
 * Shows and closes the meeting's message tips; a tip is found by the name it was shown under.
 */
public final class TipHelper {

    private TipHelper() {
    }

    /** Shows the text as a message tip named after this helper, replacing one already shown. */
    public static void showTip(@Nullable FragmentManager fm, @Nullable String text) {
        if (fm == null || text == null) {
            return;
        }
        String name = TipHelper.class.getName();
        dismissTip(fm, name);
        NormalMessageTip.show(fm, new MessageTipInfo.MessageTipBuilder(name).withMessage(text).build());
    }

    /**
     * Shows the text as a message tip for the given time in ms, replacing one already shown; autoFocus moves the
     * accessibility focus onto the tip. The tip has no anchor, so it stands the same in toolbar (drive) mode.
     */
    public static void showTip(@Nullable FragmentManager fm, boolean toolbarMode, @Nullable CharSequence text,
                               boolean autoFocus, long duration) {
        if (fm == null || text == null) {
            return;
        }
        String name = TipHelper.class.getName();
        dismissTip(fm, name);
        NormalMessageTip.show(fm, new MessageTipInfo.MessageTipBuilder(name, duration).withMessage(text.toString())
                .withAutoFocus(autoFocus).build());
    }

    /** Whether a tip is shown under the name. */
    public static boolean isTipShown(@Nullable FragmentManager fm, @Nullable String tipName) {
        return fm != null && tipName != null && fm.findFragmentByTag(tipName) instanceof ZMTipFragment;
    }

    /** Closes the tip shown under the name, if any. */
    public static void dismissTip(@Nullable FragmentManager fm, @Nullable String tipName) {
        if (fm == null || tipName == null) {
            return;
        }
        Fragment fragment = fm.findFragmentByTag(tipName);
        if (fragment instanceof ZMTipFragment) {
            ((ZMTipFragment) fragment).dismiss();
        }
    }
}
