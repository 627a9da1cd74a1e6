package com.belrozo.videobox.view.tips;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMTipFragment;

/**
 * Toast-like tip kept under its class-name tag; callers only close it.
 */
public class ToastTip extends ZMTipFragment {

    public static void dismiss(@Nullable FragmentManager fm) {
        TipHelper.dismissTip(fm, ToastTip.class.getName());
    }
}
