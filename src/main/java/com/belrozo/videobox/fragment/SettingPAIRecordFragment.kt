/*
 * Runs a recording screen limited to one minute. Button clicks pass a microphone permission check
 * and a call-in-progress check before the view model is asked to start recording. The view model
 * reports back through two LiveData streams. The start-time stream carries either a positive start
 * timestamp, which drives a one-second countdown on a main-thread Handler, or negative codes that
 * switch the UI between loading, idle and closed. The error stream shows a success or failure
 * dialog, and success hands a result to the caller before closing. The binding is created in
 * onCreateView and must exist before onViewCreated wires listeners and observers.
 */
package com.belrozo.videobox.fragment

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.viewmodel.SettingPAIRecordViewModel
import us.zoom.common.setting.audio.AudioPermissionUtils
import us.zoom.core.event.EventTarget
import us.zoom.core.event.EventTask
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.dialog.PrismAlertDialogBuilder
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.interfaces.BackPressHandler
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentSettingPaiRecordBinding

open class SettingPAIRecordFragment : ZMDialogFragment(), View.OnClickListener, BackPressHandler {

    private lateinit var mBindingView: ZmFragmentSettingPaiRecordBinding
    private val viewModel: SettingPAIRecordViewModel by viewModels()
    /**
     * On each MSG_UPDATE_TIMER tick this handler re-reads the latest start time. updateRecordTime
     * reposts the message, so ticks continue until the value stops being positive or the view is
     * destroyed.
     */
    private val timerHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MSG_UPDATE_TIMER) {
                updateRecordTime(viewModel.getRecordStartTimeLiveData().value?.peekContent())
            }
        }
    }

    private fun initViews(savedInstanceState: Bundle?) {
        // Tablets get a white title bar and show the close button instead of the back button.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            mBindingView.panelTitleBar.setBackgroundResource(R.color.zm_white)
            mBindingView.txtTitle.setTextColor(resources.getColor(R.color.zm_v2_txt_primary))
            mBindingView.btnClose.visibility = View.VISIBLE
            mBindingView.btnBack.visibility = View.GONE
        }
        resetViews()
    }

    /**
     * Idle state: the start button is enabled with its start label and primary color, navigation
     * is enabled and the spinner is hidden. Used at creation, after a failure dialog, and for
     * codes -4, -5 and -6.
     */
    private fun resetViews() {
        mBindingView.btnRecording.isEnabled = true
        mBindingView.btnRecording.text = getString(R.string.zm_msg_start_recording_378194)
        mBindingView.btnRecording.setBackgroundColor(resources.getColorStateList(R.color.zm_prism_basic_button_primary_bg_color, null))
        mBindingView.btnBack.isEnabled = true
        mBindingView.btnClose.isEnabled = true
        mBindingView.progressBar.visibility = View.GONE
    }

    /**
     * Busy state. Disabling btnBack also makes onbackpressed consume the back key until the views
     * are reset.
     */
    private fun showLoading() {
        mBindingView.btnRecording.isEnabled = false
        mBindingView.btnRecording.text = ""
        mBindingView.btnBack.isEnabled = false
        mBindingView.btnClose.isEnabled = false
        mBindingView.progressBar.visibility = View.VISIBLE
    }

    // Positive values are the recording start time; some negative values are status codes.
    private fun updateRecordTime(startTime: Long?) {
        // Whole elapsed seconds are subtracted from 60. For example, a start 12,400 ms ago gives
        // time 12 and a label showing 48. At 60 seconds or more the view model is told recording
        // stopped, and no further tick is scheduled.
        if (startTime != null && startTime > 0) {
            val time = (System.currentTimeMillis() - startTime) / 1000
            val leftTime = 60 - time
            if (leftTime <= 0) {
                viewModel.onRecordingStopped()
                return
            }
            mBindingView.btnRecording.text = getString(R.string.zm_stop_recording_count_804107, leftTime)
            mBindingView.btnRecording.setBackgroundColor(resources.getColorStateList(R.color.zm_prism_basic_button_primary_danger_bg_color, null))
            mBindingView.btnBack.isEnabled = false
            mBindingView.btnClose.isEnabled = false
            mBindingView.progressBar.visibility = View.GONE
            // Each tick reads the current LiveData value, so a changed start time takes effect
            // within a second.
            timerHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIMER, 1000)
        } else {
            // A null, zero or negative value stops the countdown before the status codes below are
            // applied.
            timerHandler.removeMessages(MSG_UPDATE_TIMER)
        }
        if (startTime == -3L) {
            showLoading()
        }
        if (startTime == -6L || startTime == -4L || startTime == -5L) {
            resetViews()
        }
        if (startTime == -7L) {
            closeFragment()
        }
    }

    private fun observeData() {
        // peekContent reads without consuming. A value replayed after the view is recreated is
        // therefore handled again, and the countdown resumes from the stored start time.
        viewModel.getRecordStartTimeLiveData().observe(viewLifecycleOwner) { observer ->
            updateRecordTime(observer.peekContent())
        }
        viewModel.getRecordErrorLiveData().observe(viewLifecycleOwner) { observer ->
            when (observer.peekContent()) {
                // Code 1 shows a non-cancelable success dialog whose close button is the only way
                // out, and that button returns the result.
                1 -> {
                    PrismAlertDialogBuilder(requireContext())
                        .setTitle(R.string.zm_title_pai_success_804107)
                        .setMessage(R.string.zm_msg_pai_success_804107)
                        .setPositiveButton(R.string.zm_btn_close) { _, _ ->
                            onRecordSuccess()
                        }
                        .setCancelable(false)
                        .show()
                }
                -1 -> {
                    // Code -1 resets the views from both the button and the dismiss listener.
                    // Pressing the button also dismisses the dialog, so resetViews can run twice,
                    // which leaves the same state.
                    PrismAlertDialogBuilder(requireContext())
                        .setTitle(R.string.zm_title_pai_fail_804107)
                        .setMessage(R.string.zm_msg_pai_fail_804107)
                        .setPositiveButton(R.string.zm_btn_close) { _, _ ->
                            onRecordFailed()
                        }
                        .setOnDismissListener {
                            onRecordFailed()
                        }.show()
                }
            }
        }
        // The view model is tied to the fragment's own lifecycle, not to viewLifecycleOwner.
        lifecycle.addObserver(viewModel)
    }

    private fun closeFragment() {
        finishFragment(true)
    }

    private fun onClickRecord() {
        // Without microphone permission the click only sends a request. Once permission is
        // granted, onRequestPermissionsResult calls this method again.
        if (!AudioPermissionUtils.hasRecordAudioPermission(VideoBoxApplication.getNonNullInstance())) {
            zm_requestPermissions(arrayOf("android.permission.RECORD_AUDIO"), REQUEST_RECORD_AUDIO)
            return
        }
        // Recording is refused with an error dialog while a call or meeting is running.
        if (viewModel.isCallOrConfRunning()) {
            PrismAlertDialogBuilder(requireContext())
                .setTitle(R.string.zm_title_error)
                .setMessage(R.string.zm_pbx_voicemail_drop_dialog_message_fail_598171)
                .setPositiveButton(R.string.zm_btn_close) { _, _ -> }
                .show()
            return
        }
        // Progress then arrives through the start-time stream observed above.
        viewModel.startRecording()
    }

    private fun onClickClose() {
        closeFragment()
    }

    private fun onRecordFailed() {
        resetViews()
    }

    private fun onRecordSuccess() {
        // On tablets the result is a copy of the arguments, sent through FragmentResultHelper. On
        // phones the host activity gets RESULT_OK. In both cases the fragment then closes.
        if (ZmDeviceUtils.isTabletNew()) {
            setTabletFragmentResult(arguments?.let { Bundle(it) } ?: Bundle())
        } else {
            activity?.setResult(Activity.RESULT_OK)
        }
        closeFragment()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            // Keeps the screen on and lets the window appear over the lock screen. Phones are also
            // locked to portrait.
            it.window.addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
            if (!ZmDeviceUtils.isTabletNew(it)) {
                it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            mBindingView.btnBack -> {
                closeFragment()
            }

            mBindingView.btnClose -> {
                onClickClose()
            }

            mBindingView.btnRecording -> {
                onClickRecord()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBindingView = ZmFragmentSettingPaiRecordBinding.inflate(inflater, container, false)
        return mBindingView.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops pending ticks so the handler does not touch the binding after the view is gone.
        timerHandler.removeMessages(MSG_UPDATE_TIMER)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Handled as a task under "$TAG.requestMic" through eventTaskManager. If that manager is
        // null, the result is not handled at all.
        eventTaskManager?.postTask(
            "$TAG.requestMic",
            object : EventTask() {
                override fun run(target: EventTarget) {
                    if (permissions != null && grantResults != null) {
                        for (i in permissions.indices) {
                            // The first denied permission ends handling. For an audio request
                            // where the system will no longer show a rationale, a dialog about the
                            // missing access is shown.
                            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                                val activity = activity ?: return
                                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                        activity, permissions[i]
                                    ) && requestCode == REQUEST_RECORD_AUDIO
                                ) {
                                    PermissionUnableAccessDialog.showDialog(
                                        activity.supportFragmentManager, permissions[i]
                                    )
                                }
                                return
                            }
                        }
                        // Every permission was granted, so the click is retried and the recording
                        // path continues.
                        if (requestCode == REQUEST_RECORD_AUDIO) {
                            onClickRecord()
                        }
                    }
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an attached activity, no listeners or observers are set up.
        activity ?: return
        mBindingView.btnBack.setOnClickListener(this)
        mBindingView.btnClose.setOnClickListener(this)
        mBindingView.btnRecording.setOnClickListener(this)
        observeData()
        initViews(savedInstanceState)
    }

    /**
     * Returns true, consuming the back press, while btnBack is disabled during loading or the
     * countdown.
     */
    override fun onbackpressed() = !mBindingView.btnBack.isEnabled

    override fun setTabletFragmentResult(result: Bundle?) {
        // A null result is ignored.
        if (result == null) return
        FragmentResultHelper.setFragmentResult(this, result)
    }

    companion object {
        private const val TAG = "SettingPAIRecordFragment"
        /**
         * Message id for countdown ticks, posted and removed only through timerHandler.
         */
        private const val MSG_UPDATE_TIMER = 1
        /**
         * Tags microphone permission requests and is matched in onRequestPermissionsResult.
         */
        private const val REQUEST_RECORD_AUDIO = 12

        @JvmStatic
        fun show(fragment: Fragment?, requestCode: Int) {
            fragment ?: return
            SimpleActivity.show(
                fragment,
                SettingPAIRecordFragment::class.java.name,
                Bundle(),
                requestCode,
                3,
                false, 0
            )
        }
    }
}
