/*
 * Bundles an action string and jsCallId with one Params menu description.
 */
package us.zoom.zmsg.chatapp.summary

data class ShowMenuCardItem(
    val action: String,
    val jsCallId: String,
    val params: Params
)
