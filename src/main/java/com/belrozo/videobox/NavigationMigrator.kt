package com.belrozo.videobox

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import us.zoom.android.navigation.ZmNavigationSupervisor

/**
 * Carries the tab pages and the selected tab of the old tab host over to the navigation supervisor:
 * a registered tab's page left by the old host (the fragment tagged with the tab's unique id) is
 * shown while its tab is selected and hidden otherwise, and the last selected tab becomes the
 * supervisor's checked tab.
 */
class NavigationMigrator {

    private val tabIds = LinkedHashSet<String>()
    private var fragmentManager: FragmentManager? = null
    private var selectedUniqueId: String? = null

    fun migrate(supervisor: ZmNavigationSupervisor) {
        val uniqueId = selectedUniqueId ?: return
        supervisor.getContext().stateController.setCheckedUniqueId(uniqueId)
    }

    fun onTabRegistered(
        fragmentManager: FragmentManager,
        transaction: FragmentTransaction,
        containerId: Int,
        definition: NavigationTabDefinition
    ) {
        this.fragmentManager = fragmentManager
        val uniqueId = definition.getUniqueId()
        tabIds.add(uniqueId)
        val page = fragmentManager.findFragmentByTag(uniqueId) ?: return
        // A page of the old host that sits outside the supervisor's container is dropped; the
        // supervisor's page factory makes it again.
        if (page.id != containerId) {
            transaction.remove(page)
        } else if (uniqueId != selectedUniqueId) {
            transaction.hide(page)
        }
    }

    fun onTabSelected(transaction: FragmentTransaction, uniqueId: String) {
        val fm = fragmentManager ?: return
        tabIds.forEach { id ->
            val page = fm.findFragmentByTag(id) ?: return@forEach
            if (id == uniqueId) transaction.show(page) else transaction.hide(page)
        }
        selectedUniqueId = uniqueId
    }

    fun onTabSelected(uniqueId: String) {
        selectedUniqueId = uniqueId
    }
}
