/*
 * Pairs the shared response base with a nullable voicemail transfer target.
 */
package us.zoom.zphone.zpbx

data class CmmPbxTransferToVoicemailResponseProtoBean(
    val mBaseBean: CmmPbxDirectCallResponseBaseProtoBean = CmmPbxDirectCallResponseBaseProtoBean(),
    val mTransferTarget: String?,
)
