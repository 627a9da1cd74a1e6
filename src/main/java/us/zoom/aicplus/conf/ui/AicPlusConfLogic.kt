package us.zoom.aicplus.conf.ui

import android.view.Window
import androidx.fragment.app.Fragment
import us.zoom.aicplus.base.ui.AicPlusUiLogic
import us.zoom.aicplus.base.viewmodel.ViewModelRegistry
import us.zoom.aicplus.conf.mgr.AicUniteManager
import us.zoom.aicplus.conf.viewmodel.AicPlusUniversalUiViewModel
import us.zoom.libtools.utils.WindowInsetsUtils
import us.zoom.unite.logic.UiComponent

/**
 * Page logic for the AIC page inside a meeting. The web view is cached under the meeting's unite
 * name, and closing the page asks the meeting's AIC view model to hide it.
 */
abstract class AicPlusConfLogic<F : Fragment>(f: F, ui: UiComponent, reuse: Boolean) :
    AicPlusUiLogic<F>(f, ui, reuse) {

    companion object {
        private const val LOG_TAG = "Conf_AicPlus"
    }

    /**
     * The insets listener of the hosting window; it is the one cleared when the view is destroyed.
     */
    protected var containerCallback: WindowInsetsUtils.WindowInsetsListener?
        get() = getUiHelper()
        set(value) = setUiHelper(value)

    /**
     * Called by the host once its window is known, so the page can follow keyboard changes.
     */
    abstract fun configureWindow(window: Window?)

    override fun getTag(): String {
        return LOG_TAG
    }

    override fun getUniteName(): String {
        return AicUniteManager.getInstance().getUniteName()
    }

    override fun closePage() {
        val activity = mAttachedFragment.activity ?: return
        ViewModelRegistry.getInstance()
            .getViewModel(activity, AicPlusUniversalUiViewModel::class.java)
            .showOrHideAicPlusPage(false)
    }
}
