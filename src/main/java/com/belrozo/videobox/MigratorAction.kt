/*
 * Wraps a NavigationMigrator as a function of the supervisor and forwards each call to migrate.
 */
package com.belrozo.videobox

import us.zoom.android.navigation.ZmNavigationSupervisor

class MigratorAction(
    private val migrator: NavigationMigrator,
) : (ZmNavigationSupervisor) -> Unit {
    override fun invoke(navigationSupervisor: ZmNavigationSupervisor) {
        migrator.migrate(navigationSupervisor)
    }
}
