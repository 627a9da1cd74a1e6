package us.zoom.feature.shareout.helper

import us.zoom.feature.shareout.repository.SharePresenerCommandRepository

/**
 * Whether a camera is what the share-out sends, read from the command repository.
 */
class ShareCameraState(private val commandRepository: SharePresenerCommandRepository) {

    fun isSharingCamera(): Boolean = commandRepository.isCameraSharing()
}
