/*
 * Extends the shared docs logic for the Pt flow. When ZmDeviceUtils.isTabletNew() is true,
 * onCreate registers an AIC config callback and hooks the main-tab UI's button listener. onDestroy
 * removes both and also unregisters the AIC UI context. A config change refreshes the button's
 * visibility, and a button click posts a panel-opened script to the view model before registering
 * a docs-mode AIC context. attachBackCallback blocks back presses and the finish gesture.
 */
package us.zoom.docs.ui.pt

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import us.zoom.aicplus.pt.mgr.AicPtManager
import us.zoom.bridge.ServiceBridge
import us.zoom.docs.ui.DocsUniteLogic
import us.zoom.docs.ui.ZoomDocsUniteUI
import us.zoom.docs.viewmodel.DocsPtViewModel
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.bridge.aic.AicConfigCallback
import us.zoom.module.api.bridge.aic.AicUIContextAdapter
import us.zoom.module.api.bridge.aic.IChatAicService
import us.zoom.uicommon.activity.ZMActivity

class ZoomDocsPtLogic(
    fragment: Fragment,
    ui: ZoomDocsUniteUI,
) : DocsUniteLogic(fragment, ui) {

    val zoomDocsUi = ui

    companion object {
        private const val TAG = "ZoomDocsPtLogic"

        @JvmStatic
        fun Bundle?.isPtSource(): Boolean {
            // True only for a non-null bundle whose "from" int is 2; a missing key reads as 0, so
            // an empty bundle gives false.
            return this != null
                    && this.getInt("from", 0) == 2
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both hooks are installed only under the same isTabletNew check that onDestroy uses. If
        // the service is absent or the UI is not ZoomDocsPtMainTabUI, that part is skipped.
        if (ZmDeviceUtils.isTabletNew()) {
            ServiceBridge.getInstance().getService(IChatAicService::class.java)?.registerAicConfigCallback(aicConfigListener)
            (mUi as? ZoomDocsPtMainTabUI)?.actionListener = ptActionListener
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (ZmDeviceUtils.isTabletNew()) {
            ServiceBridge.getInstance().getService(IChatAicService::class.java)?.let {
                it.unregisterAicUIContext()
                it.unregisterAicConfigCallback(aicConfigListener)
            }
            (mUi as? ZoomDocsPtMainTabUI)?.actionListener = null
        }

    }

    /**
     * The fragment's view must already exist, because the callback is bound to its
     * viewLifecycleOwner; nothing happens if the host is not a ZMActivity.
     */
    fun attachBackCallback(root: View, savedInstanceState: Bundle?) {
        val activity = mAttachedFragment.activity as? ZMActivity
        activity?.let {
            //Disable dragging to close ZMActivity
            it.disableFinishActivityByGesture(true)
            it.onBackPressedDispatcher.addCallback(mAttachedFragment.viewLifecycleOwner, PtBackPressedCallback())
        }
    }

    /**
     * Soft-input adjustment is turned off for the main-tab UI and left on for any other UI.
     */
    override fun isSoftInputAdjustable(): Boolean {
        return !isPtMainTabUi()
    }

    fun isPtMainTabUi(): Boolean {
        return mUi is ZoomDocsPtMainTabUI
    }

    class PtBackPressedCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
        }
    }

    // region aic plus pt
    private val aicConfigListener = AicConfigCallback {
        (mUi as? ZoomDocsPtMainTabUI)?.refreshAicButtonVisibility()
    }

    private val ptActionListener = PtActionListener {
        // If getScript returns null, nothing is posted, but the AIC context is still registered.
        DocsPtViewModel.buildAicPanelOpenedResponse().getScript()?.also {
            postToViewModel(it)
        }
        registerAicContext()
    }

    private fun registerAicContext() {
        ServiceBridge.getInstance().getService(IChatAicService::class.java)?.registerAicUIContext(PtAicUiContext())
        AicPtManager.getInstance().init(mAttachedFragment.activity)
    }

    class PtAicUiContext: AicUIContextAdapter() {
        override fun getUiMode(): String {
            return "docs"
        }
    }
    // endregion

}
