/*
 * Schedules frame captures and owns the reusable bitmap and canvas they are drawn into.
 * startCapture launches a coroutine that emits a capture request into a shared flow once, then
 * repeats every CAPTURE_INTERVAL_MS while autoCapture stays on. Collectors draw into the cached
 * bitmap and hand frames to onFrameCaptured, which feeds them to the native use case.
 * captureSupported gates every start, and turning it off resets all capture state.
 */
package us.zoom.feature.shareout.ui.viewmodel

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import us.zoom.core.helper.Logger2
import us.zoom.feature.shareout.SharePresenterMgrFacade

class ShareOutUiViewModel : ViewModel() {

    /**
     * Set only by startCapture and cleared by pause, recapture and reset; it blocks a second
     * concurrent start and ends the repeat loop.
     */
    private var capturing: Boolean = false
    private var autoCapture: Boolean = false
    private var captureJob: Job? = null
    var cachedBitmap: Bitmap? = null
        private set
    var cachedCanvas: Canvas? = null
        private set
    private var captureSupported: Boolean = false

    /**
     * A replay of one lets a collector that subscribes after an emit still receive the latest
     * capture request.
     */
    private val _captureFlow = MutableSharedFlow<Boolean>(1, 0)
    private val captureFlow = _captureFlow.asSharedFlow()
    fun pauseCapture() {
        Logger2.info(TAG, "[pauseCapture]")
        capturing = false
        captureJob?.cancel()
        SharePresenterMgrFacade.di.nativeUseCase.pauseFeedCaptureFrame()
    }

    fun recaptureFrame() {
        if (!captureSupported) {
            Logger2.warn(TAG, "[recaptureFrame] not support")
            return
        }

        Logger2.info(TAG, "[recaptureFrame] running:$capturing")
        // The flag is cleared before restarting because startCapture would otherwise return early
        // as already started; the restart forces an immediate emit.
        if (capturing) {
            capturing = false
            captureJob?.cancel()
            startCapture()
        }
    }

    fun resumeCapture() {
        // The native side is resumed before the support check, so it resumes even when capture is
        // unsupported.
        SharePresenterMgrFacade.di.nativeUseCase.resumeFeedCaptureFrame()
        if (!captureSupported) {
            Logger2.warn(TAG, "[resumeCapture] not support")
            return
        }

        Logger2.info(TAG, "[resumeCapture]")
        startCapture()
    }

    fun startCapture() {
        if (!captureSupported) {
            Logger2.warn(TAG, "[startCapture] not support")
            return
        }

        if (capturing) {
            Logger2.warn(TAG, "[startCapture] already start")
            return
        }

        Logger2.info(TAG, "[startCapture]")
        capturing = true
        captureJob?.cancel()
        captureJob = viewModelScope.launch {
            // force capture once.
            _captureFlow.emit(true)
            // autoCapture is read on every pass; with it false only the single forced emit
            // happens, and with it true emits follow at roughly 0, 500, 1000 ms and so on.
            while (capturing && autoCapture) {
                delay(CAPTURE_INTERVAL_MS)
                _captureFlow.emit(true)
            }
        }
    }

    fun resetCaptureStatus() {
        Logger2.info(TAG, "[resetCaptureStatus]")
        capturing = false
        captureJob?.cancel()
        // Recycles only a bitmap that is not already recycled, then drops both references so the
        // next draw creates fresh ones.
        cachedBitmap?.let { if (!it.isRecycled) it else null }?.recycle()
        cachedBitmap = null
        cachedCanvas = null
    }



    fun getCaptureFlow(): SharedFlow<Boolean> = captureFlow

    fun setAutoCapture(auto: Boolean) {
        Logger2.info(TAG, "[updateAutoCaptureStatus] auto:$auto")
        autoCapture = auto
    }

    fun setCaptureSupported(isSupported: Boolean) {
        Logger2.info(TAG, "[updateCaptureSupportedStatus] isSupported:$isSupported")
        // Disabling resets state before the flag changes, while enabling only sets the flag and
        // starts nothing.
        if (!isSupported) {
            resetCaptureStatus()
        }
        captureSupported = isSupported
    }

    fun onFrameCaptured(bitmap: Bitmap) {
        Logger2.info(TAG, "[onFrameCaptured]")
        SharePresenterMgrFacade.di.nativeUseCase.feedCaptureFrame(bitmap)
    }

    /**
     * For example, a cached 1080x1920 bitmap checked against 1080x2000 is recycled and cleared, so
     * the next createNewCachedBitmapAndCanvasIfNeed builds one at the new size.
     */
    fun checkCachedBitmapSize(cacheW: Int, cacheH: Int) {
        Logger2.info(TAG, "[checkCachedBitmapSize] W:$cacheW, H:$cacheH")
        cachedBitmap?.let {
            if (it.width != cacheW || it.height != cacheH) it else null
        }?.also {
            it.recycle()
            cachedBitmap = null
            cachedCanvas = null
        }
    }

    /**
     * Returns true without calling successCallback when a cache already exists; the callback runs
     * only after a new bitmap and canvas are created. It returns false when creation throws, for
     * example when createBitmap is given a zero width.
     */
    fun createNewCachedBitmapAndCanvasIfNeed(width: Int, height: Int, successCallback: (Bitmap, Canvas) -> Unit): Boolean {
        if (cachedBitmap != null) {
            Logger2.info(TAG, "[createNewCachedBitmapAndCanvasIfNeed] not need")
            return true
        }

        return try {
            Logger2.info(TAG, "[createNewCachedBitmapAndCanvasIfNeed] create new, width:$width, height:$height")
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            cachedBitmap = bitmap
            val canvas = Canvas(bitmap)
            cachedCanvas = canvas
            successCallback(bitmap, canvas)
            true
        } catch (e: Exception) {
            Logger2.error(TAG, "[createNewCachedBitmapAndCanvasIfNeed] e:$e")
            false
        }
    }

    companion object {
        private const val TAG = "startCapture"
        /**
         * A 500 ms interval gives about two capture requests per second while auto capture runs.
         */
        private const val CAPTURE_INTERVAL_MS = 500L
    }
}
