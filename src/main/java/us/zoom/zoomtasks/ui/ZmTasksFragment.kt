/*
 * Fragment that hosts the tasks web page inline rather than as a dialog. Each lifecycle callback
 * runs the base behaviour and then hands off to a ZmTasksLogic built around a ZmTasksPage, which
 * does the actual work. The page loads lazily: nothing navigates until lazyLoadData triggers
 * executeBusinessForNavigate. The nested ZoomTasksService registers an interceptor that maps the
 * exported TASKS page path to ZOOM_TASKS_MAIN_PATH.
 */
package us.zoom.zoomtasks.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import us.zoom.bridge.core.ServiceLocator
import us.zoom.bridge.core.interfaces.PathReplaceInterceptor
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService
import us.zoom.business.tab.TabPageCallback
import us.zoom.module.api.navigation.ExportablePageEnum
import us.zoom.uicommon.fragment.ZMLazyLoadDialogFragment
import us.zoom.unite.navigation.HybridNavigationHandler2
import us.zoom.unite.navigation.HybridNavigationHost
import us.zoom.zoomtasks.constants.ZoomTasksConstants

class ZmTasksFragment : ZMLazyLoadDialogFragment(), TabPageCallback, HybridNavigationHost {

    companion object {
        const val TAG = "ZmTasksFragment"
    }

    /**
     * Built when the fragment is constructed. It reads the fragment's arguments only later, in
     * onCreateView and loadUrl.
     */
    private val logic = ZmTasksLogic(this, ZmTasksPage(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the dialog fragment embedded like a normal fragment. This is also why dismiss
        // below finishes the fragment instead of closing a dialog.
        setShowsDialog(false)
        // This is where the logic registers the web view with the tasks JNI app, before the
        // navigation handler is configured on the next line.
        logic.onCreate(savedInstanceState)
        logic.navigationUniteHandler.useDefaultCallback("tasks")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return logic.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logic.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        logic.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroy() {
        super.onDestroy()
        logic.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        logic.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
        logic.onResume()
    }

    override fun onPause() {
        super.onPause()
        logic.onPause()
    }

    /**
     * Finishes the fragment instead of dismissing a dialog, since dialog display is switched off
     * in onCreate.
     */
    override fun dismiss() {
        finishFragment(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        logic.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Builds the web view layout and navigates; no URL loads before this runs.
     */
    override fun lazyLoadData() {
        logic.executeBusinessForNavigate()
    }

    override fun getHybridNavigationHandler(): HybridNavigationHandler2 {
        return logic.navigationUniteHandler
    }

    /**
     * Registration service that links the TASKS page path to this fragment's router path.
     */
    class ZoomTasksService : PathReplaceInterceptorRegisterService {

        override fun registerPathReplaceInterceptor(pathReplaceInterceptorMap: MutableMap<String, PathReplaceInterceptor?>) {
            ServiceLocator.addPathReplaceInterceptor(ExportablePageEnum.TASKS.uiVal, object : PathReplaceInterceptor() {

                // Matches only the exact TASKS path string.
                override fun watch(path: String): Boolean {
                    return ExportablePageEnum.TASKS.uiVal == path
                }

                // Ignores the incoming path and always returns the tasks main path.
                override fun replace(path: String): String {
                    return ZoomTasksConstants.ZOOM_TASKS_MAIN_PATH
                }
            })
        }


    }
}
