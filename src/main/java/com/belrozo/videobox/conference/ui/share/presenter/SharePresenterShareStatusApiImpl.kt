/*
 * Implements the share-out feature's ShareScreenApi on top of the meeting SDK container, a lazily
 * created lifecycle delegate, and several conference helpers and storages. Most per-instance
 * methods turn an int instance type into conf inst info with getConfInstInfo and forward it to the
 * SDK's share controller, status, viewer, source manager or query. These are looked up in the
 * container on every access, not cached. Frame and thumbnail sends are serialized on the shared
 * session lock and are dropped while the current instance's share is paused. transformPreview
 * rotates a captured bitmap and scales it down toward a target area, then writes a copy to the
 * cache folder. The only state the class holds is the delegate.
 */
package com.belrozo.videobox.conference.ui.share.presenter

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.provider.Settings
import android.widget.FrameLayout

import com.belrozo.cmmlib.AppUtil
import com.belrozo.nydus.camera.ZMCameraMgr
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava
import com.belrozo.videobox.conference.helper.ConfHelper2
import com.belrozo.videobox.conference.helper.ConfLayoutHelper
import com.belrozo.videobox.conference.jni.confinst.ZmConfInst
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper
import com.belrozo.videobox.conference.ui.share.delegate.SharePresenterLifeCycleApiDelegateImpl
import com.belrozo.videobox.ptapp.delegate.PTAppDelegation
import com.belrozo.videobox.sdk.SDKDimensionMgr
import com.belrozo.videobox.utils.CommonMeetingWebWbUtils
import com.belrozo.videobox.utils.MeetingCommonUtils
import com.belrozo.videobox.utils.ZoomDocsHelper
import com.belrozo.videobox.utils.meeting.SdkCustomizeUiUtils
import java.io.File
import java.nio.ByteBuffer
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

import us.zoom.bridge.ServiceBridge
import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.share.ShareController
import us.zoom.component.sdk.meetingsdk.api.share.ShareQuery
import us.zoom.component.sdk.meetingsdk.api.share.ShareSourceManager
import us.zoom.component.sdk.meetingsdk.api.share.ShareStatus
import us.zoom.component.sdk.meetingsdk.api.share.ShareViewer
import us.zoom.component.sdk.meetingsdk.utils.getConfInstInfo
import us.zoom.core.helper.Logger2
import us.zoom.feature.shareout.api.ShareScreenApi
import us.zoom.feature.shareout.data.ShareOutContentInfo
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.helper.ActivityLifecycleMgr
import us.zoom.libtools.utils.ActivityLauncher
import us.zoom.libtools.utils.AppUtils
import us.zoom.libtools.utils.BitmapUtil
import us.zoom.libtools.utils.FileUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.module.api.zapp.IZmZappConfService
import us.zoom.share.base.ShareBaseSingleton

class SharePresenterShareStatusApiImpl : ShareScreenApi {

    companion object {
        private const val TAG = "SharePresenterShareStatusApiImpl"
    }

    /**
     * Created on first access with no locking. The overrides that show dialogs, options, previews
     * and alerts, and several boolean queries, all go to this one instance.
     */
    val sharePresenterLifeCycleApiDelegate by lazy(LazyThreadSafetyMode.NONE) {
        SharePresenterLifeCycleApiDelegateImpl()
    }

    /**
     * Each of these getters reads the SDK container anew on every use, so they follow whatever
     * share components the container currently holds.
     */
    private val shareManager: ShareStatus
        get() = MeetingSDKMgr.getSdkContainer()
            .share.getStatus()

    private val shareStatusApi: ShareController
        get() = MeetingSDKMgr.getSdkContainer()
            .share.getController()

    private val shareRenderApi: ShareViewer
        get() = MeetingSDKMgr.getSdkContainer()
            .share.getViewer()

    private val shareSourceApi: ShareSourceManager
        get() = MeetingSDKMgr.getSdkContainer()
            .share.getSourceManager()

    private val shareUserApi: ShareQuery
        get() = MeetingSDKMgr.getSdkContainer()
            .share.getQuery()


    override fun showShareInfo(info: ShareOutContentInfo) {
        // No-op.
    }

    override fun isConfInstSupported(confInstType: Int): Boolean {
        return shareStatusApi.isConfInstSupported(getConfInstInfo(confInstType))
    }

    override fun isSharing(): Boolean {
        return sharePresenterLifeCycleApiDelegate.isSharing()
    }

    override fun canShareScreenForSDK(): Boolean {
        return SDKDimensionMgr.getInstance().canShareScreen()
    }

    override fun isPaused(): Boolean {
        return sharePresenterLifeCycleApiDelegate.isAnnotationSupported()

    }

    override fun onResume() {
        sharePresenterLifeCycleApiDelegate.showShareOptions()
    }

    override fun isScreenShareRunning(): Boolean {
        return sharePresenterLifeCycleApiDelegate.canShowAlert()
    }

    /**
     * Collects the ids of every user the SDK UI manager lists and passes them with the instance
     * info. With no users, an empty array is sent.
     */
    override fun notifyInstChanged(confInstType: Int) {
        val users = MeetingSDKMgr
                .getSdkContainer()
                .uiManagement.getUiManager().getAllUsers()
                .map { it.userID }.toLongArray()
        shareStatusApi.notifyInstChanged(getConfInstInfo(confInstType), users)
    }

    override fun getWebinarMaxShareCount(): Int {
        // Without a default conf status the limit is Int.MAX_VALUE, so no finite share count
        // exceeds it.
        return ConfInstMgr.getInstance().getDefaultConfStatus()?.getWebinarMaxShareCount() ?: Int.MAX_VALUE
    }

    override fun onDestroy() {
        sharePresenterLifeCycleApiDelegate.dismissAllDialogs()
    }

    /**
     * Below Android Q this is false. From Q on it is false only when the share type is 3 and
     * screen sharing is limited; for example, type 3 with no limit gives true.
     */
    override fun isShareVisible(): Boolean {
        return if (!ZmOsUtils.isAtLeastQ()) {
            false
        } else ShareBaseSingleton.di.shareTypeInfo().getShareType() != 3 || !ConfHelper2.isScreenShareLimited()
    }

    override fun isSDKCustomizeUIMode(): Boolean {
        return SdkCustomizeUiUtils.isCustomizeUiMode()
    }

    override fun isShareDisabledByExternalLimit(): Boolean {
        return MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions().isFeatureOn(
                MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        )
    }

    override fun isShareDisabledByInfoBarrier(): Boolean {
        return MeetingSDKMgr.getSdkContainer().meeting.getConfigApi().isShareDisabledByInfoBarrier(
                MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        )
    }

    override fun isShareLocked(): Boolean {
        return MeetingSDKMgr.getSdkContainer().share.getStatus().isShareLocked(
                MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        )
    }

    override fun clearShare() {
        CommonMeetingWebWbUtils.stopCloudWhiteboardAndUi(true)
    }

    override fun onSharePaused() {
        ZoomDocsHelper.DocsShareActions.stopAllMyDocsShare()
    }

    override fun isLockedShare(): Boolean {
        return ZoomDocsHelper.DocsShareState.isPresenterOrHostSharing()
    }

    override fun getSharedUri(): Uri? {
        return ConfMultiInstStorageManagerForJava.getSharedStorage().getShareFileFromPT()
    }

    /**
     * Only element 0 of the share screen's left-top offset array is returned.
     */
    override fun getShareSource(): Int {
        return ConfInstMgr.getInstance().shareStatus.getShareScreenLeftTopOffset()[0]
    }

    /**
     * Clears the share-file info in the same shared storage that getSharedUri reads from.
     */
    override fun onShareStopped() {
        ConfMultiInstStorageManagerForJava.getSharedStorage().clearInfoForShareFileFromPT()
    }

    override fun onStopShareZapp(webViewContainer: FrameLayout) {
        ServiceBridge.getInstance().getService(IZmZappConfService::class.java)?.onStopShareZapp(webViewContainer)
    }

    /**
     * The main conference activity must still be alive, or false is returned without launching
     * anything. Otherwise the system overlay-permission settings screen for this package is opened
     * with request code 1020, which handleRequest also accepts. The launcher's result is returned.
     */
    override fun isShareActiveForUi(): Boolean {
        val mainConfActivity = ActivityLifecycleMgr.getInstance().getActivityByClassName(
            ConfLayoutHelper.getConfActivityClass().name
        )
        if (mainConfActivity == null) {
            Logger2.error(TAG, "[requireDrawOverlaysPermission] activity is null")
            return false
        }
        val intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:${AppUtils.getPackageName(mainConfActivity)}")
        )
        return ActivityLauncher.startActivityForResult(mainConfActivity, intent, 1020)
    }

    override fun hasShareSession(): Boolean {
        val result =  ConfMultiInstStorageManagerForJava.getSharedStorage().getShouldShowShareFileTip()
        Logger2.info(TAG, "[shouldShowShareFileFromPtTip] result:$result")
        return result
    }

    override fun isShareReadyForUi(): Boolean {
        // The share-out permission step reads this as "the draw-over-other-apps permission is needed".
        return ZmMeetingManager.diContainer.getDataCache().featureToggles.isNeedDrawOverlaysPermission
    }

    /**
     * Same query as the multi-share check in ShareOutTrackApiImpl: true only when the setting type
     * for instance type 1 equals 3.
     */
    override fun isSharingPaused(): Boolean {
        return shareUserApi.getShareSettingType(
                getConfInstInfo(1)
        ) == 3
    }

    override fun stopPresentToRoom(showPresentToRoomCancelStatus: Boolean) {
        PTAppDelegation.getInstance().stopPresentToRoom(showPresentToRoomCancelStatus)
        Logger2.info(TAG, "[stopPresentToRoom] showPresentToRoomCancelStatus:$showPresentToRoomCancelStatus")
    }

    override fun isShareVisibleToUser(): Boolean {
        return CommonMeetingWebWbUtils.canStopCloudDocument()
    }

    /**
     * Accepts exactly 1004, 1005, 1010, 1013, 1020 and 1027, including the 1020 used by
     * isShareActiveForUi; any other code gives false. Every call is logged with its result.
     */
    override fun handleRequest(requestCode: Int): Boolean {
        val result = when (requestCode) {
            1004,
            1005 -> true

            1010 -> true

            1013 -> true
            1020 -> true
            1027 -> true
            else -> false
        }
        Logger2.info(TAG, "[isShareOutRelativeRequestCode] requestCode:$requestCode, result:$result")
        return result
    }

    override fun pauseShare() {
        sharePresenterLifeCycleApiDelegate.openPhotoPicker()
    }

    /**
     * This and the following per-instance methods pass the int type through getConfInstInfo
     * unchanged; the type is not checked in this class.
     */
    override fun getShareCount(confInstanceType: Int): Int {
        return shareSourceApi.getShareSourceCount(getConfInstInfo(confInstanceType))
    }

    override fun canShareForInst(confInstType: Int): Boolean {
        return shareStatusApi.canShare(getConfInstInfo(confInstType))
    }

    override fun isInstActive(confInstanceType: Int): Boolean {
        return shareStatusApi.isActive(getConfInstInfo(confInstanceType))
    }

    override fun isShareBlockedForInst(confInstanceType: Int): Boolean {
        return shareStatusApi.isShareBlocked(getConfInstInfo(confInstanceType))
    }

    override fun resetInst(confInstType: Int) {
        shareStatusApi.updateInst(getConfInstInfo(confInstType), false)
    }

    override fun isInstShareEnabled(confInstType: Int): Boolean {
        return shareStatusApi.isShareEnabled(getConfInstInfo(confInstType))
    }

    override fun isInstAllowed(confInstanceType: Int): Boolean {
        return shareManager.isAllowed(getConfInstInfo(confInstanceType))
    }

    override fun setInstanceEnabled(
        confInstType: Int,
        enable: Boolean,
    ) {
        shareStatusApi.setShareEnabled(getConfInstInfo(confInstType), enable)
    }

    override fun saveToFile(path: String) {
        AppUtil.delShareTmp(path)
        Logger2.info(TAG, "[delShareTmp] path:$path")
    }

    /**
     * Returns quietly when there is no app context or the not-null check fails. Otherwise it
     * writes to the fixed name 123.jpeg in the cache folder with the argument 60, so every call
     * targets the same path.
     */
    private fun saveBitmap(bitmap: Bitmap) {
        val context = ZmBaseApplication.getAppContext() ?: return
        if (MeetingCommonUtils.checkNotNull(context, "saveBitmap")) {
            val cacheFolder = FileUtils.getCacheFolder(context)
            val destFile = File(cacheFolder, "123.jpeg")
            Logger2.debug(TAG, "[saveBitmap] destFile" + destFile.absolutePath)
            BitmapUtil.saveBitmap(bitmap, destFile.absolutePath, 60)
        }
    }

    override fun isShareAllowed(
        confInstType: Int,
        isCameraShare: Boolean,
        isWbShare: Boolean,
    ): Boolean {
        return shareStatusApi.isShareAllowed(getConfInstInfo(confInstType), isCameraShare, isWbShare)
    }

    override fun isInstVisible(confInstType: Int): Boolean {
        return shareStatusApi.isVisible(getConfInstInfo(confInstType))
    }

    override fun startRender(
        confInstanceType: Int,
        clearRender: Boolean,
        renderInfo: Long,
        shareSourceId: Long,
        myId: Long,
    ): Boolean {
        // The share source is assigned to myId before the view starts. Clearing runs only after
        // starting, with the same instance info and render handle, and does not change the
        // returned start result.
        val instInfo = getConfInstInfo(confInstanceType)
        shareSourceApi.assignShareSourceOwner(instInfo, shareSourceId, myId, false)
        val result = shareRenderApi.startShareView(
            instInfo, renderInfo
        )
        if (clearRender) {
            shareRenderApi.clearRender(instInfo, renderInfo)
        }
        return result
    }

    override fun isShareReady(): Boolean {
        return sharePresenterLifeCycleApiDelegate.isSendingEnabled()
    }

    override fun pushFrame(
        width: Int,
        height: Int,
        stride: Int,
        rect_x: Int,
        rect_y: Int,
        rect_width: Int,
        rect_height: Int,
        pixels: ByteBuffer,
    ): Boolean {
        // Holding SHARE_SESSION_LOCK makes the paused check and the send one step for any other
        // code that synchronizes on this lock. A paused share returns false and sends nothing.
        synchronized(ZmConfInst.SHARE_SESSION_LOCK) {
            return if (!shareStatusApi.isSharePaused(MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo())) {
                MeetingSDKMgr.getSdkContainer()
                    .share.getController()
                    .sendShareFrame(
                            MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo(),
                            width, height, stride, rect_x, rect_y, rect_width, rect_height, pixels
                    )
            } else {
                false
            }
        }
    }

    override fun setThumbnail(bitmap: Bitmap): Boolean {
        // Same lock and pause rule as pushFrame, but for a whole bitmap instead of a pixel region
        // of a buffer.
        synchronized(ZmConfInst.SHARE_SESSION_LOCK) {
            if (!shareStatusApi.isSharePaused(MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo())) {
                return MeetingSDKMgr.getSdkContainer()
                    .share.getController()
                    .sendShareBitmap(MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo(), bitmap)
            }
            return false
        }
    }

    override fun loadPreviewUrl(previewUrl: String) {
        sharePresenterLifeCycleApiDelegate.openPreview(previewUrl)
    }

    override fun resetShare() {
        sharePresenterLifeCycleApiDelegate.clearShareOutAlerts()
    }

    override fun transformPreview(bitmap: Bitmap, previewW: Int, previewH: Int): Bitmap? {
        // With no current video manager, null is returned and the input bitmap is left untouched.
        ZmVideoMultiInstHelper.getCurrentVideoMgr() ?: return null
        var destBitmap: Bitmap? = null

        Logger2.info(TAG, "[convertBitmapToShare] previewW:$previewW, previewH:$previewH")

        val rotation = MeetingCommonUtils.getRotationDegrees(
                ZmDeviceUtils.getDisplayRotation(ZmBaseApplication.getAppContext())
        )

        // The target area is the preview area, capped at 4096^2 / 1.3^2.
        val previewPt = ZMCameraMgr.getBasePoint(previewW, previewH)
        val basePreviewArea = previewPt.x * previewPt.y
        val baseShareArea = min(
                basePreviewArea * 1.0f,
                4096f.pow(2) / 1.3f.pow(2)
        ).toInt()
        // ratio compares the bitmap's area with the target area. For example, a 2000x2000 bitmap
        // against a target of 1,000,000 gives ratio 4. The cap 4096² / 1.3² is about 9.93 million.
        val ratio =
            (bitmap.width * bitmap.height * 1.0f / baseShareArea).toDouble()
        // The square root turns the area ratio into a per-side factor; in the example it is 2, and
        // resizeBitmap scales by 1/2 to 1000x1000.
        val ratioSqrt = sqrt(ratio)

        Logger2.info(
            TAG, "[convertBitmapToShare] ratio:" + ratio
                    + ", ratioSqrt:" + ratioSqrt
                    + ", rotation:" + rotation
                    + ", baseArea:" + baseShareArea
                    + ", bitmapSize:(" + bitmap.width + "," + bitmap.height
        )

        // May return the input bitmap itself, a new rotated or scaled bitmap, or null.
        destBitmap = resizeBitmap(
                bitmap, rotation,
                ratioSqrt.toFloat()
        )

        // Null means the source was already recycled or creating the bitmap threw.
        if (null == destBitmap) {
            return null
        }
        Logger2.info(
            TAG,
                "[convertBitmapToShare] destBitmap:(" + destBitmap.width + "," + destBitmap.height
        )
        // Whatever bitmap comes out, possibly the input unchanged, is written to the cache file
        // before it is returned.
        saveBitmap(destBitmap)

        return destBitmap
    }

    private fun resizeBitmap(
        bitmap: Bitmap, rotation: Int,
        ratio: Float,
    ): Bitmap? {
        // The input is returned as is when no rotation is needed and the per-side ratio is at most
        // 1.3. Smaller bitmaps are never enlarged; for example, 1.2 keeps the size, while 1.5
        // scales each side by about 0.667.
        if (rotation == 0 && ratio - 1 <= 0.3f) {
            return bitmap
        }
        val matrix = Matrix()
        // Rotation is applied first and scaling after it, both in the same matrix, so one
        // createBitmap call does both.
        if (rotation != 0) {
            matrix.postRotate(rotation.toFloat())
        }
        if (ratio - 1 > 0.3f) {
            val finalRatio = 1 / ratio
            matrix.postScale(finalRatio, finalRatio)
        }
        // On success the source bitmap is recycled and must not be used afterwards. If the source
        // was already recycled, or createBitmap throws, null is returned.
        return try {
            if (!bitmap.isRecycled) {
                val bitmapReturn = Bitmap.createBitmap(
                        bitmap, 0, 0, bitmap.width,
                    bitmap.height, matrix, true
                )
                bitmap.recycle()
                bitmapReturn
            } else {
                null
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "[getBitmap] error:$e")
            null
        }
    }
}
