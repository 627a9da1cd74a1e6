/*
 * Wraps the web whiteboard control and meeting queries of the meeting SDK container in static
 * helpers. Every whiteboard control call takes its instance from getConfInstInfo, which builds a
 * new one on each call from 9 and 65535, while meeting-wide checks such as isMeetingWebWbEnabled
 * use the default instance. shouldBlockWebWb folds four meeting-state checks into one gate, and
 * isPresentingWhiteboard, isSharingCloudWhiteboard and shouldShowWebWb all require it to be false.
 * Other helpers relay messages, images and load results to a native handle, map the locale to a
 * whiteboard language tag and set up the toolbar expand button.
 */
package us.zoom.component.businessline.meeting.utils

import android.widget.ImageView
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.util.ZMPolicyDataHelper
import java.util.Locale
import us.zoom.component.sdk.commonsdk.CommonSdkMgr
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.LocaleRegionUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.share.base.ShareBaseSingleton
import us.zoom.videomeetings.R

object WebWbUtils {

    private const val LOG_TAG = "ZmWebWbUtils"

    @JvmStatic
    fun shouldBlockWebWb(): Boolean {
        // All four checks run before they are combined, so the log line reports every flag; any
        // one of them being true blocks.
        val inPboOrLeavin = isInPboOrLeaving()
        val inJoiningOrInGR = isJoiningOrInGR()
        val isInWBO = isInWBOMode()
        val isSimulive = isSimulive()
        val shouldBlock = inPboOrLeavin || inJoiningOrInGR || isInWBO || isSimulive
        if (shouldBlock) {
            Logger2.info(LOG_TAG, "shouldBlockWebWb is true, inPboOrLeavin=$inPboOrLeavin inJoiningOrInGR=$inJoiningOrInGR isInWBO=$isInWBO isSimulive=$isSimulive")
        }
        return shouldBlock
    }

    @JvmStatic
    fun isNotWebinarMode(): Boolean {
        // The result is only the negation of ConfTypeUtils.isInLobby.
        return !ConfTypeUtils.isInLobby()
    }

    @JvmStatic
    fun isWebWbRunning(): Boolean {
        // Like most helpers below, this forwards one control call for the getConfInstInfo instance
        // and returns its answer unchanged.
        return MeetingSDKMgr.getSdkContainer().webWhiteboard.getWhiteboardControl().hasWhiteboardSession(getConfInstInfo())
    }

    @JvmStatic
    fun resetWebWb() {
        MeetingSDKMgr.getSdkContainer().webWhiteboard.getWhiteboardControl().clearWhiteboard(getConfInstInfo())
    }

    @JvmStatic
    fun isWebWbHost(): Boolean {
        return MeetingSDKMgr.getSdkContainer().webWhiteboard.getWhiteboardControl().isWhiteboardShared(getConfInstInfo())
    }

    @JvmStatic
    fun isWebWbReady(): Boolean {
        return MeetingSDKMgr.getSdkContainer()
            .webWhiteboard.getWhiteboardControl().isWhiteboardReady(getConfInstInfo())
    }

    @JvmStatic
    fun isPresentingWhiteboard(): Boolean {
        // A blocked state returns false no matter what isWhiteboardSaved would report.
        val blockWebWb = shouldBlockWebWb()
        if (blockWebWb) {
            Logger2.info(LOG_TAG, "isPresentingWhiteboard, blockWebWb is true, so return false")
            return false
        } else {
            return MeetingSDKMgr.getSdkContainer().webWhiteboard.getWhiteboardControl().isWhiteboardSaved(getConfInstInfo())
        }
    }

    @JvmStatic
    fun isSharingCloudWhiteboard(): Boolean {
        val blockWebWb = shouldBlockWebWb()
        // result stays true unless the session title and the save path are both empty and the
        // whiteboard is not presented. Example: an empty title and path while isWhiteboardSaved is
        // true still gives true.
        var result = true
        if (blockWebWb) {
            Logger2.info(LOG_TAG, "isSharingCloudWhiteboard, blockWebWb is true, so return false")
            return false
        } else {
            // && short-circuits, so isPresentingWhiteboard, which repeats the block check, runs
            // only when both strings are empty.
            if (StringUtils.isEmptyOrNull(getWebWbSessionId()) &&
                StringUtils.isEmptyOrNull(getWebWbState()) &&
                !isPresentingWhiteboard()
            ) {
                result = false
            }

            // Only the non-blocked path logs the outcome here; the blocked path logs its own
            // message.
            Logger2.info(LOG_TAG, "isSharingCloudWhiteboard result=$result")
            return result
        }
    }

    private fun isSimulive(): Boolean {
        return ConfTypeUtils.needsRecordingConsent()
    }

    @JvmStatic
    fun clearWebWbState() {
        // Calls startWhiteboard for the instance; nothing is read back or returned to the caller.
        MeetingSDKMgr.getSdkContainer().webWhiteboard.getWhiteboardControl().startWhiteboard(getConfInstInfo())
    }

    fun updateWebWbState() {
        // The Boolean that stopWhiteboard returns, which isWebWbAllowed passes on, is dropped
        // here.
        MeetingSDKMgr.getSdkContainer().webWhiteboard.getWhiteboardControl().stopWhiteboard(getConfInstInfo())
    }

    fun isWebWbOpened(): Boolean {
        return MeetingSDKMgr.getSdkContainer().webWhiteboard.getWhiteboardControl().canShareWhiteboard(getConfInstInfo())
    }

    fun setWebWbRole(role: Int) {
        MeetingSDKMgr.getSdkContainer().webWhiteboard.getWhiteboardControl().setPresenterRole(getConfInstInfo(), role)
    }

    fun getWebWbRole(): Int {
        // Reads getWhiteboardPageCount for the instance, while the setter above writes through
        // setPresenterRole.
        return MeetingSDKMgr.getSdkContainer().webWhiteboard.getWhiteboardControl().getWhiteboardPageCount(getConfInstInfo())
    }

    fun startWebWb() {
        MeetingSDKMgr.getSdkContainer().webWhiteboard.getWhiteboardControl().saveWhiteboard(getConfInstInfo())
    }

    fun isWebWbEnabled(): Boolean {
        return MeetingSDKMgr.getSdkContainer().webWhiteboard.getWhiteboardControl().isWhiteboardOpen(getConfInstInfo())
    }

    fun sendProctoringContext() {
        // Sends only outside special conferences, only with proctoring enabled and only for a self
        // user with a host account; every other case returns without sending.
        if (!ConfTypeUtils.isSpecialConf() && ZmShareUtils.isProctoringEnabled()) {
            if (!MeetingUserStatusHelper.isSelfHostAccount()) {
                return
            }
            // This uses the default conference instance, not the whiteboard instance from
            // getConfInstInfo.
            val confInstInfo = MeetingSDKMgr.getSdkContainer().meeting.newDefaultConfInstInfo()
            val meetingActions = MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions()

            // The context is fixed at enabled false and share permission 0 and is serialized to
            // protobuf bytes; whatever validateParams returns is not used.
            val proctoringContext =
                ConfAppProtos.CmmProctoringModeContext.newBuilder().setEnabled(false).setSharePermission(0).build()
            val bytes = proctoringContext.toByteArray()
            meetingActions.validateParams(confInstInfo, bytes)
        }
    }

    @JvmStatic
    fun sendWebWbMessage(nativeHandle: Long, jsonMsg: String) {
        MeetingSDKMgr.getSdkContainer().webWhiteboard.getWhiteboardControl().sendJsonMessage(getConfInstInfo(), nativeHandle, jsonMsg)
    }

    @JvmStatic
    fun getWebWbInfo(type: Int): String {
        // type is passed through unchanged; getWebWbConfig and getWebWbStringByType take a type
        // the same way.
        return MeetingSDKMgr.getSdkContainer().webWhiteboard.getWhiteboardControl().getDocumentUrlByType(getConfInstInfo(), type)
    }

    @JvmStatic
    fun getWebWbConfig(type: Int): String {
        return MeetingSDKMgr.getSdkContainer().webWhiteboard.getWhiteboardControl().getContentByType(getConfInstInfo(), type)
    }

    @JvmStatic
    fun getWebWbState(): String {
        return MeetingSDKMgr.getSdkContainer().webWhiteboard.getWhiteboardControl().getWhiteboardSavePath(getConfInstInfo())
    }

    @JvmStatic
    fun getWebWbTimestamp(): Long {
        return MeetingSDKMgr.getSdkContainer().webWhiteboard.getWhiteboardControl().getWhiteboardHandle(getConfInstInfo())
    }

    @JvmStatic
    fun sendWebWbImage(nativeHandle: Long, header: String, pixels: IntArray) {
        MeetingSDKMgr.getSdkContainer().webWhiteboard.getWhiteboardControl().updateHeaderPixels(getConfInstInfo(), nativeHandle, header, pixels)
    }

    @JvmStatic
    fun hasShareToBO(): Boolean {
        // Both checks must be false for the early false; if either one is true, the code moves on
        // to the share source lookup.
        if (!ConfTypeUtils.isInterpretConf() && !CreateBoUtils.isBoSupported()) {
            return false
        } else {
            val shareSource = ShareBaseSingleton.di.oneDriveController.getFirstASShareSourceInSprcificConfInst(2)
            // Only a source that exists but is not active gives true; a missing or active source
            // gives false.
            if (shareSource != null && !shareSource.isActive) {
                Logger2.info(LOG_TAG, "[hasShareToBO], shareSource:$shareSource")
                return true
            } else {
                return false
            }
        }
    }

    fun setWebWbAllowed(allow: Boolean) {
        val confInstInfo = getConfInstInfo()
        MeetingSDKMgr.getSdkContainer().webWhiteboard.getWhiteboardControl().setAllowDrawing(confInstInfo, allow)
    }

    @JvmStatic
    fun isWebWbAllowed(includeOthers: Boolean): Boolean {
        // While presenting, the answer depends only on whether the current session's document is
        // opened, and includeOthers is ignored. When not presenting, includeOthers true stops every
        // cloud whiteboard of the meeting, and includeOthers false always gives false.
        return if (isPresentingWhiteboard()) {
            isDocInWebWb(getWebWbSessionId())
        } else if (includeOthers) {
            MeetingSDKMgr.getSdkContainer().webWhiteboard.getWhiteboardControl().stopWhiteboard(getConfInstInfo())
        } else {
            false
        }
    }

    fun setWebWbPeerRole(role: Int) {
        val confInstInfo = getConfInstInfo()
        MeetingSDKMgr.getSdkContainer().webWhiteboard.getWhiteboardControl().setViewerRole(confInstInfo, role)
    }

    // Reads back the grab role setWebWbPeerRole writes (true: everyone can grab).
    fun isWebWbLocked(): Boolean {
        return MeetingSDKMgr.getSdkContainer().webWhiteboard.getWhiteboardControl().isExportAllowed(getConfInstInfo())
    }

    fun getWebWbLanguage(): String {
        // The empty check runs before trimming, so a language made only of spaces passes it and is
        // handled below.
        val locale = LocaleRegionUtils.getLocalDefault()
        val language = locale.language
        return if (StringUtils.isEmptyOrNull(language)) "en-US" else {
            // Strip characters up to and including the space from both ends.
            var start = 0
            var end = language.length - 1
            var startChar = false
            // While startChar is false, start moves past leading characters at or below ' '. At
            // the first non-matching character startChar flips, and end then moves back past
            // trailing ones. Example: " ja " ends with start 1 and end 2, giving "ja"; an
            // all-space string ends with start past end and yields an empty string.
            while (start <= end) {
                val ch = if (!startChar) language[start] else language[end]
                val match = ch <= ' '
                if (!startChar) {
                    if (!match) {
                        startChar = true
                    } else {
                        ++start
                    }
                } else {
                    if (!match) {
                        break
                    }
                    --end
                }
            }

            val localLanguage = language.subSequence(start, end + 1).toString().lowercase(Locale.getDefault())
            // Only the listed codes get their own tag; anything else, including an empty trimmed
            // language, maps to en-US. For zh the country decides: cn gives zh-CN, and any other
            // country, even an empty one, gives zh-TW.
            when (localLanguage) {
                "de" -> "de-DE"
                "es" -> "es-ES"
                "fr" -> "fr-FR"
                "in" -> "id-ID"
                "it" -> "it-IT"
                "ja" -> "jp-JP"
                "ko" -> "ko-KO"
                "nl" -> "nl-NL"
                "pl" -> "pl-PL"
                "pt" -> "pt-PT"
                "ru" -> "ru-RU"
                "tr" -> "tr-TR"
                "vi" -> "vi-VN"
                "zh" -> if ("cn" == locale.country.lowercase(Locale.getDefault())) "zh-CN" else "zh-TW"
                else -> "en-US"
            }
        }
    }

    @JvmStatic
    fun sendWebWbUrl(nativeHandle: Long, url: String, succ: Boolean) {
        MeetingSDKMgr.getSdkContainer().webWhiteboard.getWhiteboardControl().onUrlLoaded(getConfInstInfo(), nativeHandle, url, succ)
    }

    fun getWebWbSessionId(): String {
        // A null title becomes an empty string, which isSharingCloudWhiteboard counts as no
        // session.
        return MeetingSDKMgr.getSdkContainer().webWhiteboard.getWhiteboardControl().getWhiteboardTitle(getConfInstInfo()) ?: ""
    }

    fun getWebWbStringByType(type: Int): String {
        return MeetingSDKMgr.getSdkContainer().webWhiteboard.getWhiteboardControl().getSharedDocTitle(getConfInstInfo(), type)
    }

    fun getConfInstInfo(): ConfInstInfo {
        return MeetingSDKMgr.getSdkContainer().meeting.newConfInstInfo(9, 65535)
    }

    fun isDocInWebWb(docId: String): Boolean {
        return MeetingSDKMgr.getSdkContainer().webWhiteboard.getWhiteboardControl().isDocumentOpened(
            getConfInstInfo(),
            StringUtils.safeString(docId)
        )
    }

    @JvmStatic
    fun openWebWbDoc(docId: String) {
        MeetingSDKMgr.getSdkContainer().webWhiteboard.getWhiteboardControl().openDocument(getConfInstInfo(), docId)
    }

    @JvmStatic
    fun isAlwaysShowMeetingToolbar(): Boolean {
        Logger2.info(LOG_TAG, "isAlwaysShowMeetingToolbar")
        val result = ZMPolicyDataHelper.getInstance().queryBooleanPolicy(174)
        // A failed policy query gives false instead of any policy value.
        if (!result.isSuccess) {
            Logger2.error(LOG_TAG, "isAlwaysShowMeetingToolbar failed")
            return false
        } else {
            Logger2.info(LOG_TAG, "isAlwaysShowMeetingToolbar boolResult==" + result.result)
            return result.result
        }
    }

    @JvmStatic
    fun hasWebWbDoc(): Boolean {
        return MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery().isWhiteboardEnabled(getConfInstInfo())
    }

    @JvmStatic
    fun updateExpandButton(imageView: ImageView?, show: Boolean) {
        // A null view, or a view without a context, is left unchanged. show true sets the down
        // icon with the hide-toolbar description; false sets the up icon with the show-toolbar
        // description.
        if (imageView != null) {
            val mContext = imageView.context
            if (mContext != null) {
                Logger2.info(LOG_TAG, "showExpandBtn=%S", show)
                imageView.setImageResource(if (show) R.drawable.zm_ic_down else R.drawable.zm_ic_up)
                val accessibilityResId =
                    if (show) R.string.zm_whiteboard_accessibility_hide_meeting_toolbar_289013 else R.string.zm_whiteboard_accessibility_show_meeting_toolbar_289013
                imageView.contentDescription = mContext.getString(accessibilityResId)
            }
        }
    }

    @JvmStatic
    fun getWebWbUrl(inMeeting: Boolean): String? {
        return CommonSdkMgr.getContainer()
            .getWebService()
            .getWebServiceApi()
            .getWebWbUrl(inMeeting)
    }

    fun isCurrentConfInstance(confInstInfo: ConfInstInfo): Boolean {
        val currentConfInstInfo = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        // Kotlin == calls equals, so the result depends on how ConfInstInfo defines equality, not
        // on identity.
        return currentConfInstInfo == confInstInfo
    }

    private fun isInPboOrLeaving(): Boolean {
        val isInPBO = ConfTypeUtils.isTrainingConf()
        val isLeaving = CreateBoUtils.isBoAssigned()
        // or does not short-circuit; both values are already computed, so both can be logged.
        val isAnswer = isInPBO or isLeaving
        if (isAnswer) {
            Logger2.info(LOG_TAG, "isInPboOrLeaving is true, isInPBO=$isInPBO isLeaving=$isLeaving")
        }
        return isAnswer
    }

    private fun isInWBOMode(): Boolean {
        // Both must hold; either one alone does not block.
        return ConfTypeUtils.isInterpretConf() && ConfTypeUtils.isInLobby()
    }

    private fun isJoiningOrInGR(): Boolean {
        return MeetingSDKMgr.getSdkContainer().user.getUserInfoAccessor().isJoining(MeetingUserStatusHelper.getSelfUserInfo())
    }

    @JvmStatic
    fun isInWebinarMode(): Boolean {
        // A host or co-host counts, and so does any user whose own video is on.
        return MeetingUserStatusHelper.isSelfHostOrCoHost() || MeetingUserStatusHelper.isSelfVideoOn()
    }

    @JvmStatic
    fun isMeetingWebWbEnabled(): Boolean {
        val confInstInfo = MeetingSDKMgr.getSdkContainer().meeting.newDefaultConfInstInfo()
        return MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions().isWhiteboardOn(confInstInfo)
    }

    @JvmStatic
    fun shouldShowWebWb(): Boolean {
        // && stops at the first failure, so shouldBlockWebWb and its logging run only when the
        // whiteboard is enabled and isWebWbClosed is false.
        return isMeetingWebWbEnabled() && !isWebWbClosed() && !shouldBlockWebWb()
    }

    @JvmStatic
    fun isWebWbClosed(): Boolean {
        return MeetingSDKMgr.getSdkContainer().webWhiteboard.getWhiteboardControl().isWhiteboardActive(getConfInstInfo())
    }

    @JvmStatic
    fun isWebWbSupported(): Boolean {
        val confInstInfo = MeetingSDKMgr.getSdkContainer().meeting.newDefaultConfInstInfo()
        // isInWebinarMode is checked first, so isMicOn is queried only when it is false.
        return isInWebinarMode() || MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery().isMicOn(confInstInfo)
    }
}
