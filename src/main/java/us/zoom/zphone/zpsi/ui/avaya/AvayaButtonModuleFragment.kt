/*
 * Shows a fragment's list of Avaya feature buttons, hosted full-screen inside a SimpleActivity,
 * and turns taps on rows into button updates through AvayaButtonModuleViewModel. The view model
 * publishes the list as LiveData, and each emission replaces the adapter's items and toggles
 * between the list and the empty layout. Two service listeners are registered in onCreateView and
 * removed in onDestroyView. Button creation or destruction triggers a view-model refresh, while
 * per-button status or submit events only rebind the adapter. Rows that need input open
 * AvayaButtonModuleContextMenuDialog, whose submit goes back to viewModel.updateButton.
 */
package us.zoom.zphone.zpsi.ui.avaya

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrozo.videobox.SimpleActivity
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.prismswitch.ZMPrismSwitch
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmAvayaButtonModuleBinding
import us.zoom.zphone.zpsi.server.avaya.CmmAvayaServiceHelper
import us.zoom.zphone.zpsi.server.avaya.IFNUButton
import us.zoom.zphone.zpsi.server.avaya.IFNUButtonUniversalListenerUI
import us.zoom.zphone.zpsi.server.avaya.IAvayaFeatureButtonServiceListenerUI

class AvayaButtonModuleFragment : ZMDialogFragment() {

    companion object {

        // Use Kotlin @JvmStatic to enable access to newInstance
        // as a static method on the class in Java, avoiding
        // the need for the Companion syntax.

        @JvmStatic
        fun newInstance() = AvayaButtonModuleFragment()

        /**
         * Launches AvayaButtonModuleFragment in a SimpleActivity.
         */
        fun launch(activity: ZMActivity) {
            // The fragment is passed by class name, so the host activity creates it.
            SimpleActivity.show(activity, AvayaButtonModuleFragment::class.java.name, null, 0, 1, false, 1)
        }
    }

    /**
     * Assigned in onCreateView; updateEmptyState must not run before that.
     */
    private lateinit var mViewBinding: ZmAvayaButtonModuleBinding

    private val mAdapter: AvayaButtonModuleAdapter by lazy {
        // Lazy because requireContext and viewModel need an attached fragment; the first access
        // happens in onCreateView.
        AvayaButtonModuleAdapter(requireContext(), viewModel)
    }

    private val viewModel: AvayaButtonModuleViewModel by viewModels()

    private val serviceListener = object : IAvayaFeatureButtonServiceListenerUI.IAvayaFeatureButtonServiceListener {
        override fun onDestroyFnuButtons() {
            // Both create and destroy events re-query the full button set instead of applying the
            // passed list.
            viewModel.refreshButtons()
        }

        override fun onCreateFnuButtons(buttons: List<IFNUButton>) {
            viewModel.refreshButtons()
        }
    }

    private val universalListener = object : IFNUButtonUniversalListenerUI.IFNUButtonEventListener {


        override fun onGroupPickupItemUpdate(callId: String?) {
            // Every event rebinds the whole list, since these callbacks carry a button id but no
            // adapter position.
            notifyDataChanged()
        }

        override fun onSubmitResult(
            buttonId: String,
            success: Boolean,
            errorCode: Int,
            extraWarnings: Map<Int, Int>
        ) {
            notifyDataChanged()
        }

        override fun onStatusUpdated(buttonId: String, prevStatus: Int, curStatus: Int) {
            notifyDataChanged()
        }

        override fun onSubmitActionResult(buttonId: String, errorCode: Int) {
            notifyDataChanged()
        }

    }

    private fun updateEmptyState() {
        // Runs after updateItems, so itemCount already reflects the new list; zero items hides
        // rvContent and shows layoutNoButton.
        val empty = mAdapter.itemCount == 0
        mViewBinding.rvContent.isVisible = !empty
        mViewBinding.layoutNoButton.isVisible = empty
    }

    private fun notifyDataChanged() {
        mAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets this DialogFragment render as an ordinary embedded view instead of a separate
        // dialog window.
        showsDialog = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = ZmAvayaButtonModuleBinding.inflate(inflater, container, false)
        mViewBinding.rvContent.run {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }

        if (ZmDeviceUtils.isTabletNew()) {
            mViewBinding.btnClose.apply {
                isVisible = true
                setOnClickListener {
                    // Closing finishes the hosting activity, because the fragment fills it rather
                    // than floating as a dialog.
                    activity?.finish()
                }
            }
            mViewBinding.tvTitle.isVisible = true
        }

        mAdapter.setOnItemClickListener(object : AvayaButtonModuleAdapter.OnItemClickListener {
            override fun onItemClick(
                view: View,
                position: Int,
                item: NamedItem
            ) {
                // Non-button rows, and button kinds not listed below, are ignored.
                if (item is AvayaButtonModuleButtonItem) {
                    when (item.kind) {
                        3 -> {
                            viewModel.resetButtons()
                        }

                        7 -> {
                            (activity as? ZMActivity)?.let {
                                // Only possible when the host is a ZMActivity; otherwise the tap
                                // does nothing.
                                AvayaEnhancedCallForwardingFragment.start(it)
                            }
                        }

                        2 -> {
                            // Prefills the dialog with string item 0 of the service's copy of the
                            // button; this is null if findButton finds nothing. It shows the
                            // toggle, set on when currentStatus is 3.
                            showButtonContextMenu(
                                item.id,
                                item.caption,
                                activity?.getString(R.string.zm_psi_avaya_hint_number_917955),
                                CmmAvayaServiceHelper.instance
                                    .findButton(item.id)
                                    ?.getItemString(0),
                                true,
                                item.currentStatus == 3
                            )
                        }

                        5 -> {
                            showButtonContextMenu(
                                item.id,
                                item.caption,
                                activity?.getString(R.string.zm_psi_avaya_hint_extension_917955)
                            )
                        }

                        4 -> {
                            showButtonContextMenu(
                                item.id,
                                item.caption,
                                activity?.getString(R.string.zm_psi_avaya_hint_group_pickup_917955)
                            )
                        }

                        9 -> {
                            viewModel.updateButton(item.id, enabled = true)
                        }

                        // Switch buttons: submit only when the switch differs from the button's status
                        8 -> {
                            // The switch's checked state is read after the click. The button
                            // counts as on when currentStatus is not 3. For example, checked true
                            // with status 3 gives true != false, so updateButton runs with enabled
                            // = false. If the switch already matches the status, nothing is
                            // submitted.
                            if (view is ZMPrismSwitch) {
                                val toState = view.isChecked
                                if (toState != (item.currentStatus != 3)) {
                                    viewModel.updateButton(item.id, enabled = !toState)
                                }
                            }
                        }

                        6 -> {
                            if (view is ZMPrismSwitch) {
                                val toState = view.isChecked
                                if (toState != (item.currentStatus != 3)) {
                                    viewModel.updateButton(item.id, enabled = !toState)
                                }
                            }
                        }

                    }
                }

            }
        })

        // Registered here and removed in onDestroyView, so callbacks never reach a view or adapter
        // from a destroyed view; keep the two sites paired.
        IAvayaFeatureButtonServiceListenerUI.instance.addListener(serviceListener)

        IFNUButtonUniversalListenerUI.instance.addListener(universalListener)

        return mViewBinding.root
    }

    override fun onDestroyView() {
        IAvayaFeatureButtonServiceListenerUI.instance
            .removeListener(serviceListener)

        IFNUButtonUniversalListenerUI.instance.removeListener(universalListener)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Re-queries on every resume, so changes made on other screens, such as enhanced call
        // forwarding, appear on return.
        viewModel.refreshButtons()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
    }

    private fun initViewModel() {
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not get duplicate updates.
        viewModel.items.observe(viewLifecycleOwner,
            Observer {
                mAdapter.updateItems(it)
                updateEmptyState()
            }
        )
        // The view model observes the fragment's lifecycle, not the view's, so it outlives view
        // recreation.
        lifecycle.addObserver(viewModel)
    }

    private fun showButtonContextMenu(
        buttonId: String?,
        title: String?,
        hint: String?,
        content: String? = null,
        showToggle: Boolean = false,
        enabled: Boolean = false
    ) {
        // Each call builds a new dialog. Its submit forwards the id, entered value and toggle
        // state unchanged to viewModel.updateButton; results arrive later through
        // universalListener.
        AvayaButtonModuleContextMenuDialog.Builder(context)
            .buttonId(buttonId)
            .title(title)
            .content(content)
            .hint(hint)
            .showToggle(showToggle)
            .enabled(enabled)
            .actionListener(object : AvayaButtonModuleContextMenuDialog.ActionListener {
                override fun onActionSubmitted(buttonId: String, value: String, enabled: Boolean?) {
                    viewModel.updateButton(buttonId, value, enabled)
                }

            }).show(activity?.supportFragmentManager)
    }
}
