/*
 * Central access point for the view models of the two app instances. PT requests go to ptSession's
 * store, and conference requests go to the shared ConfViewModelStoreOwner rather than to
 * confSession.
 */
package us.zoom.zapp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.zoom.zapp.data.ZappAppInst

object ZappViewModels {
    val ptSession = ZappSession()
    val confSession = ZappSession()

    /**
     * Built once, because the conference owner is a single object that never changes.
     */
    private val confProvider: ViewModelProvider =
        ViewModelProvider(ConfViewModelStoreOwner)

    /**
     * Rebuilt on each call so it wraps ptSession.storeOwner as currently assigned, since that
     * property can be reassigned.
     */
    private fun createPtViewModelProvider(): ViewModelProvider {
        return ViewModelProvider(getPtStoreOwner())
    }

    private fun getPtStoreOwner() = ptSession.storeOwner

    fun <T : ViewModel> getConfViewModel(viewModel: Class<T>): T{
        return confProvider.get(viewModel)
    }

    fun getViewModelProvider(zappInst: ZappAppInst): ViewModelProvider {
        return if (zappInst == ZappAppInst.PT_INST) createPtViewModelProvider() else confProvider
    }

    fun <T : ViewModel> getViewModel(
        zappInst: ZappAppInst,
        viewModel: Class<T>,
        factory: ViewModelProvider.Factory? = null
    ): T =
        if (zappInst == ZappAppInst.PT_INST) {
            // A supplied factory is used only if no view model of this class is already in the
            // store, and otherwise the stored instance is returned.
            if (factory != null) ViewModelProvider(
                getPtStoreOwner(),
                factory
            ).get(
                viewModel
            ) else createPtViewModelProvider().get(
                viewModel
            )
        } else {
            if (factory != null) ViewModelProvider(
                ConfViewModelStoreOwner,
                factory
            ).get(
                viewModel
            ) else confProvider.get(
                viewModel
            )
        }
}
