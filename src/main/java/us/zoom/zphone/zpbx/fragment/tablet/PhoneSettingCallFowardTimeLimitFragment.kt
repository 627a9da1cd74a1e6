/*
 * Presents a single-choice list of call-forward time limits and returns the chosen duration in
 * milliseconds, together with its display text. The companion's launchers put the current duration
 * into the arguments, and the container paths also store a result target. onViewCreated preselects
 * the matching radio button and then listens for changes. Each new selection sends the result at
 * once. On tablets it goes as a Bundle to setTabletFragmentResult, which forwards it through
 * FragmentResultHelper and dismisses. Elsewhere it goes as an Intent set on the host activity,
 * which is then finished.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.SimpleActivity
import kotlin.jvm.JvmStatic
import us.zoom.core.interfaces.TabletFragmentResultListener
import us.zoom.libtools.utils.KeyboardUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.videomeetings.R

class PhoneSettingCallFowardTimeLimitFragment : ZMDialogFragment(), TabletFragmentResultListener {
    
    /**
     * Back and cancel path: hides the keyboard for this fragment's view and marks the host
     * activity RESULT_CANCELED (0) only when not shown as a dialog. It then closes through
     * dismiss, so no duration is delivered.
     */
    private fun finishFragmentWithResult() {
        val activity = activity
        if (activity != null) {
            KeyboardUtils.hideSoftInput(activity, (view as View?))
        }
        if (!showsDialog) {
            requireActivity().setResult(0)
        }
        dismiss()
    }

    /**
     * Closes according to how the fragment was shown. On tablets inside a
     * ZmContainerDialogFragment it pops one entry from getFragmentManagerByType(1), or dismisses
     * the whole container when that manager is null or has no back stack. On tablets without a
     * container it dismisses itself, and on other devices it calls finishFragment(true).
     */
    override fun dismiss() {
        if (ZmDeviceUtils.isTabletNew(context)) {
            val parentFragment = parentFragment
            if (parentFragment is ZmContainerDialogFragment) {
                val fm = getFragmentManagerByType(1)
                if (fm != null && fm.backStackEntryCount > 0) {
                    fm.popBackStackImmediate()
                } else {
                    (parentFragment as ZmContainerDialogFragment).dismissAllowingStateLoss()
                }
            } else {
                dismissAllowingStateLoss()
            }
        } else {
            finishFragment(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.zm_fragment_pbx_setting_fowrard_time_limit, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val topBar = view.findViewById<ZMPrismDefaultTopBar>(R.id.topBar)
        topBar?.apply {
            if (ZmDeviceUtils.isTabletNew(view.context)) {
                setNavigationAction(2)
            }
            setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
                override fun onBack() {
                    finishFragmentWithResult()
                }

                override fun onCancel() {
                    finishFragmentWithResult()
                }
            })
        }
        val radioGroup = view.findViewById<RadioGroup>(R.id.radioGroupTimeLimit)
        // Missing arguments or a missing key both fall back to one hour.
        val currentDuration =
            arguments?.getLong(PARAM_CURRENT_DURATION_KEY, DURATION_1_HOUR) ?: DURATION_1_HOUR

        // Only the five constants map to a button; any other value, such as 45 minutes (2,700,000
        // ms), falls through to the one-hour button.
        val defaultSelection = when (currentDuration) {
            DURATION_UNTIL_STOP -> R.id.radioTimeLimitUntilStop
            DURATION_15_MIN -> R.id.radioTimeLimit15Min
            DURATION_30_MIN -> R.id.radioTimeLimit30Min
            DURATION_1_HOUR -> R.id.radioTimeLimit1Hour
            DURATION_2_HOURS -> R.id.radioTimeLimit2Hour
            else -> R.id.radioTimeLimit1Hour
        }
        // The initial check happens before the listener is attached, so preselecting never sends a
        // result; only a user change does.
        radioGroup.check(defaultSelection)

        // Each branch pairs the constant with its localized label, so the receiver gets both the
        // raw value and the text to show.
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.radioTimeLimit15Min -> {
                    setDurationResult(DURATION_15_MIN, getString(R.string.zm_pbx_call_forward_time_limit_15_min_356266))
                }

                R.id.radioTimeLimit30Min -> {
                    setDurationResult(DURATION_30_MIN, getString(R.string.zm_pbx_call_forward_time_limit_30_min_356266))
                }

                R.id.radioTimeLimit1Hour -> {
                    setDurationResult(DURATION_1_HOUR, getString(R.string.zm_pbx_call_forward_time_limit_1_hour_356266))
                }

                R.id.radioTimeLimit2Hour -> {
                    setDurationResult(DURATION_2_HOURS, getString(R.string.zm_pbx_call_forward_time_limit_2_hours_356266))
                }

                R.id.radioTimeLimitUntilStop -> {
                    setDurationResult(DURATION_UNTIL_STOP, getString(R.string.zm_pbx_call_forward_time_limit_always_424846))
                }
            }
        }
    }

    /**
     * Receives the tablet result bundle, including the one built by this fragment's own
     * setDurationResult. It hands the bundle to FragmentResultHelper, which uses the target stored
     * in the arguments by the launchers. A null bundle is ignored and the screen stays open.
     */
    override fun setTabletFragmentResult(args: Bundle?) {
        if (args != null) {
            FragmentResultHelper.setFragmentResult(this, args)
            dismiss()
        }
    }

    /**
     * Routes by device type, checked against the activity, so the same selection either goes
     * through the fragment-result path or ends the host activity.
     */
    private fun setDurationResult(duration: Long, displayTime: String) {
        if (ZmDeviceUtils.isTabletNew(activity)) {
            sendResultToFragment(this, duration, displayTime)
        } else {
            sendResultToActivity(activity, duration, displayTime)
        }
    }

    /**
     * Phone path: the host activity gets RESULT_OK with both extras and is finished, which also
     * closes this screen, so dismiss is not called here. A null activity drops the result.
     */
    private fun sendResultToActivity(activity: Activity?, duration: Long, displayTime: String) {
        activity?.let {
            val data = Intent()
            data.putExtra(RESULT_DURATION_KEY, duration)
            data.putExtra(RESULT_DISPLAY_TIME_KEY, displayTime)
            it.setResult(Activity.RESULT_OK, data)
            it.finish()
        }
    }

    /**
     * Uses the same two keys as the Intent path, with putLong for the duration and putString for
     * the label, so receivers read them with matching getters.
     */
    private fun sendResultToFragment(fragment: TabletFragmentResultListener?, duration: Long, displayTime: String) {
        fragment?.let {
            val result = Bundle()
            result.putLong(RESULT_DURATION_KEY, duration)
            result.putString(RESULT_DISPLAY_TIME_KEY, displayTime)
            it.setTabletFragmentResult(result)
        }
    }

    companion object TimeLimitLauncher {
        const val RESULT_DURATION_KEY = "result_duration"
        const val RESULT_DISPLAY_TIME_KEY = "result_display_time"
        private const val PARAM_CURRENT_DURATION_KEY = "param_current_duration"

        /**
         * Durations are milliseconds: 15 * 60 * 1000 = 900,000 for 15 minutes, and 2 * 60 * 60 *
         * 1000 = 7,200,000 for two hours.
         */
        const val DURATION_15_MIN = 15 * 60 * 1000L
        const val DURATION_30_MIN = 30 * 60 * 1000L
        const val DURATION_1_HOUR = 60 * 60 * 1000L
        const val DURATION_2_HOURS = 2 * 60 * 60 * 1000L
        /**
         * Zero is the value returned by the until-stop option.
         */
        const val DURATION_UNTIL_STOP = 0L

        @JvmStatic
        fun showFromFragment(fragment: Fragment?, resultTargetId: String, requestCode: Int, currentDuration: Long) {
            if (fragment is ZmContainerDialogFragment) {
                val target = PhoneSettingCallFowardTimeLimitFragment()
                val bundle = Bundle()
                FragmentResultHelper.putResultTarget(bundle, resultTargetId, requestCode)
                bundle.putInt("request_code", requestCode)
                bundle.putLong(PARAM_CURRENT_DURATION_KEY, currentDuration)
                target.arguments = bundle
                (fragment as ZmContainerDialogFragment).pushFragment(target)
            } else {
                showFromManager(fragment?.childFragmentManager, resultTargetId, requestCode, currentDuration)
            }
        }

        @JvmStatic
        fun showFromManager(fragmentManager: FragmentManager?, resultTargetId: String, requestCode: Int, currentDuration: Long) {
            // Carries the same keys as the push path, so onViewCreated and FragmentResultHelper
            // see the same arguments either way.
            val bundle = Bundle()
            FragmentResultHelper.putResultTarget(bundle, resultTargetId, requestCode)
            bundle.putInt("request_code", requestCode)
            bundle.putLong(PARAM_CURRENT_DURATION_KEY, currentDuration)
            ZmContainerDialogFragment.showDialog(fragmentManager, PhoneSettingCallFowardTimeLimitFragment::class.java.name, bundle)
        }

        @JvmStatic
        fun showFromActivity(fragment: Fragment?, requestCode: Int, currentDuration: Long) {
            val bundle = Bundle()
            bundle.putInt("request_code", requestCode)
            bundle.putLong(PARAM_CURRENT_DURATION_KEY, currentDuration)
            SimpleActivity.show(
                fragment,
                PhoneSettingCallFowardTimeLimitFragment::class.java.name,
                bundle,
                requestCode,
                2
            )
        }
    }
}
