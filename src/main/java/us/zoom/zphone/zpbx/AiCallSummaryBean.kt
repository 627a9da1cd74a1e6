/*
 * Wraps an AI call summary proto. The status is copied once, and peers with summary enabled become
 * entity beans at construction; the getters below derive state only from these two fields.
 */
package us.zoom.zphone.zpbx

import com.belrozo.videobox.ptapp.PhoneProtos.PBXAICallSummaryInfoProto

class AiCallSummaryBean(proto: PBXAICallSummaryInfoProto) {

    val peers = mutableListOf<CmmSIPEntityBean>()
    val status = proto.status

    init {
        if (proto.hasPeersEnabledSummary()) {
            val list = proto.peersEnabledSummary.listList
            list.forEach { profileProto ->
                val e = CmmSIPEntityBean(profileProto)
                if (e.displayName.isNullOrEmpty()) {
                    e.setDisplayName(profileProto.name)
                }
                peers.add(e)
            }
        }
    }

    /** Status 1: the summary is being taken (2: it is ready). */
    val isStarted get() = status == 1
    val isSummaryReady get() = status == 2
    val hasPeers get() = peers.isNotEmpty()
    /**
     * True whenever at least one peer was read, even if the status is not 2.
     */
    val hasSummary get() = isSummaryReady || hasPeers
}
