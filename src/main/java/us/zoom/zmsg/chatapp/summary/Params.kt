/*
 * Groups an optional title and a menuKey with the MenuItem entries.
 */
package us.zoom.zmsg.chatapp.summary

data class Params(
    val title: String?,
    val menuKey: String,
    val menus: List<MenuItem>
)
