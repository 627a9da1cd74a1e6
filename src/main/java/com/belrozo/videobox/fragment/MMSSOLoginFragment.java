// Stand-in: sign-in is not rebuilt here (see README); the single sign-on page is not opened.
package com.belrozo.videobox.fragment;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/** The single sign-on page; its opener does nothing here. */
public class MMSSOLoginFragment extends ZMDialogFragment {

    public static void show(@Nullable FragmentManager fragmentManager, boolean option) {
    }
}
