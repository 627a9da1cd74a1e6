/*
 * Implements IZoomTasksService: it creates and remembers the tasks business module, and builds the
 * argument bundles that open ZmTasksFragment from the main tab, from a link, from a route or from
 * settings. createModule has to run first, because the fragment, the enabled check, the link check
 * and the home-URL bundles all read mModule, which stays null until then. Every bundle carries the
 * same keys, which ZmTasksLogic reads back: the root URL, whether it came from a link, whether it
 * sits in the main tab, plus PROCESS and module_type. Red-dot clearing is handed on to
 * IMainService.
 */
package us.zoom.zoomtasks

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import us.zoom.bridge.ServiceBridge
import us.zoom.bridge.template.BridgeMessage
import us.zoom.core.interfaces.IModule
import us.zoom.core.model.ZmMainboardType
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.module.api.IMainService
import us.zoom.module.api.zoomtasks.IZoomTasksService
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.zoomtasks.module.ZoomTasksModule
import us.zoom.zoomtasks.ui.ZmTasksFragment

class ZmPTTasksServiceImpl: IZoomTasksService {

    companion object {
        const val TAG = "ZmPTTasksServiceImpl"
    }

    /**
     * Set only by createModule. Its jniApp supplies the home URL, the enabled flag and the link
     * check.
     */
    private var mModule: ZoomTasksModule? = null

    override fun createModule(mainboardType: ZmMainboardType): IModule {
        return ZoomTasksModule(mainboardType).apply {
            // Remembers the new module as a side effect, so a second call replaces the module
            // stored earlier.
            mModule = this
        }
    }

    /**
     * check API level
     */
    private fun isWebViewSupportZoomTasks(): Boolean = ZmOsUtils.isAtLeastQ()

    override fun getZoomTasksFragmentClass(): String = ZmTasksFragment::class.java.name

    /**
     * Returns null before createModule. Otherwise the fragment opens on the home URL. If that URL
     * is missing, the root URL is empty, and ZmTasksLogic.loadUrl logs it and loads nothing.
     */
    override fun getZoomTasksFragment(): Fragment? {
        mModule ?: return null

        Bundle().let {
            it.putString("ARG_ROOT_URL", mModule?.jniApp?.zoomTasksHomeUrl ?: "")
            it.putBoolean("IS_FROM_LINK", false)
            it.putBoolean("IS_LAUNCH_FROM_MAIN_TAB", true)
            it.putInt("PROCESS", Context.MODE_PRIVATE)
            it.putInt("module_type", 34)
            return ZmTasksFragment().apply {
                arguments = it
            }
        }
    }

    /**
     * Does nothing when there is no front activity. The link becomes the root URL, and
     * IS_FROM_LINK is true, so loadUrl adds the clientType query parameter when the link lacks it.
     */
    override fun directShowZoomTasksFromLink(link: String) {
        Bundle().let {
            (ZMActivity.getFrontActivity() ?: return).let { activity ->
                val simpleActivityResultCode = 3
                it.putString("ARG_ROOT_URL", link)
                it.putBoolean("IS_LAUNCH_FROM_MAIN_TAB", false)
                it.putBoolean("IS_FROM_LINK", true)
                it.putInt("PROCESS", Context.MODE_PRIVATE)
                it.putInt("module_type", 34)
                SimpleActivity.show(
                    activity,
                    zoomTasksFragmentClass,
                    it,
                    -1,
                    simpleActivityResultCode,
                    false,
                    1
                )
            }
        }
    }

    override fun getModuleName() = TAG

    /**
     * True only when the OS-version check passes, a module exists and its jniApp reports tasks as
     * enabled. It never yields null despite the nullable type.
     */
    override fun isZoomTaskEnabled(): Boolean? =
        isWebViewSupportZoomTasks() && mModule != null && mModule?.jniApp != null && mModule?.jniApp?.isZoomTasksEnabled == true

    /**
     * False when there is no module or when jniApp answers null.
     */
    override fun isZoomTaskLink(link: String?): Boolean = mModule?.jniApp?.isInternalNavigateUrl(link) ?: false

    /**
     * IS_FROM_LINK is always true here, so the clientType parameter gets added. inTab is what
     * ZmTasksLogic later passes to hideTitleBar.
     */
    override fun getUiRouteBundle(url: String?, inTab: Boolean): Bundle = Bundle().apply {
        putString("ARG_ROOT_URL", url)
        putBoolean("IS_FROM_LINK", true)
        putBoolean("IS_LAUNCH_FROM_MAIN_TAB", inTab)
        putInt("PROCESS", Context.MODE_PRIVATE)
        putInt("module_type", 34)
    }

    /**
     * Marked as neither from a link nor from the main tab. The root URL is empty when no module
     * exists yet.
     */
    override fun getUiRouteBundleFromSettings(): Bundle? = Bundle().apply {
        putString("ARG_ROOT_URL", mModule?.jniApp?.zoomTasksHomeUrl ?: "")
        putBoolean("IS_FROM_LINK", false)
        putBoolean("IS_LAUNCH_FROM_MAIN_TAB", false)
        putInt("PROCESS", Context.MODE_PRIVATE)
        putInt("module_type", 34)
    }

    override fun getModule(): IModule? = mModule

    /**
     * Bridge messages are ignored.
     */
    override fun <T : Any?> onMessageReceived(msg: BridgeMessage<T>) {
    }

    override fun cleanTaskSettingsRedDot() {
        ServiceBridge.getInstance().getService(IMainService::class.java)?.cleanTaskTabRedDot()
    }
}
