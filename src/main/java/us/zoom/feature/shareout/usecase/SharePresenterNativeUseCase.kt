/*
 * A narrow bridge to the native share presenter that stops a share unit's render, pauses and
 * resumes the frame feed, counts subscribable share sources and feeds captured bitmaps.
 */
package us.zoom.feature.shareout.usecase

import android.graphics.Bitmap

interface SharePresenterNativeUseCase {
    /**
     * @return 是否成功
     */
    fun stopShareUnitRunning(
        confInstType: Int,
        clearRender: Boolean,
        renderInfo: Long,
        shareSourceId: Long,
        myId: Long
    ): Boolean

    fun pauseFeedCaptureFrame()

    fun getSubscribableShareSourceCount(): Int

    fun isCameraShareSessionTypeSetted(): Boolean

    fun setCaptureObject(isCameraShare: Boolean, isWbShare: Boolean)

    fun feedCaptureFrame(bitmap: Bitmap): Boolean

    fun resumeFeedCaptureFrame()
}
