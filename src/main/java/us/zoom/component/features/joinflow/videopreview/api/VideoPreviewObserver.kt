/*
 * Declares the callbacks for video preview events: cameras, settings, audio and video presets, GPU
 * info, background downloads and rotation.
 */
package us.zoom.component.features.joinflow.videopreview.api

interface VideoPreviewObserver {
    fun onCameraListUpdated()

    fun onSettingStatusChanged(settingOption: Int)

    fun onPresetAudioStatusChanged()

    fun onPresetVideoStatusChanged()

    fun onGPUInfoObtained()

    fun onDownLoadTempVBStatus(status: Int)

    fun onMyVideoRotationChanged(action: Int)
}
