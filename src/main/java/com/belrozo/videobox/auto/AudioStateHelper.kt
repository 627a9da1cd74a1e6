/*
 * Mirrors the telecom connection's audio state into the app's audio router and applies mute
 * requests to the current audio object. syncAudioRoute passes the supported route mask to the
 * router, then sets a router volume value chosen by the active route. It does nothing after
 * markUnregistered or when the connection has no audio state. applyMute stops audio to mute, and
 * to unmute it starts audio only when the unmute check returns zero.
 */
package com.belrozo.videobox.auto

import android.telecom.CallAudioState
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper
import audioroute.helper.AudioRouteManagerFactory
import us.zoom.aicplus.base.viewmodel.ViewModelRegistry
import us.zoom.aicplus.conf.viewmodel.AicPlusDisclaimerViewModel
import us.zoom.core.helper.Logger2

class AudioStateHelper(private val callConnection: CallConnection, private var unregistered: Boolean = false) {
    companion object {
        private const val TAG = "AudioStateHelper"
    }

    fun syncAudioRoute() {
        if (unregistered) {
            return
        }

        // callAudioState can be null, in which case neither the route mask nor a volume is pushed.
        callConnection.callAudioState?.let { state ->
            Logger2.e(TAG, "state: %s", state.toString())
            state.supportedRouteMask.also {
                AudioRouteManagerFactory.getInstance().audioRouter.onRouteTypeSet(it)
            }

            // Routes other than the four listed leave the router volume unchanged, though the mask
            // above has still been forwarded.
            when (state.route) {
                CallAudioState.ROUTE_EARPIECE -> {
                    AudioRouteManagerFactory.getInstance().audioRouter.setVolume(1)
                }

                CallAudioState.ROUTE_BLUETOOTH -> {
                    AudioRouteManagerFactory.getInstance().audioRouter.setVolume(3)
                }

                CallAudioState.ROUTE_WIRED_HEADSET -> {
                    AudioRouteManagerFactory.getInstance().audioRouter.setVolume(2)
                }

                CallAudioState.ROUTE_SPEAKER -> {
                    AudioRouteManagerFactory.getInstance().audioRouter.setVolume(0)
                }
                else -> {}
            }
        }
    }

    fun markUnregistered() {
        unregistered = true
    }

    /**
     * Unlike syncAudioRoute, this does not check the unregistered flag.
     */
    fun applyMute(isMute: Boolean) {
        val audioObj = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj()
        // Without a current audio object the mute or unmute request is dropped.
        if (audioObj == null) {
            Logger2.b(TAG, "can not mute/unmute, because connection is on hold or audioMgr is null")
            return
        }

        if (isMute) {
            audioObj.stopAudio()
        } else {
            // Any non-zero result blocks unmuting; only 256 leads to a dialog, and other non-zero
            // values are ignored without feedback.
            when (val flag: Int = audioObj.canUnmuteMyself()) {
                0 -> {
                    audioObj.startAudio()
                }
                else -> {
                    // Unmute is blocked by the AIC disclaimer: show it on every registered view model
                    if (flag == 256) {
                        val list = ViewModelRegistry.getInstance().getViewModelsByClass(AicPlusDisclaimerViewModel::class.java)
                        for (viewModel in list) {
                            viewModel.showAicCustomizedDisclaimerDialogInAudioVideoCase()
                        }
                    }
                }
            }
        }
    }

}
