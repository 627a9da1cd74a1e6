package us.zoom.component.features.webwhiteboard.di

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import us.zoom.component.features.webwhiteboard.WebWhiteboardManager
import us.zoom.component.features.webwhiteboard.controller.WebWbPageController
import us.zoom.libtools.utils.StatusBarUtils

/**
 * What the whiteboard pages (the web page logic, the canvas and the dashboard) ask of the meeting:
 * page and frame reports go to the whiteboard api through the controller, and the host keeps the
 * page state the pages share (whether a whiteboard page has loaded, the last URL that failed).
 */
class WebWbHost(private val controller: () -> WebWbPageController) {

    private var wbStarted = false
    private var loadFailType = 0
    private var loadFailUrl: String? = null

    /** A page finished loading (it has started) or failed (kept for a retry). */
    fun onPageLoadResult(webwbType: Int, url: String?, succ: Boolean) {
        if (succ) {
            wbStarted = true
            loadFailUrl = null
        } else {
            loadFailType = webwbType
            loadFailUrl = url
        }
        controller().onWbUrlResult(webwbType, url, succ)
    }

    fun onWbEvent(webwbType: Int, json: String) = controller().sendWebWbMessage(webwbType, json)

    fun onWbFrameEvent(webwbType: Int, json: String, ids: IntArray) = controller().sendPixels(webwbType, json, ids)

    fun writeMemLog(msg: String) = controller().logWbMemory(msg)

    /** The URL pattern the page's bridge accepts messages from. */
    fun getJsConfig(): String? = controller().getZoomUrlPattern()

    fun getLanguage(): String = controller().getLanguage()

    fun getLoadFailUrl(): String? = loadFailUrl

    /** Loads the given URL again for the whiteboard type whose page failed. */
    fun retryLoad(url: String?) {
        if (!url.isNullOrEmpty()) {
            WebWhiteboardManager.api?.loadWebWbUrl(loadFailType, url)
        }
    }

    /** Loads the last failed URL again. */
    fun retryLoad() = retryLoad(loadFailUrl)

    fun setCanvasShown(shown: Boolean) = controller().setCloudWbShown(shown)

    /** The canvas page is gone: the whiteboard's resources are released. */
    fun onCanvasDestroyed(activity: FragmentActivity?) = controller().reset()

    fun isWbStarted(): Boolean = wbStarted

    fun setWbStarted(started: Boolean) {
        wbStarted = started
    }

    /** Exports are saved through the media store from Android 10 on; before that they need write access. */
    fun hasStoragePermission(fragment: Fragment): Boolean {
        val context = fragment.context ?: return false
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    /** The sub-folder exports are saved in: the whiteboard's record path. */
    fun getExportOptions(): String = controller().getRecordPath()

    /** An interactive whiteboard takes the touches a surrounding pager would otherwise take. */
    fun isInViewPager(): Boolean = WebWhiteboardManager.api?.isWbInteractive() == true

    /** The switch-to-classic-whiteboard tip pops up only while that switch is possible. */
    fun shouldShowPopup(): Boolean = WebWhiteboardManager.api?.canSwitchWebWb() == true

    fun getWbUrl(webwbType: Int): String? = controller().getUrlByType(webwbType)

    /** The web view instance id sent with a page load: the whiteboard's session id. */
    fun getInstanceId(webwbType: Int): String? = WebWhiteboardManager.api?.getWebWbSessionId()

    fun getClusterName(inMeeting: Boolean): String? = controller().getWhiteboardUrl(inMeeting)

    /** From Android 15 windows are drawn edge to edge, so the page is padded by the system bars. */
    fun needsInsetsPadding(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM

    fun getTopInset(context: Context?): Int = if (context == null) 0 else StatusBarUtils.getStatusBarHeight(context)

    fun getBottomInset(context: Context?): Int {
        val view = (context as? FragmentActivity)?.window?.decorView ?: return 0
        return us.zoom.libtools.utils.WindowInsetsUtils.NavigationBarInsets.getNavigationBarHeight(view)
    }

    fun showTipPopup(activity: FragmentActivity): PopupWindow? = controller().createWhiteboardPopup(activity)
}
