package com.belrozo.videobox.fragment;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * Base of the permission guide fragments; all forms share one tag so only one guide shows at a time.
 */
public abstract class PermissionGuideFragment extends ZMDialogFragment {
    public static final String TAG = "PermissionGuideFragment";
}
