/*
 * Answers share-out permission questions by delegating each one to
 * SharePresenterPermissionRepository and logging the repository's answer. Most methods map
 * one-to-one onto a single repository query. The checker instead combines a capability test, a
 * block-state lookup and an alert.
 */
package us.zoom.feature.shareout.usecase

import us.zoom.core.helper.Logger2
import us.zoom.feature.shareout.repository.SharePresenterPermissionRepository
import us.zoom.share.base.data.ShareOutOptionType

/**
 * The repository is the only source of these answers; this class caches nothing, so every call
 * queries the repository again.
 */
class SharePresenterPermissionUseCaseImpl(private val sharePresenterPermissionRepository: SharePresenterPermissionRepository) : SharePresenterPermissionUseCase {
    override fun isShareOutRelativeRequestCode(requestCode: Int): Boolean {
        val result = sharePresenterPermissionRepository.isRequestCodeBlocked(requestCode)
        Logger2.e(TAG, "[isShareOutRelativeRequestCode] requestCode:$requestCode, result:$result")
        return result
    }

    override fun isGrabOthersReachedMaximum(): Boolean {
        val result = sharePresenterPermissionRepository.isFullScreenMode()
        Logger2.e(TAG, "[isGrabOthersReachedMaximum] result:$result")
        return result
    }

    override fun canShareAudio(): Boolean {
        val result = sharePresenterPermissionRepository.isSharePermissionGranted()
        Logger2.e(TAG, "[canShareAudio] result:$result")
        return result
    }

    override fun isShareDisabledByExternalLimit(): Boolean {
        val result = sharePresenterPermissionRepository.isSilentMode()
        Logger2.e(TAG, "[isShareDisabledByExternalLimit] result:$result")
        return result
    }

    override fun isShareLocked(): Boolean {
        val result = sharePresenterPermissionRepository.isViewOnlyMeeting()
        Logger2.e(TAG, "[isShareLocked] result:$result")
        return result
    }

    override fun isCloudFilesSupportShare(type: ShareOutOptionType): Boolean {
        val result = sharePresenterPermissionRepository.canShareOutForType(type)
        Logger2.e(TAG, "[isCloudFilesSupportShare] type:$type, result:$result")
        return result
    }

    override fun hasShareScreenPermission(): Boolean {
        val result = sharePresenterPermissionRepository.hasShareScreenPermission()
        Logger2.e(TAG, "[hasShareScreenPermission] result:$result")
        return result
    }

    /**
     * 阻止分享检查
     * @param positiveBack 继续分享的回调
     */
    override fun shareOutCheckerWithPositiveBlock(positiveBack: () -> Unit): Boolean {
        // 首先检查是否可以分享出去
        if (!sharePresenterPermissionRepository.canShareOutExceptScreen()) {
            // The method returns false here, before any block lookup, so no alert is shown when
            // share-out is not possible at all.
            Logger2.f(TAG, "[shareOutCheckerWithPositiveBlock] can not share out")
            return false
        }
        // 检查是否存在阻止分享的状态
        val grabOtherState = sharePresenterPermissionRepository.checkShareOutBlockWhenShareOutFile()

        // The alert receives positiveBack; this method never invokes it directly, so whether
        // sharing continues depends on the alert.
        grabOtherState?.let { state ->
            // 如果有阻止分享的状态，显示提示对话框
            sharePresenterPermissionRepository.showGrabOtherShareBlockedAlertWithPositiveBlock(state, positiveBack)
        }

        // The result is true only when a block state was found and the alert was shown. False
        // covers both the cannot-share case and the no-block case; for example,
        // canShareOutExceptScreen true with a null state returns false.
        val result = grabOtherState != null
        Logger2.e(TAG, "[shareOutCheckerWithPositiveBlock] result:$result")
        return result
    }

    companion object {
        private const val TAG = "SharePresenterPermissionUseCaseImpl"
    }
}
