/*
 * Single-method callback that receives each TextMenuAction a menu view raises.
 */
package us.zoom.zmsg.fragment.textmenu

fun interface ActionListener {
    fun onAction(action: TextMenuAction)
}
