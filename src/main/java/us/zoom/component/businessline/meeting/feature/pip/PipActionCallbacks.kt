/*
 * Handles the PiP window's video and audio actions. Each one first writes the new on/off flag into
 * PipWindowState's shared companion state, which every PipWindowState reports, and then notifies
 * ZmPipMgr's use-case manager.
 */
package us.zoom.component.businessline.meeting.feature.pip

import com.galsalin.pip.ZmPipMgr
import com.galsalin.pip.api.PipActionController

class PipActionCallbacks : PipActionController {

    override fun startVideo() {
        PipWindowState.setVideoOn(true)
        ZmPipMgr.pipUseCaseManager.onVideoOn()
    }

    override fun stopVideo() {
        PipWindowState.setVideoOn(false)
        ZmPipMgr.pipUseCaseManager.onVideoOff()

    }

    override fun unmuteAudio() {
        PipWindowState.setAudioOn(true)
        ZmPipMgr.pipUseCaseManager.onAudioOn()
    }

    override fun muteAudio() {
        PipWindowState.setAudioOn(false)
        ZmPipMgr.pipUseCaseManager.onAudioOff()
    }
}
