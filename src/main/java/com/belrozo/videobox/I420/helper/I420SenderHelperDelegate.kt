package com.belrozo.videobox.I420.helper

import com.belrozo.videobox.I420.datasource.I420StatusDataSource

/** The alpha mask is sent only while gallery-plus wallpaper is enabled and my video is being sent. */
internal class I420SenderHelperDelegate(
    private val statusDataSource: I420StatusDataSource,
) : I420SenderHelper {
    override fun isAlphaMaskEnabled(): Boolean {
        return statusDataSource.isGalleryPlusEnabled() && statusDataSource.isSendingVideo()
    }
}
