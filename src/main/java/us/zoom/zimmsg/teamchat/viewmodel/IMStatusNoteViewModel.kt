/*
 * Drives the "my status" banner in team chat: it reads the signed-in user's signature from the
 * messenger, formats it with an optional gray expiry suffix, and publishes visibility, text and
 * menu actions through LiveData. Messenger, notification-setting and event-bus callbacks trigger
 * the refreshes. These are registered in onInstanceAttached and must be removed in
 * onInstanceDetached. Out-of-office calendar changes take a second path, through a status note
 * repository that strips or appends an out-of-office note and writes the resulting signature back.
 * All LiveData writes use postValue, so the refresh methods can run off the main thread.
 */
package us.zoom.zimmsg.teamchat.viewmodel

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.common.eventbus.Subscribe
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.PTAppProtos
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import us.zoom.core.helper.Logger2
import us.zoom.core.helper.ResourceHelper
import us.zoom.libtools.eventbus.EventBus
import us.zoom.libtools.utils.StringUtils
import us.zoom.uicommon.model.MenuItem2
import us.zoom.uicommon.utils.DateTimeUtils
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.NavigationServiceImpl
import us.zoom.zmsg.util.ChatMessageUtils
import us.zoom.zmsg.dataflow.IZMViewModel
import us.zoom.zmsg.dataflow.ViewModelEvent
import us.zoom.zmsg.eventbus.BaseMarginSpan
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.NotificationSettingUI
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.ptapp.callback.SimpleZoomPresenceUIListener
import us.zoom.zmsg.ptapp.callback.ZoomPresenceUICallback
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.repository.statusNote.StatusNoteRepository
import us.zoom.zmsg.repository.statusNote.dto.OOOStringDTO
import us.zoom.zmsg.repository.statusNote.dto.StatusNoteInfoDTO
import us.zoom.zmsg.repository.statusNote.repoFactory.StatusNoteRepoFactory
import us.zoom.zmsg.viewmodel.bo.OooStatusInfo
import us.zoom.zmsg.viewmodel.bo.StatusNoteData
import kotlin.math.abs

class IMStatusNoteViewModel : ViewModel(), IZMViewModel {

    /**
     * Created on first access, which happens only in applyStatusNote, so the repository is not
     * built until an out-of-office change arrives.
     */
    private val statusNoteService : StatusNoteRepository by lazy {
        StatusNoteRepoFactory.createRepository(MessengerModule.getInstance())
    }

    private val _bannerVisible = MutableLiveData(false)
    val bannerVisible: LiveData<Boolean> = _bannerVisible

    /**
     * Signature plus expiry suffix only; set to an empty string when the user has no signature
     * data.
     */
    private val _statusNoteText = MutableLiveData<CharSequence>()
    val statusNoteText: LiveData<CharSequence> = _statusNoteText

    /**
     * Localized status label, a newline, then the same text as statusNoteText; empty when either
     * part is null.
     */
    private val _statusNote = MutableLiveData<CharSequence>()
    val statusNoteFullText: LiveData<CharSequence> = _statusNote

    /**
     * Signature with the expiry info on its own line; posted only by updateMultiLineSignature.
     */
    private val _multiLineSignatureData = MutableLiveData<CharSequence>()

    private val _actionItems = MutableLiveData<List<MenuItem2>>()
    private val _dismissEvent = MutableLiveData<Unit>()

    val actionItems: LiveData<List<MenuItem2>> = _actionItems
    val dismissEvent: LiveData<Unit> = _dismissEvent

    // 合并单行签名与多行签名的 LiveData
    val combinedPersonalNote: MediatorLiveData<CharSequence> = MediatorLiveData<CharSequence>().apply {
            // Each source overwrites the value, so observers see whichever of the single-line or
            // multi-line text was posted last.
            addSource(statusNoteText) { text ->
                value = text
            }

        addSource(_multiLineSignatureData) { text ->
            value = text
        }
    }

    /**
     * Re-reads the banner after a signature-set result, and after vCard info arrives for the
     * current user only; vCards of other users are ignored.
     */
    private val messengerUIListener = object : SimpleZoomMessengerUIListener() {
        override fun Indicate_SignatureSet(reqId: String?, result: Int) {
            refreshPersonalNoteAlert()
        }

        override fun Indicate_VCardInfoReady(jid: String) {
            if (MessengerModule.getInstance().isMyself(jid)) {
                refreshPersonalNoteAlert()
            }
        }
    }

    /**
     * Refreshes when the hide-banner setting changes, so the banner follows the setting without a
     * manual refresh.
     */
    private val notificationSettingListener =
        object : NotificationSettingUI.SimpleNotificationSettingUIListener() {
            override fun OnHideUserSignatureBannerUpdated() {
                refreshPersonalNoteAlert()
            }
        }

    /**
     * Out-of-office calendar changes bypass the banner refresh and go to updateOooStatus.
     */
    private val presenceListener = object : SimpleZoomPresenceUIListener() {
        override fun on_OOOTimeChanged(oooCalStatus: PTAppProtos.OOOCalendarStatus) {
            updateOooStatus(oooCalStatus)
        }
    }

    /**
     * The ids given here are the ones performAction switches on, so they must stay in step with
     * the companion constants.
     */
    fun loadActionItems() {
        val actions = listOf(
            MenuItem2(ACTION_HIDE_BANNER, ResourceHelper.getString(R.string.zm_my_status_hide_banner_468926)),
            MenuItem2(ACTION_EDIT_STATUS, ResourceHelper.getString(R.string.zm_my_status_edit_status_message_468926)),
            MenuItem2(ACTION_CLEAR_STATUS, ResourceHelper.getString(R.string.zm_my_status_clear_status_message_468926))
        )
        _actionItems.postValue(actions)
    }

    /**
     * Hides the banner in four cases: the notification settings are unavailable or say to hide it,
     * there is no signed-in buddy, IM is disabled, or chat with the user's own jid is not allowed.
     * Otherwise it shows the banner and posts both text forms.
     */
    fun refreshPersonalNoteAlert() {
        Logger2.debug(TAG, "refreshPersonalNoteAlert")
        val nsm = NavigationServiceImpl.getInstance().notificationSettingMgr
        if (nsm == null || nsm.hideUserSignatureBanner) {
            _bannerVisible.postValue(false)
            return
        }
        val zoomMessenger = MessengerModule.getInstance().zoomMessenger
        val buddy = zoomMessenger?.myself
        if (buddy == null || MessengerModule.getInstance().isIMDisabled) {
            _bannerVisible.postValue(false)
            return
        }
        val jid = buddy.jid
        if (ChatMessageUtils.isChatAllowed(MessengerModule.getInstance(), jid)) {
            _bannerVisible.postValue(true)
            val statusPrefix = ResourceHelper.getString(R.string.zm_my_status_message_468926)
            val statusSuffix = buildSignatureText(
                ZoomBuddy.getSignatureData(buddy),
                false
            )

            _statusNoteText.postValue(statusSuffix ?: "")
            _statusNote.postValue(if (statusPrefix != null && statusSuffix != null) "$statusPrefix\n$statusSuffix" else "")
        } else {
            _bannerVisible.postValue(false)
        }
    }

    /**
     * Mirrors onInstanceAttached; every listener added there is removed here, so a detached
     * instance stops driving refreshes.
     */
    override fun onInstanceDetached(inst: MessengerInstance) {
        EventBus.getDefault().unregister(this)
        NotificationSettingUI.getInstance().removeListener(notificationSettingListener)
        MessengerModule.getInstance().messengerUIListenerMgr.removeListener(messengerUIListener)
        ZoomPresenceUICallback.getInstance().removeListener(presenceListener)
    }

    override fun onInstanceAttached(inst: MessengerInstance) {
        EventBus.getDefault().register(this)
        NotificationSettingUI.getInstance().addListener(notificationSettingListener)
        MessengerModule.getInstance().messengerUIListenerMgr.addListener(messengerUIListener)
        ZoomPresenceUICallback.getInstance().addListener(presenceListener)
    }

    /**
     * A maxLines at or below 1 leaves the multi-line text unchanged, so combinedPersonalNote keeps
     * the single-line form.
     */
    fun updateMultiLineSignature(maxLines: Int) {
        if (maxLines <= 1) return  // 单行时不处理
        val buddy = MessengerModule.getInstance().zoomMessenger?.myself ?: return
        val multiLineText = buildSignatureText(
            ZoomBuddy.getSignatureData(buddy),
            true
        )
        _multiLineSignatureData.postValue(multiLineText ?: "")
    }

    /**
     * Any BaseMarginSpan event delivered by the bus triggers a full banner refresh; the event's
     * contents are not read.
     */
    @Subscribe
    fun onBusEvent(event: BaseMarginSpan) {
        refreshPersonalNoteAlert()
    }

    /**
     * Returns null only when there is no signature data. Otherwise it returns the content,
     * followed by " | label" or a newline and label when an expiry label applies, with the label
     * colored gray.
     */
    private fun buildSignatureText(data: IMProtos.SignatureData?, isMultiLine: Boolean): SpannableStringBuilder? {
        if (data == null) return null
        val current = System.currentTimeMillis()
        val begin = data.begin
        // 签名自动清空时间
        val end = data.end
        var thenInfo = ""
        val endToday = DateTimeUtils.endOfTodayMillis()
        val endThisWeek = DateTimeUtils.endOfNextWeekMillis()
        // Throws if ResourceHelper has no context.
        val context: Context = ResourceHelper.getContext()!!
        // The first two cases accept an end up to 5000 ms before the day or week boundary.
        // Example: with endToday at 1,000,000, an end of 996,000 shows the clear-after-today
        // label, while 994,000 falls through to the begin check. An end of 0 means no expiry and
        // no suffix; a begin later than now picks the from-to label.
        thenInfo = if (end == 0L) {
            ""
        } else if (end >= endToday - 5000 && end <= endToday) {
            // Clear after today
            context.getString(R.string.zm_my_status_clear_after_today_468926)
        } else if (end >= endThisWeek - 5000 && end <= endThisWeek) {
            context.getString(R.string.zm_my_status_clear_after_this_week_468926)
        } else if (begin > current) {
            // From [time1] to [time2]
            context.getString(
                R.string.zm_my_status_from_time_to_time_468926,
                formatTimestamp(begin),
                formatTimestamp(end)
            )
        } else {
            // Clear after [time]
            context.getString(
                R.string.zm_my_status_clear_after_time_468926,
                formatTimestamp(end)
            )
        }

        val signText = SpannableStringBuilder(data.content)
        val signStr: String?
        if (!StringUtils.isEmptyOrNull(thenInfo)) {
            val expireStartIndex = signText.length
            signStr = if (isMultiLine) {
                String.format("\n%s", thenInfo)
            } else {
                String.format(" | %s", thenInfo)
            }
            signText.append(signStr)
            val grayendColor =
                ContextCompat.getColor(
                    ResourceHelper.getContext()!!,
                    R.color.zm_v2_chat_audio_record_title_text_color
                )
            // The span covers only the appended part, and EXCLUSIVE_INCLUSIVE extends it to any
            // text later appended at the end. Example: content "Busy" with single-line label "L"
            // gives "Busy | L", gray from index 4 to 8.
            signText.setSpan(
                ForegroundColorSpan(grayendColor),
                expireStartIndex,
                signText.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        return signText
    }

    // 时间格式化：今天、与今天相差一天、其他日期分别使用不同的格式
    private fun formatTimestamp(timestamp: Long): String {
        // Same-day times use hour and minute; a timestamp one day away in either direction uses
        // formatDateAndTimeFuture; all others use formatDateTimeAlternate.
        return if (DateTimeUtils.isToday(timestamp)) {
            DateTimeUtils.formatHourMinuteAmPm(timestamp)
        } else if (abs(DateTimeUtils.daysBetween(System.currentTimeMillis(), timestamp)) == 1) {
            DateTimeUtils.formatDateAndTimeFuture(
                ResourceHelper.getContext(),
                timestamp
            )
        } else
            DateTimeUtils.formatDateTimeAlternate(
                ResourceHelper.getContext(),
                timestamp
            )
    }

    /**
     * Types other than the three action ids do nothing.
     */
    fun performAction(type: Int) {
        when (type) {
            // Acts only while the connection is good and the settings manager exists; setting the
            // flag makes the following refresh post false for the banner.
            ACTION_HIDE_BANNER -> {
                MessengerModule.getInstance().zoomMessenger?.run {
                    if (this.isConnectionGood) {
                        NavigationServiceImpl.getInstance().notificationSettingMgr?.run {
                            this.hideUserSignatureBanner = true
                            refreshPersonalNoteAlert()
                        }
                    }
                }
            }

            // Only signals the UI to dismiss; the signature is not touched here.
            ACTION_EDIT_STATUS -> {
                _dismissEvent.postValue(Unit)
            }

            // Clears the signature by setting an empty one, only while connected; this branch does
            // not refresh the banner itself.
            ACTION_CLEAR_STATUS -> {
                MessengerModule.getInstance().zoomMessenger?.run {
                    if (this.isConnectionGood) {
                        this.setUserSignature("")
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "IMStatusNoteViewModel"

        private const val ACTION_HIDE_BANNER = 0
        private const val ACTION_EDIT_STATUS = 1
        private const val ACTION_CLEAR_STATUS = 2

        /**
         * Two-space separator placed before the out-of-office label and between a signature and
         * the appended out-of-office note.
         */
        private const val BLANKS_PREFIX_WRAP_OOO = "  "
    }

    /**
     * Returns without change when the messenger or the current user is missing; otherwise it packs
     * the calendar status and current signature into a StatusNoteData.
     */
    private fun updateOooStatus(oooCalendarStatus: PTAppProtos.OOOCalendarStatus) {
        val zoomMessenger = MessengerModule.getInstance().zoomMessenger ?: return
        val buddy = zoomMessenger.getMyself() ?: return
        applyStatusNote(
            StatusNoteData(
                "",
                signature = buddy.signature ?: "",
                oooStatus = OooStatusInfo(
                    isUpdatePersonalNoteEnabled = oooCalendarStatus.isUpdatePersonalNoteEnabled,
                    isOutOfOffice = oooCalendarStatus.isOutOfOffice,
                    startTime = oooCalendarStatus.startTime,
                    endTime = oooCalendarStatus.endTime
                )
            )
        )
    }

    /**
     * Nothing happens unless the calendar allows updating the personal note, or when the
     * repository returns no content.
     */
    private fun applyStatusNote(statusNote: StatusNoteData) {
        val statusNoteEnabled = statusNote.oooStatus.isUpdatePersonalNoteEnabled
        if (!statusNoteEnabled) return

        val outOfOfficeStr = ResourceHelper.getString(R.string.zm_lbl_presence_status_out_of_office_upper_351919)
        val repo = statusNoteService
        // Set before getOutOfOfficeInfo so the repository builds its note from the prefixed label.
        repo.setOutOfOfficeStr("$BLANKS_PREFIX_WRAP_OOO$outOfOfficeStr")
        val oooStatus = statusNote.oooStatus
        val dto: OOOStringDTO? = repo.getOutOfOfficeInfo(
            StatusNoteInfoDTO(
                isUpadtePersonalNoteEnabled = oooStatus.isUpdatePersonalNoteEnabled,
                isOutOfOffice = oooStatus.isOutOfOffice,
                startTime = oooStatus.startTime,
                endTime = oooStatus.endTime,
                currentStatusNote = statusNote.signature,
            )
        ).content
        dto ?: return
        val stripOutOfOfficeNote = repo.stripOutOfOfficeNote(statusNote.signature)
        var newSignature = stripOutOfOfficeNote?.toString()
        // When the user is no longer out of office but the note is still part of the signature,
        // only the stripped signature is written and the append step is skipped.
        if (!oooStatus.isOutOfOffice && dto.isOutOfOfficePartOfStatusNote()) {
            /**
             * #note not out of office any more: write back the signature without the out-of-office note
             */
            repo.updateSignature(newSignature)
            return
        }
        val statusNoteInner = statusNote.copy()
        // An empty stripped signature is replaced by the note text alone. Otherwise one trailing
        // two-space or single-space run is trimmed and the note is appended after two spaces.
        // Example: "Busy " becomes "Busy", then "Busy", two spaces and the note.
        if (StringUtils.isEmptyOrNull(newSignature)) {
            newSignature = dto.getNoteText()?.toString()
        } else {
            newSignature = newSignature!!
            if (newSignature.endsWith(BLANKS_PREFIX_WRAP_OOO)) {
                newSignature = newSignature.removeSuffix(BLANKS_PREFIX_WRAP_OOO)
            } else if (newSignature.endsWith(" ")) {
                newSignature = newSignature.removeSuffix(" ")
            }
            /**
             * #note append the out-of-office note after the signature.
             */
            dto.getNoteText()?.also {
                val builder = java.lang.StringBuilder(newSignature)
                builder.append(BLANKS_PREFIX_WRAP_OOO)
                builder.append(it)
                newSignature = builder.toString()
            }
        }
        statusNoteInner.updatedSignature = newSignature

        statusNoteInner.hasOutOfOffice = dto.isOutOfOfficePartOfStatusNote()
        // Written back only while out of office and when isSignatureEmpty is false on the copy;
        // the copy's updatedSignature and hasOutOfOffice are not published anywhere else.
        if (statusNoteInner.oooStatus.isOutOfOffice && !statusNoteInner.isSignatureEmpty) {
            repo.updateSignature(statusNoteInner.updatedSignature?.toString())
        }
    }

    /**
     * Returns a new flow on each call, and this class never emits into it.
     */
    override fun getReactionFlow(): SharedFlow<ViewModelEvent> {
        return MutableSharedFlow()
    }
}
