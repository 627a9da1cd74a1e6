/*
 * Lets the user pick a date, time and time zone for a scheduled SMS draft, then creates or updates
 * the schedule through CmmSIPMessageManager. The draft arrives as a ScheduleMessageInfo in the
 * arguments, and onViewCreated seeds the shared calendar from it. The date, time and zone pickers
 * then edit that calendar, clamping each change between the minimum time (30 minutes ahead) and
 * the maximum schedule time. The send button runs scheduleMessage: an existing schedule is updated
 * and the screen closes at once, while a new one is created (after compressing any images) and its
 * returned id is kept in pendingRequestId. The schedule listener registered in onViewCreated
 * matches server callbacks against pendingRequestId to dismiss the waiting dialog, show errors or
 * open the schedule list.
 */
package us.zoom.zphone.zpbx.ui.sms

import android.net.Uri
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TimePicker

import androidx.fragment.app.FragmentActivity

import com.belrozo.cmmlib.AppUtil
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Calendar
import java.util.TimeZone

import us.zoom.core.event.EventTask
import us.zoom.core.event.EventTarget
import us.zoom.core.helper.Logger2
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.eventbus.EventBus
import us.zoom.libtools.utils.BitmapUtil
import us.zoom.libtools.utils.CollectionUtils
import us.zoom.libtools.utils.FileCopyUtils
import us.zoom.libtools.utils.FileUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ThrowUtils
import us.zoom.libtools.utils.XmlListLoader
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.dialog.DatePickerDialog2
import us.zoom.uicommon.dialog.TimePickerDialog2
import us.zoom.uicommon.dialog.TimeZonePickerDialog
import us.zoom.uicommon.fragment.WaitingDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.utils.DateTimeUtils
import us.zoom.uicommon.utils.FragmentManagerUtils
import us.zoom.videomeetings.R
import us.zoom.zphone.eventbus.ToolbarState
import us.zoom.zphone.zpbx.CmmSIPMessageManager
import us.zoom.zphone.zpbx.server.IPBXScheduleMessageServiceEventSinkUI
import us.zoom.zphone.zpbx.ui.ZmPhoneToastMsgDialog
import us.zoom.zphone.zpbx.ui.sms.SmsScheduleMessageItem.ScheduleMessageInfo
import us.zoom.zphone.zpbx.ui.sms.util.SmsUtils

/**
 * Acts as its own click listener; onClick routes each view id that onViewCreated registers.
 */
public class SmsScheduledMsgDateTimePickerFragment : ZMDialogFragment(), View.OnClickListener {
    companion object {
        private const val TAG: String = "SmsScheduledMsgDateTimePickerFragment"
        private const val ARG_KEY_DRAFT_SCHEDULE_DATA: String = "arg_key_smsDraftScheduleData"
        /**
         * Size cap passed to the bitmap compressors for every non-GIF image; GIFs are copied
         * unchanged and are not held to it.
         */
        private const val MAX_IMAGE_SIZE_BYTES: Int = 2 * 1024 * 1024 // 2MB

        /**
         * Opens this fragment inside SimpleActivity, with the draft serialized into the arguments
         * under ARG_KEY_DRAFT_SCHEDULE_DATA. If the activity is not a ZMActivity or the info is
         * null, nothing happens and the caller gets no feedback.
         */
        @JvmStatic
        public fun show(activity: FragmentActivity, info: ScheduleMessageInfo?) {
            if (activity !is ZMActivity || info == null) {
                return;
            }

            val args = Bundle().apply {
                putSerializable(ARG_KEY_DRAFT_SCHEDULE_DATA, info)
            }

            SimpleActivity.show(activity,
                SmsScheduledMsgDateTimePickerFragment::class.java.name,
                args,0, false, false, 1)
        }
    }

    // ==================== View Components ====================

    private var backButton: ImageButton? = null
    private var sendButton: Button? = null
    private var timezoneTextView: TextView? = null
    private var dateTextView: TextView? = null
    private var timeTextView: TextView? = null
    private var timezoneLayout: LinearLayout? = null
    private var dateLayout: LinearLayout? = null
    private var timeLayout: LinearLayout? = null
    private var userTimeTextView: TextView? = null
    private var yourTimeLayout: LinearLayout? = null
    private var yourTimeTextView: TextView? = null

    // ==================== Data State ====================

    private var draftText: String? = null
    private var draftId: String? = null

    /**
     * Draft being scheduled, read back from the arguments; a non-empty scheduleId marks an
     * existing schedule to update rather than create.
     */
    private var scheduleMessageInfo: ScheduleMessageInfo? = null
    /**
     * Id returned by createScheduleMessage. Callbacks whose id differs are ignored, and a matching
     * callback that ends the request clears it; null means no create request is awaited.
     */
    private var pendingRequestId: String? = null

    /**
     * Holds the chosen instant together with the chosen zone; the pickers write to it, and every
     * text view and the send-time checks read from it.
     */
    private var calendar: Calendar = Calendar.getInstance()
    private var pendingTimeText: String = ""
    private var pendingZoneText: String = ""

    // ==================== Dialogs ====================

    private var timezonePicker: TimeZonePickerDialog? = null
    private var datePickerDialog: DatePickerDialog2? = null
    private var timePickerDialog: TimePickerDialog2? = null

    // ==================== Rx ====================

    private val disposables = CompositeDisposable()

    /**
     * Called from onDestroy so the image pipeline cannot deliver to a destroyed fragment; a
     * disposed CompositeDisposable also disposes anything added to it later.
     */
    private fun disposeSubscriptions() {
        disposables.dispose()
    }

    // ==================== Event Sink ====================

    private val scheduleEventListener = object : IPBXScheduleMessageServiceEventSinkUI.ScheduleMessageListenerAdapter() {
        // Only failures are acted on here; on success the request stays pending until
        // onRequestDoneForCreateScheduleMessage arrives. A failure for a draft that already has a
        // scheduleId leaves the waiting dialog and the pending id as they are.
        override fun onScheduleFileTransferUploaded(
            webFileIndex: PhoneProtos.WebFileIndex?,
            result: Int
        ) {
            if (!isAdded) return
            val scheduleId = webFileIndex?.scheduleId
            // Ignores uploads whose schedule id differs from the awaited request.
            if (!StringUtils.isSameString(pendingRequestId, scheduleId)) return

            if (result != 0) {
                val scheduleMessageInfo = scheduleMessageInfo
                if (scheduleMessageInfo?.scheduleId.isNullOrEmpty()) {
                    pendingRequestId = null
                    dismissWaitingDialog()
                    postToast(
                        getString(R.string.zm_sip_sms_schedule_msg_create_fail_647297),
                        "OnScheduleFileTransferUploadTimeout"
                    )
                }
            }
        }

        // Ends a create request. Success opens the schedule list for the session, re-enables the
        // toolbar through the event bus and closes this fragment; failure shows a toast and leaves
        // the picker open so the user can retry.
        override fun onRequestDoneForCreateScheduleMessage(
            result: Int,
            reqId: String?,
            scheduleId: String?,
            sessionId: String?
        ) {
            // Only the id match gates this callback, with no isAdded check; it depends on the
            // listener being removed in onDestroyView.
            if (!StringUtils.isSameString(pendingRequestId, scheduleId)) return

            pendingRequestId = null
            dismissWaitingDialog()

            if (result == 0) {
                SmsScheduleMsgListFragment.show(this@SmsScheduledMsgDateTimePickerFragment, sessionId)

                EventBus.getDefault().post(ToolbarState().apply {
                    isEnabled = true
                })

                finishFragment(false)
            } else {
                // With no attached activity the error is dropped, although the pending state and
                // waiting dialog have already been cleared.
                val ctx = activity ?: return
                // 7613: request refused because of a restriction
                val errorMessage = if (result == 7613) {
                    ctx.getString(R.string.zm_sip_sms_schedule_msg_error_due_to_restrict_647297)
                } else {
                    ctx.getString(R.string.zm_sip_sms_schedule_msg_error_647297, result)
                }

                postToast(errorMessage, "OnRequestDoneForCreateScheduleMessage")
            }
        }

        // A timeout always ends the pending request, but the failure toast is shown only for new
        // drafts that have no scheduleId.
        override fun onScheduleFileTransferUploadTimeout(webFileIndex: PhoneProtos.WebFileIndex?) {
            if (!isAdded) return
            val scheduleId = webFileIndex?.scheduleId
            if (!StringUtils.isSameString(pendingRequestId, scheduleId)) return

            pendingRequestId = null
            dismissWaitingDialog()

            val scheduleMessageInfo = scheduleMessageInfo
            if (scheduleMessageInfo?.scheduleId.isNullOrEmpty()) {
                postToast(
                    getString(R.string.zm_sip_sms_schedule_msg_create_fail_647297),
                    "OnScheduleFileTransferUploadTimeout"
                )
            }
        }
    }

    // ==================== Lifecycle ====================

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.zm_pbx_sms_schedule_msg_date_time_picker_fragment, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposeSubscriptions()
    }

    /**
     * Unregisters the listener added in onViewCreated, which ties the registration to the view's
     * lifetime.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        CmmSIPMessageManager.getInstance().removeScheduleMessageServiceListener(scheduleEventListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        backButton = view.findViewById(R.id.btnBack)
        sendButton = view.findViewById(R.id.viewRight)
        timezoneTextView = view.findViewById(R.id.timezone_textview)
        dateTextView = view.findViewById(R.id.date_textview)
        timeTextView = view.findViewById(R.id.time_textview)
        timezoneLayout = view.findViewById(R.id.timezone_layout)
        dateLayout = view.findViewById(R.id.date_layout)
        timeLayout = view.findViewById(R.id.time_layout)
        userTimeTextView = view.findViewById(R.id.text_view_user_time)
        yourTimeLayout = view.findViewById(R.id.your_time_layout)
        yourTimeTextView = view.findViewById(R.id.your_time_textview)

        backButton?.setOnClickListener(this)
        sendButton?.setOnClickListener(this)
        dateLayout?.setOnClickListener(this)
        timeLayout?.setOnClickListener(this)
        timezoneLayout?.setOnClickListener(this)

        // A missing or wrongly typed argument leaves scheduleMessageInfo null, and scheduleMessage
        // then returns without doing anything.
        arguments?.let {
            scheduleMessageInfo = it.getSerializable(ARG_KEY_DRAFT_SCHEDULE_DATA) as? ScheduleMessageInfo
        }

        // Defaults for a new draft are the earliest allowed time in the device zone. Only an
        // existing schedule (non-empty scheduleId) overrides them: the zone only when one is
        // stored, and the time only when its UTC value is positive.
        var scheduledTimeStamp = getMinScheduleTimeMillis()
        var scheduledTimeZone: TimeZone = TimeZone.getDefault()

        scheduleMessageInfo?.let { info ->
            if (!StringUtils.isEmptyOrNull(info.scheduleId) && !StringUtils.isEmptyOrNull(info.scheduleTimeZone)) {
                // An unknown zone id falls back to the device default.
                scheduledTimeZone = XmlListLoader.getTimeZone(info.scheduleTimeZone) ?: TimeZone.getDefault()
            }
            if (!StringUtils.isEmptyOrNull(info.scheduleId) && info.scheduleUTCTime > 0) {
                scheduledTimeStamp = info.getScheduleUTCTime()
            }
        }

        // The instant is absolute, so setting the zone only changes which wall-clock fields the
        // date and time text show.
        calendar.setTimeZone(scheduledTimeZone)
        calendar.setTimeInMillis(scheduledTimeStamp)

        CmmSIPMessageManager.getInstance().addScheduleMessageServiceListener(scheduleEventListener)

        // Zone text first, then date and time; each of these calls also refreshes the device-time
        // line.
        updateTimeZoneText()
        updateDateText()
        updateTimeText()
    }

    // ==================== Waiting Dialog ====================

    private fun showWaitingDialog() {
        // Shown only after a create request has been accepted; dismissWaitingDialog finds it again
        // by this tag.
        val fm = FragmentManagerUtils.getFragmentManager(this) ?: return
        WaitingDialog.newInstance(R.string.zm_msg_waiting).apply {
            // Because it is cancelable, the user can close it while pendingRequestId stays set, so
            // a later callback can still finish the request.
            isCancelable = true
            show(fm, "WaitingDialog")
        }
    }

    /**
     * Returns true only when a dialog with the waiting tag was found and dismissed; dismissing
     * with state loss allows this to run from callbacks after the state has been saved.
     */
    private fun dismissWaitingDialog(): Boolean {
        val fm = FragmentManagerUtils.getFragmentManager(this) ?: return false
        val fragment = fm.findFragmentByTag("WaitingDialog")
        if (fragment is ZMDialogFragment) {
            fragment.dismissAllowingStateLoss()
            return true
        }
        return false
    }

    // ==================== Time Limits ====================

    private fun getMaxScheduleTimeMillis(): Long {
        // Upper bound for scheduling: one year from now with the hour, minute, second and
        // millisecond fields cleared, then moved back one hour. It is recomputed on each call, so
        // it moves with the clock.
        return Calendar.getInstance().apply {
            add(Calendar.YEAR, 1)
            clear(Calendar.HOUR_OF_DAY)
            clear(Calendar.MINUTE)
            clear(Calendar.SECOND)
            clear(Calendar.MILLISECOND)
            add(Calendar.HOUR, -1)
        }.timeInMillis
    }

    private fun getMinScheduleTimeMillis(): Long {
        // Lower bound: now plus 30 minutes, cut to the whole minute. For example, a call at
        // 10:07:45.300 gives 10:37:00.000. It is also recomputed on each call.
        return Calendar.getInstance().apply {
            add(Calendar.MINUTE, 30)
            clear(Calendar.SECOND)
            clear(Calendar.MILLISECOND)
        }.timeInMillis
    }

    // ==================== Image Compression ====================

    /**
     * Copies or compresses the draft's images into temp files, then creates
     * the schedule message with the resulting file list.
     */
    private fun sendImagesThenCreate() {
        // Reached from scheduleMessage only when the draft has images; a null list ends here and
        // nothing is created.
        val info = scheduleMessageInfo ?: return
        val imageUriList = info.imagePathList ?: return

        val context = ZmBaseApplication.getAppContext() ?: return
        val text = info.text

        // concatMap handles the images one at a time and keeps their order, so the resulting file
        // list follows the draft's image order, minus any failures.
        Observable.fromIterable(imageUriList)
            .concatMap { filePath ->
                Logger2.info(TAG, "sendPbxMMSImages, concatMap apply, filePath=%s", filePath)

                // Content and file URIs go through the URI-based helpers; any other string is
                // treated as a plain file path.
                if (filePath.startsWith("content:") || filePath.startsWith("file:")) {
                    val uri: Uri = Uri.parse(filePath)
                    val mimeType = FileUtils.getMimeType(context, uri)

                    // GIFs are copied byte for byte so their animation survives. Other types are
                    // recompressed under MAX_IMAGE_SIZE_BYTES: PNG stays PNG and everything else
                    // is written as JPEG.
                    if (!StringUtils.isEmptyOrNull(mimeType) && "image/gif" == mimeType) {
                        val target = AppUtil.createTempFile("pic", SmsUtils.getSessionDataPath(), "gif")
                        if (FileCopyUtils.copyFileFromUri(context, uri, target)) {
                            return@concatMap Observable.just(target)
                        }
                    } else {
                        val imageFormat = if ("image/png" == mimeType) "png" else "jpg"
                        val target = AppUtil.createTempFile("pic", SmsUtils.getSessionDataPath(), imageFormat)
                        if (BitmapUtil.compressImageFromUri(context, uri, target, MAX_IMAGE_SIZE_BYTES)) {
                            return@concatMap Observable.just(target)
                        }
                        Logger2.info(TAG, "sendPbxMMSImages, compressImageFromUri failed!")
                    }

                    // An empty string marks a failed image. The filter below drops it, so creation
                    // goes on with whatever images succeeded, possibly none.
                    return@concatMap Observable.just("")
                } else {
                    // Plain paths take their type from the file itself rather than from a content
                    // resolver.
                    val mimeType = BitmapUtil.getImageMimeType(filePath)
                    if ("image/gif" == mimeType) {
                        val target = AppUtil.createTempFile("pic", SmsUtils.getSessionDataPath(), "gif")
                        if (FileCopyUtils.copyFile(filePath, target)) {
                            return@concatMap Observable.just(target)
                        }
                    } else {
                        val imageFormat = if ("image/png" == mimeType) "png" else "jpg"
                        val target = AppUtil.createTempFile("pic", SmsUtils.getSessionDataPath(), imageFormat)
                        if (BitmapUtil.compressImage(filePath, target, MAX_IMAGE_SIZE_BYTES)) {
                            return@concatMap Observable.just(target)
                        }
                    }
                    return@concatMap Observable.just("")
                }
            }
            .filter { s -> !StringUtils.isEmptyOrNull(s) }
            .subscribeOn(Schedulers.io())
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { files ->
                Logger2.info(TAG, "sendPbxMMSImages accept, text:$text")
                if (files.isNotEmpty()) {
                    for (file in files) {
                        Logger2.info(TAG, "sendPbxMMSImages accept, filePath:$file")
                    }
                }
                // Runs on the main thread once all images are done. The draft's image list is
                // replaced by the temp files before the create request, which then follows the
                // same success and failure handling as the text-only path.
                scheduleMessageInfo?.let { currentInfo ->
                    currentInfo.imagePathList = files
                    val resultMessage = CmmSIPMessageManager.getInstance().createScheduleMessage(currentInfo)
                    if (!StringUtils.isEmptyOrNull(resultMessage)) {
                        pendingRequestId = resultMessage
                        showWaitingDialog()
                    } else {
                        postToast(
                            getString(R.string.zm_sip_sms_schedule_msg_create_fail_647297),
                            "requestCreateScheduleMessage"
                        )
                    }
                }
            }
            .apply { disposables.add(this) }
    }

    // ==================== Scheduling ====================

    private fun scheduleMessage() {
        if (!isAdded) return

        // The 200 ms slack keeps a clamped minimum valid while the minute has not changed. For
        // example, a time clamped at 10:07:45 to 10:37:00.000 passes on a tap at 10:07:50
        // (10:37:00.000 > 10:36:59.800). A tap at 10:08:01 fails, because the minimum is then
        // 10:38:00.000.
        if (calendar.timeInMillis <= getMinScheduleTimeMillis() - 200) {
            postToast(
                getString(R.string.zm_sip_sms_schedule_msg_send_msg_unable_before_current_time_647297),
                "scheduleMessage"
            )
            return
        }

        // Time may have passed since a picker clamped the value, so both bounds are checked again
        // against the current clock.
        if (calendar.timeInMillis > getMaxScheduleTimeMillis()) {
            postToast(
                getString(R.string.zm_sip_sms_schedule_msg_send_msg_unable_beyond_one_year_647297),
                "scheduleMessage"
            )
            return
        }

        val scheduleMessageInfo = scheduleMessageInfo ?: return

        // A draft with neither text nor images is not sent, and the user sees no message.
        if (StringUtils.isEmptyOrNull(scheduleMessageInfo.text)) {
            if (CollectionUtils.isEmpty(scheduleMessageInfo.imagePathList)) return
        }

        // The zone id and a time string formatted by SmsUtils for that zone are both stored on the
        // draft before the request.
        val id: String = calendar.timeZone.id
        val formattedTime: String = SmsUtils.formatTimeInZone(id, calendar.timeInMillis)

        Logger2.info(
            TAG,
            "scheduleMessage: time:%s, format time:%s, timeZone:%s",
            calendar.timeInMillis,
            formattedTime,
            id
        )

        scheduleMessageInfo.setScheduleTimeString(formattedTime)
        scheduleMessageInfo.setScheduleTimeZone(id)

        // An empty scheduleId means a new schedule. Text-only drafts are created directly, while
        // drafts with images go through sendImagesThenCreate first.
        if (StringUtils.isEmptyOrNull(scheduleMessageInfo.scheduleId)) {
            // Create new
            if (CollectionUtils.isEmpty(scheduleMessageInfo.imagePathList)) {
                val resultMessage = CmmSIPMessageManager.getInstance().createScheduleMessage(scheduleMessageInfo)
                if (!StringUtils.isEmptyOrNull(resultMessage)) {
                    pendingRequestId = resultMessage
                    showWaitingDialog()
                } else {
                    postToast(
                        getString(R.string.zm_sip_sms_schedule_msg_create_fail_647297),
                        "requestCreateScheduleMessage"
                    )
                }
            } else {
                sendImagesThenCreate()
            }
        } else {
            // Update existing
            Logger2.info(
                TAG,
                "scheduleMessage RequestUpdateScheduleMessage : id:%s",
                scheduleMessageInfo.scheduleId
            )

            // Updates keep the stored files: ignoreFileUpdate is set and no image processing runs.
            scheduleMessageInfo.setIgnoreFileUpdate(true)

            val requestId = CmmSIPMessageManager.getInstance().updateScheduleMessage(scheduleMessageInfo)

            // An update closes the screen as soon as a request id comes back, without showing the
            // waiting dialog or waiting for a server callback.
            if (!StringUtils.isEmptyOrNull(requestId)) {
                finishFragment(false)
            } else {
                postToast(
                    getString(R.string.zm_sip_sms_schedule_msg_update_fail_647297),
                    "requestUpdateScheduleMessage"
                )
            }
        }
    }

    // ==================== UI Update Methods ====================

    private fun updateDateText() {
        dateTextView?.text = DateTimeUtils.formatLocalizedDate(context, calendar)
        updateYourTimeText()
    }

    private fun updateTimeText() {
        timeTextView?.text = DateTimeUtils.formatTimeFromCalendar(context, calendar)
        updateYourTimeText()
    }

    /**
     * Shows the chosen instant in the device's own zone, so a user who picks another zone still
     * sees their local time. The line is hidden when formatting yields nothing; the isAdded check
     * guards requireContext.
     */
    private fun updateYourTimeText() {
        if (!isAdded) return

        // A separate calendar keeps the shared one in the chosen zone.
        val yourCalender = Calendar.getInstance().apply {
            timeZone = TimeZone.getDefault()
            timeInMillis = calendar.timeInMillis
        }

        val yourTimeString: String = SmsUtils.formatSmsTime(
            requireContext(),
            yourCalender.timeInMillis,
            true,
            true
        )

        if (!StringUtils.isEmptyOrNull(yourTimeString)) {
            yourTimeTextView?.text = yourTimeString
            yourTimeLayout?.visibility = View.VISIBLE
            userTimeTextView?.visibility = View.VISIBLE
        } else {
            yourTimeLayout?.visibility = View.GONE
            userTimeTextView?.visibility = View.GONE
        }
    }

    private fun updateTimeZoneText() {
        // The display name comes from XmlListLoader's zone list for the calendar's current zone
        // id.
        timezoneTextView?.text = XmlListLoader.getTimeZone(calendar.timeZone.id).displayName
        updateYourTimeText()
    }

    // ==================== Toast ====================

    private fun postToast(msg: String?, eventname: String) {
        // Empty messages are dropped. Otherwise the toast is posted as an event task named after
        // the caller, and nothing is shown if eventTaskManager is null.
        if (msg.isNullOrEmpty()) return

        eventTaskManager
            ?.postActionAsyncAlways(object : EventTask(eventname) {
                override fun run(eventTarget: EventTarget) {
                    // When the task runs it receives its target, and the dialog is shown through
                    // the activity's fragment manager.
                    if (eventTarget is SmsScheduledMsgDateTimePickerFragment) {
                        (ZmPhoneToastMsgDialog.newInstance(msg)).show(
                            activity?.supportFragmentManager!!,
                            ZmPhoneToastMsgDialog::class.java.name
                        )
                    } else {
                        ThrowUtils.throwNullPointer("SmsScheduledMsgDateTimePickerFragment $eventname")
                    }
                }
            })
    }

    // ==================== Click Handlers ====================

    override fun onClick(v: View?) {
        if (v == null) return

        when (v.id) {
            R.id.btnBack -> finishFragment(false)
            R.id.viewRight -> scheduleMessage()
            R.id.date_layout -> {
                // The date dialog opens on the calendar's current date. Its range is the schedule
                // bounds, widened to the selected day whenever that day falls outside them, so the
                // preselected date can always be shown. onDateSet clamps the final value in any
                // case.
                datePickerDialog = DatePickerDialog2(
                    requireContext(),
                    { view, year, month, day -> onDateSet(view, year, month, day) },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                ).apply {
                    val maxScheduleMs = getMaxScheduleTimeMillis()
                    var maxDateMs = maxScheduleMs
                    var minDateMs = getMinScheduleTimeMillis()
                    if (DateTimeUtils.startOfDayMillis(maxScheduleMs) < DateTimeUtils.startOfDayMillis(
                            calendar.getTimeInMillis()
                        )
                    ) {
                        maxDateMs = DateTimeUtils.startOfDayMillis(calendar.getTimeInMillis())
                    }
                    // For example, an existing schedule loaded for a time that has already passed
                    // lowers the minimum to the start of that day, so the dialog can open on it.
                    if (minDateMs > DateTimeUtils.startOfDayMillis(calendar.getTimeInMillis())) {
                        minDateMs = DateTimeUtils.startOfDayMillis(calendar.getTimeInMillis())
                    }
                    setMaxDate(maxDateMs)
                    setMinDate(minDateMs)
                }
                datePickerDialog?.show()
            }
            R.id.time_layout -> {
                // Starts from the calendar's hour and minute and follows the device's 12/24-hour
                // setting.
                timePickerDialog = TimePickerDialog2(
                    requireContext(),
                    { view, hourOfDay, minute ->
                        onTimeSet(view, hourOfDay, minute)
                    },
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE),
                    DateFormat.is24HourFormat(activity)
                )
                timePickerDialog?.show()
            }
            R.id.timezone_layout -> {
                // The chosen zone id comes back through onTimeZoneSelected.
                timezonePicker = TimeZonePickerDialog(
                    requireContext(),
                    0,
                    { value -> onTimeZoneSelected(value) }
                )
                timezonePicker?.show()
            }
            else -> {}
        }
    }

    // ==================== Callbacks ====================

    private fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        datePickerDialog = null

        // Only year, month and day change; the hour and minute stay as they were. For example,
        // choosing today with a time earlier than 30 minutes from now snaps to the minimum, and
        // any date past the maximum snaps to the maximum.
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day)

        val maxTime = getMaxScheduleTimeMillis()
        val minTime = getMinScheduleTimeMillis()

        // Clamping replaces the whole instant, so hitting a bound also changes the time of day;
        // that is why both the date and time texts are refreshed.
        if (calendar.getTimeInMillis() > maxTime) {
            calendar.setTimeInMillis(maxTime)
        } else if (calendar.getTimeInMillis() < minTime) {
            calendar.setTimeInMillis(minTime)
        }

        updateDateText()
        updateTimeText()
    }

    private fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        timePickerDialog = null

        // Hour and minute are applied in the calendar's selected zone, not the device zone;
        // seconds and milliseconds keep their previous values.
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        calendar.set(Calendar.MINUTE, minute)

        val maxTime = getMaxScheduleTimeMillis()
        val minTime = getMinScheduleTimeMillis()

        if (calendar.getTimeInMillis() > maxTime) {
            calendar.setTimeInMillis(maxTime)
        } else if (calendar.getTimeInMillis() < minTime) {
            calendar.setTimeInMillis(minTime)
        }

        updateDateText()
        updateTimeText()
    }

    private fun onTimeZoneSelected(selected: String) {
        timezonePicker = null

        // Changing the zone keeps the same instant, so the shown date and time shift to that
        // zone's wall clock, and no clamping is needed because the bounds are instants too.
        // TimeZone.getTimeZone returns GMT for an unrecognized id.
        calendar.timeZone = TimeZone.getTimeZone(selected)

        updateTimeZoneText()
        updateDateText()
        updateTimeText()
    }
}
