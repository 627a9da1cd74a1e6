/*
 * Lets the user pick one member of a PBX message group from a searchable directory list and hands
 * the chosen member's JID back to the caller. The companion helpers pack the session, extension
 * and request code into arguments, then open the picker in one of three ways: inside an existing
 * container dialog, as a new container dialog, or in a SimpleActivity. onCreateView wires the
 * views, registers two listeners and starts an empty-keyword fetch; the view model's LiveData then
 * drives updateMembers, and every search-text change fetches again. The listeners close the picker
 * whenever session or PBX feature state changes under it, and onDestroyView unregisters them.
 */
package us.zoom.zphone.zpbx.ui.sms

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.view.ZMSearchBar
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.KeyboardUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ThrowUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.utils.DialogUtils2
import us.zoom.videomeetings.R
import us.zoom.zmsg.cmmlib.CmmTime
import us.zoom.zphone.PbxFeatureOptions
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.CmmSIPMessageManager
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.server.IPBXMessageEventSinkUI
import us.zoom.zphone.zpbx.ui.sms.util.SmsUtils
import us.zoom.zphone.zpbx.ui.sms.viewmodel.SMSGroupMemberViewModel
import us.zoom.zphone.zpbx.ui.sms.viewmodel.SMSGroupMemberViewModelFactory

/**
 * Acts as the click listener for its own buttons and overlay, and as the item listener for the
 * directory list.
 */
class PBXMessageSelectGroupMemberFragment : ZMDialogFragment(), View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * ARG_REQUEST_CODE and RESULT_REQUEST_JID are public because the result extras are a copy of
     * the arguments bundle plus the JID, so callers read both keys from what they receive.
     */
    companion object {
        const val ARG_REQUEST_CODE = "request_code"
        const val RESULT_REQUEST_JID = "request_result_jid"
        private const val ARG_SESSION_ID = "session_id"
        private const val ARG_EXTENSION_ID = "extension_id"
        private const val ARG_EXTENSION_NAME = "extension_name"

        /**
         * Registers a result target with FragmentResultHelper before showing, so a later
         * FragmentResultHelper.setFragmentResult call can be routed back to resultTargetId. The
         * container creates the picker from its class name and the argument bundle.
         */
        fun show(
            manager: FragmentManager?,
            sessionId: String,
            extensionId: String,
            extensionName: String,
            resultTargetId: String,
            requestCode: Int
        ) {
            val args = createArguments(sessionId, extensionId, extensionName, requestCode)
            FragmentResultHelper.putResultTarget(args, resultTargetId, requestCode)
            ZmContainerDialogFragment.showDialog(
                manager,
                PBXMessageSelectGroupMemberFragment::class.java.name,
                args
            )
        }

        fun showFromFragment(
            fragment: Fragment,
            sessionId: String,
            extensionId: String,
            extensionName: String,
            resultTargetId: String,
            requestCode: Int
        ) {
            // When the caller is already a container dialog, the picker is pushed onto that
            // container's stack instead of opening a second dialog.
            if (fragment is ZmContainerDialogFragment) {
                val frag = PBXMessageSelectGroupMemberFragment()
                val args = createArguments(sessionId, extensionId, extensionName, requestCode)
                FragmentResultHelper.putResultTarget(args, resultTargetId, requestCode)
                frag.arguments = args
                (fragment as ZmContainerDialogFragment).pushFragment(frag)
            } else {
                try {
                    show(
                        fragment.childFragmentManager,
                        sessionId, extensionId, extensionName,
                        resultTargetId, requestCode
                    )
                } catch (e: Exception) {
                    // Any exception thrown while showing is wrapped in a RuntimeException and
                    // passed to ThrowUtils.rethrowRuntime instead of being ignored.
                    ThrowUtils.rethrowRuntime(RuntimeException(e))
                }
            }
        }

        /**
         * No result target is registered on this path, so the choice comes back only as the
         * activity result that onItemClick sets for requestCode.
         */
        fun showInSimpleActivity(
            fragment: Fragment,
            sessionId: String,
            extensionId: String,
            extensionName: String,
            requestCode: Int
        ) {
            val args = createArguments(sessionId, extensionId, extensionName, requestCode)
            SimpleActivity.show(
                fragment,
                PBXMessageSelectGroupMemberFragment::class.java.name,
                args,
                requestCode,
                2
            )
        }

        /**
         * The request code goes into the bundle as well, so it comes back in the result extras
         * that onItemClick builds from a copy of these arguments.
         */
        private fun createArguments(
            sessionId: String,
            extensionId: String,
            extensionName: String,
            requestCode: Int
        ): Bundle {
            return Bundle().apply {
                putInt(ARG_REQUEST_CODE, requestCode)
                putString(ARG_SESSION_ID, sessionId)
                putString(ARG_EXTENSION_ID, extensionId)
                putString(ARG_EXTENSION_NAME, extensionName)
            }
        }
    }

    /**
     * All views are lateinit and assigned in onCreateView, and reading one before then throws
     * UninitializedPropertyAccessException. This is why showSearch returns early when there is no
     * view.
     */
    private lateinit var mLoadingView: View
    private lateinit var mPanelTitleBar: View
    private lateinit var mPanelSearchBar: ZMSearchBar
    private lateinit var mRealSearchBarContainer: View
    private lateinit var mDirectoryListView: PBXMessageGroupDirectoryListView
    private lateinit var mTxtEmptyView: View
    private lateinit var mForegroundView: View
    private lateinit var mPanelSearch: ZMSearchBar
    private lateinit var mSearchBarDivideLine: View

    /**
     * Created on first access, which is in onCreateView, and scoped to this fragment's
     * ViewModelStore through the given factory.
     */
    private val viewModel: SMSGroupMemberViewModel by lazy {
        ViewModelProvider(this, SMSGroupMemberViewModelFactory())[SMSGroupMemberViewModel::class.java]
    }

    // Closes the picker once the current session is no longer usable.
    private val eventSinkListener = object : IPBXMessageEventSinkUI.PBXMessageEventAdapter() {
        // Sessions are matched with StringUtils.isSameString against the ARG_SESSION_ID argument.
        // When the arguments are missing, the comparison is made against null.
        override fun onSessionRemoved(sessionId: String?) {
            if (StringUtils.isSameString(sessionId, arguments?.getString(ARG_SESSION_ID))) {
                dismiss()
            }
        }

        override fun onSessionTransferUpdated(sessionId: String?, eventType: Int, oldTransfer: PhoneProtos.SessionTransfer?, newTransfer: PhoneProtos.SessionTransfer?, isNos: Boolean) {
            if (StringUtils.isSameString(sessionId, arguments?.getString(ARG_SESSION_ID))) {
                dismiss()
            }
        }

        // The picker stays open only when the new engagement belongs to the current user's JID and
        // has not expired. A null engagement, another JID or a past expiry closes it. For example,
        // with expirationTime 1000, now 999 keeps it open and now 1001 dismisses it.
        override fun onSessionEngagedChanged(sessionId: String?, oldEngaged: PhoneProtos.PBXSessionEngaged?, newEngaged: PhoneProtos.PBXSessionEngaged?) {
            if (StringUtils.isSameString(sessionId, arguments?.getString(ARG_SESSION_ID))) {
                if (newEngaged != null && StringUtils.isSameString(CmmSIPMessageManager.getInstance().myJid, newEngaged.extension.jid) && CmmTime.now() <= newEngaged.expirationTime) {
                    return
                }
                dismiss()
            }
        }

        // The return inside the inline let leaves the whole method, so the picker stays open only
        // while the session's engagement has not expired. A missing proto or a missing engagement
        // falls through to dismiss. A null session argument does nothing at all.
        override fun onEngagedSessionsRefreshed() {
            arguments?.getString(ARG_SESSION_ID)?.let { sessionId ->
                CmmSIPMessageManager.getInstance().getSessionProto(sessionId)?.engaged?.let { engaged ->
                    if (CmmTime.now() <= engaged.expirationTime) {
                        return
                    }
                }
                dismiss()
            }
        }
    }

    private val dataServiceListener = object : IDataServiceListenerUI.EmptyIDataServiceListener() {
        // A failed query leaves the picker open. A successful one closes it when SIP integration
        // is enabled or SMS notification is not allowed.
        override fun onQueryPBXUserInfoDone(success: Boolean, response: PhoneProtos.CmmPBXWebResponseProto?) {
            super.onQueryPBXUserInfoDone(success, response)
            if (success) {
                if (CmmSIPCallManager.getInstance().isSipIntegrationEnabled) {
                    dismiss()
                } else if (!SmsUtils.isSmsNotificationAllowed()) {
                    dismiss()
                }
            }
        }

        // Runs only on success. It closes when bit 45 is among the changed options, or otherwise
        // when SMS notification is not allowed.
        override fun OnRequestDoneForUpdatePBXFeatureOptions(success: Boolean, changedOptions: List<PhoneProtos.CmmPBXFeatureOptionBit>?) {
            if (success) {
                if (PbxFeatureOptions.hasFeatureBit(changedOptions, 45)) {
                    dismiss()
                } else if (!SmsUtils.isSmsNotificationAllowed()) {
                    dismiss()
                }
            }
        }

        override fun OnPBXFeatureOptionsChanged(changedOptions: List<PhoneProtos.CmmPBXFeatureOptionBit>?) {
            super.OnPBXFeatureOptionsChanged(changedOptions)
            // A null or empty list returns before any check runs, so the SMS allowance check is
            // skipped too in that case.
            if (changedOptions == null || changedOptions.isEmpty()) return

            // The checks run in order, and the first one that matches dismisses the picker and
            // returns.
            if (PbxFeatureOptions.hasFeatureBit(changedOptions, 45)) {
                dismiss()
                return
            }

            if (!SmsUtils.isSmsNotificationAllowed()) {
                dismiss()
                return
            }

            // A change to bit 10 closes the picker unless isPbxFeature10NotSignedIn returns true.
            // A change to bit 118 closes it when isPbxFeature118 returns false.
            if (PbxFeatureOptions.hasFeatureBit(changedOptions, 10) &&
                !PbxFeatureOptions.isPbxFeature10NotSignedIn()) {
                dismiss()
                return
            }

            if (PbxFeatureOptions.hasFeatureBit(changedOptions, 118) &&
                !PbxFeatureOptions.isPbxFeature118()) {
                dismiss()
            }
        }
    }

    /**
     * Swaps the title bar and placeholder search bar for the real search container, and shows the
     * foreground overlay over the list. It then focuses the input and raises the keyboard.
     */
    private fun showSearch() {
        if (view == null || !isAdded) return
        mPanelTitleBar.visibility = View.GONE
        mRealSearchBarContainer.visibility = View.VISIBLE
        mPanelSearch.editText?.requestFocus()
        mPanelSearchBar.visibility = View.GONE
        mSearchBarDivideLine.visibility = View.GONE
        mForegroundView.visibility = View.VISIBLE
        KeyboardUtils.showSoftInput(activity, mPanelSearch.editText)
    }

    /**
     * Reverses showSearch and clears the query text. Its only guard is isAdded, so it relies on
     * the views having been assigned.
     */
    private fun hideSearch() {
        if (!isAdded) return
        mPanelTitleBar.visibility = View.VISIBLE
        mRealSearchBarContainer.visibility = View.GONE
        mPanelSearchBar.visibility = View.VISIBLE
        mSearchBarDivideLine.visibility = View.VISIBLE
        mForegroundView.visibility = View.GONE
        KeyboardUtils.hideSoftInput(activity, mPanelSearch.editText)
        mPanelSearch.text = ""
    }

    /**
     * A GONE title bar means search mode is on. In that mode the overlay stays visible while there
     * are no results, and is hidden once results exist so rows can be tapped. For example, a
     * keyword with 0 matches leaves the overlay up, and tapping it calls hideSearch.
     */
    private fun updateMembers(members: List<PBXMessageContact>) {
        mLoadingView.visibility = View.GONE
        mDirectoryListView.updateData(members, viewModel.searchKeyword)
        if (mPanelTitleBar.visibility == View.GONE) {
            mForegroundView.visibility = if (members.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Every close path, including the listener callbacks, goes through finishFragment(true) rather
     * than the default dialog dismissal.
     */
    override fun dismiss() {
        finishFragment(true)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnCancel -> dismiss()
            R.id.btnCancelSearch -> hideSearch()
            R.id.panelSearchBar -> showSearch()
            R.id.listForeground -> hideSearch()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.zm_pbx_message_group_member_directory_search, container, false)
        mPanelTitleBar = view.findViewById(R.id.panelTitleBar)
        mPanelSearch = view.findViewById(R.id.panelSearch)
        mPanelSearchBar = view.findViewById(R.id.panelSearchBar)
        mRealSearchBarContainer = view.findViewById(R.id.searchBarContainer)
        mSearchBarDivideLine = view.findViewById(R.id.searchBarDivideLine)
        mDirectoryListView = view.findViewById(R.id.directoryListView)
        mTxtEmptyView = view.findViewById(R.id.txtEmptyView)
        mForegroundView = view.findViewById(R.id.listForeground)
        mLoadingView = view.findViewById(R.id.progressBar)
        val btnCancel = view.findViewById<Button>(R.id.btnCancel)
        val btnCancelSearch = view.findViewById<Button>(R.id.btnCancelSearch)
        btnCancel.setOnClickListener(this)
        btnCancelSearch.setOnClickListener(this)
        mPanelSearchBar.setOnClickListener(this)
        mForegroundView.setOnClickListener(this)

        // On tablets the search panel, title bar and both cancel buttons are restyled with light
        // backgrounds and primary text colours.
        if (ZmDeviceUtils.isTabletNew(context)) {
            mPanelSearch.setOnDark(false)
            mPanelSearch.setBackgroundColor(resources.getColor(R.color.zm_white))
            mPanelTitleBar.setBackgroundColor(resources.getColor(R.color.zm_white))
            view.findViewById<View>(R.id.titleBar).setBackgroundColor(resources.getColor(R.color.zm_white))
            view.findViewById<TextView>(R.id.txtTitle).setTextColor(resources.getColor(R.color.zm_v2_txt_primary))
            btnCancel.setBackgroundResource(R.drawable.zm_v2_bg_small_text_btn_light)
            btnCancel.setTextColor(resources.getColor(R.color.zm_v2_txt_primary))
            btnCancelSearch.setBackgroundResource(R.drawable.zm_v2_bg_small_text_btn_light)
            btnCancelSearch.setTextColor(resources.getColor(R.color.zm_v2_txt_primary))
        }

        // The view model's sessionId is filled from the extension ID argument. ARG_SESSION_ID is
        // used only for event matching and address resolution.
        arguments?.getString(ARG_EXTENSION_ID)?.let { viewModel.sessionId = it }
        // Both search bars get the same hint, formatted with the extension name.
        arguments?.getString(ARG_EXTENSION_NAME)?.let { name ->
            val hint = resources.getString(R.string.zm_pbx_message_group_member_search_in_hint_510500, name)
            mPanelSearch.hint = hint
            mPanelSearchBar.hint = hint
        }

        mPanelSearch.clearFocus()
        // Each text change fetches again using the full current text, and the results arrive
        // through membersLiveData. The editor action only hides the keyboard and returns true,
        // which consumes the event.
        mPanelSearch.setOnSearchBarListener(object : ZMSearchBar.OnSearchBarListener {
            override fun onClearSearch() = hideSearch()
            override fun afterTextChanged(s: Editable) = viewModel.fetchMembers(s.toString())
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                KeyboardUtils.hideSoftInput(activity, mPanelSearch.editText)
                return true
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        mDirectoryListView.setOnItemClickListener(this)
        mDirectoryListView.setEmptyView(mTxtEmptyView)
        
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. The
        // view model itself observes the fragment's lifecycle, not the view's.
        viewModel.membersLiveData.observe(viewLifecycleOwner) { updateMembers(it) }
        lifecycle.addObserver(viewModel)
        // The first fetch uses an empty keyword. The spinner shown next is hidden again in
        // updateMembers when results arrive.
        viewModel.fetchMembers("")
        mLoadingView.visibility = View.VISIBLE

        // Both listeners are registered only here and removed in onDestroyView, so dismiss
        // callbacks arrive only while the view exists.
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener)
        IPBXMessageEventSinkUI.getInstance().addListener(eventSinkListener)
        
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener)
        IPBXMessageEventSinkUI.getInstance().removeListener(eventSinkListener)
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val item = mDirectoryListView.getItem(position)
        // Rows that are not PBXMessageContact are ignored, and a missing session argument also
        // makes the click do nothing.
        if (item !is PBXMessageContact) return

        arguments?.getString(ARG_SESSION_ID)?.let { sessionId ->
            val address = viewModel.resolveSessionAddress(item, sessionId)
            // An empty address shows the alert and keeps the picker open, but only when the
            // fragment is attached and hosted by a ZMActivity. Otherwise the else branch runs and
            // the result is returned anyway.
            if (StringUtils.isEmptyOrNull(address) && isAdded && activity is ZMActivity) {
                val activity = activity as ZMActivity
                DialogUtils2.showAlertDialogSingle(
                    activity,
                    getString(R.string.zm_sip_sms_transfer_failed_title_510500),
                    getString(R.string.zm_sip_sms_transfer_failed_msg_510500, item.screenName),
                    R.string.zm_btn_ok
                ) { _, _ -> }
            } else {
                activity?.let {
                    // The result bundle copies every argument and adds the chosen JID. It is set
                    // as the activity result with -1 (RESULT_OK), which the SimpleActivity path
                    // reads. On tablets the same bundle is also sent to the target registered by
                    // show.
                    val args = Bundle(arguments).apply { putString(RESULT_REQUEST_JID, item.jid) }
                    it.setResult(-1, Intent().apply { putExtras(args) })
                    if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
                        FragmentResultHelper.setFragmentResult(this, args)
                    }
                }
                dismiss()
            }
        }
    }

    /**
     * Reloads the directory list every time the fragment resumes, not only on the first display.
     */
    override fun onResume() {
        super.onResume()
        mDirectoryListView.reloadList()
    }
}
