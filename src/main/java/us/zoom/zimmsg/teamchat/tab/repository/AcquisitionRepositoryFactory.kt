/*
 * Creates the MMCLTabsAcquisitionRepository behind the tab view models, tied to the caller's
 * coroutine scope.
 */
package us.zoom.zimmsg.teamchat.tab.repository

import kotlinx.coroutines.CoroutineScope

class AcquisitionRepositoryFactory {
    fun createAcquisitionRepository(coroutineScope: CoroutineScope): TabsAcquisitionRepository =
        MMCLTabsAcquisitionRepository(coroutineScope)
}
