/*
 * Pairs a converted call-history entry with the index carried in its proto.
 */
package us.zoom.zphone.zpbx.history

import com.belrozo.videobox.ptapp.PhoneProtos

class CallLogWithIndex(proto: PhoneProtos.CmmCallLogWithIndexProto) {
    val index: Int = proto.index
    val callLog: CallHistoryEntry = proto.callLog.toCallLog()
}
