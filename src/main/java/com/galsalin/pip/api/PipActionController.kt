package com.galsalin.pip.api

/**
 * @property unmuteAudio unmute the audio 开麦
 * @property muteAudio mute the audio 静音
 *
 * @property startVideo 开启视频
 * @property stopVideo 停止视频
 *
 */
interface PipActionController {
    /**
     * PipUseCase calls these only when the data source reports the opposite state.
     */
    fun unmuteAudio()
    fun muteAudio()

    fun startVideo()
    fun stopVideo()
}
