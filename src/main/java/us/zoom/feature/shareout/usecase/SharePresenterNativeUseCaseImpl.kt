/*
 * Implements the native bridge by forwarding each call to the screen API obtained through the
 * delegated ISharePresenterHost. Where a call needs the current conference instance type, it reads
 * it from ShareBaseSingleton's poll controller. Every method logs its inputs and outcome at error
 * level. When the host's api is null, Boolean results that come from the api fall back to false,
 * and the share count falls back to 0.
 */
package us.zoom.feature.shareout.usecase

import android.graphics.Bitmap
import us.zoom.core.helper.Logger2
import us.zoom.feature.shareout.base.ISharePresenterHost
import us.zoom.share.base.ShareBaseSingleton

/**
 * Delegating to host supplies api and the other host members, so this class holds no state of its
 * own.
 */
class SharePresenterNativeUseCaseImpl(private val host: ISharePresenterHost) : ISharePresenterHost by host, SharePresenterNativeUseCase {
    override fun stopShareUnitRunning(
        confInstType: Int,
        clearRender: Boolean,
        renderInfo: Long,
        shareSourceId: Long,
        myId: Long
    ): Boolean {
        // All five arguments are passed unchanged; a null api or screen API leaves result null,
        // which is then returned as false.
        val result = api?.getScreenApi()?.startRender(confInstType, clearRender, renderInfo, shareSourceId, myId)
        Logger2.e(TAG, "[stopShareUnitRunning] confInstType:$confInstType, clearRender:$clearRender, renderInfo:$renderInfo, shareSourceId:$shareSourceId, myId:$myId, result:$result")
        return result ?: false
    }

    override fun pauseFeedCaptureFrame() {
        val currentConfInstType = ShareBaseSingleton.di.pollController.getConfInstType()
        val result = api?.getScreenApi()?.isInstVisible(currentConfInstType)
        Logger2.e(TAG, "[pauseFeedCaptureFrame] confInstType:$currentConfInstType, result:$result")
    }

    override fun getSubscribableShareSourceCount(): Int {
        // The qualified this reaches the host's api property, because the local val shadows its
        // name; a null api ends the call here with a count of 0.
        val api = this@SharePresenterNativeUseCaseImpl.api ?: run {
            Logger2.e(TAG, "[getSubscribableShareSourceCount] api is null")
            return 0
        }
        val currentConfInstType = ShareBaseSingleton.di.pollController.getConfInstType()
        val result = api.getScreenApi().getShareCount(currentConfInstType)
        Logger2.e(TAG, "[getSubscribableShareSourceCount] currentConfInstType:$currentConfInstType, result:$result")
        return result
    }

    override fun isCameraShareSessionTypeSetted(): Boolean {
        // With no share in progress there is no source to inspect, so the method answers false
        // without querying the source category.
        if (!ShareBaseSingleton.di.whiteboardController.isShareInProgress()) {
            Logger2.e(TAG, "[isCameraShareSessionTypeSetted] not sending")
            return false
        }
        // The source is looked up per instance type: first its id, then its category for that id.
        val instType = ShareBaseSingleton.di.pollController.getConfInstType()
        val unitId = ShareBaseSingleton.di.whiteboardController.getShareSourceId(instType)
        val shareSessionType = ShareBaseSingleton.di.whiteboardController.getShareSourceCategory(instType, unitId)
        // 5 为摄像头分享的会话类型
        val result = shareSessionType == 5
        Logger2.e(TAG, "[isCameraShareSessionTypeSetted] instType:$instType, shareSourceId:$unitId, shareSessionType:$shareSessionType, result:$result")
        return result
    }

    override fun setCaptureObject(isCameraShare: Boolean, isWbShare: Boolean) {
        val currentConfInstType = ShareBaseSingleton.di.pollController.getConfInstType()
        Logger2.e(TAG, "[setCaptureObject] confInstType:$currentConfInstType, isCameraShare:$isCameraShare, isWbShare:$isWbShare")
        api?.getScreenApi()?.isShareAllowed(currentConfInstType, isCameraShare, isWbShare)
    }

    override fun feedCaptureFrame(bitmap: Bitmap): Boolean {
        // A null api or screen API yields false, the same result as a failed set.
        val result = api?.getScreenApi()?.setThumbnail(bitmap) ?: false
        Logger2.e(TAG, "[feedCaptureFrame]")
        return result
    }

    override fun resumeFeedCaptureFrame() {
        val currentConfInstType = ShareBaseSingleton.di.pollController.getConfInstType()
        val canShare = api?.getScreenApi()?.canShareForInst(currentConfInstType)
        Logger2.e(TAG, "[resumeFeedCaptureFrame] confInstType:$currentConfInstType, result:$canShare")
    }

    companion object {
        private const val TAG = "SharePresenterNativeUseCaseImpl"
    }

}
