package us.zoom.feature.videoeffects.ui

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * State shared by the video effects pages; the top right button toggle starts off.
 */
class VideoEffectsGlobalState {
    private val topRightBtnToggleState = MutableStateFlow(false)

    fun getTopRightBtnToggleState(): MutableStateFlow<Boolean> = topRightBtnToggleState
}
