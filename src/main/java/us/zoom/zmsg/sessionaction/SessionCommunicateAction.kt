/*
 * Lists the action kinds that ISessionCommunicationService emits and subscribes to.
 */
package us.zoom.zmsg.sessionaction

enum class SessionCommunicateAction {
    OPEN_COMMENT, //打开comment面板
    SCROLL_BOTTOM //滚动到最新message
}
