/*
 * Answers share-setting queries by building a conf-instance info for an instance type, asking the
 * meeting SDK container's share query for one value, and logging the type and result under TAG
 * before returning it. getShareType and canSwitchContentDirectly read the type from
 * di.pollController at call time, so each follows the instance that is current then.
 * isGrabCurrentShare uses the type its caller passes. No result is kept between calls.
 */
package us.zoom.share.base.controller

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.core.helper.Logger2
import us.zoom.share.base.di.ShareBaseDi

/**
 * Reads the share setting and feature switches from the meeting SDK's share manager, for the
 * conference instance the poll controller reports.
 */
class ShareSettingControllerImpl(private val di: ShareBaseDi) : ShareTypeInfo, ShareFeatureSwitches {

    companion object {
        private const val TAG = "ShareSettingControllerImpl"
    }

    /**
     * Fetched on every call and not stored, so a change of instance type takes effect on the next
     * query.
     */
    private fun confInstInfo(confInstType: Int) =
        MeetingSDKMgr.getSdkContainer().meeting.newConfInstInfo(confInstType)

    override fun getShareType(): Int {
        val confInstType = di.pollController.getConfInstType()
        val result = MeetingSDKMgr.getSdkContainer().share.getQuery().getShareSettingType(confInstInfo(confInstType))
        Logger2.info(TAG, "[getShareType] confInstType:$confInstType, result:$result")
        return result
    }

    override fun isGrabCurrentShare(confInstType: Int): Boolean {
        val result = MeetingSDKMgr.getSdkContainer().share.getQuery().isGrabCurrentShare(confInstInfo(confInstType))
        Logger2.info(TAG, "[isGrabCurrentShare] confInstType:$confInstType, result:$result")
        return result
    }

    override fun canSwitchContentDirectly(): Boolean {
        val confInstType = di.pollController.getConfInstType()
        val result = MeetingSDKMgr.getSdkContainer().share.getQuery().canSwitchContentDirectly(confInstInfo(confInstType))
        Logger2.info(TAG, "[canSwitchContentDirectly] confInstType:$confInstType, result:$result")
        return result
    }
}
