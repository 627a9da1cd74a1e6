/*
 * Lists the join-flow screens that JoinFlowManager.createPage builds, one page each.
 */
package us.zoom.component.features.joinflow

enum class JOIN_FLOW_TYPE {
    VIDEO_PREVIEW,
    WAITING_ROOM,
    CALL_IN,
    CALL_OUT
}
