/*
 * Immutable flags for the recording dialogs, plus a retry flag and a message for the general error
 * dialog; the flags default to false and the message to empty.
 */
package us.zoom.zclips.ui.recording

data class ZClipsRecordingDialogUIState(
    val showFinishDialog: Boolean = false,
    val showRestartDialog: Boolean = false,
    val showCancelDialog: Boolean = false,
    val showSkipUploadingDialog: Boolean = false,
    val showUploadFailDialog: Boolean = false,
    val showGeneralErrorDialog: Boolean = false,
    val canGeneralErrorDialogRetry: Boolean = false,
    val generalErrorDialogMessage: String = "",
)
