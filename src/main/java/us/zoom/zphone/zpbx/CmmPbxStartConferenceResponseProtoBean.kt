/*
 * Pairs the shared response base with conference call IDs; all but the base must be supplied.
 */
package us.zoom.zphone.zpbx

data class CmmPbxStartConferenceResponseProtoBean(
    val mBaseBean: CmmPbxDirectCallResponseBaseProtoBean = CmmPbxDirectCallResponseBaseProtoBean(),
    val mAdditionalCallIds: java.util.ArrayList<String>,
    val mFailedCallIds: java.util.ArrayList<String>,
    val mConferenceCallId: String,
    val mMergedCallId: String,
)
