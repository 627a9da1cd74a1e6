/*
 * Renders one call history entry as a row in a multi-type recycler list. Settings come from the
 * hosting CallHistoryAdapter: select mode, selected IDs, recording switches and the trash day
 * count. Every click in the row goes back to that adapter's handleItemClick. A full bind sets the
 * text, color, visibility and click state of each sub-view, then alignViews re-anchors the
 * secondary lines by which ones ended up visible, and updateContentDescription builds the spoken
 * row label from that final state. A bind that carries payloads only refreshes the checkbox.
 */
package us.zoom.zphone.zpbx.ui.phonetab

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.belrozo.videobox.view.AvatarView
import us.zoom.libtools.utils.NetworkUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.uicommon.utils.DateTimeUtils
import us.zoom.uicommon.widget.recyclerview.multipletype.ItemRenderer
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmSipPbxHistoryItemBinding
import us.zoom.zmsg.ChatAppHelper
import us.zoom.zmsg.cmmlib.CmmTime
import us.zoom.zphone.utils.pbx.PbxUtils
import us.zoom.zphone.zpbx.CmmSIPCallHistoryItemBean
import kotlin.math.ceil

/**
 * Row renderer for call history beans; the context passed in resolves every string, plural and
 * color used while binding.
 */
class CallHistoryAdapter2(private val context: Context) : ItemRenderer<CmmSIPCallHistoryItemBean, PhoneTabHistoryViewHolder>() {

    /**
     * Looked up from the owning adapter on each access rather than cached, so it reflects the
     * adapter's current select mode and flags whenever a row is bound or clicked.
     */
    private val listener: CallHistoryAdapter
        get() = getAdapter<CallHistoryAdapter>()

    /**
     * Inflates without attaching to the parent, which is what a recycler view holder requires; the
     * holder exposes the binding's views.
     */
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): PhoneTabHistoryViewHolder {
        val binding = ZmSipPbxHistoryItemBinding.inflate(inflater, parent, false)

        return PhoneTabHistoryViewHolder(binding)
    }

    /**
     * Builds the accessibility label for the whole row by reading the views' current visibility
     * and text. It must run after every sub-view is bound, otherwise TalkBack would read stale or
     * hidden values. Optional parts are added only when their view is VISIBLE, in a fixed order:
     * checkbox state, name, number, date, time, then the extra info lines and icons, ending with
     * the checkbox role.
     */
    private fun updateContentDescription(holder: PhoneTabHistoryViewHolder) {
        val contentDescription = StringBuilder()
        // The checked or unchecked state is spoken first, so a user in select mode hears it before
        // the row details.
        if (holder.checkSelectItem.visibility == View.VISIBLE) {
            holder.itemView.resources.let {
                contentDescription.append(
                    it.getString(
                        if (holder.checkSelectItem.isChecked) R.string.zm_txt_checkbox_checked_179487
                        else R.string.zm_txt_checkbox_unchecked_179487
                    ) + ","
                )
            }
        }

        // Name and number use their contentDescription rather than their text. The number
        // description may be the spaced-out digits or a location string set during bind.
        contentDescription.append(" " + holder.txtBuddyName.contentDescription + ",")
            .append(" " + holder.txtCallNo.contentDescription + ",")
            .append(" " + holder.txtDate.text + ",")
            .append(" " + holder.txtTime.text)
        if (holder.txtEmergencyInfo.visibility == View.VISIBLE) {
            contentDescription.append(", " + holder.txtEmergencyInfo.text)
        }

        if (holder.txtSlaInfo.visibility == View.VISIBLE) {
            contentDescription.append(", " + holder.txtSlaInfo.text)
        }

        if (holder.txtSpamInfo.visibility == View.VISIBLE) {
            contentDescription.append(", " + holder.txtSpamInfo.text)
        }

        if (holder.ivPlayRecording.visibility == View.VISIBLE) {
            contentDescription.append(", " + holder.ivPlayRecording.contentDescription)
        }

        if (holder.ivViewSummary.visibility == View.VISIBLE) {
            contentDescription.append(", " + holder.ivViewSummary.contentDescription)
        }

        if (holder.txtTrashLeftDay.visibility == View.VISIBLE) {
            contentDescription.append(", " + holder.txtTrashLeftDay.text)
        }

        if (holder.txtZRA.visibility == View.VISIBLE) {
            contentDescription.append(", " + holder.txtZRA.text)
        }

        // The checkbox role word is appended last, only in select mode, so it closes the label
        // that opened with the checked state.
        if (holder.checkSelectItem.visibility == View.VISIBLE) {
            contentDescription.append(", " + holder.itemView.resources.getString(R.string.zm_txt_checkbox_179487))
        }

        holder.itemView.contentDescription = contentDescription.toString()
    }

    /**
     * Full bind, which resets every sub-view. A recycled holder carries the previous row's state,
     * so each visibility and listener is set explicitly on both branches.
     */
    override fun bindViewHolder(
        holder: PhoneTabHistoryViewHolder,
        position: Int,
        item: CmmSIPCallHistoryItemBean
    ) {

        // The row click is forwarded with the bean; the adapter decides what to do, for example
        // toggling selection in select mode.
        holder.itemView.setOnClickListener { view ->
            listener.handleItemClick(view, item)
        }

        var isShowRecordIcon = false
        var isSupportLocation = item.isSupportLocation()

        // Missed calls put the name in the destructive text color and all other calls in the
        // primary color; both branches are needed because holders are reused.
        if (item.isMissedCall()) {
            holder.txtBuddyName.setTextColor(ContextCompat.getColor(context, R.color.zm_v2_txt_desctructive))
        } else {
            holder.txtBuddyName.setTextColor(ContextCompat.getColor(context, R.color.zm_v2_txt_primary))
        }

        // Check if call was spam
        val blockCallInfo = item.blockCallInfo
        // Any non-null block info is shown as is, even an empty string; only null hides the line.
        if (blockCallInfo == null) {
            holder.txtSpamInfo.visibility = View.GONE
        } else {
            holder.txtSpamInfo.text = blockCallInfo
            holder.txtSpamInfo.visibility = View.VISIBLE
        }

        // set ZRA visibility
        if (item.isZRACall) {
            // Builds the label from a for/from template chosen by call direction, with the ZRA
            // label as its argument.
            holder.txtZRA.text = context.getString(
                if (item.isInBound) R.string.zm_sip_for_upper_label_756120 else R.string.zm_sip_from_upper_label_756120,
                context.getString(R.string.zm_sip_zra_label_756120)
            )
            holder.txtZRA.visibility = View.VISIBLE
        } else {
            holder.txtZRA.visibility = View.GONE
        }

        // Trashed rows show how many days remain before removal; other rows hide the line.
        if (item.isTrashedHistoryItem) {
            // set Days left if the call log is a trashed item.
            // set the visibility to Gone if the call log is not deleted
            val msDeleteDateTime = item.getDeleteTime() * 1000
            // lastUpdateTime is treated here as a number of days and converted to milliseconds in
            // Long arithmetic, so the product cannot overflow Int.
            val msLastUpdateTime = listener.lastUpdateTime.toLong() * 24 * 3600 * 1000
            // Removal moment minus now. Example: deleted 10 days ago with a count of 30 gives 20
            // days of milliseconds left.
            val msLeft = msDeleteDateTime + msLastUpdateTime - CmmTime.currentTimeMillis()
            // Rounds partial days up, so 19.2 days left shows as 20, and anything just above zero
            // shows as 1. An already passed deadline gives zero or a negative count.
            val daysLeft = ceil(msLeft / 86400000.0).toInt()
            holder.txtTrashLeftDay.visibility = View.VISIBLE
            holder.txtTrashLeftDay.text = context
                .resources
                .getQuantityString(R.plurals.zm_mm_msg_day_439129, daysLeft, daysLeft)
        } else {
            holder.txtTrashLeftDay.visibility = View.GONE
        }

        // The first matching case wins. A threat label outranks a spam label, and both are skipped
        // for the user's own contacts. With location support and no name, the number stands in as
        // the name, which later makes needShowName false.
        val displayName = when {
            (item.isThreatCall() || item.isForwardThreatCall) && !item.isMyContact -> context.getString(R.string.zm_sip_history_threat_359118)
            // getSpamCallType() equal to 2 selects the definite spam string; any other type
            // selects the maybe-spam string.
            item.isSpamCall && !item.isMyContact -> context.getString(
                if (item.getSpamCallType() == 2) R.string.zm_sip_history_spam_183009 else R.string.zm_sip_history_maybe_spam_183009
            )
            isSupportLocation && StringUtils.isEmptyOrNull(item.getDisplayName()) -> item.displayPhoneNumber
            else -> item.getDisplayName()
        }


        // Inbound rows show the blocked icon only for blocked numbers that are not forwarded
        // threats; otherwise the icon is INVISIBLE rather than GONE, so it still reserves its
        // space.
        if (item.isInBound) { // inbound
            if (item.isPhoneNumberBlocked || item.isPhoneNumberAutoBlocked) {
                if (item.isForwardThreatCall) {
                    holder.imgOutCall.visibility = View.INVISIBLE
                } else {
                    holder.imgOutCall.visibility = View.VISIBLE
                    holder.imgOutCall.setImageResource(R.drawable.zm_ic_blocked_call)
                }
            } else {
                holder.imgOutCall.visibility = View.INVISIBLE
            }
            holder.txtBuddyName.text = displayName
            // The spoken name gets a direction suffix, since the icon alone conveys nothing to
            // TalkBack.
            holder.txtBuddyName.contentDescription =
                displayName + context.getString(R.string.zm_accessibility_sip_call_history_in_calling_62592)
        } else {// outbound
            // Outbound rows always show an icon. It is the blocked icon only for a blocked number
            // that was not a forwarded threat, otherwise the outgoing icon.
            holder.imgOutCall.visibility = View.VISIBLE
            if (item.isPhoneNumberBlocked || item.isPhoneNumberAutoBlocked) {
                if (item.isForwardThreatCall) {
                    holder.imgOutCall.setImageResource(R.drawable.zm_ic_outgoing_call)
                } else {
                    holder.imgOutCall.setImageResource(R.drawable.zm_ic_blocked_call)
                }
            } else {
                holder.imgOutCall.setImageResource(R.drawable.zm_ic_outgoing_call)
            }
            holder.txtBuddyName.text = displayName
            holder.txtBuddyName.contentDescription =
                displayName + context.getString(R.string.zm_accessibility_sip_call_history_out_calling_62592)
        }

        // Adding a space to the phone number, be read by TalkBack character by character:
        if (TextUtils.isEmpty(item.phoneNumberContentDescription)) {
            // Splits the shown number into single characters and joins them with spaces. The
            // result is stored on the bean, so later binds of the same item skip this step.
            val number = item.displayPhoneNumber
                .split("".toRegex())
                .dropLastWhile { it.isEmpty() }

            item.setPhoneNumberContentDescription(StringUtils.join(number.toTypedArray(), " "))
        }

        val isEmergency = item.isEmergencyCall()
        // Names and numbers are compared after normalizing both. needShowName is false when the
        // shown name is just the number, for example when the location case above substituted the
        // number.
        val needShowName =
            !StringUtils.isSameString(PbxUtils.normalizeNumber(displayName), PbxUtils.normalizeNumber(item.displayPhoneNumber))
        val isSpamCall = item.isSpamCall && !item.isMyContact
        val isThreatCall = item.isThreatCall()

        // && binds tighter than ||. A recording of type 2 needs switchEnabled, and one of type 1
        // needs voicemailEnabled.
        isShowRecordIcon =
            item.isRecordingExist && item.recordingExItem != null && (listener.switchEnabled && item.recordingExItem?.recordingType == 2 || listener.voicemailEnabled && item.recordingExItem?.recordingType == 1)


        // Working copies start from the plain number and its spaced description; the branches
        // below may replace them with a location or emergency text.
        var newNumber = item.displayPhoneNumber
        var newNumberContentDescription = item.phoneNumberContentDescription

        // Provisional visibility only; the final visibility is decided below from whether the
        // chosen text is empty.
        holder.txtCallNo.visibility = View.VISIBLE

        // With location support, a row whose name already shows the number uses the second line
        // for the caller's or callee's location. Spam, threat and forwarded threat rows are
        // excluded.
        if (isSupportLocation) {
            // Name is the number itself: show the location instead of the number
            if (!isSpamCall && !isThreatCall && !item.isForwardThreatCall && !needShowName) {
                if (item.isInBound) { // inbound
                    // An empty location empties the line, which is then hidden by the empty-text
                    // check further down.
                    holder.txtCallNo.visibility =
                        if (StringUtils.isEmptyOrNull(item.getFromLocation())) View.GONE else View.VISIBLE
                    newNumber =
                        if (StringUtils.isEmptyOrNull(item.getFromLocation())) "" else item.getFromLocation()
                    newNumberContentDescription =
                        if (StringUtils.isEmptyOrNull(item.getFromLocation())) "" else item.getFromLocation()
                } else {// outbound
                    holder.txtCallNo.visibility =
                        if (StringUtils.isEmptyOrNull(item.getToLocation())) View.GONE else View.VISIBLE
                    newNumber =
                        if (StringUtils.isEmptyOrNull(item.getToLocation())) "" else item.getToLocation()
                    newNumberContentDescription =
                        if (StringUtils.isEmptyOrNull(item.getToLocation())) "" else item.getToLocation()
                }
            }

            // For emergency call, show emergency info instead of phone number
            if (isEmergency) { // Emergency
                holder.txtCallNo.visibility = View.VISIBLE // Always show
                // An inbound emergency row wraps whatever the line holds in the emergency
                // template. If the location step left it empty, the bare emergency title is used
                // instead, so the line is never blank.
                if (item.isInBound) {
                    newNumber = if (StringUtils.isEmptyOrNull(newNumber)) {
                        context.getString(R.string.zm_sip_incall_emergency_title_131441)
                    } else {
                        context.getString(
                            R.string.zm_sip_history_emergency_call_131441, newNumber
                        )
                    }
                    newNumberContentDescription = if (StringUtils.isEmptyOrNull(newNumberContentDescription)) {
                        context.getString(R.string.zm_sip_incall_emergency_title_131441)
                    } else {
                        context.getString(
                            R.string.zm_sip_history_emergency_call_131441, newNumberContentDescription
                        )
                    }
                } else { // outbound emergency call
                    // An outbound emergency row shows the dialed emergency national number.
                    // Without an emergency bean, the number or location chosen above is kept.
                    val emergencyBean = item.getEmergencyInfo()
                    if (emergencyBean != null) {
                        newNumber = context.getString(
                            R.string.zm_sip_emergency_title_131441,
                            emergencyBean.emergencyNationalNumber ?: ""
                        )
                        newNumberContentDescription = newNumber
                    }
                }
            }
        } else if (isEmergency && item.isInBound) {
            // Without location support, only inbound emergency calls are rewritten, wrapping the
            // raw number and its spaced description.
            newNumber = context.getString(
                R.string.zm_sip_history_emergency_call_131441, item.displayPhoneNumber
            )
            newNumberContentDescription = context.getString(
                R.string.zm_sip_history_emergency_call_131441,
                item.phoneNumberContentDescription
            )
        }


        // set number
        holder.txtCallNo.text = newNumber
        holder.txtCallNo.contentDescription = newNumberContentDescription
        // The visibility set in earlier branches is overridden here: the number line shows exactly
        // when its final text is non-empty.
        holder.txtCallNo.visibility = if (StringUtils.isEmptyOrNull(holder.txtCallNo.text)) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // for recording and call summary start

        // for recording
        holder.ivPlayRecording.visibility = if (isShowRecordIcon) {
            View.VISIBLE
        } else {
            View.GONE
        }

        val file = item.recordingFile
        // Offline, the play icon stays enabled only if the recording file already exists locally.
        // Online it is always enabled.
        if (isShowRecordIcon && file != null) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                holder.ivPlayRecording.isEnabled = true
            } else {
                holder.ivPlayRecording.isEnabled = file.isFileExist
            }

            // In select mode the icon's listener is cleared and it is made non-clickable, so a tap
            // falls through to the row and selects it instead of playing.
            if (!listener.isSelectMode) {
                holder.ivPlayRecording.setOnClickListener {
                    listener.handleItemClick(it, item)
                }
            } else {
                holder.ivPlayRecording.setOnClickListener(null)
                holder.ivPlayRecording.isClickable = false
            }
        } else {
            holder.ivPlayRecording.isClickable = false
        }

        // for summary
        val isShowSummaryIcon = item.callSummaryStatus > 0
        holder.ivViewSummary.visibility = if (isShowSummaryIcon) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (isShowSummaryIcon) {
            holder.ivViewSummary.isEnabled =
                NetworkUtils.isNetworkAvailable(context) || item.callSummaryStatus == 2
            if (!listener.isSelectMode) {
                holder.ivViewSummary.setOnClickListener {
                    listener.handleItemClick(it, item)
                }
            } else {
                holder.ivViewSummary.setOnClickListener(null)
                holder.ivViewSummary.isClickable = false
            }

        } else {
            holder.ivViewSummary.isClickable = false
        }

        // The panel holding both icons collapses when neither icon is shown, so it takes no space
        // and alignViews treats it as gone.
        holder.indicatorsPanel.visibility =
            if (holder.ivPlayRecording.visibility == View.GONE && holder.ivViewSummary.visibility == View.GONE) {
                View.GONE
            } else {
                View.VISIBLE
            }

        // for recording and call summary end

        // set date
        holder.txtDate.text = DateTimeUtils.formatDate(
            context,
            item.getCreateTime() * 1000
        )

        // set time
        holder.txtTime.text = DateTimeUtils.formatTime(
            context,
            item.getCreateTime() * 1000
        )

        // set check box
        holder.checkSelectItem.visibility = if (listener.isSelectMode) {
            View.VISIBLE
        } else {
            View.GONE
        }

        if (holder.checkSelectItem.visibility == View.VISIBLE) {
            holder.checkSelectItem.isChecked = listener.getSelectedIds().contains(item.getId())
            // After the click is forwarded, the row label is rebuilt, because the spoken checked
            // state is baked into it.
            holder.checkSelectItem.setOnClickListener {
                listener.handleItemClick(it, item)
                updateContentDescription(holder)
            }
        } else {
            holder.checkSelectItem.setOnClickListener(null)
        }

        // for three-dot menu button
        holder.showDialog.visibility = if (listener.isSelectMode) View.GONE else View.VISIBLE
        if (!listener.isSelectMode) {
            holder.showDialog.setOnClickListener {
                listener.handleItemClick(it, item)
            }
        } else {
            holder.showDialog.setOnClickListener(null)
        }

        // True when the entry carries one of the shared or other-owner flags and has both an owner
        // name and an owner number; either one empty disables all owner wording.
        val otherowner =
            (item.isSLAType || item.isSLGLevel || item.isCQLevel || item.isParkerType || item.isAnsweredByOther || item.isARLevel) && !(StringUtils.isEmptyOrNull(
                item.ownerPhoneNumber
            ) || StringUtils.isEmptyOrNull(item.ownerName))
        // The extension on the far side of the call: the callee's for inbound calls and the
        // caller's for outbound.
        val outanswered: String? = if (item.isInBound) {
            item.toExtensionID
        } else {
            item.fromExtensionID
        }
        // True when that extension is known and is not the owner's own extension.
        val otheranswered = !TextUtils.isEmpty(outanswered) && outanswered != item.ownerExtensionID
        if (item.isMissedCall()) {
            var missedinfo: String? = null

            // Missed calls always show the info line except in the auto-blocked case. "Missed
            // from" is used for AR level and "missed for" for the other owner kinds.
            holder.txtSlaInfo.visibility = View.VISIBLE
            if (otherowner && otheranswered) {
                missedinfo = if (item.isARLevel) {
                    context.getString(R.string.zm_sip_history_missed_from_141818, item.ownerName)
                } else {
                    context.getString(R.string.zm_sip_history_missed_for_106004, item.ownerName)
                }
            } else if (item.isPhoneNumberAutoBlocked) {
                // Here missedinfo stays null, so the text is left unchanged; the line is hidden,
                // so the old text is not seen.
                holder.txtSlaInfo.visibility = View.GONE
            } else {
                missedinfo =
                    context.getString(R.string.zm_sip_history_missed_106004)
            }
            // A non-empty reason is appended after " - ", and only when there is a base text to
            // attach it to.
            val missflag = item.getReasonForResultString(false)
            if (!StringUtils.isEmptyOrNull(missedinfo) && !StringUtils.isEmptyOrNull(missflag)) {
                missedinfo += " - $missflag"
            }
            if (!StringUtils.isEmptyOrNull(missedinfo)) {
                holder.txtSlaInfo.text = missedinfo
            }
        } else if (otherowner) {
            var splittedinfo = item.slaInfo
            var displayName: String?
            if (splittedinfo == null) {
                if (item.isSLAType) {
                    var youdisplay: String? = context.getString(R.string.zm_sip_history_you_82852)
                    // Applies when the call was intercepted to an extension other than the
                    // owner's. The first name is "you" if nobody or the intercepting extension
                    // answered, else the intercepting user. The second name becomes the owner when
                    // a different extension answered. Example: owner A, intercepted by B, answered
                    // by C gives "by B for A".
                    if (!TextUtils.isEmpty(item.interceptExtensionID) && item.interceptExtensionID != item.ownerExtensionID) {
                        displayName =
                            if (TextUtils.isEmpty(outanswered) || outanswered == item.interceptExtensionID) {
                                youdisplay
                            } else {
                                item.interceptUserName
                            }
                        if (otheranswered) {
                            youdisplay = item.ownerName
                        }
                        splittedinfo = if (item.isInBound) {
                            context.getString(
                                R.string.zm_sip_history_answered_by_for_106004,
                                displayName,
                                youdisplay
                            )
                        } else {
                            context.getString(
                                R.string.zm_sip_history_outgoing_by_for_82852,
                                displayName,
                                youdisplay
                            )
                        }
                    } else if (item.isInBound && otheranswered) {
                        splittedinfo =
                            context.getString(R.string.zm_sip_history_answered_by_106004, item.ownerName)
                    }
                } else if (item.isAnsweredByOther) {
                    splittedinfo =
                        context.getString(R.string.zm_sip_history_answered_by_other_187385)
                    // only display name when call intercepts to other extension ID and is not anonymous
                    if (!TextUtils.isEmpty(outanswered)
                        && outanswered != item.interceptExtensionID
                        && (!StringUtils.isEmptyOrNull(item.interceptUserName) || !StringUtils.isEmptyOrNull(item.interceptPhoneNumber))
                    ) {
                        if (StringUtils.isEmptyOrNull(item.interceptUserName)) {
                            displayName = item.interceptPhoneNumber
                            splittedinfo = context.getString(
                                R.string.zm_sip_history_answered_by_for_106004, displayName,
                                if (otheranswered) {
                                    item.ownerName
                                } else {
                                    context.getString(R.string.zm_sip_history_you_82852)
                                }
                            )
                        } else {
                            displayName = item.interceptUserName
                            splittedinfo = context.getString(
                                R.string.zm_sip_history_answered_by_for_106004, displayName,
                                if (otheranswered) {
                                    item.ownerName
                                } else {
                                    context.getString(R.string.zm_sip_history_you_82852)
                                }
                            )
                        }
                    }
                } else if (otheranswered) {
                    splittedinfo = if (item.isARLevel) {
                        context.getString(R.string.zm_pbx_from_141814, item.ownerName)
                    } else {
                        context.getString(R.string.zm_sip_history_for_106004, item.ownerName)
                    }
                    if (item.isSLGLevel) {
                        // not display "Answered by <displayName> for ..."
                        // when call not intercept to other SLG or answered/outgoing by anonymous
                        if (!TextUtils.isEmpty(outanswered) && outanswered != item.interceptExtensionID && (!StringUtils.isEmptyOrNull(
                                item.interceptUserName
                            ) || !StringUtils.isEmptyOrNull(item.interceptPhoneNumber))
                        ) {
                            displayName = if (StringUtils.isEmptyOrNull(item.interceptUserName)) {
                                item.interceptPhoneNumber
                            } else {
                                item.interceptUserName
                            }
                            splittedinfo = if (item.isInBound) {
                                context.getString(
                                    R.string.zm_sip_history_answered_by_for_106004,
                                    displayName, item.ownerName
                                )
                            } else {
                                context.getString(
                                    R.string.zm_sip_history_outgoing_by_for_82852,
                                    displayName, item.ownerName
                                )
                            }
                        }
                    }
                }
            }
            if (splittedinfo != null) {
                holder.txtSlaInfo.visibility = View.VISIBLE
                holder.txtSlaInfo.text = splittedinfo
            } else {
                holder.txtSlaInfo.visibility = View.GONE
            }
        } else {
            holder.txtSlaInfo.visibility = View.GONE
        }

        // Reset first so that recycled rows and emergency rows without a bean end up hidden.
        holder.txtEmergencyInfo.visibility = View.GONE
        // For emergency call, show emergency info
        if (isEmergency) { // Emergency
            val emergencyBean = item.getEmergencyInfo()
            if (emergencyBean != null) {
                // Without location support, the line shows the emergency national number, with an
                // empty argument when the bean has none.
                if (!isSupportLocation) {
                    holder.txtEmergencyInfo.text = context.getString(
                        R.string.zm_sip_emergency_title_131441,
                        emergencyBean.emergencyNationalNumber ?: ""
                    )
                    holder.txtEmergencyInfo.visibility = View.VISIBLE
                } else {
                    // With location support, a non-empty GPS id replaces the address with the
                    // detected-location label, the GPS description and the formatted coordinates
                    // on separate lines. Otherwise the fallbacks are the raw GPS text with a
                    // prefix, then a no-address message.
                    var gpsAddr = emergencyBean.getAddr()
                    val gpsId = emergencyBean.gpsId
                    if (!TextUtils.isEmpty(gpsId)) {
                        // detected location label + gps description + coordinates
                        val detectedLocation =
                            context.getString(R.string.zm_sip_emergency_detected_location_613379)
                        gpsAddr =
                            detectedLocation + ":\n" + emergencyBean.gpsDescription + "\n" + PbxUtils.formatLatLon(
                                emergencyBean.gpsLat, emergencyBean.gpsLon
                            )
                    }
                    if (!TextUtils.isEmpty(gpsAddr)) {
                        holder.txtEmergencyInfo.text = gpsAddr
                    } else if (!TextUtils.isEmpty(emergencyBean.gps)) {
                        holder.txtEmergencyInfo.text = context.getString(
                            R.string.zm_sip_e911_location_inhistory_prefix_166977,
                            emergencyBean.gps
                        )
                    } else {
                        holder.txtEmergencyInfo.text =
                            context.getString(R.string.zm_sip_e911_no_addr_inhistory_166977)
                    }
                    holder.txtEmergencyInfo.visibility = View.VISIBLE
                }
            }
        } else { // Not Emergency
            holder.txtEmergencyInfo.visibility = View.GONE
        }

        // LoadAvatar and show/hide presence status
        val addrBookItem = item.displayAvatarAddrBookItem
        // Presence is hidden for personal, shared directory, AAD and VIP-with-VC-disabled entries
        // and shown for the rest. A missing address book item gets the default no-avatar drawable
        // and no presence.
        if (addrBookItem != null) {
            holder.avatarView.showAvatar(ChatAppHelper.getAvatarInfo(addrBookItem))
            if (addrBookItem.isPersonalContact || addrBookItem.isSharedGlobalDirectory || addrBookItem.isAADContact || addrBookItem.isVIPContactVCDisabled) {
                holder.imgPresence.visibility = View.GONE
            } else {
                holder.imgPresence.visibility = View.VISIBLE
                holder.imgPresence.setState(addrBookItem)
                holder.imgPresence.refresh()
            }
        } else {
            holder.imgPresence.visibility = View.GONE
            holder.avatarView.showAvatar(AvatarView.AvatarInfo(0, true).setResource(R.drawable.zm_no_avatar, null))
        }

        // show / hide bubble
        holder.ivBubble.visibility = if (item.isDraftExist) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Alignment and the spoken label depend on the final visibility of every sub-view, so both
        // run last, alignment first.
        alignViews(holder)
        updateContentDescription(holder)
    }

    /**
     * Partial bind for change payloads. With no payload it defers to the base class for a full
     * rebind; otherwise only a Boolean first payload is applied, as the checkbox's checked state.
     */
    override fun bindViewHolder(
        holder: PhoneTabHistoryViewHolder,
        position: Int,
        item: CmmSIPCallHistoryItemBean,
        payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            super.bindViewHolder(holder, position, item, payloads)
            return
        }

        // Ignored unless the checkbox is visible, so a late payload arriving after select mode
        // ends cannot check a hidden box.
        payloads.getOrNull(0).takeIf { it is Boolean && holder.checkSelectItem.visibility == View.VISIBLE }?.let {
            holder.checkSelectItem.isChecked = it as Boolean
        }
    }

    /**
     * Walks the secondary lines top to bottom, counting visible lines. A line with no visible line
     * before it ends at linearTime; any later line ends at the three-dot button. Example: number
     * gone, emergency gone, SLA visible: emergency and SLA end at linearTime, and spam, ZRA and
     * the indicators panel end at showDialog.
     */
    private fun alignViews(holder: PhoneTabHistoryViewHolder) {
        var index = if (holder.txtCallNo.visibility != View.GONE) 2 else 1
        setEndToStart(holder.txtEmergencyInfo, index > 1)

        index = if (holder.txtEmergencyInfo.visibility != View.GONE) index + 1 else index
        setEndToStart(holder.txtSlaInfo, index > 1)

        index = if (holder.txtSlaInfo.visibility != View.GONE) index + 1 else index
        setEndToStart(holder.txtSpamInfo, index > 1)

        index = if (holder.txtSpamInfo.visibility != View.GONE) index + 1 else index
        setEndToStart(holder.txtZRA, index > 1)

        index = if (holder.txtZRA.visibility != View.GONE) index + 1 else index
        setEndToStart(holder.indicatorsPanel, index > 1)
    }

    private fun setEndToStart(view: View, align: Boolean) {
        // Assumes the view sits directly in a ConstraintLayout; the cast fails otherwise.
        // Reassigning layoutParams afterwards requests a new layout with the changed constraint.
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        if (align) {
            params.endToStart = R.id.showDialog
        } else {
            params.endToStart = R.id.linearTime
        }

        view.layoutParams = params
    }
}
