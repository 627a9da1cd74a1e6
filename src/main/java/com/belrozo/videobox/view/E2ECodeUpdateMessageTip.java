package com.belrozo.videobox.view;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMTipFragment;

/**
 * Tip shown when the meeting's end-to-end encryption code changes, under its class-name tag. Whether E2E is
 * beginning travels as its argument; its text is not rebuilt here.
 */
public class E2ECodeUpdateMessageTip extends ZMTipFragment {
    private static final String TAG = E2ECodeUpdateMessageTip.class.getName();
    private static final String ARG_IS_BEGIN_E2E = "arg_is_begin_e2e";

    public static void show(@Nullable FragmentManager fm, boolean isBeginE2E) {
        if (fm == null) {
            return;
        }
        E2ECodeUpdateMessageTip tip = new E2ECodeUpdateMessageTip();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_BEGIN_E2E, isBeginE2E);
        tip.setArguments(args);
        tip.show(fm, TAG, 0);
    }
}
