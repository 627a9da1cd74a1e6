/*
 * Checks whether a bound WebView is showing a blank page and reports the result to the
 * WebViewListener found by the bound webViewId. A caller binds the view and a lifecycle owner,
 * then schedules checks that run on the main dispatcher in that owner's lifecycleScope. The view
 * and owner are held weakly, and the launched jobs are tracked so that changing the owner cancels
 * them.
 */
package us.zoom.unifywebview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import us.zoom.libtools.utils.StringUtils
import us.zoom.unite.base.WebViewListener
import us.zoom.unite.jni.UniteInstanceManager
import us.zoom.unite.log.UniteLogger

class UniteWebViewHealthMonitorHelper {

    /**
     * Weak references keep this helper from holding the view or owner alive; both getters return
     * null once the referent is collected.
     */
    private var webViewRef: WeakReference<WebView>? = null
    private var lifecycleOwnerRef: WeakReference<LifecycleOwner>? = null
    private var webViewId: String = ""
    /**
     * Jobs from the current owner's scope; completed ones are pruned on each schedule.
     */
    private var pendingJobs = arrayListOf<Job>()

    private val lifecycleOwner: LifecycleOwner?
        get() = lifecycleOwnerRef?.get()

    private val webView: WebView?
        get() = webViewRef?.get()

    /**
     * Looked up again on each access, so a missing instance for webViewId yields null and the
     * reports are skipped.
     */
    private val healthCallback: WebViewListener?
        get() = UniteInstanceManager.getInstance().findInstance(webViewId)?.getListener()

    /**
     * Ready means the view has positive width and height and a non-empty URL.
     */
    private val isWebViewReady: Boolean
        get() = webView.run {
            this != null && width > 0 && height > 0 && !StringUtils.isEmptyOrNull(url)
        }

    private val isWebViewVisible: Boolean
        get() = lifecycleOwner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true && webView?.isShown == true

    companion object {
        const val TAG = "WebViewHealthMonitor"

        private const val DEBUG = false
    }

    /**
     * Passing the current owner does nothing; any other owner cancels the checks launched under
     * the old one before replacing it.
     */
    fun setLifecycleOwner(owner: LifecycleOwner?) {
        if (owner == lifecycleOwner) return

        cancelPendingChecks()

        this.lifecycleOwnerRef = WeakReference(owner)
    }

    private fun cancelPendingChecks() {
        val iterator = pendingJobs.iterator()
        while (iterator.hasNext()) {
            val job = iterator.next()
            job.cancel()
            iterator.remove()
        }
    }

    fun bindWebView(webView: WebView?, webViewId: String) {
        this.webViewRef = WeakReference(webView)
        this.webViewId = webViewId
    }

    @Suppress("unused")
    private fun saveBitmapToStorage(bitmap: Bitmap) {
        // Writes the bitmap as a timestamped PNG into the view's external cache directory on the
        // IO dispatcher, and only logs a failure.
        lifecycleOwner?.lifecycleScope?.launch(Dispatchers.IO) {
            try {
                val timestamp = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US).format(Date())
                val fileName = "webview_screenshot_$timestamp.png"
                val context = webView?.context ?: return@launch
                val imageFile = File(context.externalCacheDir, fileName)

                // Save the bitmap to the file
                FileOutputStream(imageFile).use { fos ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    fos.flush()
                }
            } catch (e: Exception) {
                UniteLogger.getInstance().warn(TAG, "saveBitmapToStorage, error: ${e.message}")
            }
        }
    }

    /**
     * With no lifecycle owner nothing is launched or tracked; checkProcess receives the requestId.
     */
    private fun scheduleHealthCheck(checkProcess: suspend (webViewId: String) -> Unit, requestId: String) {
        UniteLogger.getInstance().info(TAG, "scheduleHealthCheck: $requestId")

        pendingJobs.removeAll { it.isCompleted }
        lifecycleOwner?.lifecycleScope?.launch(Dispatchers.Main) {
            checkProcess(requestId)
        }?.also { pendingJobs.add(it) }
    }

    fun scheduleBlankPageCheck(requestId: String) {
        scheduleHealthCheck(::checkBlankPage, requestId)
    }

    /**
     * Visibility is tested before readiness: a hidden view is reported with 1 and an unready one
     * with 0, and only a visible, ready view is drawn and passed to onCheckPageShowBlank.
     */
    private suspend fun checkBlankPage(requestId: String) {
        UniteLogger.getInstance().info(TAG, "checkBlankPage")

        if (!isWebViewVisible) {
            UniteLogger.getInstance().warn(TAG, "checkBlankPage, webview is not visible")
            healthCallback?.onPageShowBlankDetected(
                requestId,
                1,
                webView?.url
            )
            return
        }

        if (!isWebViewReady) {
            UniteLogger.getInstance().warn(TAG, "checkBlankPage, webview is not ready")
            healthCallback?.onPageShowBlankDetected(
                requestId,
                0,
                webView?.url
            )
            return
        }

        // Reached only after isWebViewReady has read the weak reference as non-null.
        val webView = webView!!

        try {
            val drawBitmapBegin = System.currentTimeMillis()
            // A full-size ARGB_8888 bitmap uses 4 bytes per pixel, so a 1080x1920 view needs about
            // 8.3 MB.
            val bitmap = Bitmap.createBitmap(webView.width, webView.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            webView.draw(canvas)
            UniteLogger.getInstance().info(TAG, "checkBlankPage, draw Bitmap - cost %dms", System.currentTimeMillis() - drawBitmapBegin)
            val beforeUniteSinkCheckPageShowBlank = System.currentTimeMillis()
            healthCallback?.onCheckPageShowBlank(requestId, bitmap, webView.url)
            // Recycled as soon as the listener returns, so the listener must not keep the bitmap.
            bitmap.recycle()
            UniteLogger.getInstance().info(TAG, "checkBlankPage, UniteSink::onCheckPageShowBlank - cost %dms", System.currentTimeMillis() - beforeUniteSinkCheckPageShowBlank)
        } catch (e: Throwable) {
            // Catch all throwables which may be thrown while drawing or checking
            UniteLogger.getInstance().warn(TAG, e.message.toString())
        }
    }
}
