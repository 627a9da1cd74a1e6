/*
 * Implements ShareSourceApi as a thin layer over the SDK container's share services. Each method
 * turns the int conf instance type into conf instance info with getConfInstInfo and calls one
 * service. The private getters fetch the services on every call instead of caching them. Two
 * methods decode protobuf bytes and return null when the bytes are missing or fail to parse.
 */
package com.belrozo.videobox.conference.ui.share.api

import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.confapp.meeting.immersive.util.ZmImmersiveUtils
import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.share.ShareController
import us.zoom.component.sdk.meetingsdk.api.share.ShareQuery
import us.zoom.component.sdk.meetingsdk.api.share.ShareSourceManager
import us.zoom.component.sdk.meetingsdk.api.share.ShareStatus
import us.zoom.component.sdk.meetingsdk.api.share.ShareViewer
import us.zoom.component.sdk.meetingsdk.utils.getConfInstInfo
import us.zoom.core.helper.Logger2
import us.zoom.share.base.api.ShareSourceApi

class ShareNativeApiImpl : ShareSourceApi {
    private fun getShareApi(): ShareStatus {
        return MeetingSDKMgr.getSdkContainer().share.getStatus()
    }

    private fun getShareInfoApi(): ShareController {
        return MeetingSDKMgr.getSdkContainer().share.getController()
    }

    private fun getShareControlApi(): ShareViewer {
        return MeetingSDKMgr.getSdkContainer().share.getViewer()
    }

    /**
     * getShareDisplayApi and getShareSourceApi both return the same source manager service.
     */
    private fun getShareDisplayApi(): ShareSourceManager {
        return MeetingSDKMgr.getSdkContainer().share.getSourceManager()
    }

    private fun getShareSourceApi(): ShareSourceManager {
        return MeetingSDKMgr.getSdkContainer().share.getSourceManager()
    }

    private fun getShareBriefInfoApi(): ShareQuery {
        return MeetingSDKMgr.getSdkContainer().share.getQuery()
    }


    companion object {
        private const val TAG = "ShareNativeApiImpl"
    }

    override fun hasShareSource(confInstType: Int): Boolean {
        return getShareApi().isShareActive(getConfInstInfo(confInstType))
    }

    override fun getShareSourceBriefInfoList(confInstType: Int): ConfAppProtos.ShareSourceBriefInfoList? {
        // The SDK returns the sorted auto-subscribable brief info as serialized bytes. Null bytes
        // give null without parsing, and bytes that fail to parse are logged and also give null,
        // so callers cannot tell the two cases apart.
        val byteArray = getShareBriefInfoApi().getSortedAutoSubscribableShareSourceBriefInfo(getConfInstInfo(confInstType))
        return try {
            byteArray?.let {
                ConfAppProtos.ShareSourceBriefInfoList.parseFrom(it)
            }
        } catch (e: InvalidProtocolBufferException) {
            Logger2.b(TAG, "[getSortedAutoSubscribableShareSourceBriefInfo] error:$e")
            null
        }
    }

    /**
     * Takes no instance type and always counts the sources of instance 1, whatever instance the
     * caller is in.
     */
    override fun getShareSourceCount(): Int {
        // 默认会议实例
        return getShareSourceApi().getShareSourceCount(getConfInstInfo(1))
    }

    override fun getShareSourceId(confInstType: Int): Long {
        return getShareInfoApi().getShareId(getConfInstInfo(confInstType))
    }

    override fun isSendingShare(confInstType: Int): Boolean {
        return getShareInfoApi().isSendingShare(getConfInstInfo(confInstType))
    }

    override fun getShareSourceOwnerId(confInstType: Int, shareSourceId: Long): Long {
        return getShareSourceApi().getShareSourceOwner(getConfInstInfo(confInstType), shareSourceId)
    }

    override fun setShareSourceListening(
        confInstType: Int,
        shareSourceId: Long,
        listen: Boolean
    ): Boolean {
        return getShareControlApi().listenShareSource(getConfInstInfo(confInstType), shareSourceId, listen)

    }

    override fun getShareSourceCategory(confInstType: Int, shareSourceId: Long): Int {
        return getShareSourceApi().getShareSourceType(getConfInstInfo(confInstType), shareSourceId)
    }

    override fun setShareDisabled(confInstType: Int, disable: Boolean): Boolean {
        return getShareInfoApi().setShareDisabled(getConfInstInfo(confInstType), disable)
    }

    override fun getShareDataResolution(confInstType: Int, shareSourceId: Long): Long {
        return getShareSourceApi().getShareDataResolution(getConfInstInfo(confInstType), shareSourceId)
    }

    override fun getSharerScreensParam(
        confInstType: Int,
        shareSourceId: Long
    ): ConfAppProtos.TScreensParam? {
        // Uses the same decoding as getShareSourceBriefInfoList: missing or unparsable bytes yield
        // null.
        val byteArray = getShareSourceApi().getSharerScreensParam(getConfInstInfo(confInstType), shareSourceId)

        return try {
            byteArray?.let {
                ConfAppProtos.TScreensParam.parseFrom(it)
            }
        } catch (e: InvalidProtocolBufferException) {
            Logger2.b(TAG, "[getSharerScreensParam] error:$e")
            null
        }
    }

    override fun isShareSourceActive(confInstType: Int, shareSourceId: Long): Boolean {
        return getShareSourceApi().isShareSourceActive(getConfInstInfo(confInstType), shareSourceId)
    }

    /**
     * The value returned as the state is the source manager's sending user id for this source.
     */
    override fun getShareSourceState(confInstType: Int, shareSourceId: Long): Int {
        return getShareDisplayApi().getSendingUserId(getConfInstInfo(confInstType), shareSourceId)
    }

    override fun isShareSourceValid(confInstType: Int, shareSourceId: Long): Boolean {
        return getShareSourceApi().isValidShareSourceId(getConfInstInfo(confInstType), shareSourceId)
    }

    /**
     * Uses the first immersive share source id, widened to Long, or null when there is none; no
     * SDK share service is queried.
     */
    override fun getCurrentShareSourceId(): Long? {
        return ZmImmersiveUtils.getImmersiveShareSourceId().firstOrNull()?.toLong()
    }
}
