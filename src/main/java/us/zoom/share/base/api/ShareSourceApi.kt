/*
 * Host queries and commands on share sources, most keyed by conference instance type and share
 * source id. Controllers here fetch this through getApi() and null-check it first.
 * FullScreenModeControllerImpl filters getShareSourceBriefInfoList by category 1.
 * AnnotationControllerImpl feeds setShareDisabled with the attendee annotation flag read from
 * AnnotationApi.
 */
package us.zoom.share.base.api

import com.belrozo.videobox.confapp.ConfAppProtos

interface ShareSourceApi {
    fun hasShareSource(confInstType: Int): Boolean
    fun isShareSourceValid(confInstType: Int, shareSourceId: Long): Boolean
    fun setShareDisabled(confInstType: Int, disable: Boolean): Boolean
    fun setShareSourceListening(confInstType: Int, shareSourceId: Long, listen: Boolean): Boolean
    fun getShareSourceCount(): Int
    fun getShareSourceBriefInfoList(confInstType: Int): ConfAppProtos.ShareSourceBriefInfoList?
    fun getShareSourceId(confInstType: Int): Long
    fun getShareSourceOwnerId(confInstType: Int, shareSourceId: Long): Long
    fun isShareSourceActive(confInstType: Int, shareSourceId: Long): Boolean
    fun getCurrentShareSourceId(): Long?
    fun getShareSourceState(confInstType: Int, shareSourceId: Long): Int
    fun isSendingShare(confInstType: Int): Boolean
    fun getShareSourceCategory(confInstType: Int, shareSourceId: Long): Int
    fun getShareDataResolution(confInstType: Int, shareSourceId: Long): Long
    fun getSharerScreensParam(confInstType: Int, shareSourceId: Long): ConfAppProtos.TScreensParam?
}
