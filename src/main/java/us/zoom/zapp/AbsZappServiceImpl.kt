/*
 * Ties login and logout to the session lifecycle: login starts it, and logout stops it and clears
 * its view models.
 */
package us.zoom.zapp

import us.zoom.module.api.zapp.IZmZappService

abstract class AbsZappServiceImpl : IZmZappService {
    abstract val accountManager: ZappSession

    override fun onLoginSuccess() {
        accountManager.startLifecycle()
    }

    override fun onLogout() {
        accountManager.stopLifecycle()
    }
}
