/*
 * Full-height bottom sheet shown before the voice recorder starts. show() adds it only when
 * ZMDialogFragment.shouldShow allows this tag. On view creation it stores the "tips checked"
 * preference as true at once and wires the Continue button. onResume sends a telemetry event each
 * time the sheet comes back to the foreground. Continue sends another event, asks the host
 * ZMActivity to start the voice recorder, and then dismisses the sheet.
 */
package com.belrozo.videobox.view.meetinglist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.belrozo.videobox.utils.meeting.MeetingCallerInfoUtil
import us.zoom.core.helper.Logger2
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialog
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.telemetry.jni.TelemetryHelper
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentStartVoiceRecorderBinding

class ZmStartVoiceRecorderBottomSheetFragment : ZMPrismBottomSheetDialogFragment() {

    companion object {

        private const val TAG = "ZmStartVoiceRecorderBottomSheetFragment"

        @JvmStatic
        fun show(fragmentMgr: FragmentManager) {
            if (ZMDialogFragment.shouldShow(fragmentMgr, TAG, null)) {
                // showNow commits synchronously, so the fragment is attached when this returns.
                ZmStartVoiceRecorderBottomSheetFragment().showNow(fragmentMgr, TAG)
            }
        }

    }

    /**
     * Assigned in onCreateView. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ZmFragmentStartVoiceRecorderBinding

    private fun saveNotShowAgainState(checked: Boolean) {
        Logger2.debug(TAG, "saveNotShowAginState() called with: checked = $checked")
        PreferenceUtil.saveBooleanValue("START_VOICE_RECORDER_TIPS_CHECKED", checked)
    }

    private fun onContinueClick() {
        TelemetryHelper.getInstance().sendClientInteractV2(247, 58, 124, 126, 1)
        closeHostActivity()
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ZmFragmentStartVoiceRecorderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        TelemetryHelper.getInstance().sendClientInteractV2(267, 58, 124, 126, 1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.continueBtn.setOnClickListener {
            onContinueClick()
        }
        // Saved as true whenever the view is created, not in response to any user toggle.
        saveNotShowAgainState(true)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): ZMPrismBottomSheetDialog {
        val context = requireContext()
        val dialog = ZMPrismBottomSheetDialog(context, R.style.ZMPrismBottomSheetDialog_Modal_NOFLOATING)
        // With skipCollapsed set, hiding goes straight from expanded to hidden without stopping at
        // the peek height.
        dialog.behavior.skipCollapsed = true
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.setContentHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.behavior.isDraggable = true
        dialog.behavior.isHideable = true
        return dialog
    }

    private fun closeHostActivity() {
        // If the context is not a ZMActivity, the recorder is not started, but onContinueClick
        // still dismisses.
        val activity = context as? ZMActivity ?: return
        MeetingCallerInfoUtil.startVoiceRecorder(activity)
    }
}
