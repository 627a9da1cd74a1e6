/*
 * Captures the device screen through a MediaProjection into an RGBA ImageReader and hands each
 * frame to the command repository for sending. prepare() stores the permission result and creates
 * the frame and display callbacks. start2() then obtains the projection and starts a looper
 * thread, which creates the virtual display and receives frames on its handler. Each frame's size
 * is checked against freshly computed display metrics, and on a mismatch the virtual display is
 * resized or recreated. stop() tears down the display, projection, looper, wake lock and
 * screen-off receiver. It is reached directly, from the lifecycle observer, from screen-off
 * broadcasts and from failures to create the display.
 */
package us.zoom.feature.shareout.helper

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.nio.Buffer
import java.nio.ByteBuffer
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import us.zoom.feature.shareout.listener.ShareOutListener
import us.zoom.feature.shareout.repository.SharePresenerCommandRepository
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.services.CrashReporter
import us.zoom.libtools.services.ServiceRegistry
import us.zoom.libtools.utils.ResourcesUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.core.helper.Logger2
import us.zoom.videomeetings.R

/**
 * Holds one share session at a time: while mediaProjection is non-null, start2() returns early
 * until stop() clears it.
 */
class ShareScreenHelper(
    private val commandRepository: SharePresenerCommandRepository,
) {

    companion object {
        private const val LOG_TAG = "ShareScreenHelper"
        /**
         * Half-size capture is used only if half the shorter side is at least this value; a
         * 1080-pixel shorter side gives 540 and qualifies, while 1000 gives 500 and does not.
         */
        private const val MIN_DIMENSION = 540
        /**
         * The capture width is rounded down to a multiple of this value.
         */
        private const val PIXEL_ALIGN = 8
    }

    /**
     * Set by prepare() and cleared by stop(). It gates start2(), the stop() inside forced stops,
     * and the listener calls made on configuration changes and rotation.
     */
    private var prepared: Boolean = false
    private var started: Boolean = false
    private var mediaProjection: MediaProjection? = null
    private var projectionManager: MediaProjectionManager? = null
    /**
     * Permission result intent from prepare(), passed with RESULT_OK to getMediaProjection in
     * start2().
     */
    private var resultData: Intent? = null
    private var imageReader: ImageReader? = null
    /**
     * Second reader created at the new size when the existing reader's width no longer matches.
     * The display renders into it in that case, and both readers are closed after the work
     * thread's loop ends.
     */
    private var pendingImageReader: ImageReader? = null
    private var virtualDisplay: VirtualDisplay? = null

    /**
     * Null until adjustDisplayMetrics() runs, and null again after stop(); only true halves the
     * left-top offset applied to frames.
     */
    private var halfSize: Boolean? = null
    /**
     * Capture size after half-size scaling and alignment; it is compared with every image's size
     * to detect a changed screen.
     */
    private var width = 0
    private var height = 0
    private var densityDpi = 0

    /**
     * Bound to WorkThread's looper, so reader and display callbacks run on that thread; stop()
     * quits this looper.
     */
    private var handler: Handler? = null
    private var frameListener: FrameListener? = null
    private var displayCallback: DisplayCallback? = null
    private var listener: ShareOutListener? = null
    private var wakeLock: PowerManager.WakeLock? = null
    private var screenOffReceiver: BroadcastReceiver? = null
    /**
     * Read only when the work thread starts, so a change made after start2() has no effect on the
     * running session.
     */
    private var captureEnabled: Boolean = false
    /**
     * Set when a display is released for rebuilding on older platforms, and consumed by
     * DisplayCallback.onStopped().
     */
    private var restartPending: Boolean = false
    /**
     * Limits size logging to the first 5 frames; it is reset on rotation and in stop().
     */
    private var frameLogCount: Int = 0
    /**
     * The same lazily created instance is passed to both registerCallback and unregisterCallback,
     * so unregistering matches the registration.
     */
    private val mediaProjectionCallback by lazy(mode = LazyThreadSafetyMode.NONE) {
        object : MediaProjection.Callback() {
            override fun onCapturedContentResize(width: Int, height: Int) {
                Logger2.info(LOG_TAG, "[onCapturedContentResize] size:($width,$height)")
            }

            override fun onCapturedContentVisibilityChanged(isVisible: Boolean) {
                Logger2.info(LOG_TAG, "[onCapturedContentVisibilityChanged] isVisible:$isVisible")
            }

            /**
             * stop() unregisters this callback before calling MediaProjection.stop(), so this runs
             * only for stops it did not start, and only on versions where the callback was
             * registered.
             */
            override fun onStop() {
                Logger2.info(LOG_TAG, "[onStop#MediaProjection.Callback]")
                CoroutineScope(context = Dispatchers.Main).launch {
                    commandRepository.resumeCameraShare()
                }
            }
        }
    }

    fun getMediaProjection(): MediaProjection? = mediaProjection

    /**
     * Logs on every call, including repeated polling.
     */
    fun isPrepared(): Boolean {
            Logger2.info(LOG_TAG, "[isPrepared] result:$prepared")
            return prepared
        }

    val isCaptureEnabled_: Boolean
        get() = captureEnabled

    /**
     * Recomputes the metrics first so the reader size matches the current display. The first call
     * creates the main reader, and a later width change creates a pending reader unless one
     * already exists. With maxImages of 1, each image must be closed before the next can be
     * acquired.
     */
    private fun createImageReader() {
        Logger2.info(LOG_TAG, "[createImageReader]")
        adjustDisplayMetrics()
        if (imageReader == null) {
            imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1)?.apply {
                setOnImageAvailableListener(frameListener, handler)
            }
        } else if (imageReader?.width != width && pendingImageReader == null) {
            pendingImageReader =
                ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1)?.apply {
                    setOnImageAvailableListener(frameListener, handler)
                }
        }
    }

    /**
     * Runs on the work thread and again from DisplayCallback.onStopped(); without a projection it
     * only logs and returns.
     */
    private fun createVirtualDisplay() {
        val mediaProjection = mediaProjection ?: kotlin.run {
            Logger2.info(LOG_TAG, "[createVirtualDisplay] mediaProjection is null")
            return
        }
        Logger2.info(LOG_TAG, "[createVirtualDisplay]")
        var flags = DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY
        // On Android 14 and later a callback must be registered before createVirtualDisplay, and
        // the display is also made public there.
        if (ZmOsUtils.isAtLeastU()) {
            mediaProjection.registerCallback(mediaProjectionCallback, handler)
            flags = flags or DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC
        }
        // The reader must exist before its surface is handed to the display.
        createImageReader()
        try {
            // Render into the current reader while its size still matches, otherwise into the pending one.
            if (imageReader?.width == width) {
                virtualDisplay =
                    mediaProjection.createVirtualDisplay(
                        "ScreenSharing",
                        width,
                        height,
                        densityDpi,
                        flags,
                        imageReader?.surface,
                        displayCallback,
                        handler
                    )
            } else {
                virtualDisplay =
                    mediaProjection.createVirtualDisplay(
                        "ScreenSharing",
                        width,
                        height,
                        densityDpi,
                        flags,
                        pendingImageReader?.surface,
                        displayCallback,
                        handler
                    )
            }
        } catch (e: Exception) {
            Logger2.info(LOG_TAG, "[createVirtualDisplay] error:$e")
            // Without a display no frames are produced, so the share is ended on the main thread.
            Handler(Looper.getMainLooper()).post { forceStopScreenShare() }
        }
    }

    /**
     * Sending stops first, the session is torn down only if it was prepared, and then the
     * conference screen is shown again.
     */
    private fun forceStopScreenShare() {
        Logger2.info(LOG_TAG, "[forceStopScreenShare]")
        commandRepository.stopSendingScreenShare()
        if (prepared) {
            stop()
        }
        commandRepository.returnToConfByIntegrationActivity()
    }

    /**
     * Returns true and forces a stop when no listener is attached, that is, outside the observed
     * lifecycle's onCreate to onDestroy span.
     */
    fun forceStopScreenShareIfNeeded(): Boolean {
        val needStop = listener == null
        if (needStop) {
            forceStopScreenShare()
        }
        Logger2.info(LOG_TAG, "[forceStopScreenShareIfNeed] result:$needStop")
        return needStop
    }

    private fun onScreenOff() {
        Logger2.info(LOG_TAG, "[onScreenOff]")
        // With an attached listener, teardown is left to it; with none, the elvis falls through to
        // a direct forced stop.
        listener?.onDestroy() ?: forceStopScreenShare()
    }

    fun onOrientationChanged() {
        Logger2.info(LOG_TAG, "[onOrientationChanged]")
        commandRepository.trackScreenShareRotate()
        // Only pauses the listener; the capture resize itself is detected from frame sizes in
        // FrameListener.
        listener?.onPause()
    }

    /**
     * Registers at most once per session; stop() unregisters it and nulls the field so the next
     * start2() registers again.
     */
    private fun registerScreenOffReceiver() {
        if (screenOffReceiver == null) {
            screenOffReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (StringUtils.isSameString(intent?.action, Intent.ACTION_SCREEN_OFF)) {
                        onScreenOff()
                    }
                }
            }
            val intentFilter = IntentFilter()
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
            context?.registerReceiver(screenOffReceiver, intentFilter)
        }
    }

    /**
     * Keeps the screen bright during the share until stop() releases the lock; failures are only
     * logged so that start2() continues.
     */
    private fun acquireWakeLock() {
        Logger2.info(LOG_TAG, "[acquireWakeLock]")
        try {
            if (wakeLock == null) {
                (context?.getSystemService(Context.POWER_SERVICE) as? PowerManager)?.let {
                    wakeLock = it.newWakeLock(
                        PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.ON_AFTER_RELEASE,
                        "zoom:wakelock"
                    ).apply {
                        acquire()
                    }
                }
            }
        } catch (ex: Exception) {
            Logger2.error(LOG_TAG, "[acquireWakeLock] error:$ex")
        }
    }

    /**
     * Example: a 1080x2400 screen at density 3 has a shorter side of 1080, whose half 540
     * qualifies, giving 540x1200; 540 % 8 = 4 trims the width to 536, and 1200 stays because it is
     * even. A 720x1600 screen at density 2 halves to 360, stays full size, and 720 is already a
     * multiple of 8. Without a window manager the previous values are kept.
     */
    private fun adjustDisplayMetrics() {
        Logger2.info(LOG_TAG, "[adjustDisplayMetrics]")
        val windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        if (windowManager == null) {
            Logger2.error(LOG_TAG, "[adjustDisplayMetrics] cannot get window manager")
        } else {
            val displayMetrics = DisplayMetrics()
            // getRealMetrics reports the full physical display, system bars included.
            windowManager.defaultDisplay.getRealMetrics(displayMetrics)
            densityDpi = displayMetrics.densityDpi
            val minSize = min(displayMetrics.widthPixels, displayMetrics.heightPixels)
            // High-density screens are captured at half size if the shorter side stays large enough.
            if (displayMetrics.density >= 2f && minSize shr 1 >= MIN_DIMENSION) {
                halfSize = true
                listener?.setHdpi(true)
                width = displayMetrics.widthPixels shr 1
                height = displayMetrics.heightPixels shr 1
            } else {
                halfSize = false
                listener?.setHdpi(false)
                width = displayMetrics.widthPixels
                height = displayMetrics.heightPixels
            }
            // Align the width to PIXEL_ALIGN and the height to an even value.
            width -= width % PIXEL_ALIGN
            height -= height % 2
            if (frameLogCount < 5) {
                Logger2.info(LOG_TAG, "[adjustDisplayMetrics] display sieze:($width,$height)")
            }
        }
    }

    /**
     * Must be set before start2() for the work thread to see it.
     */
    fun setCaptureEnabled(enable: Boolean) {
        this.captureEnabled = enable
    }

    /**
     * The display is released before the projection is stopped. Quitting the looper lets
     * WorkThread.run continue past loop() and close both readers on its own thread.
     */
    fun stop() {
        Logger2.info(LOG_TAG, "[stop]")
        prepared = false
        started = false
        halfSize = null
        frameLogCount = 0
        commandRepository.trackScreenShareStop()
        commandRepository.closeAudioShare()
        listener?.onStop()
        virtualDisplay?.release()
        virtualDisplay = null
        mediaProjection?.let {
            it.unregisterCallback(mediaProjectionCallback)
            it.stop()
        }
        mediaProjection = null
        projectionManager = null
        handler?.looper?.quitSafely()
        handler = null
        try {
            // Releasing a lock that is no longer held throws, so the error is caught and the field
            // is cleared either way.
            wakeLock?.release()
        } catch (ex: Exception) {
            Logger2.error(LOG_TAG, "[stop] release waker lock failed")
        } finally {
            wakeLock = null
        }
        screenOffReceiver?.let {
            context?.unregisterReceiver(it)
        }
        screenOffReceiver = null
    }

    /**
     * Must be called before start2(), which returns early unless prepared is true and
     * projectionManager is set.
     */
    fun prepare(resultData: Intent) {
        // A new frame listener and display callback are made for each session, so callbacks from
        // an earlier session are not reused.
        Logger2.info(LOG_TAG, "[prepare]")
        prepared = true
        this.resultData = resultData
        listener?.onResume()
        frameListener = FrameListener()
        displayCallback = DisplayCallback()
        projectionManager = context?.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as? MediaProjectionManager
    }

    /**
     * The guards run in order: a manager must exist, no projection may be active, prepare() must
     * have run, and on Android 10 and later the conference service must be alive. Each failed
     * guard only logs and returns.
     */
    fun start2() {
        if (projectionManager == null) {
            Logger2.warn(LOG_TAG, "[start] mediaProjectionManager is null")
            return
        }
        if (mediaProjection != null) {
            Logger2.warn(LOG_TAG, "[start] mediaProjection is not null")
            return
        }
        if (!prepared) {
            Logger2.warn(LOG_TAG, "[start] not prepared")
            return
        }
        if (ZmOsUtils.isAtLeastQ() && !commandRepository.isConfServiceAlive()) {
            Logger2.warn(LOG_TAG, "[start] conf service is not alive")
            return
        }
        // A throwing getMediaProjection is logged, and the null check below then ends the start.
        try {
            resultData?.let {
                mediaProjection = projectionManager?.getMediaProjection(Activity.RESULT_OK, it)
            }
        } catch (ex: Exception) {
            Logger2.error(LOG_TAG, "[start] error:$ex")
        }
        if (mediaProjection == null) {
            Logger2.error(LOG_TAG, "[start] can not get mediaProjection")
            return
        }
        Logger2.info(LOG_TAG, "[start]")
        started = true
        listener?.onStart()
        // The virtual display is created on the new thread, so it may not exist yet when start2()
        // returns.
        WorkThread().start()
        acquireWakeLock()
        registerScreenOffReceiver()
        listener?.onCreate()
        commandRepository.trackScreenShareStart()
    }

    /**
     * The listener is bound only between the lifecycle's onCreate and onDestroy. onDestroy stops
     * any prepared session and removes the observer, so each registration is used once.
     */
    fun initListener(listener: ShareOutListener, lifecycle: Lifecycle) {
        Logger2.info(LOG_TAG, "[initListener]")
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                this@ShareScreenHelper.listener = listener
            }

            override fun onDestroy(owner: LifecycleOwner) {
                if (prepared) {
                    stop()
                }
                this@ShareScreenHelper.listener = null
                owner.lifecycle.removeObserver(this)
            }
        })
    }

    fun onConfigurationChanged(config: Configuration) {
        Logger2.info(LOG_TAG, "[onLocalChanged] config:$config")
        // Configuration changes reach the listener only while a session is prepared.
        listener?.takeIf { prepared }?.onConfigurationChanged(config)
    }

    /**
     * Application context, which may be null; every use goes through a safe call and then does
     * nothing.
     */
    private val context: Context?
        get() = ZmBaseApplication.getAppContext()

    /**
     * Looper.prepare() must run before Handler(), which binds to the current thread's looper.
     * Setup runs once, loop() blocks until stop() quits it, and reader cleanup follows.
     */
    private inner class WorkThread : Thread() {
        override fun run() {
            Looper.prepare()
            handler = Handler()
            createVirtualDisplay()
            // A custom handler class is passed only outside SDK customize UI mode with capture
            // enabled, and a blank resource value is ignored.
            if (!commandRepository.isSDKCustomizeUIMode() && isCaptureEnabled_) {
                val handlerClass =
                    ResourcesUtils.getString(context, R.string.zm_config_share_custom_screen_handler)
                Logger2.info(LOG_TAG, "[WorkThread] handler class:$handlerClass")
                if (!handlerClass.isNullOrBlank()) {
                    listener?.setHandlerClass(handlerClass)
                }
            }
            Looper.loop()
            imageReader?.close()
            imageReader = null
            pendingImageReader?.close()
            pendingImageReader = null
        }
    }

    /**
     * Invoked on the work thread's handler for each frame the display renders.
     */
    private inner class FrameListener : ImageReader.OnImageAvailableListener {
        override fun onImageAvailable(reader: ImageReader?) {
            // acquireLatestImage skips older queued frames and returns null when none is ready.
            val image = reader?.acquireLatestImage()
            if (reader == null || image == null) {
                Logger2.warn(LOG_TAG, "[onImageAvailable] cannot acquire image")
                return
            }
            // use() closes the image on every path, including the early return, which frees the
            // reader's single slot.
            image.use {
                try {
                    // Recomputes the metrics on every frame; any size mismatch triggers a reload,
                    // not only a rotation.
                    if (isScreenRotated(image.width, image.height)) {
                        Logger2.info(
                            LOG_TAG,
                            "[onImageAvailable] screen is rotated and need reload virtual display"
                        )
                        reloadVirtualDisplay()
                        listener?.takeIf { prepared }?.onFinish()
                        frameLogCount = 0
                    } else {
                        val plane = image.planes[0]
                        // Rewinding sets the position to 0 so the consumer reads from the first
                        // pixel.
                        val buffer = (plane.buffer as Buffer?)?.rewind() ?: kotlin.run {
                            Logger2.error(LOG_TAG, "[onImageAvailable] get buffer failed")
                            return
                        }
                        val width = image.width
                        val height = image.height
                        val rowStride = plane.rowStride
                        // The offset follows the half-size scaling and is rounded up to an even value.
                        var offset =
                            commandRepository.getScreenShareLeftTopOffset().let {
                                if (halfSize == true) (it shr 1) else it
                            }
                        if (offset % 2 != 0) {
                            offset++
                        }
                        commandRepository.sendScreenFrame(
                            width,
                            height,
                            rowStride,
                            offset,
                            0,
                            width - offset,
                            height,
                            buffer as ByteBuffer
                        )
                        if (frameLogCount < 5) {
                            Logger2.info(
                                LOG_TAG,
                                "[onImageAvailable] image size:($width,$height)" +
                                        ", rowStride:$rowStride" +
                                        ", pixelStride:${plane.pixelStride}" +
                                        ", offset:$offset"
                            )
                            frameLogCount++
                        }
                    }
                } catch (e: Exception) {
                    Logger2.error(LOG_TAG, "[onImageAvailable] error:$e")
                    ServiceRegistry.getInstance().get(CrashReporter::class.java)?.let {
                        it.report(
                            Thread.currentThread(),
                            e,
                            "ShareScreenHelper onImageAvailable"
                        )
                    }
                }
            }
        }

        /**
         * Compares against the just-recomputed capture size, so changes in resolution or density
         * count as well as rotation.
         */
        private fun isScreenRotated(width: Int, height: Int): Boolean {
            adjustDisplayMetrics()
            val isRotated = width != this@ShareScreenHelper.width || height != this@ShareScreenHelper.height
            Logger2.info(
                LOG_TAG,
                "[isScreenRotated] result:$isRotated, image size:($width, $height)"
            )
            return isRotated
        }

        /**
         * On Android 14 and later the display is resized in place and pointed at the reader whose
         * width matches. Earlier versions release the display and rebuild it in onStopped through
         * createVirtualDisplay.
         */
        private fun reloadVirtualDisplay() {
            Logger2.info(LOG_TAG, "[reloadVirtualDisplay]")
            this@ShareScreenHelper.virtualDisplay?.let { virtualDisplay ->
                if (ZmOsUtils.isAtLeastU()) {
                    virtualDisplay.resize(width, height, densityDpi)
                    createImageReader()
                    imageReader?.let {
                        if (it.width == width) {
                            virtualDisplay.setSurface(it.surface)
                        } else {
                            pendingImageReader?.let {
                                virtualDisplay.setSurface(it.surface)
                            }
                        }
                    }
                } else {
                    // The display is recreated once it reports onStopped.
                    restartPending = true
                    virtualDisplay.release()
                    this@ShareScreenHelper.virtualDisplay = null
                }
            }
        }
    }

    /**
     * These callbacks run on the work thread's handler passed to createVirtualDisplay.
     */
    private inner class DisplayCallback : VirtualDisplay.Callback() {
        override fun onPaused() {
            Logger2.info(LOG_TAG, "[onPaused] VirtualDisplay")
        }

        override fun onResumed() {
            Logger2.info(LOG_TAG, "[onResumed] VirtualDisplay")
        }

        override fun onStopped() {
            Logger2.info(LOG_TAG, "[onStopped] VirtualDisplay")
            // Rebuilds only after a release from reloadVirtualDisplay; a display released by
            // stop() is not recreated because the flag is false then.
            if (restartPending) {
                restartPending = false
                createVirtualDisplay()
            }
        }
    }
}
