/*
 * Declares the AI Companion operations reached through AiCompanionProvider: queries for name,
 * status, level, strategy and settings messages, and commands that send, cancel, agree to, decline
 * or approve requests and switch options on or off. Every method except requestAssetDeletion takes
 * a ConfInstInfo first, so each call acts on the conference instance it names. Request-related
 * calls use two kinds of id: a String reqId paired with a userId, or a Long sendId.
 */
package us.zoom.component.sdk.meetingsdk.api.aicplus

import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

interface AiCompanionController {
  fun getAiCompanionName(info: ConfInstInfo): String

  /**
   * Takes no ConfInstInfo, so the request is identified only by the initiator, requester and
   * receiver ids, the featureType and reqId.
   */
  fun requestAssetDeletion(
    type: Int,
    isDeleteAssets: Boolean,
    initiatorId: Long,
    requesterId: Long,
    receiverId: Long,
    featureType: Long,
    reqId: String,
  )

  fun setGatewayStatus(info: ConfInstInfo, gatewayStatus: Int)

  /**
   * sendRequest, cancelRequest and approveAiEnableRequest identify the request by a Long sendId,
   * unlike the String reqId used by agree, decline and respond.
   */
  fun sendRequest(info: ConfInstInfo, sendId: Long)

  fun sendRequestWithOption(
    info: ConfInstInfo,
    sendId: Long,
    aicOption: Long,
  )

  /**
   * Has the same parameters as updateAicOption; isDelete chooses between removing and keeping the
   * given aicOption.
   */
  fun deleteAicOption(info: ConfInstInfo, aicOption: Long, isDelete: Boolean)

  fun declineRequest(info: ConfInstInfo, reqId: String, userId: Long, decline: Boolean)

  fun setAicAllowed(info: ConfInstInfo, allow: Boolean)

  fun getAicStatusText(info: ConfInstInfo): String?

  fun cancelRequest(info: ConfInstInfo, sendId: Long)

  fun updateAicOption(info: ConfInstInfo, aicOption: Long, isDelete: Boolean)

  fun agreeRequest(info: ConfInstInfo, reqId: String, userId: Long, agree: Boolean)

  fun getAiFreeTrialInfo(info: ConfInstInfo): ConfAppProtos.AIFreeTrialInfo

  fun getAicUrl(info: ConfInstInfo): String?

  fun getAicStatus(info: ConfInstInfo): Int

  fun getStartConfirmDialogInfo(info: ConfInstInfo): ConfAppProtos.RequestToStartAICompanionConfirmDialogInfo

  fun isAicEnabled(info: ConfInstInfo): Boolean

  fun isAicAllowed(info: ConfInstInfo): Boolean

  fun getAicLevel(info: ConfInstInfo): Int

  fun askToAccessQuestions(info: ConfInstInfo): Boolean

  fun changeMeetingQueryStatus(info: ConfInstInfo, status: Int)

  fun isAiCompanionActive(info: ConfInstInfo): Boolean

  fun setAiCompanionEnabled(info: ConfInstInfo, enabled: Boolean)

  fun approveAiEnableRequest(info: ConfInstInfo, sendId: Long)

  fun isRequestDescriptionHidden(info: ConfInstInfo): Boolean

  /**
   * getStrategy and getHostStrategy both return a plain Int, so callers must compare the values
   * themselves.
   */
  fun getStrategy(info: ConfInstInfo): Int

  fun getHostStrategy(info: ConfInstInfo): Int

  /**
   * The settings page URLs: general, questions (feature 2) and summary (feature 1).
   */
  fun getStrategyMessage(info: ConfInstInfo): String?

  fun getQuestionsStrategyMessage(info: ConfInstInfo): String?

  fun getFeatureStrategyMessage(info: ConfInstInfo): String?

  fun enableFeature(info: ConfInstInfo, userId: Long)

  fun enableQuestionsFeature(info: ConfInstInfo, userId: Long)

  fun enableTimedFeature(info: ConfInstInfo, userId: Long, aicOption: Long)

  fun respondToAccessRequest(info: ConfInstInfo, reqId: String, userId: Long, accepted: Boolean)

  fun setAiCompanionAllowAll(info: ConfInstInfo, allow: Boolean)

  /**
   * The host and participant variants take identical arguments; the caller picks one according to
   * its role.
   */
  fun setAiCompanionOptionAsHost(info: ConfInstInfo, aicOption: Long, turnOn: Boolean)

  fun setAiCompanionOptionAsParticipant(info: ConfInstInfo, aicOption: Long, turnOn: Boolean)
}
