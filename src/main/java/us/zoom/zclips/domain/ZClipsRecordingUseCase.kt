/*
 * Wraps one native capture session, of the camera or the screen, behind an integer handle returned
 * by native prepare. Preparing stores the handle, marks that source prepared and switches audio to
 * communication mode. Starting needs that source prepared and nothing capturing, and on success
 * marks it capturing and takes a screen wake lock. Pause, resume, restart, mute and camera binding
 * pass the handle to native code only while the flags allow. stopAllCapture clears every flag,
 * drops the wake lock and restores normal audio mode but keeps the handle. Each native call is
 * skipped when getZClipsMgr() returns null.
 */
package us.zoom.zclips.domain

import android.content.Context
import android.media.AudioManager
import android.os.PowerManager
import android.util.Size
import kotlin.math.max
import kotlin.math.min
import us.zoom.common.ps.singlecamera.ZmPSSingleCameraMgr
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.UiUtils
import us.zoom.zclips.jnibridge.ZClipsNativeEntrance
import us.zoom.zclips.utils.ZClipsUtils

class ZClipsRecordingUseCase(
    private val appCtx: Context,
    private val utils: ZClipsUtils,
    private val nativeEntrance: ZClipsNativeEntrance,
    private val cameraMgr: ZmPSSingleCameraMgr,
) {
    /**
     * Handle from the last native prepare, 0 when none was issued or prepare failed. Every native
     * call passes it, and stopAllCapture leaves it unchanged, so later duration, recording-id and
     * retry calls still use it.
     */
    var captureHandle = 0
        private set
    /**
     * Prepared flags turn true only for a nonzero handle, and capturing flags only when native
     * start returns true; stopAllCapture resets all five together.
     */
    private var videoCapturing = false
    private var screenCapturing = false
    private var videoPrepared = false
    private var screenPrepared = false
    private var paused = false
    /**
     * Screen wake lock held from a successful start until stopAllCapture.
     */
    private var wakeLock: PowerManager.WakeLock? = null

    companion object {
        private const val TAG = "ZClipsRecordingUseCase"
        private const val PREPARE_TIMEOUT_MS = 100L
        /**
         * Both sizes are landscape; callers swap width and height for portrait.
         */
        private val SIZE_720P = Size(1280, 720)
        private val SIZE_1080P = Size(1920, 1080)
    }

    // Capture mode 5 records at 1080p, every other mode at 720p.
    private fun getCaptureSize(): Size = when (utils.getCaptureMode()) {
        5 -> SIZE_1080P
        else -> SIZE_720P
    }

    /**
     * Prepares screen capture.
     * @param recordAudioOnStart Whether to record microphone audio at start.
     * @param recordDeviceAudioOnStart Whether to record device audio at start.
     */
    fun prepareScreenCapture(
        recordAudioOnStart: Boolean,
        recordDeviceAudioOnStart: Boolean
    ) {
        // A second call after a successful prepare is a no-op until stopAllCapture clears
        // screenPrepared.
        if (!screenPrepared) {
            val displayMetrics = UiUtils.getRealDisplayMetrics(appCtx)
            // When real display metrics are unavailable, 16 by 9 pixels is passed instead.
            val screenWidth = displayMetrics?.widthPixels ?: 16
            val screenHeight = displayMetrics?.heightPixels ?: 9
            nativeEntrance.getZClipsMgr()?.let {
                captureHandle = it.nativePrepareCaptureScreen(
                    PREPARE_TIMEOUT_MS,
                    screenWidth,
                    screenHeight,
                    recordAudioOnStart,
                    recordDeviceAudioOnStart
                )
                // A zero handle leaves screenPrepared false so the caller may prepare again,
                // though the handle field is still overwritten with 0.
                if (captureHandle != 0) {
                    screenPrepared = true
                    enableZmRecordingMode(true)
                }
            }
        }
    }

    /**
     * Updates the size of the data source while capturing.
     */
    fun updateDataSourceSize() {
        // Video sizes follow the current orientation: with capture mode 5 on a display taller than
        // wide, 1920x1080 becomes 1080x1920, and in landscape it stays 1920x1080.
        if(videoCapturing) {
            val captureSize = getCaptureSize()
            val displayMetrics = UiUtils.getRealDisplayMetrics(appCtx)
            // Without display metrics the video branch sends nothing, whereas the screen branch
            // below falls back to 16 by 9.
            if (displayMetrics != null) {
                // Orientation here comes from the real display size, while prepareVideoCapture
                // asks UiUtils.isPortrait.
                val isSystemPortraitMode = displayMetrics.heightPixels > displayMetrics.widthPixels
                val dataSourceWidth = if (isSystemPortraitMode) {
                    min(captureSize.width, captureSize.height)
                } else {
                    max(captureSize.width, captureSize.height)
                }
                val dataSourceHeight = if (isSystemPortraitMode) {
                    max(captureSize.width, captureSize.height)
                } else {
                    min(captureSize.width, captureSize.height)
                }
                nativeEntrance.getZClipsMgr()?.nativeNotifyDataSourceSizeChanged(
                    captureHandle,
                    dataSourceWidth,
                    dataSourceHeight
                )
            }
        }

        if(screenCapturing == true) {
            val displayMetrics = UiUtils.getRealDisplayMetrics(appCtx)
            val screenWidth = displayMetrics?.widthPixels ?: 16
            val screenHeight = displayMetrics?.heightPixels ?: 9
            nativeEntrance.getZClipsMgr()?.nativeNotifyDataSourceSizeChanged(captureHandle, screenWidth, screenHeight)
        }
    }

    fun prepareVideoCapture(recordVideoOnStart: Boolean = true, recordAudioOnStart: Boolean = true) {
        if (!videoPrepared) {
            // The mode is passed to native prepare, and getCaptureSize reads it again to pick 720p
            // or 1080p.
            val captureMode = utils.getCaptureMode()
            val captureSize = getCaptureSize()
            val isSystemPortraitMode = UiUtils.isPortrait(appCtx)
            val dataSourceWidth = if (isSystemPortraitMode) {
                min(captureSize.width, captureSize.height)
            } else {
                max(captureSize.width, captureSize.height)
            }
            val dataSourceHeight = if (isSystemPortraitMode) {
                max(captureSize.width, captureSize.height)
            } else {
                min(captureSize.width, captureSize.height)
            }

            nativeEntrance.getZClipsMgr()?.let {
                captureHandle = it.nativePrepareCaptureVideo(
                    cameraMgr.getCameraId(),
                    dataSourceWidth,
                    dataSourceHeight,
                    captureMode,
                    recordVideoOnStart,
                    recordAudioOnStart
                )
                // On a zero handle videoPrepared stays false and the audio mode is left untouched.
                if (captureHandle != 0) {
                    videoPrepared = true
                    enableZmRecordingMode(true)
                }
            }
        }
    }

    fun startScreenCapture() {
        // Neither start runs while any capture is active, so video and screen cannot both be
        // capturing through this class.
        if (screenPrepared && !isCapturing()) {
            nativeEntrance.getZClipsMgr()?.let {
                // The capturing flag and wake lock change only when native start reports success.
                if (it.nativeStartCaptureScreen(captureHandle)) {
                    screenCapturing = true
                    setKeepScreenOn(true)
                }
            }
        }
    }

    fun startVideoCapture() {
        if (videoPrepared && !isCapturing()) {
            nativeEntrance.getZClipsMgr()?.let {
                if (it.nativeStartCaptureVideo(captureHandle)) {
                    videoCapturing = true
                    setKeepScreenOn(true)
                }
            }
        }
    }

    fun retryUploading() {
        // Allowed only when nothing is capturing; it uses the handle kept from the last prepare.
        if (!isCapturing()) {
            nativeEntrance.getZClipsMgr()?.let {
                it.nativeRetryUploading(captureHandle)
            }
        }
    }

    fun pauseAllCapture() {
        // A second pause is ignored until resume or a successful restart clears paused.
        if (isCapturing() && !paused) {
            nativeEntrance.getZClipsMgr()?.let {
                it.nativePauseAllCapture(captureHandle)
            }
            // Set whether or not a native manager was available, since it sits outside the let
            // block.
            paused = true
        }
    }

    fun resumeAllCapture() {
        if (isCapturing() && isPaused()) {
            nativeEntrance.getZClipsMgr()?.let {
                it.nativeResumeAllCapture(captureHandle)
            }
            paused = false
        }
    }

    fun restartCapture() {
        if (isCapturing()) {
            nativeEntrance.getZClipsMgr()?.let {
                // Only a successful native restart clears paused; a failed one leaves the pause
                // state as it was.
                if (it.nativeRestartCapture(captureHandle)) {
                    paused = false
                }
            }
        }
    }

    fun stopAllCapture(save: Boolean) {
        // Does nothing when no source is prepared or capturing; otherwise local state is reset
        // even if the native manager is null.
        if (isPrepared() || isCapturing()) {
            nativeEntrance.getZClipsMgr()?.let {
                it.nativeStopAllCapture(captureHandle, save)
            }
            videoPrepared = false
            screenPrepared = false
            videoCapturing = false
            screenCapturing = false
            paused = false
            setKeepScreenOn(false)
            // Audio returns to normal mode only here, undoing the switch made on prepare.
            enableZmRecordingMode(false)
        }
    }

    fun muteAudio() {
        // Microphone mute needs an active capture, while the device-audio variants below also
        // accept a prepared but unstarted session.
        if (isCapturing()) {
            nativeEntrance.getZClipsMgr()?.let {
                it.nativeMuteAsyncRecordingAudio(captureHandle)
            }
        }
    }

    fun muteDeviceAudio() {
        if (isPrepared() || isCapturing()) {
            nativeEntrance.getZClipsMgr()?.let {
                it.nativeMuteAsyncRecordingDeviceAudio(captureHandle)
            }
        }
    }

    fun unmuteAudio() {
        if (isCapturing()) {
            nativeEntrance.getZClipsMgr()?.let {
                it.nativeUnmuteAsyncRecordingAudio(captureHandle)
            }
        }
    }

    fun unmuteDeviceAudio() {
        if (isPrepared() || isCapturing()) {
            nativeEntrance.getZClipsMgr()?.let {
                it.nativeUnmuteAsyncRecordingDeviceAudio(captureHandle)
            }
        }
    }

    /**
     * The default camera id is read from cameraMgr at each call; binding happens only while video
     * is capturing, never for screen capture.
     */
    fun bindCamera(cameraId: String = cameraMgr.getCameraId()) {
        if (videoCapturing) {
            nativeEntrance.getZClipsMgr()?.let {
                it.nativeBindCameraOnAsyncRecording(
                    captureHandle,
                    utils.getCaptureMode(),
                    cameraId
                )
            }
        }
    }

    fun unbindCameraOnAsyncRecording() {
        if (videoCapturing) {
            nativeEntrance.getZClipsMgr()?.let {
                it.nativeUnbindCameraOnAsyncRecording(captureHandle)
            }
        }
    }

    /**
     * Get the duration of the recording stream.
     *
     * @return The recording stream duration.
     */
    fun getRecordingStreamDuration(): Long {
        // Returns 0 when the native manager is unavailable.
        return nativeEntrance.getZClipsMgr()?.nativeGetRecordingStreamDuration(captureHandle) ?: 0L
    }

    fun getWebRecordingId(): String {
        // Returns an empty string when the native manager is unavailable.
        return nativeEntrance.getZClipsMgr()?.nativeGetWebRecordingIdByRecordingId(captureHandle) ?: ""
    }

    /**
     * Checks if the recording is currently paused.
     *
     * @return True if the recording is paused, false otherwise.
     */
    fun isPaused() = paused

    /**
     * Checks if the recording is currently prepared.
     *
     * @return True if the recording is prepared, false otherwise.
     */
    fun isPrepared() = videoPrepared || screenPrepared

    /**
     * Checks if the recording is currently capturing.
     *
     * @return True if the recording is capturing, false otherwise.
     */
    fun isCapturing() = videoCapturing || screenCapturing

    /**
     * Sets whether the screen should be kept on.
     *
     * @param keepOn True to keep the screen on, false otherwise.
     */
    private fun setKeepScreenOn(keepOn: Boolean) {
        Logger2.log(TAG, "setKeepScreenOn called, keepOn=$keepOn")
        if (keepOn) {
            // Releasing any existing lock first keeps repeated starts from stacking locks.
            wakeLock?.release()
            wakeLock = null
            (appCtx.getSystemService(Context.POWER_SERVICE) as? PowerManager)?.apply {
                // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on at full brightness, and
                // ON_AFTER_RELEASE makes the screen stay on a little longer after release.
                wakeLock = newWakeLock(
                    PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.ON_AFTER_RELEASE,
                    "app:AppScreenShareLock"
                )
                // Acquired with no timeout, so it is held until setKeepScreenOn(false).
                wakeLock?.acquire()
            }
        } else {
            wakeLock?.release()
            wakeLock = null
        }
    }

    /**
     * Enables or disables recording mode.
     *
     * @param enable True to enable recording mode, false otherwise.
     */
    private fun enableZmRecordingMode(enable: Boolean) {
        Logger2.log(TAG, "enableZmRecordingMode called, enable=$enable")
        // Without an AudioManager the mode change is skipped silently.
        val audioManager =
            appCtx.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return
        // Communication mode lasts from a successful prepare until stop, with normal mode
        // afterwards.
        val audioMode = if (enable) AudioManager.MODE_IN_COMMUNICATION else AudioManager.MODE_NORMAL
        audioManager.mode = audioMode
        Logger2.log(TAG, "enableZmRecordingMode called, audio mode is set to: $audioMode")
    }
}
