/*
 * Wires the share module together by implementing ApiHost, which forwards getApi to the wrapped
 * host, and ShareBaseDi, which hands out controller implementations. Most implementations are
 * built lazily with the container itself as their argument, so they reach the API and each other
 * through it, and building the container creates none of them. Several interface properties expose
 * one shared instance under different types, so state held by that instance is visible through
 * each of them. Platform handles such as videoApi and confControlApi are looked up again on every
 * read.
 */
package us.zoom.share.base.di

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import us.zoom.biz_interface_protocol.video.VideoApi
import us.zoom.biz_wrraper.BizManager
import us.zoom.share.base.api.ShareApi
import us.zoom.share.base.common.ApiHost
import us.zoom.share.base.controller.ActiveShareSourceController
import us.zoom.share.base.controller.AnnotationController
import us.zoom.share.base.controller.AnnotationControllerImpl
import us.zoom.share.base.controller.DirectShareController
import us.zoom.share.base.controller.DirectShareControllerImpl
import us.zoom.share.base.controller.FullScreenModeController
import us.zoom.share.base.controller.FullScreenModeControllerImpl
import us.zoom.share.base.controller.LocalCachedInfoController
import us.zoom.share.base.controller.LocalCachedInfoControllerImpl
import us.zoom.share.base.controller.MeetingStatusControllerImpl
import us.zoom.share.base.controller.ShareNativeControllerImpl
import us.zoom.share.base.controller.ShareSourceActionController
import us.zoom.share.base.controller.ShareSourceController
import us.zoom.share.base.controller.ShareSourceInfoController
import us.zoom.share.base.controller.ShareStatusController
import us.zoom.share.base.controller.ShareStatusControllerImpl
import us.zoom.share.base.controller.ShareSettingControllerImpl
import us.zoom.share.base.controller.SharedAudioSubscriptionControllerImpl
import us.zoom.share.base.controller.UserInfoControllerImpl
import us.zoom.share.base.controller.ShareController
import us.zoom.share.base.controller.ShareEnvironment
import us.zoom.share.base.controller.ShareRestriction
import us.zoom.share.base.controller.ShareUiHelper
import us.zoom.share.base.controller.ShareAudioHelper
import us.zoom.share.base.controller.AudioShareRepository

class ShareBaseDiContainer(private val host:ApiHost):ApiHost,ShareBaseDi {
   override fun getApi(): ShareApi? = host.getApi()
   /**
    * NONE means no locking: each controller is built on its first read, after the container it
    * receives as this is fully constructed. First reads are expected from one thread, since
    * concurrent first reads may each construct an instance.
    */
   private val meetingStatusController by lazy(LazyThreadSafetyMode.NONE) { MeetingStatusControllerImpl(this) }
   private val shareStatusController by lazy(LazyThreadSafetyMode.NONE) { ShareStatusControllerImpl(this) }
   private val shareNativeController by lazy(LazyThreadSafetyMode.NONE) { ShareNativeControllerImpl(this) }
   private val userInfoController by lazy(LazyThreadSafetyMode.NONE) { UserInfoControllerImpl(this) }
   private val sharedAudioSubscriptionController by lazy(LazyThreadSafetyMode.NONE) { SharedAudioSubscriptionControllerImpl(this) }
   /**
    * Unlike its neighbours, this controller and the audio share repository take no container
    * reference.
    */
   private val localCachedInfoController by lazy(LazyThreadSafetyMode.NONE) { LocalCachedInfoControllerImpl() }
   private val directShareController by lazy(LazyThreadSafetyMode.NONE) { DirectShareControllerImpl(this) }
   private val fullScreenModeController by lazy(LazyThreadSafetyMode.NONE) { FullScreenModeControllerImpl(this) }
   private val annotationController by lazy(LazyThreadSafetyMode.NONE) { AnnotationControllerImpl(this) }
   private val shareSettingController by lazy(LazyThreadSafetyMode.NONE) { ShareSettingControllerImpl(this) }
   private val audioShareRepositoryImpl by lazy(LazyThreadSafetyMode.NONE) { AudioShareRepository() }
   override val subscriptionController: ShareSourceInfoController
      get() = userInfoController
   override val viewController: LocalCachedInfoController
      get() = localCachedInfoController
   override val recordController: DirectShareController
      get() = directShareController
   override val sessionController: FullScreenModeController
      get() = fullScreenModeController
   override val chatController: AnnotationController
      get() = annotationController
   /**
    * meetingStatusController also backs shareRestriction and shareEnvironment, so pollController
    * and those two properties share one instance.
    */
   override val pollController: ShareStatusController
      get() = meetingStatusController
   override val whiteboardController: ShareSourceController
      get() = shareNativeController
   /**
    * shareStatusController is the single instance behind oneDriveController, shareController and
    * shareUiHelper.
    */
   override val oneDriveController: ActiveShareSourceController
      get() = shareStatusController
   /**
    * sharedAudioSubscriptionController is the same object that shareAudioHelper returns.
    */
   override val cameraController: ShareSourceActionController
      get() = sharedAudioSubscriptionController
   override val shareController: ShareController
      get() = shareStatusController
   override val shareUiHelper: ShareUiHelper
      get() = shareStatusController
   override val shareRestriction: ShareRestriction
      get() = meetingStatusController
   override val shareEnvironment: ShareEnvironment
      get() = meetingStatusController
   override val shareAudioHelper: ShareAudioHelper
      get() = sharedAudioSubscriptionController
   override val audioShareRepository: AudioShareRepository
      get() = audioShareRepositoryImpl
   /**
    * Not cached: BizManager is asked each time, so the result follows whatever it returns at that
    * moment.
    */
   override val videoApi: VideoApi
      get() = BizManager.getVideoApi()
   override val confControlApi: IDefaultConfInst
      get() = ConfInstMgr.getInstance().getDefaultConfInst()
   /**
    * Both functions return the one shareSettingController, seen as ShareTypeInfo here and as
    * ShareFeatureSwitches below.
    */
   override fun shareTypeInfo() = shareSettingController
   override fun getFeatureSwitches() = shareSettingController

   companion object {
       private const val TAG = "ShareBaseDiContainer"
   }
}
