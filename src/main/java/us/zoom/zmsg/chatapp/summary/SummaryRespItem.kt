/*
 * Pairs a menu key with the chosen entry's key, serialized as the click payload.
 */
package us.zoom.zmsg.chatapp.summary

data class SummaryRespItem(val menuKey: String, val action: String)
