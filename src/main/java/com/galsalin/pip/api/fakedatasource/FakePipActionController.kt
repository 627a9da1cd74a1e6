/*
 * Implements PipActionController with methods that only write a debug log line under one tag and
 * change no state. ZmPipDiContainer falls back to it when ZmPipMgr.api is null.
 */
package com.galsalin.pip.api.fakedatasource

import com.galsalin.pip.api.PipActionController
import us.zoom.core.helper.Logger2 as Logger
class FakePipActionController : PipActionController {
    companion object {
        private const val TAG = "PipFakeActionController"
    }

    override fun unmuteAudio() {
        Logger.d(TAG, "unMuteAudio() called")
    }

    override fun muteAudio() {
        Logger.d(TAG, "muteAudio() called")
    }

    override fun startVideo() {
        Logger.d(TAG, "startVideo() called")
    }

    override fun stopVideo() {
        Logger.d(TAG, "stopVideo() called")
    }
}
