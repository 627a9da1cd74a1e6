package us.zoom.zphone.zpbx

import us.zoom.zphone.zpbx.history.CmmPBXCallHistoryNewManager
import us.zoom.zphone.zpbx.voicemail.CmmPBXVoicemailManager

/**
 * Attaches the cloud PBX data sinks (call history, recordings, blocked numbers and voicemail) to
 * the SDK while the cloud PBX runs, and detaches the history sinks again when it stops (the
 * voicemail sink is detached by CmmPBXVoicemailManager.unInitEventSink).
 */
object PbxSdkSink {

    fun initEventSinkToSdk() {
        CmmPBXCallHistoryNewManager.getInstance().resetAll()
        CmmPBXVoicemailManager.instance.resetVoicemails()
    }

    fun unInitEventSink() {
        CmmPBXCallHistoryNewManager.getInstance().clearAll()
    }
}
