/*
 * Shows the details of one kind of shared call (call queues, shared line appearances or shared
 * line groups) and lets the user switch that feature on or off and pick its individual items.
 * onViewCreated reads the kind from the arguments, which also passes it to the activity-scoped
 * view model. It then binds the views and registers LiveData observers that drive list data,
 * visibility and checkbox state. User taps go back to the view model through toggleFeatureOption
 * and changeItemStatus. Its event streams can show a failure dialog, open the opt-out reason page
 * or close this screen.
 */
package us.zoom.zphone.zpbx.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import us.zoom.core.helper.Logger2
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.ThrowUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.utils.DialogUtils2
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase
import us.zoom.uicommon.widget.view.ZMCheckedTextView
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.ui.adapter.CallQueueOptionAdapter
import us.zoom.zphone.zpbx.ui.adapter.CmmPBXReceiveSharedCallsDetailBean
import us.zoom.zphone.zpbx.viewmodel.PhoneSettingReceiveSharedCallsViewModel
import us.zoom.zphone.zpbx.viewmodel.PhoneSettingReceiveSharedCallsViewModel.ReceiveSharedCallsType

class PhoneSettingReceiveSharedCallsDetailFragment : ZMDialogFragment(), View.OnClickListener {

    companion object {
        /**
         * The argument value must be the name of a ReceiveSharedCallsType constant, because it is
         * parsed with valueOf.
         */
        const val ARG_RECEIVE_SHARED_CALLS_TYPE = "receive_shared_calls_type"
        private val LOG_TAG = "PhoneSettingReceiveSharedCallsDetailFragment"
    }

    /**
     * The view model is scoped to the host activity, so its state is not owned by this fragment
     * alone.
     */
    private val viewModel: PhoneSettingReceiveSharedCallsViewModel by activityViewModels()

    /**
     * The initializer sets the field directly and skips the setter. The view model therefore
     * learns the type only when onViewCreated assigns it.
     */
    private var receiveSharedCallsType = ReceiveSharedCallsType.TYPE_CALL_QUEUES
        private set(value) {
            field = value
            viewModel.setCurrentType(value)
        }

    private var optionFeatureView: View? = null
    private var featureOptionCheckBox: ZMCheckedTextView? = null
    private var txtFeatureName: TextView? = null
    private var txtExtraInfo: TextView? = null

    private var callQueueAdapter: CallQueueOptionAdapter? = null

    private var notAllowedAdapter: CallQueueOptionAdapter? = null

    private var callQueueRecyclerView: RecyclerView? = null
    private var notAllowedRecyclerView: RecyclerView? = null

    private var callQueueContainer: View? = null
    private var notTurnOffContainer: View? = null
    private var notTurnOffText: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(
            R.layout.zm_fragment_pbx_setting_receive_shared_call_detail,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // A missing argument falls back to "TYPE_CALL_QUEUES". An unknown name such as "FOO"
            // makes valueOf throw, which is only logged. The field then keeps TYPE_CALL_QUEUES and
            // setCurrentType is never called.
            receiveSharedCallsType = ReceiveSharedCallsType.valueOf(
                arguments?.getString(ARG_RECEIVE_SHARED_CALLS_TYPE) ?: "TYPE_CALL_QUEUES"
            )
        } catch (e: IllegalArgumentException) {
            Logger2.error(LOG_TAG, "receive_shared_calls_type error")
        }

        // The type must be set before initViews, because the title and the checkbox visibility
        // depend on it. The observers are registered before the view model starts observing the
        // lifecycle.
        initViews(view)
        observeViewModel()
        lifecycle.addObserver(viewModel)
    }

    private fun initViews(view: View) {
        //Top bar
        view.findViewById<ZMPrismDefaultTopBar>(R.id.topBar)?.run {
            if (ZmDeviceUtils.isTabletNew(view.context)) {
                setNavigationAction(2)
            }

            setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
                override fun onBack() {
                   closeFragment()
                }

                override fun onCancel() {
                    closeFragment()
                }
            })
        }

        // Feature name
        optionFeatureView = view.findViewById(R.id.optionFeature)
        txtFeatureName = view.findViewById<TextView?>(R.id.txtFeatureName)?.apply {
            // Any type other than shared line appearances or shared line groups gets the
            // call-queue title.
            text = when (receiveSharedCallsType) {
                ReceiveSharedCallsType.TYPE_SHARED_LINE_APPEARANCES -> getString(R.string.zm_intergeated_phone_receive_shared_calls_sla_507595)
                ReceiveSharedCallsType.TYPE_SHARED_LINE_GROUPS -> getString(R.string.zm_intergeated_phone_receive_shared_calls_slg_507595)
                else -> getString(R.string.zm_intergeated_phone_receive_shared_calls_cq_507595)
            }
        }
        //Extra info on feature item
        txtExtraInfo = view.findViewById(R.id.txtExtraInfo)

        //Feature status
        featureOptionCheckBox = view.findViewById(R.id.chkFeatureOption)
        // For shared line appearances the checkbox is hidden and the row gets no click listener,
        // so the feature cannot be toggled on this screen.
        if (receiveSharedCallsType == ReceiveSharedCallsType.TYPE_SHARED_LINE_APPEARANCES) {
            featureOptionCheckBox?.isVisible = false
        } else {
            optionFeatureView?.setOnClickListener(this)
        }

        callQueueAdapter = CallQueueOptionAdapter(view.context).apply {
            setOnRecyclerViewListener(object : RecyclerAdapterBase.OnRecyclerViewListener {
                override fun onItemClick(view: View, i: Int) {
                    // The row's item comes from the adapter by position and is cast to the
                    // nullable detail bean.
                    val callQueue = callQueueAdapter?.getItem(i) as CmmPBXReceiveSharedCallsDetailBean?
                    val chkReceiveCallByQueue =
                        view.findViewById<ZMCheckedTextView>(R.id.chkReceiveCallsFromSpecificCallQueue)
                    chkReceiveCallByQueue?.run {
                        // A change is sent only when the row's own checkbox is enabled and an item
                        // exists at that position.
                        if (isEnabled && callQueue != null) {
                            viewModel.changeItemStatus(callQueue)
                        }
                    }
                }

                override fun onItemLongClick(view: View, i: Int): Boolean {
                    return false
                }
            })
        }

        // Receive shared call from
        callQueueContainer = view.findViewById(R.id.cateDetailList)
        callQueueRecyclerView =
            view.findViewById<RecyclerView>(R.id.listReceiveSharedCallsDetail)?.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = callQueueAdapter
            }

        // This second list shows items that cannot be turned off. It is disabled and has no click
        // listener, so it is display-only.
        notAllowedAdapter = CallQueueOptionAdapter(view.context).apply {
            enabled = false
        }

        // Not allowed turn off call from
        notAllowedRecyclerView =
            view.findViewById<RecyclerView>(R.id.listReceiveSharedCallsNotAllowedTurnoff)?.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = notAllowedAdapter
            }

        notTurnOffContainer = view.findViewById(R.id.cateNotTurnOff)
        notTurnOffText = view.findViewById(R.id.txtNotTurnOff)
    }

    private fun observeViewModel() {
        with(viewModel) {
            currentItems.observe(this@PhoneSettingReceiveSharedCallsDetailFragment) { details ->
                callQueueContainer?.isVisible =
                    !details.isNullOrEmpty()
                featureOptionCheckBox?.isEnabled = !details.isNullOrEmpty()
                callQueueAdapter?.setData(details)
            }

            itemUpdates.observe(this@PhoneSettingReceiveSharedCallsDetailFragment) { event ->
                val newItem = event.getContentIfNotHandled() ?: return@observe

                // Updates for another type are ignored. The position comes from indexOf on the
                // adapter's current data.
                if (getCurrentType() == newItem.type) {
                    callQueueAdapter?.run { update(data.indexOf(newItem), newItem) }
                }
            }
            secondaryItems.observe(this@PhoneSettingReceiveSharedCallsDetailFragment) { details ->
                if (details.isNullOrEmpty()) {
                    notTurnOffContainer?.isVisible = false
                    notTurnOffText?.isVisible = false
                } else {
                    notTurnOffContainer?.isVisible = true
                    notTurnOffText?.isVisible = true
                    notAllowedAdapter?.setData(details)
                }
            }

            featureOptionState.observe(this@PhoneSettingReceiveSharedCallsDetailFragment) { state ->
                val (isFeatureOnOffAllowed, isFeatureOn, extraInfo) = state

                optionFeatureView?.isClickable = isFeatureOnOffAllowed
                featureOptionCheckBox?.isEnabled = isFeatureOnOffAllowed
                featureOptionCheckBox?.isChecked = isFeatureOn

                // Items are editable only when toggling is allowed and the feature is on. For
                // example, allowed = true and on = false leaves the adapter disabled.
                callQueueAdapter?.enabled = isFeatureOnOffAllowed && isFeatureOn
                // A null extraInfo leaves the previous text and visibility unchanged. An empty
                // string hides the label.
                if (extraInfo != null) {
                    txtExtraInfo?.isVisible = !extraInfo.isEmpty()
                    txtExtraInfo?.text = extraInfo
                }
            }

            typeError.observe(this@PhoneSettingReceiveSharedCallsDetailFragment) { event ->
                val errType = event.getContentIfNotHandled() ?: return@observe

                // The dialog appears only when the failed type matches this fragment's type.
                showOperationFailedTip(errType)
            }

            optOutCodes.observe(this@PhoneSettingReceiveSharedCallsDetailFragment) { event ->
                val codes = event.getContentIfNotHandled() ?: return@observe

                openOptOutReasonPage(codes)
            }

            conflictState.observe(this@PhoneSettingReceiveSharedCallsDetailFragment) { event ->
                val isConflict = event.getContentIfNotHandled() ?: return@observe

                // A false value is consumed but does nothing. Only true closes the screen.
                if (isConflict) {
                    closeFragment()
                }
            }
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.optionFeature) {
            // Taps are ignored while the checkbox is disabled, for example when the item list is
            // empty or toggling is not allowed.
            if (featureOptionCheckBox?.isEnabled == true) {
                viewModel.toggleFeatureOption()
            }
        }
    }

    /**
     * Forwards the entered reason and the cancel flag unchanged to the view model.
     */
    fun submitOptOutReason(reason: String, cancelSelection: Boolean) =
        viewModel.applyOptOutReason(reason, cancelSelection)

    private fun closeFragment() {
        // On tablets this screen is closed by posting a "fragment_route_close" result under
        // "tablet_settings_fragment_route" to the manager from getFragmentManagerByType(1). On
        // phones it is closed through the activity's back dispatcher.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            getFragmentManagerByType(1)?.let { fragmentManager ->
                val bundle = Bundle().apply {
                    putString("route_action", "fragment_route_close")
                }
                fragmentManager.setFragmentResult(
                    "tablet_settings_fragment_route",
                    bundle
                )
            }
        } else {
            getActivity()?.onBackPressedDispatcher?.apply {
                onBackPressed()
            }
        }
    }

    private fun openOptOutReasonPage(optOutAllCodeList: List<String>) {
        // Opening the reason page needs both a host activity and a fragment tag, and the tag is
        // passed to show55. If either is missing, the call-queue failure tip is shown and the row,
        // checkbox and adapter are returned to the feature-on state. That reverses the switch-off
        // the user started.
        getActivity()?.also { activity ->
            getTag()?.also { tag ->
                CallQueueOptOutReasonFragment.show55(activity.supportFragmentManager, optOutAllCodeList, tag)
            } ?: run {
                showOperationFailedTip(ReceiveSharedCallsType.TYPE_CALL_QUEUES)
                optionFeatureView?.isClickable = true
                featureOptionCheckBox?.isChecked = true
                callQueueAdapter?.enabled = true
            }
        } ?: run {
            showOperationFailedTip(ReceiveSharedCallsType.TYPE_CALL_QUEUES)
            optionFeatureView?.isClickable = true
            featureOptionCheckBox?.isChecked = true
            callQueueAdapter?.enabled = true
        }
    }

    private fun showOperationFailedTip(operationType: ReceiveSharedCallsType) {
        // Failures reported for a type other than the one shown here are ignored, as is any
        // failure when the fragment has no activity.
        if (getActivity() != null && operationType == receiveSharedCallsType) {
            getActivity().also { activity ->
                if (activity is ZMActivity) {
                    DialogUtils2.showResAlertDialogById(
                        activity,
                        R.string.zm_intergeated_phone_receive_shared_calls_change_fail_tip_507595,
                        R.string.zm_btn_ok_88102,
                    )
                } else {
                    // Any host activity that is not a ZMActivity is passed to
                    // ThrowUtils.wrapAndThrow instead of showing the dialog.
                    ThrowUtils.wrapAndThrow(ClassCastException("$LOG_TAG -> onUpdateFeatureOptionFailed: $activity"))
                }
            }
        }
    }
}
