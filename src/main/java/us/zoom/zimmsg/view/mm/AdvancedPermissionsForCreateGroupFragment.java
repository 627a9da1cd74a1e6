package us.zoom.zimmsg.view.mm;

import java.io.Serializable;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/** The advanced permissions page of a channel being created; the tablet form is its dialog subclass. */
public class AdvancedPermissionsForCreateGroupFragment extends ZMDialogFragment {
    protected static final String TAG = "AdvancedPermissionsForCreateGroupFragment";

    /** The permissions passed in and returned under "resultParams". */
    public static class InnerParams implements Serializable {
    }
}
