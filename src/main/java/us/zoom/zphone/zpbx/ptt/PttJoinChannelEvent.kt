/*
 * Two constants, DEFAULT and GET_MIC, that tag a channel-join event.
 */
package us.zoom.zphone.zpbx.ptt

enum class PttJoinChannelEvent {
    DEFAULT,
    GET_MIC
}
