/*
 * Declares the checks that gate share-out: external limits, locks, per-type cloud file support,
 * screen permission, audio, request codes, and a check that may show a blocking alert.
 */
package us.zoom.feature.shareout.usecase

import us.zoom.share.base.data.ShareOutOptionType

interface SharePresenterPermissionUseCase {
    fun isShareDisabledByExternalLimit(): Boolean

    fun isCloudFilesSupportShare(type: ShareOutOptionType): Boolean

    fun hasShareScreenPermission(): Boolean

    fun isGrabOthersReachedMaximum(): Boolean

    fun canShareAudio(): Boolean

    fun isShareLocked(): Boolean

    /**
     * @param positiveBack 继续分享的回调
     */
    fun shareOutCheckerWithPositiveBlock(positiveBack: () -> Unit): Boolean

    fun isShareOutRelativeRequestCode(requestCode: Int): Boolean
}
