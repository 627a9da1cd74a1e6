/*
 * Holds common direct-call response fields; all have defaults, so no-argument construction works.
 */
package us.zoom.zphone.zpbx

data class CmmPbxDirectCallResponseBaseProtoBean(
    val mCmd: Int = 0,
    val mResult: Int = 0,
    val mErrorMsg: String? = "",
    val mTraceId: String? = "",
    val mAction: Int = 1,
)
