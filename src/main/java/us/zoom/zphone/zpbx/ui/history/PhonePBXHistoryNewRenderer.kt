/*
 * Binds each call history entry into one list row. The row shows the name with its colour and
 * block, spam or threat wording, a number or location line, emergency details, recording and
 * summary indicators, avatar and presence, and a selection checkbox in edit mode. Row settings
 * come from the owning adapter: edit mode, selection, trash anchor, and the recording and summary
 * flags. Every click handler set here forwards to that adapter's onItemClicked. Block data comes
 * from the CmmPBXCallHistoryNewManager singleton. A full bind first decides every view's
 * visibility, then re-anchors the secondary lines, then builds the row's accessibility text from
 * the finished views, so the last two steps must stay at the end.
 */
package us.zoom.zphone.zpbx.ui.history

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.belrozo.videobox.view.AvatarView
import kotlin.math.ceil
import us.zoom.libtools.utils.NetworkUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.uicommon.utils.DateTimeUtils
import us.zoom.uicommon.widget.recyclerview.multipletype.ItemRenderer
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmSipPbxHistoryItemBinding
import us.zoom.zmsg.ChatAppHelper
import us.zoom.zmsg.cmmlib.CmmTime
import us.zoom.zphone.zpbx.history.CallHistoryEntry
import us.zoom.zphone.zpbx.history.CallLogEntity
import us.zoom.zphone.zpbx.history.CmmPBXCallHistoryNewManager
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabHistoryViewHolder
import us.zoom.zphone.utils.pbx.PbxUtils

/**
 * The Context supplies every string, plural, colour and network check. It must be able to resolve
 * the app's resources.
 */
class PhonePBXHistoryNewRenderer(private val context: Context) :
    ItemRenderer<CallHistoryEntry, PhoneTabHistoryViewHolder>() {

    companion object {
        const val TAG = "PhonePBXHistoryNewRenderer"
    }

    /**
     * This is looked up through getAdapter on every access, so it reflects whichever
     * PhonePBXHistoryNewAdapter the renderer is currently registered with.
     */
    private val adapter8: PhonePBXHistoryNewAdapter
        get() = getAdapter<PhonePBXHistoryNewAdapter>()

    override fun createViewHolder(
        inflater: LayoutInflater,
        container: ViewGroup
    ): PhoneTabHistoryViewHolder {
        val binding = ZmSipPbxHistoryItemBinding.inflate(inflater, container, false)
        return PhoneTabHistoryViewHolder(binding)
    }

    /**
     * Each view's state is set on both branches, because recycled holders keep whatever the
     * previous entry left behind.
     */
    override fun bindViewHolder(
        holder: PhoneTabHistoryViewHolder,
        position: Int,
        item: CallHistoryEntry
    ) {
        // The same entry is captured per bind, so a recycled row never reports a click for its
        // previous item.
        holder.itemView.setOnClickListener {
            adapter8.onItemClicked(it, item)
        }
        // The entry's location support turns on the fallback paths below: the number when the name
        // is empty, the location line and the detailed emergency address.
        val isFallbackEnabled = item.isLocationSupported()
        val partyDisplayName = item.getPartyDisplayName()
        if (item.isMissedCall()) {
            holder.txtBuddyName.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.zm_v2_txt_desctructive
                )
            )
        } else {
            holder.txtBuddyName.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.zm_v2_txt_primary
                )
            )
        }
        // A null label hides the spam line. Any non-null label, even an empty one, shows it.
        val spamNumberInfo = item.getBlockedLabel()
        if (spamNumberInfo == null) {
            holder.txtSpamInfo.visibility = View.GONE
        } else {
            holder.txtSpamInfo.text = spamNumberInfo
            holder.txtSpamInfo.visibility = View.VISIBLE
        }
        // Inbound calls use the "for" template and outbound calls the "from" template, each
        // wrapped around the shared label string.
        if (item.isZraCall()) {
            val zraText = if (item.isInbound()) {
                R.string.zm_sip_for_upper_label_756120
            } else {
                R.string.zm_sip_from_upper_label_756120
            }
            holder.txtZRA.text = context.getString(
                zraText,
                context.getString(R.string.zm_sip_zra_label_756120)
            )
            holder.txtZRA.visibility = View.VISIBLE
        } else {
            holder.txtZRA.visibility = View.GONE
        }
        if (item.isTrash()) {
            val anchorTime = adapter8.anchorTime
            // The anchor time counts days, converted to milliseconds and added to the delete time,
            // which gives the moment the entry expires.
            val deleteTime = item.getDeleteTime() + anchorTime * 24 * 3600 * 1000
            // Rounding up means any part of a day left counts as a whole day. With 0.4 days
            // remaining, ceil gives 1, so the row says 1 day. Once the moment has passed the count
            // becomes zero or negative.
            val nCountDown = ceil((deleteTime - CmmTime.now()) / (24.0 * 3600 * 1000)).toInt()
            holder.txtTrashLeftDay.visibility = View.VISIBLE
            holder.txtTrashLeftDay.text = context.resources.getQuantityString(
                R.plurals.zm_mm_msg_day_439129,
                nCountDown,
                nCountDown
            )
        } else {
            holder.txtTrashLeftDay.visibility = View.GONE
        }
        var bName: String? = item.getDisplayName()
        // Both block values are looked up by the party display name, not the dialled number.
        val blockSettingCount = CmmPBXCallHistoryNewManager.getInstance().getBlockCount(partyDisplayName)
        val isNumberBlock = CmmPBXCallHistoryNewManager.getInstance().getBlockStatus(partyDisplayName)
        // Block count values 2, 3 and 5 mark the call as blocked, which later swaps the direction
        // icon for the blocked icon.
        val isBlocked = if (blockSettingCount == 2 || blockSettingCount == 5 || blockSettingCount == 3) {
            1
        } else {
            0
        }
        // A resolved name always wins. Otherwise, block count 5 or 50 replaces the name with the
        // threat string. Below that, block status 2 or 3 gives the spam or maybe-spam text, and
        // with fallback enabled an empty name becomes the formatted number. Example: count 50 with
        // an unresolved name shows the threat text even though the call is not treated as blocked.
        if ((blockSettingCount != 5 && blockSettingCount != 50) || item.isNameResolved()) {
            if (isNumberBlock == 2 && !item.isNameResolved()) {
                bName = context.getString(R.string.zm_sip_history_spam_183009)
            } else if (isNumberBlock == 3 && !item.isNameResolved()) {
                bName = context.getString(R.string.zm_sip_history_maybe_spam_183009)
            } else if (isFallbackEnabled && StringUtils.isEmptyOrNull(bName)) {
                bName = item.getFormattedNumber()
            }
        } else {
            bName = context.getString(R.string.zm_sip_history_threat_359118)
        }
        // For inbound calls the icon only appears when the call is blocked. INVISIBLE rather than
        // GONE keeps its space so names stay aligned. Outbound calls always show an icon.
        if (item.isInbound()) {
            if (isBlocked != 0) {
                holder.imgOutCall.visibility = View.VISIBLE
                holder.imgOutCall.setImageResource(R.drawable.zm_ic_blocked_call)
            } else {
                holder.imgOutCall.visibility = View.INVISIBLE
            }
            holder.txtBuddyName.text = bName
            holder.txtBuddyName.contentDescription =
                "$bName ${context.getString(R.string.zm_accessibility_sip_call_history_in_calling_62592)}"
        } else {
            holder.imgOutCall.visibility = View.VISIBLE
            if (isBlocked != 0) {
                holder.imgOutCall.setImageResource(R.drawable.zm_ic_blocked_call)
            } else {
                holder.imgOutCall.setImageResource(R.drawable.zm_ic_outgoing_call)
            }
            holder.txtBuddyName.text = bName
            holder.txtBuddyName.contentDescription =
                "$bName ${context.getString(R.string.zm_accessibility_sip_call_history_out_calling_62592)}"
        }
        // When no summary exists, the formatted number is split into single characters and joined
        // with spaces. The result is stored on the entry, so later binds reuse it as the number
        // line's content description.
        if (TextUtils.isEmpty(item.getSummaryText())) {
            item.setSummaryText(StringUtils.join(
                item.getFormattedNumber()?.split("".toRegex())
                    ?.dropLastWhile { it.isEmpty() }?.toTypedArray(), " "
            ))
        }
        val bEmergency = item.isEmergencyCall()
        // This is true when the shown name, once formatted, equals the formatted number, which
        // happens when no real name replaced the number.
        val needShowNumber = StringUtils.isSameString(
            PbxUtils.formatPhoneNumber(bName),
            PbxUtils.formatPhoneNumber(item.getFormattedNumber())
        )
        // A blocked call counts here only while its name is unresolved, matching the naming rule
        // above.
        val isBlockedCall = item.isBlockedCall && !item.isNameResolved()
        var callNo = item.getFormattedNumber()
        var callNoDesc = item.getSummaryText()
        holder.txtCallNo.visibility = View.VISIBLE
        // With fallback enabled, a row whose name already is the number shows the caller's
        // location instead. The location comes from the from-party for inbound calls and the
        // to-party otherwise. An empty location hides the line.
        if (isFallbackEnabled) {
            if (!isBlockedCall && !item.isAnonymous() && needShowNumber) {
                callNo = if (item.isInbound()) {
                    item.getFromParty().location ?: ""
                } else {
                    item.getToParty().location ?: ""
                }
                holder.txtCallNo.visibility = if (StringUtils.isEmptyOrNull(callNo)) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                callNoDesc = callNo
            }
            // Emergency calls force the line visible. Inbound calls wrap the current text in the
            // emergency-call template, or use the plain title when the text is empty. Outbound
            // calls show the emergency national number instead.
            if (bEmergency) {
                holder.txtCallNo.visibility = View.VISIBLE
                if (item.isInbound()) {
                    callNo = if (StringUtils.isEmptyOrNull(callNo)) {
                        context.getString(R.string.zm_sip_incall_emergency_title_131441)
                    } else {
                        context.getString(R.string.zm_sip_history_emergency_call_131441, callNo)
                    }
                    callNoDesc = if (StringUtils.isEmptyOrNull(callNoDesc)) {
                        context.getString(R.string.zm_sip_incall_emergency_title_131441)
                    } else {
                        context.getString(
                            R.string.zm_sip_history_emergency_call_131441, callNoDesc
                        )
                    }
                } else {
                    callNo = context.getString(
                        R.string.zm_sip_emergency_title_131441,
                        item.getEmergencyInfo().emergencyNationalNumber ?: ""
                    )
                    callNoDesc = callNo
                }
            }
        } else if (bEmergency && item.isInbound()) {
            // Without fallback, only inbound emergency calls change the line, using the cached
            // formatted number for display and the summary text for the description.
            callNo = context.getString(
                R.string.zm_sip_history_emergency_call_131441,
                item.getCachedFormattedNumber()
            )
            callNoDesc = context.getString(
                R.string.zm_sip_history_emergency_call_131441,
                item.getSummaryText()
            )
        }
        holder.txtCallNo.text = callNo
        holder.txtCallNo.contentDescription = callNoDesc
        var showRecording = false
        // A recording needs an id and playback permission. It also needs a type matching an
        // enabled source: type 20 with web recording, or type 10 with PBX.
        if (!StringUtils.isEmptyOrNull(item.getRecordingId()) && item.isPlayRecordingAllowed()) {
            val recordingType = item.getRecordingType()
            if ((adapter8.isWebRecordingEnabled && recordingType == 20) || (adapter8.isPBXEnabled && recordingType == 10)) {
                showRecording = true
            }
        }
        holder.ivPlayRecording.visibility = if (showRecording) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Offline, playback stays enabled only when the recording's media file already exists
        // locally. A missing media file counts as unavailable.
        if (showRecording) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                holder.ivPlayRecording.isEnabled = true
            } else {
                holder.ivPlayRecording.isEnabled =
                    item.getRecording().mediaFile?.isFileExist ?: false
            }
        } else {
            holder.ivPlayRecording.isClickable = false
        }
        // Any positive summary state shows the icon. It stays enabled offline only when the state
        // is 2.
        val hasCallSummary = item.getCallSummaryState() > 0
        holder.ivViewSummary.visibility = if (hasCallSummary) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (hasCallSummary) {
            holder.ivViewSummary.isEnabled =
                NetworkUtils.isNetworkAvailable(context) || item.getCallSummaryState() == 2
        } else {
            holder.ivViewSummary.isClickable = false
        }
        // The panel hides only when both of its indicators are gone, so it takes no space on plain
        // rows.
        holder.indicatorsPanel.visibility = if (holder.ivPlayRecording.visibility == View.GONE &&
            holder.ivViewSummary.visibility == View.GONE
        ) {
            View.GONE
        } else {
            View.VISIBLE
        }
        holder.txtDate.text = DateTimeUtils.formatDayOrRelative(context, item.getStartTime())
        holder.txtTime.text = DateTimeUtils.formatClockTime(context, item.getStartTime())
        // In edit mode the checkbox replaces the dialog button and the draft bubble. All three
        // follow the same adapter flag.
        holder.checkSelectItem.visibility = if (adapter8.isInEditMode()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (holder.checkSelectItem.visibility == View.VISIBLE) {
            // The listener is attached before the checked state is restored, so restoring it
            // rebuilds the accessibility text. Payload binds rely on this listener too.
            holder.checkSelectItem.setOnCheckedChangeListener { _, _ ->
                buildContentDescription(holder)
            }
            holder.checkSelectItem.isChecked = adapter8.isItemSelected(item.getRecordId())
            holder.checkSelectItem.setOnClickListener {
                adapter8.onItemClicked(it, item)
            }
        } else {
            // Clearing the handler stops a recycled checkbox from still forwarding clicks for an
            // earlier entry.
            holder.checkSelectItem.setOnClickListener(null)
        }
        holder.showDialog.visibility = if (adapter8.isInEditMode()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        if (!adapter8.isInEditMode()) {
            holder.showDialog.setOnClickListener {
                adapter8.onItemClicked(it, item)
            }
        } else {
            holder.showDialog.setOnClickListener(null)
        }
        // The operator-based description comes first. The missed-call fallback below applies only
        // when it produced nothing and the call was not system-blocked.
        var callDescription: CharSequence? = buildCallDescription(item)
        if (item.isMissedCall() && (callDescription == null || callDescription.isEmpty()) && !item.isSystemBlocked()) {
            val failureMessage = item.getFailureMessage(false)
            // Result code 4202 gets the rejected text with no failure detail. Otherwise a
            // non-empty failure message is appended to the missed text after a dash.
            if (item.getResultCode() == 4202) {
                callDescription = context.getString(R.string.zm_sip_history_rejected_939285)
            } else if (failureMessage != null && failureMessage.isNotEmpty()) {
                callDescription =
                    "${context.getString(R.string.zm_sip_history_missed_106004)} - $failureMessage"
            } else {
                callDescription = context.getString(R.string.zm_sip_history_missed_106004)
            }
        }

        //should one line show
        if (callDescription == null || callDescription.isEmpty()) {
            holder.txtSlaInfo.visibility = View.GONE
        } else {
            holder.txtSlaInfo.visibility = View.VISIBLE
            holder.txtSlaInfo.text = callDescription
        }

        //show e911 location
        holder.txtEmergencyInfo.visibility = View.GONE
        // With fallback, the first non-empty source wins: the street address, then the GPS
        // description, longitude and latitude on separate lines (only when the GPS id is
        // non-empty), then the raw GPS value in a prefix template, then the no-address string.
        if (bEmergency) {
            val info = item.getEmergencyInfo()
            if (isFallbackEnabled) {
                var addr = info.addr
                val loc = info.gpsId
                if (TextUtils.isEmpty(addr)) {
                    if (loc != null && loc.isNotEmpty()) {
                        addr =
                            "${info.gpsDescription}\n${info.gpsLon}\n${info.gpsLat}"
                    }
                }
                if (!TextUtils.isEmpty(addr)) {
                    holder.txtEmergencyInfo.text = addr
                } else if (!TextUtils.isEmpty(info.gps)) {
                    holder.txtEmergencyInfo.text = context.getString(
                        R.string.zm_sip_e911_location_inhistory_prefix_166977,
                        info.gps
                    )
                } else {
                    holder.txtEmergencyInfo.text =
                        context.getString(R.string.zm_sip_e911_no_addr_inhistory_166977)
                }
                holder.txtEmergencyInfo.visibility = View.VISIBLE
            } else {
                // Without fallback, only the emergency national number is shown, or an empty value
                // when none is set.
                holder.txtEmergencyInfo.text = context.getString(
                    R.string.zm_sip_emergency_title_131441,
                    info.emergencyNationalNumber ?: ""
                )
                holder.txtEmergencyInfo.visibility = View.VISIBLE
            }
        } else {
            holder.txtEmergencyInfo.visibility = View.GONE
        }
        // Presence shows only for buddies that are not personal, shared global directory, AAD or
        // VIPContactVCDisabled contacts. Entries without buddy info get the default avatar and no
        // presence.
        val buddyMetaInfo = item.getBuddyInfo()
        if (buddyMetaInfo != null) {
            val avatarInfo = ChatAppHelper.getAvatarInfo(buddyMetaInfo)
            holder.avatarView.show(avatarInfo)
            if (!buddyMetaInfo.isPersonalContact()
                && !buddyMetaInfo.isSharedGlobalDirectory()
                && !buddyMetaInfo.isAADContact()
                && !buddyMetaInfo.isVIPContactVCDisabled()
            ) {
                holder.imgPresence.visibility = View.VISIBLE
                holder.imgPresence.setState(buddyMetaInfo)
                holder.imgPresence.refresh()
            } else {
                holder.imgPresence.visibility = View.GONE
            }
        } else {
            holder.imgPresence.visibility = View.GONE
            holder.avatarView.show(
                AvatarView.AvatarInfo(0, true)
                    .setResource(R.drawable.zm_no_avatar, null)
            )
        }
        // The flag is cleared on every full bind of this entry.
        item.setFlagged(false)
        holder.ivBubble.visibility = if (adapter8.isInEditMode()) {
            View.GONE
        } else {
            if (item.isDraftExists()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        // Alignment runs after every secondary line's visibility is final, because it counts which
        // lines are shown.
        updateLayoutAlignment(holder)
        // The text is built last so it reads the final visibility, text and descriptions of every
        // view.
        buildContentDescription(holder)
    }

    /**
     * An empty payload list falls back to the base full bind. Otherwise only the first payload is
     * read, and only a Boolean is applied. Setting the checkbox fires the listener from the full
     * bind, which refreshes the row's accessibility text.
     */
    override fun bindViewHolder(
        holder: PhoneTabHistoryViewHolder,
        position: Int,
        item: CallHistoryEntry,
        payloads: List<Any>
    ) {
        when {
            payloads.isEmpty() -> super.bindViewHolder(holder, position, item, payloads)
            //payload carries the new checked state
            else -> {
                val flag = payloads.getOrNull(0)
                if (flag is Boolean) {
                    if (holder.checkSelectItem.visibility == View.VISIBLE) {
                        holder.checkSelectItem.isChecked = flag
                    }
                }
            }
        }
    }

    private fun updateLayoutAlignment(holder: PhoneTabHistoryViewHolder) {
        // The count starts at 2 when the number line is shown and at 1 when it is hidden. Each
        // visible secondary line adds one. Example: with the number hidden and emergency info
        // visible, emergency info ends at linearTime, and every later line ends at showDialog.
        var count = if (holder.txtCallNo.visibility != View.GONE) 2 else 1
        alignEndToStart(holder.txtEmergencyInfo, count > 1)
        if (holder.txtEmergencyInfo.visibility != View.GONE) {
            count++
        }
        alignEndToStart(holder.txtSlaInfo, count > 1)
        if (holder.txtSlaInfo.visibility != View.GONE) {
            count++
        }
        alignEndToStart(holder.txtSpamInfo, count > 1)
        if (holder.txtSpamInfo.visibility != View.GONE) {
            count++
        }
        alignEndToStart(holder.txtZRA, count > 1)
        if (holder.txtZRA.visibility != View.GONE) {
            count++
        }
        // The panel is the last line checked, so nothing reads the count after it.
        alignEndToStart(holder.indicatorsPanel, count > 1)
        if (holder.indicatorsPanel.visibility != View.GONE) {
        }
    }

    /**
     * Only the endToStart constraint changes. The params are set back onto the view so the layout
     * request takes effect.
     */
    private fun alignEndToStart(view: View, toEnd: Boolean) {
        val lp = view.layoutParams as ConstraintLayout.LayoutParams
        when {
            toEnd -> lp.endToStart = R.id.showDialog
            else -> lp.endToStart = R.id.linearTime
        }
        view.layoutParams = lp
    }

    /**
     * The text lists the checkbox state, name, presence, number, date and time. Each shown extra
     * follows: emergency, description, spam, recording, summary, trash days and the label. When
     * the checkbox is visible, its generic label is repeated at the end.
     */
    private fun buildContentDescription(holder: PhoneTabHistoryViewHolder) {
        val builder = StringBuilder()
        if (holder.checkSelectItem.visibility == View.VISIBLE) {
            val stringID = if (holder.checkSelectItem.isChecked) {
                R.string.zm_txt_checkbox_checked_179487
            } else {
                R.string.zm_txt_checkbox_unchecked_179487
            }
            builder.append(holder.itemView.resources.getString(stringID) + ",")
        }
        // The name's own description already carries the inbound or outbound wording set during
        // binding.
        builder.append(" ${holder.txtBuddyName.contentDescription},")
        if (holder.imgPresence.visibility == View.VISIBLE) {
            builder.append(" ${holder.imgPresence.presenceDescription},")
        }
        builder.append(" ${holder.txtCallNo.contentDescription},")
            .append(" ${holder.txtDate.text},")
            .append(" ${holder.txtTime.text}")
        if (holder.txtEmergencyInfo.visibility == View.VISIBLE) {
            builder.append(", ${holder.txtEmergencyInfo.text}")
        }
        if (holder.txtSlaInfo.visibility == View.VISIBLE) {
            builder.append(", ${holder.txtSlaInfo.text}")
        }
        if (holder.txtSpamInfo.visibility == View.VISIBLE) {
            builder.append(", ${holder.txtSpamInfo.text}")
        }
        if (holder.ivPlayRecording.visibility == View.VISIBLE) {
            builder.append(", ${holder.ivPlayRecording.contentDescription}")
        }
        if (holder.ivViewSummary.visibility == View.VISIBLE) {
            builder.append(", ${holder.ivViewSummary.contentDescription}")
        }
        if (holder.txtTrashLeftDay.visibility == View.VISIBLE) {
            builder.append(", ${holder.txtTrashLeftDay.text}")
        }
        if (holder.txtZRA.visibility == View.VISIBLE) {
            builder.append(", ${holder.txtZRA.text}")
        }
        if (holder.checkSelectItem.visibility == View.VISIBLE) {
            builder.append(
                ", ${
                    holder.itemView.resources.getString(
                        R.string.zm_txt_checkbox_179487
                    )
                }"
            )
        }
        holder.itemView.contentDescription = builder.toString()
    }

    /**
     * The function returns null when no operator text applies. The caller then may supply a
     * missed-call fallback.
     */
    private fun buildCallDescription(item: CallHistoryEntry): String? {
        //check if ext number valid
        val extensionNode = when {
            // The local extension is the to-party for inbound calls and the from-party for
            // outbound calls. It is compared by eid with the operator.
            item.isInbound() -> item.getToParty()
            else -> item.getFromParty()
        }
        val operatorNode = item.getOperatorParty()
        // When the operator is the local extension itself, there is nothing to attribute. A null
        // or empty operator eid also yields no text.
        if (extensionNode.eid == operatorNode.eid) {
            return null
        }
        val operatorExceptional = operatorNode.eid.isNullOrEmpty()
        if (operatorExceptional) {
            return null
        }

        //exclude group calls (except event 1640) and transferred calls
        if (item.isGroupCall() && item.getEventCode() != 1640 || item.isTransferred()) {
            // Group calls are skipped unless their event code is 1640, and transferred calls are
            // always skipped. Because && binds tighter than ||, this reads (group and not 1640) or
            // transferred.
            return null
        }
        val youFormat = context.getString(R.string.zm_sip_history_you_82852)
        var holderName: String? = item.getReceptionist().name
        var result: String? = null
        // A missing receptionist name becomes the "others" string, so the templates never receive
        // an empty holder.
        if (holderName.isNullOrEmpty()) {
            holderName = context.getString(R.string.zm_pbx_call_log_others_730786)
        }
        val operatorName = operatorNode.name
        when {
            item.isInbound() -> {
                when {
                    item.isMissedCall() -> {
                        result = buildRejectedOrMissedText(item.getResultCode(), operatorNode)
                    }
                    // Forwarded calls, or result reason 100, default to holder-for-operator. Event
                    // 1840 changes this to operator-for-you. Event 1850, with operator level 1,
                    // uses the single-name "answered by operator" form.
                    item.isForwarded() || item.getResultReason() == 100 -> {
                        result = context.getString(
                            R.string.zm_sip_history_answered_by_for_106004,
                            holderName,
                            operatorName
                        )
                        if (item.getEventCode() == 1840) {
                            result = context.getString(
                                R.string.zm_sip_history_answered_by_for_106004,
                                operatorName,
                                youFormat
                            )
                        } else if (item.getEventCode() == 1850 && operatorNode.extLevel == 1) {
                            result = context.getString(
                                R.string.zm_sip_history_answered_by_106004,
                                operatorName
                            )
                        }
                    }
                    // Operator levels 1 and 13 name "you" as the answering side. Level 3 uses the
                    // "from" template, and any other level uses "for".
                    operatorNode.extLevel == 1 || operatorNode.extLevel == 13 -> {
                        result = context.getString(
                            R.string.zm_sip_history_answered_by_for_106004,
                            youFormat,
                            operatorName
                        )
                    }
                    operatorNode.extLevel == 3 -> {
                        result = context.getString(R.string.zm_pbx_from_141814, operatorName)
                    }
                    else -> {
                        result = context.getString(R.string.zm_sip_history_for_106004, operatorName)
                    }
                }
            }
            // Outgoing forwarded calls follow the same pattern with outgoing templates. Events
            // 1820 and 1830 switch to the plain "for" and "from" forms.
            item.isForwarded() -> {
                result =
                    context.getString(R.string.zm_sip_history_outgoing_by_for_82852, holderName, operatorName)
                if (item.getEventCode() == 1840) {
                    result = context.getString(
                        R.string.zm_sip_history_outgoing_by_for_82852,
                        operatorName,
                        youFormat
                    )
                } else if (item.getEventCode() == 1820) {
                    result = context.getString(R.string.zm_sip_history_for_106004, operatorName)
                } else if (item.getEventCode() == 1830) {
                    result = context.getString(R.string.zm_pbx_from_141814, operatorName)
                } else if (item.getEventCode() == 1850 && operatorNode.extLevel == 1) {
                    result = context.getString(
                        R.string.zm_sip_history_outgoing_by_82852,
                        operatorName
                    )
                }
            }
            else -> {
                // Other outgoing calls credit "you" for operator levels 1 and 13, and use the
                // plain "for" template otherwise.
                if (operatorNode.extLevel == 1 || operatorNode.extLevel == 13) {
                    result = context.getString(R.string.zm_sip_history_outgoing_by_for_82852, youFormat, operatorName)
                } else {
                    result = context.getString(R.string.zm_sip_history_for_106004, operatorName)
                }
            }
        }
        return result
    }

    /**
     * Code 4202 picks the rejected wording, 4908 or 4909 the restricted wording, and anything else
     * missed. Operator level 3 then swaps each "for" template to its "from" counterpart, so the
     * branch below overrides the first choice.
     */
    private fun buildRejectedOrMissedText(result: Int, opr: CallLogEntity): String {
        val isRejected = result == 4202
        val isRestricted = result == 4908 || result == 4909
        var rlt: String
        if (isRejected) {
            rlt = context.getString(R.string.zm_sip_history_rejected_for_939285, opr.name)
        } else if (isRestricted) {
            rlt = context.getString(R.string.zm_pbx_call_log_missed_for_restricted_730786, opr.name)
        } else {
            rlt = context.getString(R.string.zm_sip_history_missed_for_106004, opr.name)
        }
        if (opr.extLevel == 3) {
            if (isRejected) {
                rlt = context.getString(R.string.zm_sip_history_rejected_from_939285, opr.name)
            } else if (isRestricted) {
                rlt =
                    context.getString(R.string.zm_pbx_call_log_missed_from_restricted_730786, opr.name)
            } else {
                rlt = context.getString(R.string.zm_sip_history_missed_from_141818, opr.name)
            }
        }
        return rlt
    }
}
