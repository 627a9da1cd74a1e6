// Stand-in: sign-in is not rebuilt here (see README); the blocked sign-in report page is not opened.
package com.belrozo.videobox.login;

import androidx.annotation.Nullable;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.activity.ZMActivity;

/** The report page shown after a sign-in blocked for this device; its opener does nothing here. */
public class ZmLoginUUIDBlockFragment extends ZMDialogFragment {

    public static void showAsActivity(@Nullable ZMActivity activity, boolean option) {
    }
}
