package com.galsalin.pip.api

import com.galsalin.pip.utils.WindowRatioEnum

/**
 * Provides the PIP state data
 *
 */
interface PipDataSource {
    /**
     * @property isAudioOn whether the audio is on 是否开麦
     * @property isVideoOn whether the video is on 是否在开启视频
     *
     * @property isPipEnabled whether the pip is enabled 是否启用了画中画
     * @property windowRatio pip video window ratio 画中画窗口的宽高比
     */
    val isAudioOn: Boolean
    /**
     * PipUseCase reads isAudioOn and isVideoOn at each check to skip requests already in effect.
     */
    val isVideoOn: Boolean
    val isPipEnabled: Boolean
    val isScreenSharing: Boolean
    val windowRatio: WindowRatioEnum
}
