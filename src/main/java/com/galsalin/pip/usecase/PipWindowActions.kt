package com.galsalin.pip.usecase

import com.galsalin.pip.ZmPipMgr

/**
 * Passes audio and video status to the PiP controller of the DI container in use.
 */
class PipWindowActions : PipStatusListener {
    override fun onMyVideoStatusChanged() = ZmPipMgr.diContainer.pipController.onMyVideoStatusChanged()

    override fun onVideoOn() = ZmPipMgr.diContainer.pipController.onVideoOn()

    override fun onAudioOn() = ZmPipMgr.diContainer.pipController.onAudioOn()

    override fun onVideoOff() = ZmPipMgr.diContainer.pipController.onVideoOff()

    override fun onAudioOff() = ZmPipMgr.diContainer.pipController.onAudioOff()
}
