/*
 * Supplies PiP window data. The enabled, screen-sharing and portrait-ratio values are fixed, while
 * the audio and video values come from companion flags that PipActionCallbacks writes.
 */
package us.zoom.component.businessline.meeting.feature.pip

import com.galsalin.pip.api.PipDataSource
import com.galsalin.pip.utils.WindowRatioEnum

class PipWindowState : PipDataSource {

    override val isPipEnabled: Boolean
        get() =  true

    override val isScreenSharing: Boolean
        get() =  true
    override val isAudioOn: Boolean
        get() = audioOn

    override val isVideoOn: Boolean
        get() = videoOn

    override val windowRatio: WindowRatioEnum
        get() =  WindowRatioEnum.PORTRAIT
    companion object{

        /**
         * Both flags start false. Because they live in the companion, every instance and the
         * static readers see the same values.
         */
        private var audioOn: Boolean = false
        private var videoOn: Boolean = false
        fun isVideoOnState(): Boolean = videoOn
        fun setVideoOn(on: Boolean) {
            videoOn = on
        }
        fun isAudioOn2(): Boolean = audioOn
        fun setAudioOn(on: Boolean) {
            audioOn = on
        }
    }
}
