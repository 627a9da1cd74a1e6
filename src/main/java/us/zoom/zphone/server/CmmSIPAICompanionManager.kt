/*
 * Wraps the native AI companion manager for voicemail intents and call summaries. Each method
 * looks up the manager again through CmmSIPModuleManager's cloud PBX module and forwards its
 * arguments. When that module or manager is missing, calls do nothing and return null or an empty
 * list. The only state held here is a lazily created singleton. UI listeners attach to the
 * separate ISIPAICompanionEventSinkUI singleton, not to the manager.
 */
package us.zoom.zphone.server

import com.belrozo.videobox.ptapp.PhoneProtos.CallSummaryShareRecipientProtoList
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallVoicemailIntentProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallVoicemailIntentProtoList
import kotlin.jvm.JvmStatic
import kotlin.LazyThreadSafetyMode
import us.zoom.zphone.PbxFeatureOptions
import us.zoom.zphone.zpbx.CallSummary
import us.zoom.zphone.zpbx.CallSummaryRecipient
import us.zoom.zphone.zpbx.CmmSIPModuleManager
import us.zoom.zphone.zpbx.VoicemailIntent
import us.zoom.zphone.zpbx.server.ISIPAICompanionEventSinkUI
import us.zoom.zphone.zpbx.server.ISIPAICompanionMgr

class CmmSIPAICompanionManager {
    companion object {

        const val NO_VALUE = 0

        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CmmSIPAICompanionManager()
        }

        private const val TAG = "CmmSIPAICompanionManager"
    }

    /**
     * The manager is not cached, so each call sees the module's current state and gets null once
     * cloudPbxModule is gone.
     */
    private fun getCompanionMgr(): ISIPAICompanionMgr? {
        return CmmSIPModuleManager.getInstance().cloudPbxModule?.getAICompanionMgr()
    }

    fun removeEventSinkListener(listener: ISIPAICompanionEventSinkUI.ListenerAdapter?) {
        if (listener != null) {
            ISIPAICompanionEventSinkUI.getInstance().removeListener(listener)
        }
    }

    fun getVoicemailIntentList(): CmmSIPCallVoicemailIntentProtoList? {
        return getCompanionMgr()?.getAllLocalIntents()
    }

    /**
     * This list contains the selected scenario IDs.
     */
    fun getSelectedIntentIds(): List<String> {
        val ids = ArrayList<String>()
        // All three feature checks must pass. If any one is off, the empty list is returned
        // whatever intents are stored, and so hasSelectedIntents also reports false.
        if (!PbxFeatureOptions.isPbxFeature18() || !PbxFeatureOptions.isPbxFeature129() || !PbxFeatureOptions.isPbxFeature130()) {
            return ids
        }

        // The order of the local intents is kept. For example, intents A (selected), B (not
        // selected) and C (selected) give ["A", "C"].
        getVoicemailIntentList()?.let { proto ->
            for (voicemailIntentProto in proto.intentsList) {
                if (voicemailIntentProto.isSelected) {
                    ids.add(voicemailIntentProto.id)
                }
            }
        }
        return ids
    }

    fun getIntentItems(): List<VoicemailIntent> {
        val intents = ArrayList<VoicemailIntent>()
        getVoicemailIntentList()?.let { proto ->
            for (voicemailIntentProto in proto.intentsList) {
                // Null entries in the proto list are skipped rather than converted.
                voicemailIntentProto?.let {
                    intents.add(VoicemailIntent.fromProto(it))
                }
            }
        }
        return intents
    }

    fun hasSelectedIntents(): Boolean {
        // This goes through getSelectedIntentIds, so it follows the same feature-check gating.
        return getSelectedIntentIds().isNotEmpty()
    }

    fun start() {
        // This only asks the manager to fetch intents. getVoicemailIntentList reads whatever
        // intents the manager already holds locally.
        getCompanionMgr()?.requestAllIntents()
    }

    fun registerEventSink() {
        getCompanionMgr()?.registerEventSink()
    }

    fun addEventSinkListener(listener: ISIPAICompanionEventSinkUI.ListenerAdapter?) {
        if (listener != null) {
            ISIPAICompanionEventSinkUI.getInstance().addListener(listener)
        }
    }

    fun reset() {
        getCompanionMgr()?.release()
    }

    fun requestCallSummaryDetail(callSummaryId: String?) {
        getCompanionMgr()?.requestCallSummaryDetail(callSummaryId)
    }

    fun deleteCallSummary(callSummaryId: String?) {
        // A null id is dropped here, while requestCallSummaryDetail passes null straight to the
        // manager.
        if (callSummaryId != null) {
            getCompanionMgr()?.deleteCallSummary(callSummaryId)
        }
    }

    /**
     * The result comes from requestIntentById. Null means no manager was available, which is
     * distinct from false.
     */
    fun isIntentSelected(intentId: String?): Boolean? {
        return getCompanionMgr()?.requestIntentById(intentId)
    }

    /**
     * As with the other Boolean? methods below, null signals a missing manager and not a failure
     * reported by the manager.
     */
    fun createIntent(intent: CmmSIPCallVoicemailIntentProto?): Boolean? {
        return getCompanionMgr()?.createIntents(intent)
    }

    fun updateIntent(intent: CmmSIPCallVoicemailIntentProto?): Boolean? {
        return getCompanionMgr()?.updateIntent(intent)
    }

    fun createIntentSummary(intentNames: List<String>): String? {
        return getCompanionMgr()?.generateIntentDescription(intentNames)
    }

    fun deleteIntents(intentIds: List<String>): Boolean? {
        return getCompanionMgr()?.deleteIntents(intentIds)
    }

    fun getVoicemailIntent(id: String?): CmmSIPCallVoicemailIntentProto?{
        return getCompanionMgr()?.getLocalIntentById(id)
    }

    fun updateIntents(voicemailId: String?, intentIds: List<String>): Boolean?{
        return getCompanionMgr()?.updateVoicemailIntents(voicemailId, intentIds)
    }

    fun setIntentSelected(intentId: String?, isSelected: Boolean) {
        getCompanionMgr()?.selectVoicemailIntent(intentId, isSelected)
    }

    fun shareCallSummary(callSummaryId: String?, recipients: List<CallSummaryRecipient>) {
        // Returning early skips building the recipient protos when there is no id.
        if (callSummaryId == null) {
            return
        }
        // Recipients whose toProto gives null are dropped. If every one drops, an empty recipient
        // list is still sent to the manager.
        val recipientProtos = recipients.mapNotNull { it.toProto() }
        val recipientList = CallSummaryShareRecipientProtoList.newBuilder().addAllRecipients(recipientProtos).build()
        getCompanionMgr()?.shareCallSummary(callSummaryId, recipientList)
    }

    fun rateCallSummary(callSummaryId: String?, thumbUp: Boolean) {
        if (callSummaryId == null) {
            return
        }
        getCompanionMgr()?.rateCallSummary(callSummaryId, thumbUp)
    }

    fun updateCallSummary(callSummaryId: String?, summaryText: String?, nextStepText: String?, quickRecapText: String?) {
        if (callSummaryId == null) {
            return
        }
        getCompanionMgr()?.editCallSummary(callSummaryId, summaryText, nextStepText, quickRecapText)
    }

    fun getCallSummaryDetail(callSummaryId: String?): CallSummary? {
        val detailProto = getCompanionMgr()?.getCallSummaryDetail(callSummaryId)
        // The detail is wrapped in CallSummary only when the manager returns a proto. Otherwise
        // the result is null.
        return if (detailProto != null) CallSummary(detailProto) else null
    }
}
