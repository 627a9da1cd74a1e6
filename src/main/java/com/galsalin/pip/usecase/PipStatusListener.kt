/*
 * Audio and video status callbacks, which PipWindowActions forwards to the PiP controller.
 */
package com.galsalin.pip.usecase

interface PipStatusListener {
    fun onMyVideoStatusChanged()

    fun onVideoOn()

    fun onAudioOn()

    fun onVideoOff()

    fun onAudioOff()
}
