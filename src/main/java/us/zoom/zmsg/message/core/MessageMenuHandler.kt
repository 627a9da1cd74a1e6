package us.zoom.zmsg.message.core

import androidx.fragment.app.Fragment
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.message.MessageMenuItem

/**
 * Handler interface for populating and managing message menu items.
 * Implementations handle specific menu types and their operations.
 */
interface MessageMenuHandler {
    /**
     * Populates the provided menu with items for the given message
     *
     * @param fragment The hosting fragment
     * @param menu The MessageMenuItem instance to add menu items to
     * @param message The MessageItem containing the context data
     */
    fun populateMenu(fragment: Fragment, menu: MessageMenuItem, message: MessageItem)

    /**
     * Returns the menu type identifier for this handler
     *
     * @return The menu type identifier
     */
    fun getMenuType(): Int
}
