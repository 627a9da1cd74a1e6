/*
 * Joins the status and config data sources. A delegate built on the status source decides whether
 * the alpha mask should be on. refreshVideoAlphaMaskStatus recomputes that decision on every call
 * and pushes it down through the config source, so no flag is stored here.
 */
package com.belrozo.videobox.I420.repository

import com.belrozo.videobox.I420.datasource.I420ConfigDataSource
import com.belrozo.videobox.I420.datasource.I420StatusDataSource
import com.belrozo.videobox.I420.helper.I420SenderHelper
import com.belrozo.videobox.I420.helper.I420SenderHelperDelegate
import us.zoom.core.helper.Logger2

internal class I420InfoRepository(
    private val configDataSource: I420ConfigDataSource,
    private val statusDataSource: I420StatusDataSource,
) : I420SenderHelper {

    companion object {
        private const val TAG = "I420InfoRepository"
    }

    /**
     * The delegate gets the status source, and isAlphaMaskEnabled forwards to it, so the enable
     * decision lives in the delegate.
     */
    private val senderHelperDelegate: I420SenderHelperDelegate = I420SenderHelperDelegate(statusDataSource)

    internal fun refreshVideoAlphaMaskStatus() {
        val enable: Boolean = isAlphaMaskEnabled()
        Logger2.info(TAG, "[refreshVideoAlphaMaskStatus] enable:${enable}")
        configDataSource.updateVideoAlphaMaskStatus(enable)
    }

    override fun isAlphaMaskEnabled(): Boolean {
        return senderHelperDelegate.isAlphaMaskEnabled()
    }
}
