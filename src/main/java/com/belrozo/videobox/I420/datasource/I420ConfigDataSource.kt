/*
 * Sends an alpha mask on/off flag to the video session manager of the current conference instance.
 * The request goes ahead only if the device supports video blur. The current instance type is then
 * resolved and used to look up the matching VideoSessionMgr, which receives the flag.
 */
package com.belrozo.videobox.I420.datasource

import com.belrozo.videobox.confapp.VideoSessionMgr
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper
import us.zoom.component.blbase.blcore.utils.DeviceCapabilityUtils
import us.zoom.core.helper.Logger2

internal class I420ConfigDataSource {

    companion object {
        private const val TAG = "I420InfoDataSource"
    }

    /**
     * 获取VB当前能力，目前只有通过VB的开关才能使能Alpha Mask
     */
    private fun isVbSupported(): Boolean {
        return DeviceCapabilityUtils.isVideoBlurSupported()
    }

    private fun getConfInstType(): Int {
        // Read on every call, so the type always follows whichever conference instance is current
        // at that moment.
        return ConfInstMgr.getInstance().getCurrentConfInst().getConfinstType()
    }

    private fun getVideoSessionMgr(): VideoSessionMgr? {
        return ZmVideoMultiInstHelper.getVideoMgr(getConfInstType())
    }

    /**
     * 向底层更新Alpha Mask开关状态
     */
    internal fun updateVideoAlphaMaskStatus(enbale: Boolean) {
        // Without video blur support the request is dropped whether it enables or disables the
        // mask.
        if (!isVbSupported()) {
            Logger2.warn(TAG, "[updateVideoAlphaMaskStatus] Not support vb, can not enable alpha mask.")
            return
        }

        Logger2.info(TAG, "[updateVideoAlphaMaskStatus] enable:${enbale}, instance:${getConfInstType()}")
        // The run block only logs when getVideoSessionMgr yields null; the flag is then not
        // applied and nothing retries it.
        getVideoSessionMgr()?.enableVideoAlphaMask(enbale) ?: run {
            Logger2.error(TAG, "[updateVideoAlphaMaskStatus] videoMgr is null")
        }
    }
}
