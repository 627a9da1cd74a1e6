/*
 * Shows a settings screen for meeting video and effects, where each row either flips a checkbox
 * and writes the new value through ZMPolicyDataHelper or opens a sub-screen for aspect ratio,
 * virtual background lifecycle or advanced options. The view binding is assigned in onCreateView
 * and read by every other method, so none of them may run before the view exists. onResume
 * subscribes to render events and refreshes the selection texts and row visibility, and onPause
 * unsubscribes. As a result, the GPU-info callback only refreshes the virtual background row while
 * the screen is resumed. Rows for HD video and virtual background are hidden when the device or
 * app reports no support.
 */
package com.belrozo.videobox.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.common.AppFeatureHelper
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.util.ZMPolicyDataHelper
import com.belrozo.videobox.utils.MeetingCommonUtils
import us.belrozo.mdm.MdmControlHelper
import us.zoom.common.meeting.render.utils.VideoRenderUnitHelper
import us.zoom.common.render.CustomEventNotifier
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.ThrowUtils
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.databinding.FragmentSettingMeetingVideoAndEffectBinding

class SettingMeetingVideoAndEffectFragment : ZMDialogFragment() {
    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBindingView: FragmentSettingMeetingVideoAndEffectBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching to the fragment manager, which adds the returned root
        // itself.
        return FragmentSettingMeetingVideoAndEffectBinding
            .inflate(inflater, container, false)
            .also {
                mBindingView = it
            }.root
    }

    override fun onResume() {
        super.onResume()
        // Paired with the unsubscribe in onPause, so the listener is registered only between
        // resume and pause.
        CustomEventNotifier.getInstance().subscribeCustomEvent(renderListener)
        // Refreshing on every resume picks up values changed on the sub-screens opened from here
        // once the user returns.
        refreshSelectionTexts()
        refreshVirtualBackgroundVisibility()
        refreshHDVideoVisibility()
    }

    override fun onPause() {
        super.onPause()
        CustomEventNotifier.getInstance().unsubscribeCustomEvent(renderListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the binding is assigned, so the listeners can reach every row.
        bindClickListeners()
        initMdmControls()
        mBindingView.panelTitleBar.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
            override fun onBack() {
                super.onBack()
                // Shown as a dialog, back only dismisses it; otherwise the fragment fills a
                // hosting activity, as when opened through launch, so that activity is finished.
                if (showsDialog) {
                    dismiss()
                } else {
                    activity?.finish()
                }
            }
        })
    }

    /**
     * Only the GPU-info event is overridden, and the no-op base ignores the rest. It re-checks
     * virtual background support, since that event can arrive after the refresh done in onResume.
     */
    private val renderListener: CustomEventNotifier.NoOpRenderEventListener =
        object : CustomEventNotifier.NoOpRenderEventListener() {
            override fun onGPUInfoObtained() {
                refreshVirtualBackgroundVisibility()
            }
        }

    private fun setAppearanceGroupVisible(visible: Boolean) {
        // The appearance group follows virtual background support alone.
        mBindingView.optionAppearanceGroup.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun applyMirrorPolicy(bOn: Boolean) {
        // Writes the mirror state under key 199, and key 452 is set to true only when that write
        // returns true.
        if (ZMPolicyDataHelper.getInstance().setBoolean(199, bOn)) {
            ZMPolicyDataHelper.getInstance().setBoolean(452, true)
        }
    }

    private fun bindClickListeners() {
        mBindingView.optionVideoAspectRatio.setOnClickListener { showVideoAspectRatio() }
        mBindingView.optionHDVideo.setOnClickListener { toggleHDVideo() }
        mBindingView.optionMirrorEffect.setOnClickListener { toggleMirrorEffect() }
        mBindingView.optionAdvance.setOnClickListener { showAdvancedSettings() }
        mBindingView.optionVirtualBackgroundLifecycle.setOnClickListener { showVirtualBackgroundLifecycle() }
    }

    /**
     * Hands each checkbox together with its whole row to MdmControlHelper, once per created view.
     */
    private fun initMdmControls() {
        MdmControlHelper.applyHDVideoPolicy(
            mBindingView.chkHDVideo,
            mBindingView.optionHDVideo
        )
        MdmControlHelper.applyMirrorEffectPolicy(
            mBindingView.chkMirrorEffect,
            mBindingView.optionMirrorEffect
        )
    }

    private fun toggleMirrorEffect() {
        // The box is flipped first and its new state is then written. For example, an unchecked
        // box becomes checked and applyMirrorPolicy(true) runs, so the stored value matches the
        // box.
        mBindingView.chkMirrorEffect.isChecked = !mBindingView.chkMirrorEffect.isChecked
        applyMirrorPolicy(mBindingView.chkMirrorEffect.isChecked)

    }

    private fun toggleHDVideo() {
        // The new value is computed once and used for both the box and key 170, so the two cannot
        // differ.
        val isHDVideoChecked = !mBindingView.chkHDVideo.isChecked
        mBindingView.chkHDVideo.isChecked = isHDVideoChecked
        ZMPolicyDataHelper.getInstance().setBoolean(170, isHDVideoChecked)
    }

    private fun showAdvancedSettings() {
        // A null activity, as when the fragment is detached, makes the click do nothing. A host
        // that is not a ZMActivity is reported through wrapAndThrow, and the return stops before
        // the cast if that call returns.
        if (activity != null) {
            if (activity !is ZMActivity) {
                ThrowUtils.wrapAndThrow(
                    ClassCastException(
                        TAG + "-> onClickVideoAdvanced: " + activity
                    )
                )
                return
            }
            // Unlike the other sub-screens, this one receives this fragment rather than the
            // activity.
            MeetingVideoSettingAdvancedV2Fragment.show(this)
        }
    }

    private fun showVideoAspectRatio() {
        if (activity != null) {
            if (activity !is ZMActivity) {
                ThrowUtils.wrapAndThrow(
                    ClassCastException(
                        TAG + "-> onClickVideoAspectRatio: " + activity
                    )
                )
                return
            }
            // Opens on the activity with 1022, distinct from the 1023 used for the virtual
            // background screen.
            VideoAspectRatioFragment.show(activity as ZMActivity, 1022)
        }
    }

    private fun showVirtualBackgroundLifecycle() {
        if (activity != null) {
            if (activity !is ZMActivity) {
                ThrowUtils.wrapAndThrow(
                    ClassCastException(
                        TAG + "-> onClickVirtualBackgroundLifecycle: " + activity
                    )
                )
                return
            }
            VirtualBackgroundLifecycleFragment.show(activity as ZMActivity, 1023)
        }
    }

    private fun refreshHDVideoVisibility() {
        Logger2.e(TAG, "refreshHDVideoSettingVisibility")
        // Re-evaluated on each resume from the common app's device support flag.
        mBindingView.optionHDVideo.visibility =
            if (ZmPTApp.getInstance().commonApp.isDeviceSupportHDVideo) View.VISIBLE else View.GONE
    }

    private fun refreshVirtualBackgroundVisibility() {
        Logger2.e(TAG, "refreshVBSettingVisibility")
        val showVirtualBg = (AppFeatureHelper.isVirtualBackgroundSupported())
        mBindingView.optionVirtualBackgroundLifecycle.visibility =
            if (showVirtualBg) View.VISIBLE else View.GONE
        setAppearanceGroupVisible(showVirtualBg)
    }

    private fun refreshSelectionTexts() {
        // Both labels are derived from the currently stored values, so they reflect choices made
        // on the sub-screens.
        mBindingView.txtVideoAspectRatioSelection.text =
            VideoAspectRatioFragment.getAspectRatioText(context, VideoRenderUnitHelper.getRenderPolicyValue())
        mBindingView.txtVirtualBackgroundLifecycleSelection.text =
            VirtualBackgroundLifecycleFragment.getOptionLabel(context, MeetingCommonUtils.getPolicyValueOrDefault())
    }


    companion object {
        const val TAG = "SettingMeetingVideoAndEffectFragment"

        /**
         * A null fragment is ignored. Otherwise this class is opened by name in SimpleActivity
         * with an empty Bundle, and the remaining arguments are passed as fixed values.
         */
        @JvmStatic
        fun launch(fragment: Fragment?) {
            if (fragment == null) {
                return
            }
            SimpleActivity.show(
                fragment,
                SettingMeetingVideoAndEffectFragment::class.java.name,
                Bundle(), 0, 3, false, 0
            )
        }

    }
}
