/*
 * Connects the annotation feature to the meeting app. Each IAnnoSourceApi call is answered by
 * forwarding to a meeting-side singleton, a view model, a toolbar intent, or a service looked up
 * through ServiceBridge. Hide, refresh and attach become ToolbarController intents, and sizes come
 * from MeetingCommonUtils. startAnnotate packs the native handles it receives into an AnnoInitInfo
 * and hands it to the SDK annotation controller. Calls that need IZmMeetingService return false or
 * do nothing when that service is not registered.
 */
package com.belrozo.videobox.conference.ui.annotate.uicallbackimpl

import android.content.Context
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.belrozo.videobox.TrackingHelper
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr
import com.belrozo.videobox.conference.viewmodel.ShareConfPipViewModel
import com.belrozo.videobox.conference.viewmodel.ShareConfViewModel
import com.belrozo.videobox.utils.MeetingCommonUtils

import us.zoom.bridge.ServiceBridge
import us.zoom.component.sdk.meetingsdk.api.annotate.AnnotationController
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.feature.annotate.core.business.IAnnoSourceApi
import us.zoom.feature.annotate.core.info.AnnoDrawConfig
import us.zoom.feature.annotate.core.info.AnnoNativeHandles
import us.zoom.meeting.toolbar.controller.ToolbarController
import us.zoom.meeting.toolbar.controller.intent.ToolbarIntents
import us.zoom.module.api.meeting.IZmMeetingService

/**
 * Holds no state of its own, so every answer is read fresh from the meeting side at call time.
 */
class AnnoSourceApiImpl : IAnnoSourceApi {

    override fun showAnnotate(fragmentActivity: FragmentActivity) {
        // The entry is looked up under the ShareConfViewModel class name but cast to
        // ShareConfPipViewModel. A missing entry skips the sync, while an entry of any other type
        // would make the cast throw.
        val confMainViewModel: ShareConfPipViewModel? =
            ConfViewModelMgr.getInstance().getViewModelByKey(
                fragmentActivity,
                ShareConfViewModel::class.java.name
            ) as ShareConfPipViewModel?
        confMainViewModel?.syncShareStatus()
    }

    override fun hideAnnotate(fragmentActivity: FragmentActivity) {
        ToolbarController.sendIntent(fragmentActivity, ToolbarIntents.AnnotateHide)
    }

    override fun refreshAnnotate(fragmentActivity: FragmentActivity) {
        ToolbarController.sendIntent(fragmentActivity, ToolbarIntents.AnnotateRefresh)
    }

    override fun attachView(view: View) {
        ToolbarController.sendIntent(view, ToolbarIntents.AnnotateAttach)
    }

    /**
     * The notify height is the visible toolbar height and the notify padding is the visible top
     * bar height. The possibly null context is passed through unchanged in both cases.
     */
    override fun getNotifyHeight(context: Context?): Int {
        return MeetingCommonUtils.getToolbarVisibleHeight(context)
    }

    override fun getNotifyPadding(context: Context?): Int {
        return MeetingCommonUtils.getTopBarVisibleHeight(context)
    }

    override fun getShareMode(): Int {
        // Returns the type of whichever conference instance is current at call time, so successive
        // calls can differ.
        return ConfInstMgr.getInstance().currentConfInst.confinstType
    }

    override fun isViewOnlyMeeting(): Boolean {
        return ZmConfMultiInstHelper.getInstance().sceneSetting.isViewOnlyMeeting
    }

    override fun isInImmersiveShareFragment(): Boolean {
        // If IZmMeetingService is not registered, both immersive checks answer false instead of
        // failing.
        val service: IZmMeetingService =
            ServiceBridge.getInstance().getService(IZmMeetingService::class.java) ?: return false
        return service.isInImmersiveShareFragment
    }

    override fun isImmersiveViewApplied(): Boolean {
        val service: IZmMeetingService =
            ServiceBridge.getInstance().getService(IZmMeetingService::class.java) ?: return false
        return service.isImmersiveViewApplied
    }

    override fun startAnnotate(
        confInstType: Int,
        renderViewHandle: Long,
        isHdpi: Boolean,
        statusBarHeight: Int,
        drawType: AnnoDrawConfig.AnnoDrawType,
        annoPreInitConfig: AnnoNativeHandles
    ) {
        // The three render handles, the window handle and the UI sink handle are copied straight
        // from annoPreInitConfig. The other fields come from the method's own parameters.
        val builder: ConfAppProtos.AnnoInitInfo.Builder = ConfAppProtos.AnnoInitInfo.newBuilder()
        builder.setContentRender(annoPreInitConfig.contentHandle)
        builder.setFeedbackRender(annoPreInitConfig.feedbackHandle)
        builder.setAnimationRender(annoPreInitConfig.animationHandle)
        builder.setInstType(confInstType)
        builder.setRenderViewHandle(renderViewHandle)
        builder.setBHdpi(isHdpi)
        // Only the SHAER_SCREEN draw type sets the share-screen flag. Every other draw type sends
        // false.
        builder.setBShareCreen(drawType == AnnoDrawConfig.AnnoDrawType.SHAER_SCREEN)
        builder.startbarHeight = statusBarHeight
        builder.windowJni = annoPreInitConfig.windowHandle
        builder.uiSink = annoPreInitConfig.uiSinkHandle
        val initInfo: ConfAppProtos.AnnoInitInfo = builder.build()
        val AnnotationController: AnnotationController =
            MeetingSDKMgr.getSdkContainer().annotate.annotationController
        // Initialization happens here, after build(), so the controller receives one complete
        // AnnoInitInfo rather than partial fields.
        AnnotationController.initAnnotation(initInfo)
    }

    override fun setNotifySpaceVisible(context: Context?, visibility: Int) {
        // Quietly does nothing when IZmMeetingService is missing.
        val service: IZmMeetingService =
            ServiceBridge.getInstance().getService(IZmMeetingService::class.java) ?: return
        service.setNotifySpaceVisible(context, visibility)
    }

    override fun toSaveRequestCode(saveRequestType: IAnnoSourceApi.AnnoSaveRequestType): Int {
        // This table and fromSaveRequestCode are exact inverses. For example, SAVE_WB maps to 1025
        // and 1025 maps back to SAVE_WB, and the same holds for 1026 and 1028. Editing one table
        // without the other breaks that round trip.
        return when (saveRequestType) {
            IAnnoSourceApi.AnnoSaveRequestType.SAVE_WB -> 1025
            IAnnoSourceApi.AnnoSaveRequestType.SAVE_NORMAL_ANNOTATE -> 1028
            IAnnoSourceApi.AnnoSaveRequestType.SAVE_INTERUPT_ANNOTATE -> 1026
        }
    }

    override fun fromSaveRequestCode(requestCode: Int): IAnnoSourceApi.AnnoSaveRequestType? {
        // Any code other than 1025, 1026 or 1028 yields null.
        return when (requestCode) {
            1026 -> IAnnoSourceApi.AnnoSaveRequestType.SAVE_INTERUPT_ANNOTATE
            1025 -> IAnnoSourceApi.AnnoSaveRequestType.SAVE_WB
            1028 -> IAnnoSourceApi.AnnoSaveRequestType.SAVE_NORMAL_ANNOTATE
            else -> null
        }
    }

    override fun release() {
        // Release only records a tracking event, since this class holds nothing to free.
        TrackingHelper.trackEvent(15, 46)
    }
}
