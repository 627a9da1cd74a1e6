/*
 * Holds two shared string constants used by the channel app code.
 */
package us.zoom.zmsg.webapp.channelapp

object ChannelAppConstants {
    const val OPEN_TAB = "open_tab"
    const val CHAT_TAB = "chatTab"
}
