/*
 * Callback for the start and end of a tab reorder.
 */
package us.zoom.zimmsg.teamchat.tabreorder

interface TabReorderListener {
    fun onReorderStart()

    fun onReorderEnd()
}
