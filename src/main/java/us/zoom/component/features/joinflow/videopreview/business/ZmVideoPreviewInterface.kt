/*
 * Acts as a video preview observer itself and relays each event unchanged to every observer
 * registered with the shared dispatcher. Each override is a one-line forward, so its integer
 * arguments reach listeners exactly as received. Events pass from the meeting side, through this
 * class, to the dispatcher's snapshot, and then to each registered observer.
 */
package us.zoom.component.features.joinflow.videopreview.business

import us.zoom.component.features.joinflow.videopreview.api.VideoPreviewObserver

class ZmVideoPreviewInterface(
    private val dispatcher: VideoPreviewSinkDispatcher
) : VideoPreviewObserver {

    /**
     * The option value is forwarded as is, with no mapping or filtering here.
     */
    override fun onSettingStatusChanged(settingOption: Int) {
        dispatcher.dispatchToObservers { it.onSettingStatusChanged(settingOption) }
    }

    override fun onPresetAudioStatusChanged() {
        dispatcher.dispatchToObservers { it.onPresetAudioStatusChanged() }
    }

    override fun onPresetVideoStatusChanged() {
        dispatcher.dispatchToObservers { it.onPresetVideoStatusChanged() }
    }

    override fun onGPUInfoObtained() {
        dispatcher.dispatchToObservers { it.onGPUInfoObtained() }
    }

    override fun onDownLoadTempVBStatus(status: Int) {
        dispatcher.dispatchToObservers { it.onDownLoadTempVBStatus(status) }
    }

    override fun onMyVideoRotationChanged(action: Int) {
        dispatcher.dispatchToObservers { it.onMyVideoRotationChanged(action) }
    }

    /**
     * The event carries no payload, so observers must query the current camera list themselves.
     */
    override fun onCameraListUpdated() {
        dispatcher.dispatchToObservers { it.onCameraListUpdated() }
    }

    companion object {
        private const val TAG = "ZmVideoPreviewInterface"

    }

}
