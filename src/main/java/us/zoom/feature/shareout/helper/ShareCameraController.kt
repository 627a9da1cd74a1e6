package us.zoom.feature.shareout.helper

import us.zoom.core.helper.Logger2
import us.zoom.feature.shareout.repository.SharePresenerCommandRepository
import us.zoom.feature.shareout.usecase.ShareOutUseCase

/**
 * Camera share driven from outside the share-out UI (a camera plugged in or pulled out while the
 * meeting runs), over the command repository and the share-out use case.
 */
class ShareCameraController(
    private val commandRepository: SharePresenerCommandRepository,
    private val commandUseCase: ShareOutUseCase
) {

    companion object {
        private const val TAG = "ShareCameraController"
    }

    /**
     * A newly attached camera: a camera share in progress takes the matched camera id.
     */
    fun onCameraAttached() {
        Logger2.info(TAG, "[onCameraAttached]")
        commandRepository.onCameraIdChanged()
    }

    /**
     * Stops the camera share: the share-out is cleared while a camera is being shared.
     */
    fun stopShareCamera() {
        val isCameraSharing = commandRepository.isCameraSharing()
        Logger2.info(TAG, "[stopShareCamera] isCameraSharing:$isCameraSharing")
        if (isCameraSharing) {
            commandUseCase.clearShareOut()
        }
    }
}
