/*
 * Action item whose click ignores the fragment and passes its payload string to the registry's
 * default consumer.
 */
package us.zoom.zmsg.chatapp.summary

import androidx.fragment.app.Fragment
import us.zoom.zmsg.model.ActionItem

interface SubMenuAction : ActionItem {
    override fun onItemClick(fragment: Fragment) {
        SubMenuActionRegistry.getDefaultConsumer().accept(payload)
    }

    val payload: String
}
