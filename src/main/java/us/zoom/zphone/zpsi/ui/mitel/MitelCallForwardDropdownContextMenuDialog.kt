/*
 * Shows a dropdown of call-forward destinations with a forwarding on/off switch, and reports the
 * user's choice to an ActionListener. The Builder collects the settings, and createDialog copies
 * the plain values into fragment arguments, so onCreateView can read them back to set the switch
 * and fill the list. The list data comes from CmmMitelServiceHelper's call-forward config, chosen
 * by the forward-type and caller-type ints. Clicking a row moves the single selection and may
 * reset or hide the switch. The send button passes the selected type and switch state to the
 * listener, then dismisses.
 */
package us.zoom.zphone.zpsi.ui.mitel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import us.zoom.libtools.utils.AccessibilityUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.adapter.ContextMenuAdapter
import us.zoom.uicommon.interfaces.OnContextMenuClickListener
import us.zoom.uicommon.interfaces.OnItemClickListener
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmMitelCfDropdownContextMenuDialogBinding
import us.zoom.zmsg.view.BaseContextMenuDialog
import us.zoom.zphone.zpsi.server.mitel.CmmMitelServiceHelper
import us.zoom.zphone.zpsi.server.mitel.MitelCallForwardCaller
import us.zoom.zphone.zpsi.server.mitel.MitelCallForwardConfigData

/**
 * Context-menu style dropdown used for Call Forward
 */
class MitelCallForwardDropdownContextMenuDialog: BaseContextMenuDialog {

    companion object {
        const val TAG = "MitelCallForwardDropdownContextMenuDialog"

        private const val ARG_IS_FORWARD_ENABLED = "ARG_IS_FORWARD_ENABLED"
        private const val ARG_SELECTED_TYPE = "ARG_SELECTED_TYPE"
        private const val ARG_CALL_FORWARD_TYPE = "ARG_CALL_FORWARD_TYPE"
        private const val ARG_CALL_FORWARD_CALLER_TYPE = "ARG_CALL_FORWARD_CALLER_TYPE"

        fun newBuilder(context: Context): Builder {
            return Builder(context)
        }

        /**
         * Null caller data or a null destination list gives an empty list. Destinations with an
         * empty typeName are dropped. The typeName serves as both id and label, and only an exact
         * match with selectedType starts selected, so a null selectedType selects nothing.
         */
        fun buildItems(
            callerData: MitelCallForwardCaller?,
            selectedType: String?
        ): List<SelectableItem> {
            val destinations = callerData?.validDestinations.orEmpty()
            return destinations.mapNotNull { destination ->
                val typeName = destination.typeName
                if (typeName.isNotEmpty()) {
                    SelectableItem(typeName, typeName, typeName == selectedType)
                } else {
                    null
                }
            }
        }

        private fun createDialog(
            builder: Builder
        ): MitelCallForwardDropdownContextMenuDialog {
            return MitelCallForwardDropdownContextMenuDialog(builder.getContext()).apply {
                // The divider follows isCancelable, which the Builder fixes at true, so the
                // divider is always enabled.
                setDividerEnabled(builder.isCancelable())
                // onCreateView later replaces this adapter with its own SelectionListAdapter
                // through setAdapter(mAdapter).
                setAdapter(builder.getAdapter())
                // The builder's OnItemClickListener is wrapped as an OnContextMenuClickListener
                // through a method reference, and stays null when none was set.
                setItemClickListener(builder.getItemListener()?.let { OnContextMenuClickListener(it::onItemClick) })
                setActionListener(builder.getActionListener())
                setContext(builder.getContext())
                val bundle = Bundle()
                bundle.putBoolean(ARG_IS_FORWARD_ENABLED, builder.isForwardEnabled())
                bundle.putString(ARG_SELECTED_TYPE, builder.getSelectedType())
                // A null type is stored as -1, which resolveCallerData's else branch maps to no
                // caller data.
                bundle.putInt(ARG_CALL_FORWARD_TYPE, builder.getCallForwardType() ?: -1)
                bundle.putInt(ARG_CALL_FORWARD_CALLER_TYPE, builder.getCallerType() ?: -1)
                arguments = bundle
            }
        }
    }

    /**
     * Notified when the user confirms a forward destination
     */
    interface ActionListener {
        /**
         * The empty default body lets implementers leave this method out.
         */
        fun onCallForwardChanged(
            selectedType: String,
            isForwardEnabled: Boolean
        ) {
        }
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: ZmMitelCfDropdownContextMenuDialogBinding

    /**
     * This constructor leaves mContext null.
     */
    constructor() : super()

    constructor(context: Context?) {
        // Property initializers run before this body, so the null initializer of mContext does not
        // overwrite the assignment here.
        mContext = context
    }

    private lateinit var mAdapter: SelectionListAdapter
    private var mContext: Context?=null
    private var actionListener: ActionListener?=null

    /**
     * Dialog mode: 2 on tablets, 0 otherwise
     */
    override fun getDialogTheme(): Int {
        return if(ZmDeviceUtils.isTabletNew() ) {
            2
        } else {
            0
        }
    }

    /**
     * Item selection callback
     */
    override fun onItemClick(
        view: View?,
        position: Int
    ) {
        // The external item listener is notified before the selection state changes.
        itemClickListener?.onItemClick(view, position)

        // Clearing the old row first keeps at most one item selected.
        val selectedItemValue = findSelectedItem()
        if (selectedItemValue != null) {
            selectedItemValue.setSelected(false)
            selectedItemValue.setCheckable(false)
        }

        val clickedSelectableItem = mAdapter.getItem(position) as SelectableItem?
        if (clickedSelectableItem != null) {
            clickedSelectableItem.setSelected(true)
            clickedSelectableItem.setCheckable(true)
            // Choosing a different destination unchecks the switch. Re-clicking the selected row
            // keeps it. With no previous selection the ids differ (null vs. the id), so the switch
            // is unchecked.
            if (selectedItemValue?.itemId != clickedSelectableItem.itemId) {
                mBinding.switchCallForwardToggle.isChecked = false
            }
            updateToggleVisibility(
                callerData = resolveCallerData(),
                selectedType = clickedSelectableItem.itemId
            )
        }

        // Both the old and new rows changed, so every row is rebound.
        mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount())

        if (AccessibilityUtils.isAccessibilityEnabled(mContext)) {
            val zmRecyclerSelectableItemView = view
            if (zmRecyclerSelectableItemView != null) {
                // The 500 ms delay lets the rebind finish before accessibility focus moves to the
                // clicked row.
                zmRecyclerSelectableItemView.postDelayed({
                    highlightItem(position)
                }, 500)
            }
        }
    }

        /**
         * Wires the send button and caps the content width on large screens
         */
        override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
        ) {
            super.onViewCreated(view, savedInstanceState)

            val contentLayout = view.findViewById<ConstraintLayout>(R.id.content_layout)
            mBinding.btnSend.setOnClickListener { submitSelection() }
            mContext?.let { context ->
                if (UiUtils.isLargeScreen(context)) {
                    // The content width is capped at half of UiUtils.getMaxScreenDimension; for
                    // example, 2400 gives 1200.
                    val maxWidth = UiUtils.getMaxScreenDimension(context) / 2
                    contentLayout.maxWidth = maxWidth
                }
            }
        }

        /**
         * Inflates the layout and fills the list
         */
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            // mBinding must be set here, before updateToggleVisibility reads it a few lines below.
            val binding = ZmMitelCfDropdownContextMenuDialogBinding.inflate(inflater, container, false).also {
                this.mBinding = it
            }
            mAdapter = SelectionListAdapter(mContext)
            // When the argument is missing, getBoolean yields false, so the switch starts off.
            binding.switchCallForwardToggle.isChecked =
                arguments?.getBoolean(ARG_IS_FORWARD_ENABLED) ?: false
            val callerData = resolveCallerData()
            updateToggleVisibility(
                callerData = callerData,
                selectedType = arguments?.getString(ARG_SELECTED_TYPE)
            )
            mAdapter.addAll(
                buildItems(
                    callerData = callerData,
                    selectedType = arguments?.getString(ARG_SELECTED_TYPE)
                )
            )
            setAdapter(mAdapter)
            return binding.root
        }

    fun setActionListener(actionListener: ActionListener?) {
        this.actionListener = actionListener
    }

    /**
     * This needs onCreateView to have run first, because mAdapter is lateinit.
     */
    fun setItems(list: List<SelectableItem>?) {
        mAdapter.clear()
        mAdapter.addAll(list)
    }

    private fun highlightItem(position: Int) {
        // Returns silently when the row has no view holder, for example when it is scrolled off
        // screen.
        val viewHolder = recyclerView?.findViewHolderForLayoutPosition(position) ?: return
        AccessibilityUtils.requestAccessibilityFocus(viewHolder.itemView)
    }

    /**
     * The ints follow a fixed mapping. Forward type 0 is always, 1 is no answer and 2 is when
     * busy. Caller type 0 is all, 1 is internal and 2 is external. For example, 2 and 1 give
     * config.whenBusy.internalCaller. Any other value, including -1, or a missing config returns
     * null.
     */
    private fun resolveCallerData(): MitelCallForwardCaller? {
        val config = CmmMitelServiceHelper.instance.getCallForwardConfig() ?: return null
        val callForwardType = arguments?.getInt(ARG_CALL_FORWARD_TYPE)
        val configData: MitelCallForwardConfigData? = when (callForwardType) {
            0 -> config.always
            2 -> config.whenBusy
            1 -> config.noAnswerValue
            else -> null
        }

        return when (arguments?.getInt(ARG_CALL_FORWARD_CALLER_TYPE)) {
            0 -> configData?.allCaller
            1 -> configData?.internalCaller
            2 -> configData?.externalCaller
            else -> null
        }
    }

    /**
     * A linear scan that returns the first selected item, or null when nothing is selected.
     */
    private fun findSelectedItem(): SelectableItem? {
        for (index in 0 until mAdapter.getItemCount()) {
            val selectableItem = mAdapter.getItem(index) as SelectableItem?
            if (selectableItem?.isSelected() == true) {
                return selectableItem
            }
        }

        return null
    }

    /**
     * The listener is called only when an item is selected and a listener is set. The dialog
     * dismisses either way.
     */
    private fun submitSelection() {
        val selectedItemValue = findSelectedItem()
        if (selectedItemValue != null) {
            val listener = actionListener
            if (listener != null) {
                val selectedType = selectedItemValue.itemId
                // The switch state is read even when its layout is hidden.
                val isForwardingSwitchOn = mBinding.switchCallForwardToggle.isChecked
                listener.onCallForwardChanged(selectedType, isForwardingSwitchOn)
            }
        }
        dismiss()
    }

    /**
     * Hides the switch when the destination matching selectedType has input == true. For example,
     * if "X" has input true and is selected, the switch is GONE. No match, null caller data or an
     * unmatched null type leaves it VISIBLE.
     */
    private fun updateToggleVisibility(
        callerData: MitelCallForwardCaller?,
        selectedType: String?
    ) {
        val destinations = callerData?.validDestinations.orEmpty()
        val operation = destinations.firstOrNull { destination ->
            destination.typeName == selectedType
        }?.input == true
        mBinding.layoutCallForwardToggle.visibility = if (operation) View.GONE else View.VISIBLE
    }

    /**
     * Holds settings until build, which hands them to createDialog.
     */
    class Builder(private val context: Context?) {

        private var adapter: ContextMenuAdapter<SelectableItem>? = null
        private var itemListener: OnItemClickListener? = null
        /**
         * There is no setter, so this is always true.
         */
        private val cancelable: Boolean = true
        private var actionListener: ActionListener? = null
        private var isForwardEnabled = false
        private var selectedType: String? = null
        private var callForwardType: Int? = null
        private var callerType: Int? = null

        fun getAdapter() = adapter

        fun getContext() = context

        fun isCancelable() = cancelable

        fun getActionListener() = actionListener

        fun getItemListener() = itemListener

        fun getSelectedType() = selectedType

        fun isForwardEnabled() = isForwardEnabled

        fun getCallForwardType() = callForwardType

        fun getCallerType() = callerType

        /**
         * Returns the Builder for chaining. Most other setters return Unit, but withActionListener
         * and configure also chain.
         */
        fun setAdapter(adapter: ContextMenuAdapter<SelectableItem>, itemListener: OnItemClickListener?) = apply {
            this.adapter = adapter
            this.itemListener = itemListener
        }

        fun replaceAdapter(adapter: ContextMenuAdapter<SelectableItem>?) {
            this.adapter = adapter
        }

         fun setForwardEnabled(isForwardEnabled: Boolean) {
            this.isForwardEnabled = isForwardEnabled
         }

        fun setActionListener(actionListener: ActionListener?) {
            this.actionListener = actionListener
        }

        fun setSelectedType(selectedType: String?) {
            this.selectedType = selectedType
        }

        fun setCallForwardType(callForwardType: Int?) {
            this.callForwardType = callForwardType
        }

        fun setCallerType(callerType: Int?) {
            this.callerType = callerType
        }

        /**
         * Same as setActionListener, but takes a non-null listener and returns the Builder.
         */
        fun withActionListener(actionListener: ActionListener) = apply {
            this.actionListener = actionListener
        }

        fun setItemListener(itemListener: OnItemClickListener?) {
            this.itemListener = itemListener
        }

        /**
         * Sets all four values that createDialog writes into the dialog's arguments.
         */
        fun configure(
            isForwardEnabled: Boolean,
            selectedType: String,
            callForwardType: Int,
            callerType: Int
        ) = apply {
            setForwardEnabled(isForwardEnabled)
            setSelectedType(selectedType)
            setCallForwardType(callForwardType)
            setCallerType(callerType)
        }

        fun build(): MitelCallForwardDropdownContextMenuDialog {
            return MitelCallForwardDropdownContextMenuDialog.createDialog(this)
        }

        fun show(fragmentManager: FragmentManager?): MitelCallForwardDropdownContextMenuDialog {
            val dialog = build()
            // A null fragmentManager throws NullPointerException here because of the !! operator.
            dialog.showDialog(fragmentManager!!)
            return dialog
        }
    }
}
