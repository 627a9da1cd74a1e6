/*
 * Copies the four aggregation flags of a belong-ex proto into read-only booleans, fixed at
 * construction.
 */
package us.zoom.zphone.zpbx.history

import com.belrozo.videobox.ptapp.PhoneProtos

class CallLogBelongFlags(proto: PhoneProtos.CmmCallLogEnumBelongExProto) {
    val blockedAggr: Boolean = proto.isBlockedAggr
    val pickUpAggr: Boolean = proto.isPickUpAggr
    val bmwAggr: Boolean = proto.isBmwAggr
    val sharedAggr: Boolean = proto.isSharedAggr
}
