/*
 * Shows the page where the user reviews voicemail prioritization topics, adds one, opens one for
 * editing, or turns the feature off. Entry goes through the companion: showWithOPCheck checks
 * feature flags, may ask for consent first, then picks a tablet dialog or a full-screen host. Once
 * the view exists, the view model's intents LiveData drives the list, the title count and whether
 * the add button shows. The buttons and top bar route to add, edit or closeSelf, which picks
 * between popping, dismissing and finishing based on device type and host.
 */
package us.zoom.zphone.zpbx.ui.voicemail.prioritization

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.dialog.PrismAlertDialogBuilder
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase
import us.zoom.videomeetings.R
import us.zoom.zphone.PbxFeatureOptions
import us.zoom.zphone.server.CmmSipApi

/**
 * Acts as its own click listener for Done, Add and Turn off; any other view id passed to onClick
 * is ignored.
 */
open class PBXVoicemailPrioritizationManageFragment : ZMDialogFragment(), View.OnClickListener {

    companion object {
        private const val TAG = "PBXVoicemailPrioritizationManageFragment"
        @JvmStatic
        fun show(fragmentManager: Fragment) {
            SimpleActivity.show(
                fragmentManager,
                PBXVoicemailPrioritizationManageFragment::class.java.name,
                Bundle(), 0, 3, false, 0
            )
        }

        @JvmStatic
        fun showWithOPCheck(fragmentManager: Fragment?) {
            // A null fragment makes the call a no-op, and the return below leaves showWithOPCheck
            // entirely because let is inline.
            fragmentManager?.let {
                if (!PbxFeatureOptions.isPbxFeature129()) {
                    return
                }
                // Kept as a lambda so the direct path and the dialog's positive button open the
                // page the same way: tablets get a dialog on the parent's fragment manager, other
                // devices a hosted full page.
                val jumpFun = {
                    if (ZmDeviceUtils.isTabletNew()) {
                        PBXVoicemailPrioritizationManageDialogFragment.show(it.parentFragmentManager)
                    } else {
                        show(it)
                    }
                }
                // When feature 130 is on, the page opens without the confirmation dialog.
                if (PbxFeatureOptions.isPbxFeature130()) {
                    jumpFun()
                } else {
                    // Confirm first; accepting turns prioritization on before opening the page
                    val context: Context = it.context ?: return
                    // Each lookup is null-safe, so a layout missing one of these ids still yields
                    // a dialog, just without that text.
                    val alertView = View.inflate(it.context, R.layout.zm_pbx_ai_companion_dialog_view, null)?.apply {
                        findViewById<TextView>(R.id.tvTitle)?.apply {
                            setText(R.string.zm_pbx_tab_menu_voicemail_priority_901290)
                        }
                        findViewById<TextView>(R.id.tvContent)?.apply {
                            setText(R.string.zm_pbx_voicemail_prioritization_dialog_claim_first_612094)
                        }
                        findViewById<TextView>(R.id.tvSubContent)?.apply {
                            visibility = View.VISIBLE
                            setText(R.string.zm_pbx_voicemail_prioritization_dialog_claim_second_612094)
                        }
                    }
                    PrismAlertDialogBuilder(context)
                        .setView(alertView)
                        .setPositiveButton(R.string.zm_pbx_voicemail_prioritization_dialog_claim_ok_612094) { dialog, which ->
                            CmmSipApi.updateVoicemailPrioritization(true)
                            jumpFun()
                        }
                        .setNegativeButton(R.string.zm_btn_cancel, listener = null)
                        .show()
                }
            }
        }

        @JvmStatic
        fun showFromActivity(activity: ZMActivity) {
            // Unlike show, this passes no argument bundle and only one int option.
            SimpleActivity.show(
                activity,
                PBXVoicemailPrioritizationManageFragment::class.java.name,
                null, 0
            )
        }
    }

    /**
     * Scoped to this fragment, so the intents list lives as long as this fragment, across
     * configuration changes.
     */
    private val viewModel: TopicListViewModel by viewModels()
    private var doneButton: Button? = null
    private var titleText: TextView? = null
    private var topicList: RecyclerView? = null
    private var addTopicButton: Button? = null
    private var turnOffButton: Button? = null

    // Maximum number of topics; the add button is hidden once the list reaches it
    private val topicLimit = CmmSipApi.getVoicemailRetryInterval()
    /**
     * Created in onViewCreated and null before then.
     */
    private var topicAdapter: IntentListAdapter? = null

    /**
     * On tablets inside a container dialog, pops one page off the type 1 manager's stack if it has
     * entries, else dismisses the whole container; on tablets without a container it dismisses
     * itself; on phones it finishes the hosted page.
     */
    private fun closeSelf() {
        if (ZmDeviceUtils.isTabletNew(context)) {
            val parent = parentFragment
            if (parent is ZmContainerDialogFragment) {
                val f = getFragmentManagerByType(1)
                if (f != null && f.backStackEntryCount > 0) {
                    f.popBackStackImmediate()
                } else {
                    parent.dismissAllowingStateLoss()
                }
            } else {
                dismissAllowingStateLoss()
            }
        } else {
            finishFragment(true)
        }
    }

    /**
     * Runs only when attached to a ZMActivity; tablets get a dialog on the activity's manager,
     * phones a full page launched from this fragment.
     */
    private fun openAddTopic() {
        activity?.let {
            if (it !is ZMActivity) return
            if (ZmDeviceUtils.isTabletNew(it)) {
                PBXVoicemailPrioritizationAddDialogFragment.showDialog(it.supportFragmentManager)
            } else {
                PBXVoicemailPrioritizationAddFragment.show(this)
            }
        }
    }

    /**
     * The off setting is sent before closing, so the page is already gone once prioritization is
     * disabled.
     */
    private fun turnOffPriority() {
        CmmSipApi.updateVoicemailPrioritization(false)
        closeSelf()
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.btnDone -> {
                closeSelf()
            }
            R.id.btnAddTopic -> {
                openAddTopic()
            }
            R.id.btnTurnOff -> {
                turnOffPriority()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.zm_fragment_pbx_voicemail_topics_manage, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ZMPrismDefaultTopBar>(R.id.topBar)?.apply {
            // On tablets the top bar uses navigation action 2; on every device both back and
            // cancel route to closeSelf.
            if (ZmDeviceUtils.isTabletNew(view.context)) {
                setNavigationAction(2)
            }
            setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
                override fun onBack() {
                    closeSelf()
                }

                override fun onCancel() {
                    closeSelf()
                }
            })
        }

        doneButton = view.findViewById<Button>(R.id.btnDone).apply {
            setOnClickListener(this@PBXVoicemailPrioritizationManageFragment)
        }
        titleText = view.findViewById<TextView>(R.id.txtTopicTitle)
        topicList = view.findViewById<RecyclerView>(R.id.listTopics)
        addTopicButton = view.findViewById<Button>(R.id.btnAddTopic).apply {
            setOnClickListener(this@PBXVoicemailPrioritizationManageFragment)
        }
        turnOffButton = view.findViewById<Button>(R.id.btnTurnOff).apply {
            setOnClickListener(this@PBXVoicemailPrioritizationManageFragment)
        }
        topicAdapter = IntentListAdapter(view.context).apply {
            // The listener holds both the adapter and this fragment, so a tap can look up the
            // tapped proto and launch the editor.
            setOnRecyclerViewListener(ItemClickListener(this, this@PBXVoicemailPrioritizationManageFragment))
        }
        topicList?.adapter = topicAdapter
        topicList?.layoutManager = LinearLayoutManager(activity)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // nullable view fields are only touched while they are set.
        viewModel.intents.observe(viewLifecycleOwner) {
            when {
                // An empty list hides the RecyclerView but keeps the add button so the first topic
                // can be created.
                it.isEmpty() -> {
                    topicList?.visibility = View.GONE
                    addTopicButton?.visibility = View.VISIBLE
                }
                // Example: with a limit of 5, a list of 5 hides the add button, while a list of 3
                // shows both list and button and the title is formatted with "3" and "5".
                it.size == topicLimit -> {
                    topicList?.visibility = View.VISIBLE
                    addTopicButton?.visibility = View.GONE
                }
                else -> {
                    topicList?.visibility = View.VISIBLE
                    addTopicButton?.visibility = View.VISIBLE
                }
            }
            titleText?.text = view.context.getString(R.string.zm_pbx_voicemail_prioritization_manage_title_612094, "${it.size}", "$topicLimit")
            topicAdapter?.setData(it)
        }
    }

    internal class ItemClickListener(private  val adapter: IntentListAdapter,
                            private val fragment: PBXVoicemailPrioritizationManageFragment) :
        RecyclerAdapterBase.OnRecyclerViewListener {
        override fun onItemClick(view: View, position: Int) {
            // A position with no item does nothing; otherwise the item is cast to the voicemail
            // intent proto, and a host that is not a ZMActivity ends the handler through the
            // non-local return.
            adapter.getItem(position)?.let { item ->
                item as PhoneProtos.CmmSIPCallVoicemailIntentProto
                fragment.activity.let { activity ->
                    if (activity !is ZMActivity) return
                    // The tablet check uses the application instance rather than the activity;
                    // tablets open the editor in the fragment's type 1 manager, phones launch it
                    // from the activity.
                    if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
                        PBXVoicemailPrioritizationEditFragment.show(fragment.getFragmentManagerByType(1), item)
                    } else {
                        PBXVoicemailPrioritizationEditFragment.show(activity, item)
                    }
                }
            }
        }

        /**
         * Long presses are not consumed.
         */
        override fun onItemLongClick(view: View, position: Int): Boolean {
            return false
        }

    }

}
