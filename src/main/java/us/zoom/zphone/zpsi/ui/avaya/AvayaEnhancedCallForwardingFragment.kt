/*
 * Shows and edits call forwarding settings through six number fields and six switches, each
 * registered under an integer key in one shared map. The view model loads values by key, and the
 * fragment writes them into the matching views. On save, the whole key-to-view map goes to the
 * view model. Its result either closes the screen or shows per-key error text. A turn-on-all
 * button both reflects and flips the six switches, and the nested subclass shows the same layout
 * as a dialog.
 */
package us.zoom.zphone.zpsi.ui.avaya

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.belrozo.videobox.SimpleActivity
import us.zoom.libtools.utils.KeyboardUtils
import us.zoom.libtools.utils.StatusBarUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.prismswitch.ZMPrismSwitch
import us.zoom.prism.text.ZMPrismEditText
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.helper.StatusBarColorHelper
import us.zoom.uicommon.utils.DialogUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmAvayaEnhancedCallForwardingBinding
import us.zoom.zphone.server.CmmSIPCallManager

open class AvayaEnhancedCallForwardingFragment : ZMDialogFragment() {

    companion object {
        private const val TAG = "AvayaEnhancedCallForwardingFragment"

        /**
         * Opens this fragment hosted in a SimpleActivity, with no arguments bundle.
         */
        fun start(activity: ZMActivity) {
            SimpleActivity.show(
                activity,
                AvayaEnhancedCallForwardingFragment::class.java.name,
                null,
                0,
                0,
                false,
                1
            )
        }
    }

    /**
     * Set in onCreateView, so any listener or helper that touches it must run only after the view
     * exists.
     */
    private lateinit var mViewBinding: ZmAvayaEnhancedCallForwardingBinding
    private val viewModel by viewModels<AvayaEnhancedCallForwardingViewModel>()

    /**
     * Key to field or switch view, filled by bindButton; rebuilding the view replaces entries
     * under the same keys rather than adding new ones.
     */
    private val mButtonKeyUIMap: MutableMap<Int, View> by lazy { HashMap<Int, View>() }
    /**
     * Key to error text view, using only the even field keys, so switch keys never have an error
     * view.
     */
    private val mButtonErrorViewMap: MutableMap<Int, View> by lazy { HashMap<Int, View>() }

    private fun getButtonView(itemKey: Int): View? = mButtonKeyUIMap[itemKey]

    /**
     * Fragment.getString needs an attached context, so this returns null instead of throwing when
     * detached. Codes with no dedicated string fall to the general message, which embeds the
     * numeric code.
     */
    private fun getErrorMessage(errorCode: Int): String? {
        if (context == null) return null
        return when (errorCode) {
            1796 ->
                getString(R.string.zm_psi_avaya_cf_toll_restricted_917955)
            1605 ->
                getString(R.string.zm_psi_avaya_cf_to_self_917955)
            2268 ->
                getString(R.string.zm_psi_avaya_cf_invalid_destination_number_917955)
            2271 ->
                getString(R.string.zm_psi_avaya_cf_invalid_station_917955)
            else ->
                getString(R.string.zm_psi_avaya_cf_general_error_917955, errorCode)
        }
    }

    /**
     * Recomputes from the live switch states on every call and returns the result, so callers can
     * use it as the current all-on flag.
     */
    private fun updateTurnOnAllButton(): Boolean {
        val isAllOn = mViewBinding.switchUnconditionalInternal.isChecked
                && mViewBinding.switchUnconditionalExternal.isChecked
                && mViewBinding.switchWhenBusyInternal.isChecked
                && mViewBinding.switchWhenBusyExternal.isChecked
                && mViewBinding.switchNoAnswerInternal.isChecked
                && mViewBinding.switchNoAnswerExternal.isChecked

        if (isAllOn) {
            mViewBinding.btnTurnOnAll.setText(R.string.zm_psi_avaya_enhanced_call_forwarding_turn_off_all_917955)
        } else {
            mViewBinding.btnTurnOnAll.setText(R.string.zm_psi_avaya_enhanced_call_forwarding_turn_on_all_917955)
        }
        return isAllOn
    }

    /**
     * Hides the keyboard first, then picks the exit path. On phones the hosting activity finishes.
     * On tablets, a container parent either pops its back stack or is dismissed when nothing is
     * stacked. Otherwise this dialog dismisses itself.
     */
    private fun closeFragment() {
        KeyboardUtils.hideSoftInput(getActivity(), getView())

        if (ZmDeviceUtils.isTabletNew(getContext())) {
            val parentFragment = getParentFragment()
            if (parentFragment is ZmContainerDialogFragment) {
                val fragmentManager = getFragmentManagerByType(1)
                if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStackImmediate()
                } else {
                    parentFragment.dismissAllowingStateLoss()
                }
            } else {
                dismissAllowingStateLoss()
            }
        } else {
            finishFragment(true)
        }
    }

    /**
     * Flips the group as a whole: if all six are on, all turn off; if any one is off, all turn on.
     * Each switch change fires its listener, so the button label is refreshed again after
     * setAllSwitches.
     */
    private fun toggleAllSwitches() {
        val isTurnOnAll = updateTurnOnAllButton()
        setAllSwitches(!isTurnOnAll)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBinding = ZmAvayaEnhancedCallForwardingBinding.inflate(inflater, container, false)

        mViewBinding.btnClose.setOnClickListener {
            closeFragment()
        }

        // Item keys: each number field uses an even key, its switch the key just below it.
        mButtonErrorViewMap[8] = mViewBinding.tvUnconditionalInternalError
        mButtonErrorViewMap[6] = mViewBinding.tvUnconditionalExternalError
        mButtonErrorViewMap[12] = mViewBinding.tvWhenBusyInternalError
        mButtonErrorViewMap[10] = mViewBinding.tvWhenBusyExternalError
        mButtonErrorViewMap[16] = mViewBinding.tvNoAnswerInternalError
        mButtonErrorViewMap[14] = mViewBinding.tvNoAnswerExternalError

        // Each call also attaches the per-type listener, so registration must follow the error-map
        // setup that the field listeners read.
        bindButton(8, mViewBinding.etUnconditionalInternal)
        bindButton(7, mViewBinding.switchUnconditionalInternal)
        bindButton(6, mViewBinding.etUnconditionalExternal)
        bindButton(5, mViewBinding.switchUnconditionalExternal)
        bindButton(12, mViewBinding.etWhenBusyInternal)
        bindButton(11, mViewBinding.switchWhenBusyInternal)
        bindButton(10, mViewBinding.etWhenBusyExternal)
        bindButton(9, mViewBinding.switchWhenBusyExternal)
        bindButton(16, mViewBinding.etNoAnswerInternal)
        bindButton(15, mViewBinding.switchNoAnswerInternal)
        bindButton(14, mViewBinding.etNoAnswerExternal)
        bindButton(13, mViewBinding.switchNoAnswerExternal)

        mViewBinding.btnSave.setOnClickListener {
            // Clears all error texts before saving so only errors from the new result stay
            // visible.
            for (view in mButtonErrorViewMap.values) {
                if (view is ZMPrismTextView)
                    view.visibility = View.GONE
            }
            // Passes views, not values; the view model reads the current text and checks states
            // itself.
            viewModel.saveViews(mButtonKeyUIMap)
        }

        mViewBinding.btnTurnOnAll.setOnClickListener {
            toggleAllSwitches()
        }

        val activity = getActivity()
        if (activity != null) {
            // Uses light status and navigation bar styling only outside system night mode.
            StatusBarUtils.applyStatusBarStyle(
                activity,
                !UiUtils.isSystemNightMode(),
                R.color.zm_v2_sip_phone_call_back_bg_disable,
                StatusBarColorHelper.isStatusBarColorLocked(getActivity())
            )
            StatusBarUtils.setNavigationBarStyle(
                activity,
                !UiUtils.isSystemNightMode(),
                R.color.zm_v2_sip_phone_call_back_bg_disable
            )
        }

        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each entry updates at most one view: a field takes the value as text, and a switch is
        // checked only when the value is exactly "on", so any other value unchecks it.
        viewModel.values.observe(viewLifecycleOwner) { shouldUpdateValues ->
            for ((itemKey, itemValue) in shouldUpdateValues) {
                val itemView = getButtonView(itemKey)
                if (itemView is ZMPrismEditText)
                    itemView.setText(itemValue)
                try {
                    val switchView = getButtonView(itemKey)
                    if (switchView is ZMPrismSwitch)
                        switchView.isChecked = itemValue == "on"
                } catch (e: Exception) {
                }
            }
        }

        // The triple carries a success flag, a result code and an optional map of field key to
        // error code.
        viewModel.result.observe(viewLifecycleOwner) { result ->
            onResult(result.first, result.second, result.third)
        }

        // The view model must be a lifecycle observer to be added here; it is registered after
        // both observers so the loaded values reach the UI.
        lifecycle.addObserver(viewModel)
        viewModel.loadValues()
    }

    private fun setAllSwitches(isTurnOnAll: Boolean) {
        mViewBinding.switchUnconditionalInternal.isChecked = isTurnOnAll
        mViewBinding.switchUnconditionalExternal.isChecked = isTurnOnAll
        mViewBinding.switchWhenBusyInternal.isChecked = isTurnOnAll
        mViewBinding.switchWhenBusyExternal.isChecked = isTurnOnAll
        mViewBinding.switchNoAnswerInternal.isChecked = isTurnOnAll
        mViewBinding.switchNoAnswerExternal.isChecked = isTurnOnAll
    }

    /**
     * Fields hide their own error as soon as the text changes, and switches refresh the
     * turn-on-all label, which keeps that label in step with manual toggles.
     */
    private fun bindButton(key: Int, button: View) {
        if (button is ZMPrismEditText) {
            button.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
                override fun afterTextChanged(s: Editable?) {
                    mButtonErrorViewMap[key]?.visibility = View.GONE
                }
            })
        } else if (button is ZMPrismSwitch) {
            button.setOnCheckedChangeListener { _, _ ->
                updateTurnOnAllButton()
            }
        }
        mButtonKeyUIMap[key] = button
    }

    /**
     * The result code is not used here; only the flag and the error map decide what is shown.
     */
    private fun onResult(item: Boolean, result: Int, errorItems: Map<Int, Int>?) {
        if (item) {
            closeFragment()
        } else {
            val activity = getActivity()
            if (activity != null) {
                val title = activity.getString(R.string.zm_title_error)
                val message = activity.getString(R.string.zm_psi_avaya_general_error_917955)
                CmmSIPCallManager.getInstance().placeCall(title, message)
            }
            // Error keys without a text view in the map are skipped; for example, error code 1605
            // under key 8 shows the matching message under the unconditional internal field.
            if (errorItems != null && errorItems.isNotEmpty()) {
                for ((shouldShowKey, shouldShowValue) in errorItems) {
                    val errorView = mButtonErrorViewMap[shouldShowKey]
                    if (errorView is ZMPrismTextView) {
                        errorView.visibility = View.VISIBLE
                        errorView.text = getErrorMessage(shouldShowValue)
                    }
                }
            }
        }
    }

    /**
     * Reuses the whole fragment and only changes how it is presented.
     */
    class AvayaEnhancedCallForwardingDialogFragment : AvayaEnhancedCallForwardingFragment() {
        companion object {
            @JvmStatic
            fun showDialog(manager: FragmentManager) {
                // Uses the same tag for the check and the show, so a second request while one is
                // showing is ignored; showNow commits synchronously.
                if (ZMDialogFragment.shouldShow(manager, "AvayaEnhancedCallForwardingFragment", null)) {
                    AvayaEnhancedCallForwardingDialogFragment().showNow(manager, "AvayaEnhancedCallForwardingFragment")
                }
            }
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val context = requireContext()
            return DialogUtils.createDialog(context, 0.7f)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Adds a small bottom padding, which the full-screen fragment does not get.
            view.setPadding(0, 0, 0, resources.getDimensionPixelSize(R.dimen.zm_padding_small_size))
            val alertDialog = dialog
            // Only puts the content view into the dialog when it is an AlertDialog and this
            // fragment is actually showing as a dialog.
            if (alertDialog is AlertDialog && showsDialog) {
                alertDialog.setView(view)
            }
        }
    }
}
