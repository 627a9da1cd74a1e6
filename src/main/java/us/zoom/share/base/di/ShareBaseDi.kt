package us.zoom.share.base.di

import us.zoom.share.base.controller.ActiveShareSourceController
import us.zoom.share.base.controller.AnnotationController
import us.zoom.share.base.controller.DirectShareController
import us.zoom.share.base.controller.FullScreenModeController
import us.zoom.share.base.controller.LocalCachedInfoController
import us.zoom.share.base.controller.ShareSourceActionController
import us.zoom.share.base.controller.ShareSourceController
import us.zoom.share.base.controller.ShareSourceInfoController
import us.zoom.share.base.controller.ShareStatusController
import us.zoom.share.base.controller.ShareFeatureSwitches
import us.zoom.share.base.controller.ShareTypeInfo
import us.zoom.share.base.controller.ShareController
import us.zoom.share.base.controller.ShareEnvironment
import us.zoom.share.base.controller.ShareRestriction
import us.zoom.share.base.controller.ShareUiHelper
import us.zoom.share.base.controller.ShareAudioHelper
import us.zoom.share.base.controller.AudioShareRepository
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst
import us.zoom.biz_interface_protocol.video.VideoApi

/**
 * Property names do not match their types, so go by the declared type. For example,
 * whiteboardController is a ShareSourceController and pollController is a ShareStatusController.
 */
interface ShareBaseDi {
    val sessionController: FullScreenModeController
    val recordController: DirectShareController
    val cameraController: ShareSourceActionController
    val viewController: LocalCachedInfoController
    val whiteboardController: ShareSourceController
    val oneDriveController: ActiveShareSourceController
    val chatController: AnnotationController
    val pollController: ShareStatusController
    val subscriptionController: ShareSourceInfoController
    val shareController: ShareController
    val shareUiHelper: ShareUiHelper
    val shareRestriction: ShareRestriction
    val shareEnvironment: ShareEnvironment
    /** Refreshes the share audio state. */
    val shareAudioHelper: ShareAudioHelper
    /** Whether someone in a conference instance is sharing audio. */
    val audioShareRepository: AudioShareRepository
    /** The meeting's own-video API, for share-side callers that ask about local video. */
    val videoApi: VideoApi
    /** The default conference instance (its FECC and audio-share permission checks). */
    val confControlApi: IDefaultConfInst
    /** The current instance's share setting type and whether a new share grabs the current one. */
    fun shareTypeInfo(): ShareTypeInfo
    /** Share features switched on for the current instance. */
    fun getFeatureSwitches(): ShareFeatureSwitches
}
