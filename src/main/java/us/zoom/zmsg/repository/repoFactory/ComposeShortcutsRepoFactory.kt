/*
 * Builds the compose-shortcuts repository for callers by handing the messenger instance and
 * navigation component to a new CustomizeComposeShortcutsRepository on each call, so callers only
 * see the interface.
 */
package us.zoom.zmsg.repository.repoFactory

import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.repository.CustomizeComposeShortcutsRepository
import us.zoom.zmsg.repository.interfaces.ComposeShortcutsRepository

object ComposeShortcutsRepoFactory {

    fun createComposeShortcutsRepository(
        inst: MessengerInstance,
        navContext: NavigationComponent
    ): ComposeShortcutsRepository =
        CustomizeComposeShortcutsRepository(inst, navContext)
}
