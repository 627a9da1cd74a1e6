/*
 * Turns audio and video requests into controller calls only when the data source reports a
 * different state. Calling a check twice, or when the state already matches, makes no controller
 * call. Each check logs, reads one flag and calls at most one PipActionController method.
 */
package com.galsalin.pip.domain

import com.galsalin.pip.api.PipActionController
import com.galsalin.pip.api.PipDataSource
import us.zoom.core.helper.Logger2 as Logger
class PipUseCase(
    private val pipActionController: PipActionController,
    private val pipDataSource: PipDataSource,
) {
    companion object {
        private const val TAG = "ZmPipUseCase"
    }

    /**
     * 检测是否需要开启麦克风
     */
    fun checkUnmuteAudio() {
        Logger.d(TAG, "checkUnmuteAudio() called")
        // The flag is read on every call and never cached, so the decision follows the data
        // source's live value.
        if (!pipDataSource.isAudioOn) {
            pipActionController.unmuteAudio()
        }
    }

    /**
     * 检测是否需要关闭麦克风
     */
    fun checkMuteAudio() {
        Logger.d(TAG, "checkMuteAudio() called")
        if (pipDataSource.isAudioOn) {
            pipActionController.muteAudio()
        }
    }

    /**
     * 检测是否需要开启摄像头
     */
    fun checkStartVideo() {
        Logger.d(TAG, "checkStartVideo() called")
        if (!pipDataSource.isVideoOn) {
            pipActionController.startVideo()
        }
    }

    /**
     * 检测是否需要关闭摄像头
     */
    fun checkStopVideo() {
        Logger.d(TAG, "checkStopVideo() called")
        if (pipDataSource.isVideoOn) {
            pipActionController.stopVideo()
        }
    }

}
