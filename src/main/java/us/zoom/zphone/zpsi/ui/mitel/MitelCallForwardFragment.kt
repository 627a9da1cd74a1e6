/*
 * Shows and edits call forwarding rules for a Mitel-backed phone service. The screen has up to
 * nine rows: three forwarding conditions (always, when busy, no answer), each split into all,
 * internal and external callers. The view model's config LiveData drives bindConfig, which fills
 * each present row through bindCallForwardRow and records three shared maps: row controls by
 * caller key, error views by JSON path, and which active rules override which rows. Switch and
 * text changes write straight into the caller objects, then debounce both the Save button state
 * and the override lock pass by 200 ms. Submit results come back through the result LiveData and
 * either close the screen or place each server message under its field.
 */
package us.zoom.zphone.zpsi.ui.mitel

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.belrozo.videobox.SimpleActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.ktx.isVisible
import us.zoom.libtools.utils.KeyboardUtils
import us.zoom.libtools.utils.StatusBarUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.prismswitch.ZMPrismSwitch
import us.zoom.prism.text.ZMPrismEditText
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.WaitingDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.utils.DialogUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmMitelCallForwardingBinding
import us.zoom.zphone.zpsi.server.mitel.CmmMitelServiceHelper
import us.zoom.zphone.zpsi.server.mitel.MitelCallForwardCaller
import us.zoom.zphone.zpsi.server.mitel.MitelCallForwardConfig
import us.zoom.zphone.zpsi.server.mitel.MitelCallForwardSubmitResultBean

/**
 * Call forward configuration fragment.
 * Allows user to configure:
 *   Call Forwarding Type (Always / When Busy / When No Answer)
 *   Caller Category (All/Internal/External)
 *   Forward Destination Type
 *   Destination Value (Manually typed number or selected destination)
 */
open class MitelCallForwardFragment : ZMDialogFragment() {

    /**
     * Assigned in onCreateView. Every method that touches views assumes it has been set, including
     * the delayed save-button job and bindConfig.
     */
    private lateinit var viewBinding: ZmMitelCallForwardingBinding

    companion object {
        /**
         * Used as the fragment tag by the dialog subclass's show method.
         */
        private const val TAG = "MitelCallForwardFragment"

        /**
         * Opens the screen by handing this class's name to SimpleActivity.show with a null
         * arguments bundle.
         */
        @JvmStatic
        fun show(fragment: Fragment) {
            SimpleActivity.show(fragment, MitelCallForwardFragment::class.java.name, null, 0, 0, false, 1)
        }
    }

    /**
     * Built lazily on the main looper, so the override check always runs on the UI thread. Reusing
     * one handler lets removeCallbacks in scheduleOverrideCheck find the runnable posted earlier.
     */
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Holds the pending save-button refresh, so a new change can cancel the one still waiting.
     */
    private var updateJob: Job? = null

    /**
     * The waiting dialog currently shown, or null. It is kept so it can be dismissed when a result
     * arrives, or replaced when a new one is shown.
     */
    private var waitingDialog: WaitingDialog? = null

    private val viewModel: MitelCallForwardViewModel by viewModels()

    /**
     * Maps a caller's key to the caller object and to the five controls the lock pass enables or
     * disables: type text, arrow icon, type switch, destination field and input switch. A later
     * bind with the same key replaces the entry.
     */
    private val uiListMap by lazy { HashMap<String, Pair<MitelCallForwardCaller, List<View>>>() }

    /**
     * Maps a JSON path (a caller's destTypeJsonPath or destJsonPath) to the error text view under
     * that field. Server messages whose target matches a path then land on the right row.
     */
    private val uiErrorViewMap by lazy { HashMap<String, ZMPrismTextView>() }

    /**
     * Maps a row key to the keys of currently active callers that list it in
     * enabledOverrideTargets. A row is locked while its set is non-empty; an absent key counts as
     * unlocked.
     */
    private val overrideTargetMap by lazy { HashMap<String, HashSet<String>>() }

    // Locks the controls of every row that another enabled rule overrides.
    val checkOverrideTargetRunnable: () -> Unit = {
        val mitelConfig = CmmMitelServiceHelper.instance.getCallForwardConfig()
        uiListMap.forEach { (key, value) ->
            val overrideTargets = overrideTargetMap[key]
            // A row with no entry or an empty set counts as not overridden, so its controls are
            // enabled here.
            val isLocked = overrideTargets?.isNotEmpty() ?: false
            // Records the lock on the caller object itself, as well as on its views.
            value.first.isExcluded = isLocked
            for (view in value.second) {
                view.isEnabled = !isLocked
                if (isLocked && view is ZMPrismSwitch) {
                    // A locked switch is reset to what the stored service config holds for this
                    // key, or off when no config is available. An overridden row therefore shows
                    // the saved state rather than an in-progress edit.
                    view.isChecked = mitelConfig?.isEnabledFor(key) ?: false
                }
            }
        }
    }

    /**
     * Inflates the layout and wires the header buttons; binding data waits for onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = ZmMitelCallForwardingBinding.inflate(inflater, container, false)
        // Back leaves through closeFragment, which also hides the keyboard.
        viewBinding.btnBack.setOnClickListener {
            closeFragment()
        }
        // Save starts disabled and is only enabled by scheduleSaveButtonUpdate once
        // hasPendingChanges reports true.
        viewBinding.btnSave.isEnabled = false
        viewBinding.btnSave.setOnClickListener {
            // Every error label is cleared first, so messages from an earlier submit do not stay
            // next to fields that may now be valid.
            uiErrorViewMap.forEach {
                it.value.visibility = View.GONE
            }
            // The waiting dialog is shown only when hasValidationError returns true. The result
            // observer in onViewCreated dismisses it.
            val hasValidationError = viewModel.hasValidationError()
            if (hasValidationError) {
                showWaitingDialog()
            }
        }
        val activity = activity
        if (activity != null) {
            // Styles the navigation bar, passing whether the system is in day mode and a fixed
            // color resource. This step is skipped when the fragment has no activity.
            StatusBarUtils.setNavigationBarStyle(
                activity,
                !UiUtils.isSystemNightMode(),
                R.color.zm_v2_sip_phone_call_back_bg_disable
            )
        }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are tied to viewLifecycleOwner, so they stop delivering when the view is
        // destroyed and are registered again with a new view.
        viewModel.config.observe(viewLifecycleOwner) {
            bindConfig(it)
        }
        // Each submit result first drops the waiting dialog and is then handled: a null result
        // closes the screen, anything else shows field errors.
        viewModel.result.observe(viewLifecycleOwner) {
            dismissWaitingDialog()
            handleSubmitResult(it)
        }
        // The view model observes the fragment's lifecycle, not the view's.
        lifecycle.addObserver(viewModel)
        // Loading comes after the observers are registered, so the config it publishes reaches
        // bindConfig.
        viewModel.loadConfig()
    }

    /**
     * Debounces the override lock pass. Each call drops any pending run and posts a new one 200 ms
     * out, so several toggles within that window lead to one pass over the latest
     * overrideTargetMap.
     */
    private fun scheduleOverrideCheck() {
        handler.apply {
            removeCallbacks(checkOverrideTargetRunnable)
            postDelayed(checkOverrideTargetRunnable, 200L)
        }
    }

    /**
     * Nulling the field makes repeated calls harmless. handleSubmitResult relies on this when it
     * calls again right after the result observer already has.
     */
    private fun dismissWaitingDialog() {
        waitingDialog?.dismiss()
        waitingDialog = null
    }

    /**
     * Picks how to leave based on device and host. On a tablet inside a ZmContainerDialogFragment,
     * it pops the manager from getFragmentManagerByType(1) if that back stack has entries,
     * otherwise it dismisses the container. On a tablet without that parent it dismisses itself;
     * on other devices it calls finishFragment(true).
     */
    private fun closeFragment() {
        KeyboardUtils.hideSoftInput(activity, view)
        if (ZmDeviceUtils.isTabletNew(context)) {
            val parentFragment = parentFragment
            if (parentFragment is ZmContainerDialogFragment) {
                val fm = getFragmentManagerByType(1)
                if (fm != null && fm.backStackEntryCount > 0) {
                    fm.popBackStackImmediate()
                } else {
                    parentFragment.dismissAllowingStateLoss()
                }
                return
            }
            dismissAllowingStateLoss()
            return
        }
        finishFragment(true)
    }

    /**
     * Debounced like the override check: a new call cancels the waiting job, and 200 ms after the
     * last change Save is enabled exactly when the view model reports pending changes. For
     * example, toggling a switch on and back off within 200 ms leaves a single job, which reads
     * hasPendingChanges once after both flips.
     */
    internal fun scheduleSaveButtonUpdate() {
        updateJob?.cancel()
        updateJob = CoroutineScope(Dispatchers.Main).launch {
            delay(200L)
            viewBinding.btnSave.isEnabled = viewModel.hasPendingChanges()
        }
    }

    /**
     * Does nothing unless the fragment is attached and its host is a ZMActivity, because the
     * dialog is shown on that activity's support fragment manager. Any previous dialog is
     * dismissed first, so only one is tracked.
     */
    private fun showWaitingDialog() {
        if (!isAdded) return

        val activity = activity
        if (activity !is ZMActivity) return

        waitingDialog?.dismiss()
        val newInstance = WaitingDialog.newInstance(R.string.zm_msg_waiting)
        newInstance.show(activity.supportFragmentManager, WaitingDialog::class.java.name)
        waitingDialog = newInstance
    }

    /**
     * The same screen shown as a dialog instead of inside SimpleActivity. It inherits the binding,
     * observers and row logic unchanged.
     */
    @Suppress("DEPRECATION")
    class MitelCallForwardDialogFragment : MitelCallForwardFragment() {

        companion object {
            @JvmStatic
            fun show(manager: FragmentManager) {
                // shouldShow is checked with TAG before showing. showNow commits the transaction
                // immediately instead of queueing it.
                if (ZMDialogFragment.shouldShow(manager, TAG, null)) {
                    MitelCallForwardDialogFragment().showNow(manager, TAG)
                }
            }
        }

        /**
         * The window comes from DialogUtils.createDialog, built with the fragment's context and
         * the fixed float argument.
         */
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val fragmentContext = requireContext()
            return DialogUtils.createDialog(fragmentContext, 0.7f)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Adds bottom padding to the inherited layout, after the base class has registered its
            // observers and started loading.
            view.setPadding(
                0,
                0,
                0,
                resources.getDimensionPixelSize(R.dimen.zm_padding_small_size)
            )
            val dialog = dialog
            // The content view is set on the dialog only when it is an AlertDialog and the
            // fragment is actually showing as a dialog.
            if (dialog is AlertDialog && showsDialog) {
                dialog.setView(view)
            }
        }
    }

    /**
     * Rebuilds the whole screen from one config; a null config hides the content and shows the
     * not-configured layout. Otherwise each of the nine rows is shown only when its caller object
     * exists, bound with its condition's cfType (1 if missing) and manualTagAlias ("" if missing).
     * Afterwards the override sets are updated from every caller, and the lock pass runs at once
     * instead of after the 200 ms debounce, so locks apply as soon as the config appears.
     */
    fun bindConfig(config: MitelCallForwardConfig?) {
        viewBinding.svContent.visibility = config?.let{ View.VISIBLE } ?: View.GONE
        viewBinding.layoutNotConfigured.visibility = config?.let{ View.GONE } ?: View.VISIBLE
        if (config != null) {
            // All-caller rows pass null for the label view. Internal and external rows pass their
            // label so bindCallForwardRow can show or hide it.
            val alwaysCaller = config.always?.allCaller
            viewBinding.layoutAlwaysAll.visibility = alwaysCaller?.let{ View.VISIBLE } ?: View.GONE
            config.always?.allCaller?.also { dataBean ->
                bindCallForwardRow(
                    config.always?.cfType ?: 1,
                    dataBean,
                    config.always?.manualTagAlias ?: "",
                    viewBinding.layoutAlwaysAllType,
                    viewBinding.tvAlwaysAllType,
                    viewBinding.tvAlwaysAllErrorType,
                    null,
                    viewBinding.tvStateAlwaysAll,
                    viewBinding.ivNextAlwaysAll,
                    viewBinding.switchAlwaysAll,
                    viewBinding.layoutAlwaysAllInput,
                    viewBinding.dividerAlwaysAll,
                    viewBinding.etAlwaysAll,
                    viewBinding.tvAlwaysAllErrorInput,
                    viewBinding.switchAlwaysAllInput
                )
            }
            val alwaysInternal = config.always?.internalCaller
            viewBinding.layoutAlwaysInternal.visibility = alwaysInternal?.let{ View.VISIBLE } ?: View.GONE
            config.always?.internalCaller?.also { dataBean ->
                bindCallForwardRow(
                    config.always?.cfType ?: 1,
                    dataBean,
                    config.always?.manualTagAlias ?: "",
                    viewBinding.layoutAlwaysInternalType,
                    viewBinding.tvAlwaysInternalType,
                    viewBinding.tvAlwaysInternalErrorType,
                    viewBinding.tvAlwaysInternalLabel,
                    viewBinding.tvStateAlwaysInternal,
                    viewBinding.ivNextAlwaysInternal,
                    viewBinding.switchAlwaysInternal,
                    viewBinding.layoutAlwaysInternalInput,
                    viewBinding.dividerAlwaysInternal,
                    viewBinding.etAlwaysInternal,
                    viewBinding.tvAlwaysInternalErrorInput,
                    viewBinding.switchAlwaysInternalInput
                )
            }
            val alwaysExternal = config.always?.externalCaller
            viewBinding.layoutAlwaysExternal.visibility = alwaysExternal?.let{ View.VISIBLE } ?: View.GONE
            config.always?.externalCaller?.also { dataBean ->
                bindCallForwardRow(
                    config.always?.cfType ?: 1,
                    dataBean,
                    config.always?.manualTagAlias ?: "",
                    viewBinding.layoutAlwaysExternalType,
                    viewBinding.tvAlwaysExternalType,
                    viewBinding.tvAlwaysExternalErrorType,
                    viewBinding.tvAlwaysExternalLabel,
                    viewBinding.tvStateAlwaysExternal,
                    viewBinding.ivNextAlwaysExternal,
                    viewBinding.switchAlwaysExternal,
                    viewBinding.layoutAlwaysExternalInput,
                    viewBinding.dividerAlwaysExternal,
                    viewBinding.etAlwaysExternal,
                    viewBinding.tvAlwaysExternalErrorInput,
                    viewBinding.switchAlwaysExternalInput
                )
            }
            val busyAllCaller = config.whenBusy?.allCaller
            viewBinding.layoutBusyAll.visibility = busyAllCaller?.let{ View.VISIBLE } ?: View.GONE
            config.whenBusy?.allCaller?.also { dataBean ->
                bindCallForwardRow(
                    config.whenBusy?.cfType ?: 1,
                    dataBean,
                    config.whenBusy?.manualTagAlias ?: "",
                    viewBinding.layoutBusyAllType,
                    viewBinding.tvBusyAllType,
                    viewBinding.tvBusyAllErrorType,
                    null,
                    viewBinding.tvStateBusyAll,
                    viewBinding.ivNextBusyAll,
                    viewBinding.switchBusyAll,
                    viewBinding.layoutBusyAllInput,
                    viewBinding.dividerBusyAll,
                    viewBinding.etBusyAll,
                    viewBinding.tvBusyAllErrorInput,
                    viewBinding.switchBusyAllInput
                )
            }
            val busyInternaCaller = config.whenBusy?.internalCaller
            viewBinding.layoutBusyInternal.visibility = busyInternaCaller?.let{ View.VISIBLE } ?: View.GONE
            config.whenBusy?.internalCaller?.also { dataBean ->
                bindCallForwardRow(
                    config.whenBusy?.cfType ?: 1,
                    dataBean,
                    config.whenBusy?.manualTagAlias ?: "",
                    viewBinding.layoutBusyInternalType,
                    viewBinding.tvBusyInternalType,
                    viewBinding.tvBusyInternalErrorType,
                    viewBinding.tvBusyInternalLabel,
                    viewBinding.tvStateBusyInternal,
                    viewBinding.ivNextBusyInternal,
                    viewBinding.switchBusyInternal,
                    viewBinding.layoutBusyInternalInput,
                    viewBinding.dividerBusyInternal,
                    viewBinding.etBusyInternal,
                    viewBinding.tvBusyInternalErrorInput,
                    viewBinding.switchBusyInternalInput
                )
            }
            val busyExternalCaller = config.whenBusy?.externalCaller
            viewBinding.layoutBusyExternal.visibility = busyExternalCaller?.let{ View.VISIBLE } ?: View.GONE
            config.whenBusy?.externalCaller?.also { dataBean ->
                bindCallForwardRow(
                    config.whenBusy?.cfType ?: 1,
                    dataBean,
                    config.whenBusy?.manualTagAlias ?: "",
                    viewBinding.layoutBusyExternalType,
                    viewBinding.tvBusyExternalType,
                    viewBinding.tvBusyExternalErrorType,
                    viewBinding.tvBusyExternalLabel,
                    viewBinding.tvStateBusyExternal,
                    viewBinding.ivNextBusyExternal,
                    viewBinding.switchBusyExternal,
                    viewBinding.layoutBusyExternalInput,
                    viewBinding.dividerBusyExternal,
                    viewBinding.etBusyExternal,
                    viewBinding.tvBusyExternalErrorInput,
                    viewBinding.switchBusyExternalInput
                )
            }
            val noAnswerAllCaller = config.noAnswerValue?.allCaller
            viewBinding.layoutNoAnswerAll.visibility = noAnswerAllCaller?.let{ View.VISIBLE } ?: View.GONE
            config.noAnswerValue?.allCaller?.also { dataBean ->
                bindCallForwardRow(
                    config.noAnswerValue?.cfType ?: 1,
                    dataBean,
                    config.noAnswerValue?.manualTagAlias ?: "",
                    viewBinding.layoutNoAnswerAllType,
                    viewBinding.tvNoAnswerAllType,
                    viewBinding.tvNoAnswerAllErrorType,
                    null,
                    viewBinding.tvStateNoAnswerAll,
                    viewBinding.ivNextNoAnswerAll,
                    viewBinding.switchNoAnswerAll,
                    viewBinding.layoutNoAnswerAllInput,
                    viewBinding.dividerNoAnswerAll,
                    viewBinding.etNoAnswerAll,
                    viewBinding.tvNoAnswerAllErrorInput,
                    viewBinding.switchNoAnswerAllInput
                )
            }
            val noAnswerInternalCaller = config.noAnswerValue?.internalCaller
            viewBinding.layoutNoAnswerInternal.visibility = noAnswerInternalCaller?.let{ View.VISIBLE } ?: View.GONE
            config.noAnswerValue?.internalCaller?.also { dataBean ->
                bindCallForwardRow(
                    config.noAnswerValue?.cfType ?: 1,
                    dataBean,
                    config.noAnswerValue?.manualTagAlias ?: "",
                    viewBinding.layoutNoAnswerInternalType,
                    viewBinding.tvNoAnswerInternalType,
                    viewBinding.tvNoAnswerInternalErrorType,
                    viewBinding.tvNoAnswerInternalLabel,
                    viewBinding.tvStateNoAnswerInternal,
                    viewBinding.ivNextNoAnswerInternal,
                    viewBinding.switchNoAnswerInternal,
                    viewBinding.layoutNoAnswerInternalInput,
                    viewBinding.dividerNoAnswerInternal,
                    viewBinding.etNoAnswerInternal,
                    viewBinding.tvNoAnswerInternalErrorInput,
                    viewBinding.switchNoAnswerInternalInput
                )
            }

            val noAnswerExternalCaller = config.noAnswerValue?.externalCaller
            viewBinding.layoutNoAnswerExternal.visibility = noAnswerExternalCaller?.let{ View.VISIBLE } ?: View.GONE
            config.noAnswerValue?.externalCaller?.also { dataBean ->
                bindCallForwardRow(
                    config.noAnswerValue?.cfType ?: 1,
                    dataBean,
                    config.noAnswerValue?.manualTagAlias ?: "",
                    viewBinding.layoutNoAnswerExternalType,
                    viewBinding.tvNoAnswerExternalType,
                    viewBinding.tvNoAnswerExternalErrorType,
                    viewBinding.tvNoAnswerExternalLabel,
                    viewBinding.tvStateNoAnswerExternal,
                    viewBinding.ivNextNoAnswerExternal,
                    viewBinding.switchNoAnswerExternal,
                    viewBinding.layoutNoAnswerExternalInput,
                    viewBinding.dividerNoAnswerExternal,
                    viewBinding.etNoAnswerExternal,
                    viewBinding.tvNoAnswerExternalErrorInput,
                    viewBinding.switchNoAnswerExternalInput
                )
            }
            // Each caller only adds or removes its own key in other rows' sets. With distinct
            // keys, the order of these nine calls does not change the resulting map.
            config.noAnswerValue?.also { noAnswerValue ->
                updateOverrideTargets(noAnswerValue.externalCaller)
                updateOverrideTargets(noAnswerValue.internalCaller)
                updateOverrideTargets(noAnswerValue.allCaller)
            }
            config.whenBusy?.also { whenBusyBean ->
                updateOverrideTargets(whenBusyBean.externalCaller)
                updateOverrideTargets(whenBusyBean.internalCaller)
                updateOverrideTargets(whenBusyBean.allCaller)
            }
            config.always?.also { alwaysBean ->
                updateOverrideTargets(alwaysBean.externalCaller)
                updateOverrideTargets(alwaysBean.internalCaller)
                updateOverrideTargets(alwaysBean.allCaller)
            }
            // Called directly rather than through scheduleOverrideCheck, so binding involves no
            // posted delay.
            checkOverrideTargetRunnable()
        }
    }

    /**
     * Binds one row to one caller and registers its controls and error views in the shared maps.
     * The row takes one of three shapes. It is a destination field with its own switch when the
     * type is the manual tag or an input type. It is a plain on/off switch when there are no valid
     * destinations, and otherwise a picker with On/Off text and an arrow.
     */
    internal fun bindCallForwardRow(
        callForwardType: Int,
        dataBean: MitelCallForwardCaller,
        manualTag: String,
        layoutType: View,
        selectTypeTextView: ZMPrismTextView,
        selectTypeErrorTextView: ZMPrismTextView,
        selectTypeLabelTextView: ZMPrismTextView?,
        selectTypeStateView: ZMPrismTextView,
        selectTypeArrowIcon: ZMPrismImageView,
        selectTypeSwitch: ZMPrismSwitch,
        layoutInput: View,
        divider: View,
        destinationEditText: ZMPrismEditText,
        destinationErrorView: ZMPrismTextView,
        destinationInputSwitch: ZMPrismSwitch,
    ) {
        // Registered first, so the lock pass and later rebinds see this row's controls.
        uiListMap[dataBean.key] = Pair(dataBean, listOf(
            selectTypeTextView,
            selectTypeArrowIcon,
            selectTypeSwitch,
            destinationEditText,
            destinationInputSwitch
        ))
        // Both the type and destination error labels are keyed by the caller's JSON paths, which
        // handleSubmitResult matches against each result's target.
        uiErrorViewMap[dataBean.destTypeJsonPath] = selectTypeErrorTextView
        uiErrorViewMap[dataBean.destJsonPath] = destinationErrorView
        val validDestinations = dataBean.validDestinations
        // An empty list means there is no destination to pick, so in the non-input branch the row
        // becomes a simple switch.
        val isSingleDest = validDestinations.isEmpty()
        layoutType.visibility = View.VISIBLE
        divider.visibility = View.VISIBLE
        // The initial enabled state follows the caller's own isLocked flag;
        // checkOverrideTargetRunnable may change it afterwards.
        uiListMap[dataBean.key]?.second?.forEach { it.isEnabled = !dataBean.isLocked }
        // Both switches mirror isActive; the branch below decides which one the user sees.
        selectTypeSwitch.isChecked = dataBean.isActive
        destinationInputSwitch.isChecked = dataBean.isActive
        selectTypeStateView.isEnabled = dataBean.isActive
        selectTypeStateView.setText(
            if (dataBean.isActive) R.string.zm_switch_on_186458
            else R.string.zm_switch_off_186458
        )
        // Looks up the current destination type among the valid destinations by typeName. When
        // none matches, isInput falls back to false.
        val destinationDetail = dataBean.validDestinations.find { detail -> detail.typeName == dataBean.destType }
        val isInput = destinationDetail?.input ?: false
        // A watcher with the error view, the caller and this fragment is attached on every bind,
        // in both branches.
        destinationEditText.addTextChangedListener(InputTextWatcher(destinationErrorView, dataBean, this))
        // Manual entry or an input-type destination shows the text field. For example, with
        // manualTag "Manual", destType "Manual" and one valid destination, only the number field
        // and its switch remain. With a destType whose detail has input true, the type row stays
        // and the hint comes from that detail's description.
        if (dataBean.destType == manualTag || isInput) {
            layoutInput.visibility = View.VISIBLE
            selectTypeTextView.text = dataBean.destType
            destinationEditText.setText(dataBean.dest)
            if (dataBean.destType == manualTag) {
                // With exactly one valid destination there is nothing else to choose, so the type
                // selector row and its divider are hidden.
                if (dataBean.validDestinations.size == 1) {
                    layoutType.visibility = View.GONE
                    divider.visibility = View.GONE
                }
                destinationEditText.setHint(R.string.zm_sip_title_number_117773)
            } else {
                destinationEditText.hint = destinationDetail?.description
            }

            // In this shape destinationInputSwitch alone carries the row's state, so the label,
            // the On/Off text and the type switch are hidden.
            selectTypeLabelTextView?.visibility = View.GONE
            selectTypeStateView.visibility = View.GONE
            selectTypeSwitch.visibility = View.GONE
            destinationInputSwitch.visibility = View.VISIBLE
            // Turning the switch off hides any visible error under the field. The change is then
            // written to the caller, the Save check is debounced, and this caller's override sets
            // are refreshed.
            destinationInputSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (!isChecked && destinationErrorView.isVisible()) {
                    destinationErrorView.visibility = View.GONE
                }
                dataBean.isActive = isChecked
                scheduleSaveButtonUpdate()
                refreshOverrides(dataBean)
            }
        } else {
            // Shapes without input never show the text field and keep it disabled.
            selectTypeTextView.text = dataBean.destType
            layoutInput.visibility = View.GONE
            selectTypeLabelTextView?.visibility = View.VISIBLE
            if (isSingleDest) {
                // An empty destination type in the single-switch shape shows the admin string
                // instead of blank text.
                if (dataBean.destType.isEmpty()) {
                    selectTypeTextView.setText(R.string.zm_psi_mitel_cf_admin_925320)
                }
                selectTypeStateView.visibility = View.GONE
                selectTypeArrowIcon.visibility = View.GONE
                selectTypeSwitch.visibility = View.VISIBLE
                // Handled the same way as the input switch, except that switching off clears the
                // type error label.
                selectTypeSwitch.setOnCheckedChangeListener { _, isChecked ->
                    if (!isChecked && selectTypeErrorTextView.isVisible()) {
                        selectTypeErrorTextView.visibility = View.GONE
                    }
                    dataBean.isActive = isChecked
                    scheduleSaveButtonUpdate()
                    refreshOverrides(dataBean)
                }
            } else {
                // With several destinations, the On/Off text and arrow are shown, and the choice
                // is made through the dropdown instead of a switch.
                selectTypeStateView.visibility = View.VISIBLE
                selectTypeArrowIcon.visibility = View.VISIBLE
                selectTypeSwitch.visibility = View.GONE
            }
            destinationEditText.isEnabled = false
        }
        // Only rows whose arrow icon is showing get a click listener on the type text, so
        // single-switch rows, which hide the arrow, stay unclickable. The input branch leaves the
        // arrow's visibility as it already was.
        if (selectTypeArrowIcon.isVisible()) {
            selectTypeTextView.setOnClickListener {
                // Arguments are passed by position: the error label becomes typeView, manualTag
                // becomes selectedType, layoutInput becomes dividerView and divider becomes
                // spacerView. The clicked view becomes anchor.
                showCallForwardTypeMenu(
                    dataBean, callForwardType, selectTypeErrorTextView, manualTag, layoutType, selectTypeTextView,
                    selectTypeLabelTextView, selectTypeStateView, selectTypeArrowIcon, selectTypeSwitch, layoutInput,
                    divider, destinationEditText, destinationErrorView, destinationInputSwitch, it
                )
            }
        }
    }

    /**
     * Used after a switch toggle: it updates this caller's entries right away, then schedules one
     * debounced lock pass.
     */
    private fun refreshOverrides(dataBean: MitelCallForwardCaller) {
        updateOverrideTargets(dataBean)
        scheduleOverrideCheck()
    }

    /**
     * For each row key this caller can override, adds the caller's own key to that row's set when
     * active and removes it when inactive. Example: an active caller A with targets B and C gives
     * B→{A} and C→{A}, and the next lock pass disables B and C. Turning A off removes A from both
     * sets, so B and C unlock unless another active caller still lists them. A null caller or null
     * target list changes nothing.
     */
    private fun updateOverrideTargets(dataBean: MitelCallForwardCaller?) {
        if (dataBean == null) return

        dataBean.enabledOverrideTargets?.forEach { overrideKey ->
            val overrideTargets = overrideTargetMap[overrideKey]
            if (dataBean.isActive) {
                // The set is created for the first active caller that targets a row and reused
                // afterwards. As a HashSet, it makes repeated adds of the same key harmless.
                if (overrideTargets == null) {
                    overrideTargetMap[overrideKey] = hashSetOf(dataBean.key)
                } else {
                    overrideTargets.add(dataBean.key)
                }
            } else {
                // Removal is skipped when there is no set. An emptied set stays in the map and
                // counts as unlocked.
                overrideTargets?.remove(dataBean.key)
            }
        }
    }

    /**
     * A null result is treated as success: the dialog is dropped and the screen closes. Otherwise
     * the screen stays open, and each detail whose target matches a registered JSON path shows its
     * message under that field. Details with unmatched targets are ignored.
     */
    private fun handleSubmitResult(submitResult: MitelCallForwardSubmitResultBean?) {
        if (submitResult == null) {
            dismissWaitingDialog()
            closeFragment()
        } else {
            submitResult.detailsList.forEach { resultBean ->
                val errorTextView = uiErrorViewMap[resultBean.target]
                if (errorTextView != null) {
                    errorTextView.visibility = View.VISIBLE
                    errorTextView.text = resultBean.message
                }
            }
        }
    }

    // Members the class's own code calls (its piece holding them is missing)
    /**
     * Opens the forwarding-type dropdown for one row (the row's type click in bindCallForwardRow and
     * ShowCallForwardTypeMenuListener); the chosen type comes back through a ForwardTypeListener for that row.
     */
    internal fun showCallForwardTypeMenu(
        caller: MitelCallForwardCaller,
        index: Int,
        typeView: ZMPrismTextView,
        selectedType: String,
        rowView: View,
        titleView: ZMPrismTextView,
        subtitleView: ZMPrismTextView?,
        summaryView: ZMPrismTextView,
        iconView: ZMPrismImageView,
        optionSwitch: ZMPrismSwitch,
        dividerView: View,
        spacerView: View,
        inputView: ZMPrismEditText,
        hintView: ZMPrismTextView,
        forwardSwitch: ZMPrismSwitch,
        anchor: View,
    ) {
        // Returns early when the fragment has no context or is no longer added, since the dialog
        // is built from the context and shown on the fragment's manager.
        val context = context ?: return
        if (!isAdded) return
        // The dialog is seeded with the caller's current active flag and destination type, the
        // forwarding type passed in as index, and the caller kind. The listener receives the
        // caller and every row view, and the dialog is shown on the manager from
        // getFragmentManagerByType(2).
        MitelCallForwardDropdownContextMenuDialog.newBuilder(context)
            .configure(caller.isActive, caller.destType, index, caller.callerKind)
            .withActionListener(
                ForwardTypeListener(
                    fragment = this,
                    caller = caller,
                    typeView = typeView,
                    index = index,
                    initialType = selectedType,
                    rowView = rowView,
                    titleView = titleView,
                    subtitleView = subtitleView,
                    summaryView = summaryView,
                    iconView = iconView,
                    optionSwitch = optionSwitch,
                    dividerView = dividerView,
                    spacerView = spacerView,
                    inputView = inputView,
                    hintView = hintView,
                    forwardSwitch = forwardSwitch
                )
            )
            .show(getFragmentManagerByType(2))
    }
}
