package com.belrozo.videobox.dialog;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * The recording-start disclaimer page. Callers use only its class name (as the fragment tag that
 * OriginalSoundEnablePromptDialog checks before showing); its content is not rebuilt here.
 */
public class ZMRecordingStartDisclaimerDialog extends ZMDialogFragment {
}
