/*
 * Lazily builds and holds one shared instance each of a main-thread coroutine scope, a sink
 * dispatcher, an observer interface and a page controller. The same dispatcher is handed to both
 * the interface and the controller.
 */
package us.zoom.component.features.plist.di

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import us.zoom.component.features.plist.PListManager
import us.zoom.component.features.plist.api.PListObserver
import us.zoom.component.features.plist.business.PListSinkDispatcher
import us.zoom.component.features.plist.business.ZmPListInterface
import us.zoom.component.features.plist.controller.ZmPListPageController

class ZmPListDIContainer {

    companion object {
        private const val TAG = "ZmPListDIContainer"
    }

    val mainScope: CoroutineScope by lazy {
        MainScope()
    }

    val dispatcher by lazy {
        PListSinkDispatcher(mainScope)
    }

    val interf: PListObserver by lazy {
        ZmPListInterface(dispatcher)
    }

    /**
     * Not cached: each read returns whatever PListManager.appCtx holds at that moment.
     */
    val context: Context
        get() = PListManager.appCtx

    /**
     * The registered API and context are read on first access only, so PListManager must have them
     * set before plistCtrl is first used.
     */
    val plistCtrl by lazy {
        ZmPListPageController(PListManager.getRegisteredApi(), dispatcher, context)
    }
}
