// Stand-in: sign-in is not rebuilt here (see README); the sign-up page is never shown, only its name is used as a tag.
package com.belrozo.videobox.fragment;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/** The sign-up page. */
public class SignupFragment extends ZMDialogFragment {
}
