/*
 * Shows a bottom sheet that walks the user through testing a push-to-talk headset button, moving
 * between INIT, TESTING, TEST_SUCCESS and TEST_FAILED by switching which view groups and buttons
 * are visible. While the dialog is attached, it turns on transmission-mode checking in
 * CmmPttManager and listens for channel updates. A transmission-mode notification that arrives
 * during TESTING schedules the success screen 700 ms later on the main thread. The two
 * dual-purpose buttons read the current state in onClick to choose between restarting the test and
 * dismissing, so each show method sets state together with the button labels.
 */
package us.zoom.zphone.zpbx.ui.p2t

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

import us.zoom.libtools.utils.AccessibilityUtils
import us.zoom.libtools.utils.DeviceUtils2
import us.zoom.libtools.utils.UiUtils
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialog
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPttHeadsetDetectBottomSheetDialogBinding
import us.zoom.zphone.zpbx.ptt.CmmPttManager

/**
 * Handles all four buttons itself as their click listener, telling them apart by identity against
 * the binding's views.
 */
class PttHeadsetDetectDialog(mContext: Context) : ZMPrismBottomSheetDialog(mContext), View.OnClickListener {

    companion object {
        const val TAG = "PttHeadsetDetectDialog"
    }

    /**
     * onClick and the channel listener both branch on this, so every show method assigns it before
     * touching views.
     */
    private var state = PttHeadsetDetectDialogState.INIT

    private val context = mContext

    /**
     * Last transmission mode reported by CmmPttManager; it is only ever passed on to
     * showTestSuccess.
     */
    private var mode = 0

    private lateinit var binding: ZmPttHeadsetDetectBottomSheetDialogBinding

    /**
     * Bound to the main looper so the delayed success runnable updates views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Keeps a burst of notifications from scheduling more than one success screen; only one
     * delayed runnable can be pending at a time.
     */
    private var retestPending = false
    private val channelUpdateListener = object : CmmPttManager.SimpleOnChannelUpdateListener() {
        override fun onTransmissionModeNotify(transmissionMode: Int) {
            super.onTransmissionModeNotify(transmissionMode)
            mode = transmissionMode
            // Example: notifications with mode 0 at t=0 and mode 1 at t=300 ms schedule only one
            // runnable, and at t=700 ms it shows success for mode 1.
            if (!retestPending && state == PttHeadsetDetectDialogState.TESTING) {
                retestPending = true
                handler.postDelayed({
                    retestPending = false
                    // Reads the field at run time, not the value captured when the runnable was
                    // posted, so the latest reported mode wins.
                    showTestSuccess(mode)
                }, 700)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflation must happen here, before onStart, because showInit and every other show method
        // dereference the lateinit binding.
        binding =
            ZmPttHeadsetDetectBottomSheetDialogBinding.inflate(layoutInflater).also {
                setContentView(it.root)
                it.runTestBtn.setOnClickListener(this)
                it.restartOrDoneBtn.setOnClickListener(this)
                it.skipBtn.setOnClickListener(this)
                it.cancelOrRetestBtn.setOnClickListener(this)
                setTopMargin(0)
            }
        showInit()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Transmission-mode checking stays on and channel updates are received only while the dialog is
        // attached; both are undone in onDetachedFromWindow.
        CmmPttManager.setCheckingTransmissionMode(true)
        CmmPttManager.addChannelUpdateListener(channelUpdateListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        CmmPttManager.setCheckingTransmissionMode(false)
        CmmPttManager.removeChannelUpdateListener(channelUpdateListener)
        // Drops any pending success runnable so it cannot touch views after detach.
        handler.removeCallbacksAndMessages(null)
        // Cleared here because the runnable that would normally clear it was just removed;
        // otherwise a later attach could never schedule a success screen.
        retestPending = false
    }

    override fun onStart() {
        super.onStart()
        // The dialog returns to INIT every time it starts, whatever screen it showed before.
        showInit()
        CmmPttManager.load()
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.runTestBtn -> {
                startTest()
            }

            binding.skipBtn -> {
                dismiss()
            }

            binding.cancelOrRetestBtn -> {
                // In TEST_SUCCESS this button is labelled retest; in TESTING and TEST_FAILED it is
                // labelled cancel.
                when (state) {
                    PttHeadsetDetectDialogState.TEST_SUCCESS -> {
                        startTest()
                    }

                    else -> {
                        dismiss()
                    }
                }
            }

            binding.restartOrDoneBtn -> {
                // In TEST_FAILED this button is labelled retest; in TEST_SUCCESS it reads done.
                when (state) {
                    PttHeadsetDetectDialogState.TEST_FAILED -> {
                        startTest()
                    }

                    else -> {
                        dismiss()
                    }
                }
            }
        }
    }

    private fun showInit() {
        state = PttHeadsetDetectDialogState.INIT
        setPeekHeightPending(false)
        setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        // Restores content-sized height, which startTest had set to MATCH_PARENT; this is the only
        // place it is set back.
        binding.root.layoutParams = binding.root.layoutParams.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        binding.initGroup.visibility = View.VISIBLE
        binding.testingGroup.visibility = View.GONE
        binding.testFailGroup.visibility = View.GONE
        binding.testSuccessGroup.visibility = View.GONE
        binding.restartOrDoneBtn.visibility = View.GONE
        binding.cancelOrRetestBtn.visibility = View.GONE
    }

    private fun startTest() {
        state = PttHeadsetDetectDialogState.TESTING
        // The success and failed screens do not reset this height, so they keep the full height
        // set here.
        binding.root.layoutParams = binding.root.layoutParams.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        setPeekHeightPending(true)
        setContentHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        binding.testingGroup.visibility = View.VISIBLE
        binding.cancelOrRetestBtn.visibility = View.VISIBLE
        binding.cancelOrRetestBtn.text = context.getText(R.string.zm_pbx_billing_details_cancel_827443)
        binding.initGroup.visibility = View.GONE
        binding.testFailGroup.visibility = View.GONE
        binding.testSuccessGroup.visibility = View.GONE
        binding.restartOrDoneBtn.visibility = View.GONE
        // Moves both input and accessibility focus to the testing text so a screen reader
        // announces the new screen.
        binding.testingTxt.requestFocus()
        AccessibilityUtils.requestAccessibilityFocus(binding.testingTxt)
    }

    private fun showTestSuccess(mode: Int) {
        CmmPttManager.resetKeyPressTracker()
        state = PttHeadsetDetectDialogState.TEST_SUCCESS
        binding.testSuccessGroup.visibility = View.VISIBLE
        binding.restartOrDoneBtn.visibility = View.VISIBLE
        binding.cancelOrRetestBtn.visibility = View.VISIBLE
        binding.restartOrDoneBtn.text = context.getText(R.string.zm_btn_done)
        binding.cancelOrRetestBtn.text = context.getText(R.string.zm_ptt_headset_detect_dialog_retest_860562)
        // Mode 0 is press-and-hold, anything else is toggle
        if (mode == 0) {
            binding.testSuccessImage.setImageResource(R.drawable.zm_ptt_headset_detect_press_device_detail)
            binding.testSuccessTitle.text = context.getString(
                R.string.zm_ptt_headset_detect_dialog_test_success_title_860562,
                context.getString(R.string.zm_ptt_press_hold_to_talk_860562)
            )
            binding.testSuccessContent.text = context.getString(R.string.zm_ptt_headset_detect_dialog_press_success_content_860562)
        } else {
            binding.testSuccessImage.setImageResource(R.drawable.zm_ptt_headset_detect_toggel_device_detail)
            binding.testSuccessTitle.text = context.getString(
                R.string.zm_ptt_headset_detect_dialog_test_success_title_860562,
                context.getString(R.string.zm_ptt_toggle_to_talk_860562)
            )
            binding.testSuccessContent.text = context.getString(R.string.zm_ptt_headset_detect_dialog_toggle_success_content_860562)
        }

        binding.initGroup.visibility = View.GONE
        binding.testFailGroup.visibility = View.GONE
        binding.testingGroup.visibility = View.GONE

        val layoutParams = binding.testSuccessImage.layoutParams
        // Zebra devices get a fixed 200 dp square image, while other devices size the image to its
        // drawable.
        if (DeviceUtils2.isZebraDevice()) {
            layoutParams.width = UiUtils.dpToPx(200f)
            layoutParams.height = UiUtils.dpToPx(200f)
        } else {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        binding.testSuccessImage.layoutParams = layoutParams

        // Focus moves to the success title so a screen reader announces the detected mode.
        binding.testSuccessTitle.requestFocus()
        AccessibilityUtils.requestAccessibilityFocus(binding.testSuccessTitle)
    }

    private fun showTestFailed() {
        state = PttHeadsetDetectDialogState.TEST_FAILED
        binding.testFailGroup.visibility = View.VISIBLE
        binding.restartOrDoneBtn.visibility = View.VISIBLE
        binding.cancelOrRetestBtn.visibility = View.VISIBLE
        // The labels are the reverse of the success screen: here restartOrDoneBtn is the retest
        // button, which onClick routes to startTest in TEST_FAILED.
        binding.restartOrDoneBtn.text = context.getText(R.string.zm_ptt_headset_detect_dialog_retest_860562)
        binding.cancelOrRetestBtn.text = context.getText(R.string.zm_pbx_billing_details_cancel_827443)

        binding.initGroup.visibility = View.GONE
        binding.testSuccessGroup.visibility = View.GONE
        binding.testingGroup.visibility = View.GONE
    }
}
