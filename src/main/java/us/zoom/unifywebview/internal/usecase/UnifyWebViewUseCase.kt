/*
 * Binds one UnifyWebView to the controller's lifecycle and runs commands on it. attach registers
 * this object as a lifecycle observer, and each lifecycle callback passes the matching state on to
 * the current view. attachWebView stores the view and gives it to pendingActions; loadUrl,
 * loadLocalPath and executeJavaScript are handed to pendingActions through whenReady. reload and
 * setBackgroundBkColor only run if a view is present, and are otherwise dropped with a warning.
 * releaseWebView clears both the view and the queue.
 */
package us.zoom.unifywebview.internal.usecase

import androidx.annotation.ColorInt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.webkit.WebViewAssetLoader
import java.io.File
import java.util.Locale
import us.zoom.core.helper.Logger2
import us.zoom.hybrid.protos.ZmHybridProtos
import us.zoom.libtools.utils.FileUtils
import us.zoom.unifywebview.UnifyWebView
import us.zoom.unifywebview.UnifyWebViewController
import us.zoom.unifywebview.internal.observer.UnifyWebViewObserver
import us.zoom.unifywebview.internal.widget.PendingValue

internal class UnifyWebViewUseCase(
    private val controller: UnifyWebViewController,
) : UseCase, UnifyWebViewObserver {

    /**
     * Null before attachWebView and after releaseWebView; the direct calls and getters read this
     * field.
     */
    private var webView: UnifyWebView? = null
    /**
     * Receives the view through setValue in attachWebView. enqueue registers callbacks on it, and
     * releaseWebView clears it.
     */
    private val pendingActions = PendingValue<UnifyWebView>()

    override fun attach() {
        controller.getObservers().addObserver(this)
    }

    override fun detach() {
        controller.getObservers().removeObserver(this)
    }

    fun attachWebView(newWebView: UnifyWebView) {
        webView = newWebView
        pendingActions.setValue(newWebView)

        // 处理生命周期回调
        controller.getLifecycleOwner()?.lifecycle?.currentState?.let {
            webView?.setLifecycleState(it)
        }
    }

    fun getPerformanceMetrics(): ZmHybridProtos.PerformanceMetrics {
        // With no view attached, the message is built with these fields left unset.
        val metrics = ZmHybridProtos.PerformanceMetrics.newBuilder()
        webView?.let {
            metrics.webViewCreateStartTime = it.createStartTime
            metrics.webViewCreateEndTime = it.createEndTime
            metrics.loadingAniEnd = it.loadingAniEnd
        }

        return metrics.build()
    }

    fun getCurrentUrl(): String {
        // Empty when there is no view or the page has no URL yet.
        return webView?.realWebView?.url ?: ""
    }

    fun reload() {
        runOnWebView {
            it.realWebView?.reload()
        }
    }

    fun releaseWebView() {
        webView = null
        pendingActions.clear()
    }

    override fun onCreate(lifeCycleOwner: LifecycleOwner) {
        super.onCreate(lifeCycleOwner)
        // Each callback forwards the event's targetState, so ON_PAUSE becomes STARTED, ON_STOP
        // becomes CREATED and ON_DESTROY becomes DESTROYED.
        webView?.setLifecycleState(Lifecycle.Event.ON_CREATE.targetState)
    }

    override fun onDestroy() {
        super.onDestroy()
        webView?.setLifecycleState(Lifecycle.Event.ON_DESTROY.targetState)
    }

    override fun onPause() {
        super.onPause()
        webView?.setLifecycleState(Lifecycle.Event.ON_PAUSE.targetState)
    }

    override fun onResume() {
        super.onResume()
        webView?.setLifecycleState(Lifecycle.Event.ON_RESUME.targetState)
    }

    override fun onStart() {
        super.onStart()
        webView?.setLifecycleState(Lifecycle.Event.ON_START.targetState)
    }

    override fun onStop() {
        super.onStop()
        webView?.setLifecycleState(Lifecycle.Event.ON_STOP.targetState)
    }

    private fun enqueue(run: (UnifyWebView) -> Unit) {
        pendingActions.whenReady(run)
    }

    fun runOnWebView(action: (UnifyWebView) -> Unit) {
        // Unlike enqueue, nothing is kept for later, so a call made before attachWebView is lost.
        webView?.let { action(it) } ?: Logger2.warn(TAG, "try to run action, but view is not ready!!")
    }

    fun getHomeUrl(): String {
        return webView?.webViewInternal?.homeUrl ?: ""
    }

    fun loadUrl(url: String, additionalHttpHeaders: Map<String, String> = emptyMap()) {
        enqueue { it.loadUrl(url, additionalHttpHeaders) }
    }

    fun loadLocalPath(info: ZmHybridProtos.LocalPathInfo) {
        Logger2.debug(TAG, "loadLocalPath info=$info")
        // The work runs against the view passed in (it), so the zip is only checked and extracted
        // once a view has been given to pendingActions.
        enqueue {
            val target = File(info.filePath)
            if (!target.exists()) {
                Logger2.error(TAG, "loadLocalPath error: '${info.filePath}' is not existed!")
                return@enqueue
            }

            // A zip entry must be a file and a plain entry must be a directory; for example,
            // isZip=false pointing at a file is rejected.
            if (info.isZip != target.isFile) {
                Logger2.error(TAG, "loadLocalPath error: '${info.filePath}' is not a zip file")
                return@enqueue
            }
            val fileName = target.name
            if (fileName.isNullOrEmpty()) {
                Logger2.error(TAG, "loadLocalPath error: '${info.filePath}' file name is incorrect ")
                return@enqueue
            }

            var destDir = if (info.isZip) {
                if (!fileName.endsWith(".zip")) {
                    Logger2.error(
                        TAG,
                        "loadLocalPath error: '${info.filePath}' zip suffix incorrect"
                    )
                    return@enqueue
                }
                val appDataPath = FileUtils.getDataPath(it.context, true, true)
                if (appDataPath.isNullOrEmpty()) {
                    Logger2.error(TAG, "loadLocalPath error: failed to get the data path")
                    return@enqueue
                }

                // For example, "app.zip" becomes the folder "app".
                val unzipDirName = fileName.substring(0, fileName.lastIndexOf(".zip"))
                "${appDataPath}${File.separator}zoom_unite_offline_apps${File.separator}${unzipDirName}".apply {
                    // Extracts only when replaceOld is set or the folder is missing, so an earlier
                    // extraction is otherwise reused.
                    if (info.replaceOld || !File(this).exists()) {
                        FileUtils.prepareDir(this)
                        FileUtils.unzip(it.context, info.filePath, this)
                    }
                }
            } else {
                info.filePath
            }

            // Leading separators are stripped here because destDir always ends with one, which
            // keeps the joined URL path free of a doubled slash.
            var homePath = info.homePath
            if (homePath.startsWith(File.separator)) {
                homePath = homePath.substring(File.separator.length)
            }

            var indexFile = info.indexFile
            if (indexFile.startsWith(File.separator)) {
                indexFile = indexFile.substring(File.separator.length)
            }

            // destDir must start and end with the separator, since it serves both as the URL path
            // and as the asset handler's path prefix.
            if (!destDir.startsWith(File.separator)) {
                destDir = File.separator + destDir
            }

            if (!destDir.endsWith(File.separator)) {
                destDir += File.separator
            }

            // A home path is used only together with localDomain. Without localDomain, a file
            // named "App.zip" yields host "app.zip", followed by destDir and indexFile.
            val offlineTargetUrl = if (!info.localDomain.isNullOrEmpty() && homePath.isNotEmpty()) {
                "${info.localDomain}${destDir}${homePath}"
            } else if (!info.localDomain.isNullOrEmpty()) {
                "${info.localDomain}${destDir}${indexFile}"
            } else {
                "https://${fileName.lowercase(Locale.ROOT)}${destDir}${indexFile}"
            }
            // The domain matches the host of offlineTargetUrl, and the handler serves the destDir
            // path prefix from that same folder on disk.
            it.setOfflineAssetLoader(WebViewAssetLoader.Builder().apply {
                setDomain(
                    if (info.localDomain.isNullOrEmpty()) fileName.lowercase(Locale.ROOT)
                    else info.localDomain.replace("https://", "")
                )
                addPathHandler(
                    destDir,
                    WebViewAssetLoader.InternalStoragePathHandler(
                        it.context,
                        File(destDir)
                    )
                )
            }.build())

            Logger2.info(TAG, "loadLocalPath offlineTargetUrl=${offlineTargetUrl}, destDir=${destDir}")
            it.loadUrl(offlineTargetUrl)
        }
    }

    fun executeJavaScript(js: String) {
        // The callback is null, so the script's result is discarded.
        enqueue { it.realWebView?.evaluateJavascript(js, null) }
    }

    fun setBackgroundBkColor(@ColorInt argb: Int) {
        // Not queued: when no view is attached, the color is never applied.
        runOnWebView { it.realWebView?.setBackgroundColor(argb) }
    }

    companion object {
        private const val TAG = "UnifyWebViewUseCase"
    }
}
