/*
 * Pairs the shared response base with a nullable warm-transfer target and call ID.
 */
package us.zoom.zphone.zpbx

data class CmmPbxStartWarmTransferResponseProtoBean(
    val mBaseBean: CmmPbxDirectCallResponseBaseProtoBean = CmmPbxDirectCallResponseBaseProtoBean(),
    val mTransferTarget: String?,
    val mTransferCallId: String?,
)
