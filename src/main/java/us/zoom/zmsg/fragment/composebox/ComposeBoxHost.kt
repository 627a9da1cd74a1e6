/*
 * Supplies the compose box with its activity, navigator and panel controller, and reports whether
 * input has content and is enabled.
 */
package us.zoom.zmsg.fragment.composebox

import androidx.fragment.app.FragmentActivity

import us.zoom.zmsg.ChatContext

interface ComposeBoxHost {

    val activity: FragmentActivity

    val navigator: ChatContext

    val panelController: SessionBean

    fun hasContent(): Boolean

    fun isInputEnabled(): Boolean

}
