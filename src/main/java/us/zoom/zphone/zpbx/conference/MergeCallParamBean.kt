/*
 * Read-only call ids, call types and a hold flag for merging calls.
 */
package us.zoom.zphone.zpbx.conference

data class MergeCallParamBean(
    val mergeCallId: String,
    val mergeCallType: Int,
    val addCallId: String,
    val addCallType: Int,
    val isNeedHold: Boolean
)
