package com.galsalin.pip.api.fakedatasource

import com.galsalin.pip.api.PipDataSource
import com.galsalin.pip.utils.WindowRatioEnum

/**
 * Fallback used when no provider is set: nothing is on and PiP is disabled.
 */
class FakePipDataSource : PipDataSource {
    override val isAudioOn: Boolean = false
    override val isVideoOn: Boolean = false
    override val isPipEnabled: Boolean = false
    override val isScreenSharing: Boolean = false
    override val windowRatio: WindowRatioEnum = WindowRatioEnum.LANDSCAPE
}
