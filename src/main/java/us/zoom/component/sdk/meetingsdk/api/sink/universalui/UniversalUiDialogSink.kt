/*
 * Dialog show, hide and update events, each keyed by an Int type and user key, with empty
 * defaults.
 */
package us.zoom.component.sdk.meetingsdk.api.sink.universalui

import com.belrozo.videobox.confapp.ConfAppProtos

interface UniversalUiDialogSink {
    fun HideDialog(dialogType: Int, userKey: ConfAppProtos.UuiConfUserKeyProto){}
    fun OnDialogUpdated(dialogType: Int, userKey: ConfAppProtos.UuiConfUserKeyProto){}
    fun ShowDialog(dialogType: Int, userKey: ConfAppProtos.UuiConfUserKeyProto){}
}
