/*
 * Callback that receives the key of the clicked tab.
 */
package us.zoom.zimmsg.teamchat.more

fun interface OnTabClickListener {
    fun onTabClick(key: String)
}
