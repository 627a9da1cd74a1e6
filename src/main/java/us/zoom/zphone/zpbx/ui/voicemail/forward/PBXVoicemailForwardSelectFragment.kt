/*
 * Lets the user pick buddies to receive a shared voicemail or call summary, up to a maximum count,
 * and returns them as share recipients. Picked buddies appear as rounded chip spans in the search
 * field, and only plain text after the last chip is used as the search filter. Typing feeds a
 * debounced filter into the view model, whose results, loading and search-done events drive the
 * list view. List selection callbacks add or remove chips and refresh the counter. Confirming
 * sends the recipients back through a fragment result on tablets or an activity result on phones,
 * and the companion launches the picker in either host.
 */
package us.zoom.zphone.zpbx.ui.voicemail.forward

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.view.ContactMovementMethod

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import us.zoom.core.interfaces.TabletFragmentResultListener
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.KeyboardUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.widget.view.ZMEditText
import us.zoom.videomeetings.R
import us.zoom.videomeetings.richtext.spans.RoundedBackgroundSpan
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zphone.server.CmmSipApi
import us.zoom.zphone.zpbx.CallSummaryRecipient
import us.zoom.libtools.utils.ZmDeviceUtils

class PBXVoicemailForwardSelectFragment : ZMDialogFragment(),
    PBXVoicemailForwardSelectListView.SelectionListener,
    View.OnClickListener,
    TabletFragmentResultListener {

    private lateinit var cancelButton: Button
    private lateinit var addButton: Button
    private lateinit var searchEdit: ZMEditText
    private lateinit var listView: PBXVoicemailForwardSelectListView
    private lateinit var selectedCountView: TextView
    private lateinit var emptyView: TextView
    private lateinit var viewModel: PBXVoicemailForwardSelectViewModel
    /**
     * Pending debounced search, replaced on each keystroke and cancelled by an immediate search or
     * when the view is destroyed.
     */
    private var searchJob: Job? = null
    /**
     * Selection cap passed to the list view and shown in the counter text.
     */
    private var maxCount = 0
    /**
     * Value of "arg_type"; "arg_share_summary" changes the search hint, how preselected recipients
     * are restored and which recipient class is returned.
     */
    private var shareType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        maxCount = CmmSipApi.getVoicemailShareMaximum()
        shareType = arguments?.getString("arg_type")
        // A zero or negative maximum from the API falls back to 10, so -1 gives a cap of 10.
        if (maxCount <= 0) {
            maxCount = 10
        }
        // The factory receives shareType, and the view model is scoped to this fragment through
        // ViewModelProvider.
        viewModel = ViewModelProvider(this, PBXVoicemailForwardSelectViewModel.Companion.Factory(shareType)).get(PBXVoicemailForwardSelectViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.zm_fragment_pbx_voicemail_forward_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        cancelButton = view.findViewById(R.id.btnCancel)
        addButton = view.findViewById(R.id.btnAdd)
        searchEdit = view.findViewById(R.id.edtSearch)
        if (shareType == "arg_share_summary") {
            searchEdit.hint = getString(R.string.zm_pbx_call_summary_share_search_hint_611081)
        }
        listView = view.findViewById(R.id.multiSelectListView)
        selectedCountView = view.findViewById(R.id.tvSelectedCount)
        emptyView = view.findViewById(R.id.tvEmptyView)
        // The cap is set before the preselected items from the arguments are handed to the list.
        listView.maxCount = maxCount
        listView.selectedItems = loadSelectedRecipients().toMutableList()
        initListeners()
        initViewModelObservers()
        searchEdit.movementMethod = ContactMovementMethod.getInstance()
        // Shows the counter and Add button state for the restored selection before any user
        // action.
        updateSelectionUi()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops a pending debounced search from running after the view is torn down.
        searchJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        listView.onParentResume()
    }

    /**
     * Null arguments are ignored and produce no fragment result.
     */
    override fun setTabletFragmentResult(args: Bundle?) {
        if (args == null) {
            return
        }
        FragmentResultHelper.setFragmentResult(this, args)
    }

    private fun initListeners() {
        cancelButton.setOnClickListener(this)
        addButton.setOnClickListener(this)
        searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Only edits that shrink the text matter; the removed range is start+after to
                // start+count. Deleting 3 characters at 5 with 1 replacement (start 5, count 3,
                // after 1) checks 6 to 8 for chips.
                if (after >= count) {
                    return
                }
                searchEdit.text?.getSpans(start + after, start + count, BuddySpan::class.java)?.let {
                    // Posting defers deselecting the buddies of chips hit by the deletion until
                    // the current edit has been applied.
                    searchEdit.post {
                        it.forEach { span ->
                            listView.deselectItem(span.buddy)
                        }
                    }
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Posted so that normalizing runs after the edit completes. An empty query
                // searches at once, while a non-empty one is debounced.
                searchEdit.post {
                    normalizeSpans()
                    val text = getSearchText()
                    if (text.isEmpty()) {
                        searchImmediately(text)
                    } else {
                        delaySearchByKey(text)
                    }
                }
            }
        })
        // IME Done or a hardware Enter key-down skips the debounce; returning true consumes the
        // event.
        searchEdit.setOnEditorActionListener { _, actionId, event ->
            if ((actionId == EditorInfo.IME_ACTION_DONE) ||
                (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
            ) {
                searchImmediately(getSearchText())
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        listView.setSelectionListener(this)
        // Touching the list hides the keyboard; returning false lets the list still handle the
        // touch.
        listView.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                KeyboardUtils.hideSoftInput(listView.context, searchEdit)
            }
            false
        }
        // Asks the view model for more results for the current query and hides the button until a
        // search-done event shows it again.
        listView.onClickViewMore = {
            viewModel.requestSearch(getSearchText())
            listView.hideViewMore()
        }
    }

    private fun initViewModelObservers() {
        // The empty view is shown only for an empty result list; the data is passed to the list as
        // a mutable copy.
        viewModel.getResults().observe(viewLifecycleOwner) {
            emptyView.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            listView.setData(it.toMutableList())
        }
        viewModel.getLoadingState().observe(viewLifecycleOwner) {
            // A true loading event closes the picker.
            if (it.getContentIfNotHandled() == true) {
                closeFragment()
            }
        }
        viewModel.getSearchDoneState().observe(viewLifecycleOwner) {
            // True shows View more, false hides it, and a null content changes nothing.
            when (it.getContentIfNotHandled()) {
                true -> listView.showViewMore()
                false -> listView.hideViewMore()
                else -> {}
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnCancel -> closeFragment()
            R.id.btnAdd -> confirmSelection()
        }
    }

    private fun confirmSelection() {
        // Both paths store the recipient list under "args_share_recipient_list".
        val isTablet = ZmDeviceUtils.isTabletNew(context)
        if (isTablet) {
            val result = Bundle()
            result.putParcelableArrayList("args_share_recipient_list", buildRecipients(listView.selectedItems))
            setTabletFragmentResult(result)
        } else {
            // If there is no activity, the result is not set and the method returns without
            // closing.
            activity?.setResult(Activity.RESULT_OK, Intent().apply {
                putParcelableArrayListExtra("args_share_recipient_list", buildRecipients(listView.selectedItems))
            }) ?: return
        }
        closeFragment()
    }

    /**
     * Resolves each preselected recipient's jid through the buddy repository. For call-summary
     * shares, a CallSummaryRecipient not found by jid becomes a buddy built from its name and
     * email. Any other unresolved recipient is dropped.
     */
    private fun loadSelectedRecipients(): List<PBXVoicemailForwardItem> {
        val result = mutableListOf<PBXVoicemailForwardItem>()
        arguments?.getParcelableArrayList<ShareRecipient>("args_share_selected_recipient_list")?.let {
            for (item in it) {
                var buddy = MessengerModule.getInstance().getBuddyRepository().getBuddyByJid(item.jid)
                if (buddy == null && shareType == "arg_share_summary" && item is CallSummaryRecipient) {
                    // Create a ZmBuddyMetaInfo for a recipient that is not found by jid.
                    buddy = ZmBuddyMetaInfo(MessengerModule.getInstance())
                    buddy.setScreenName(item.name)
                    buddy.setAccoutEmail(item.email)
                }
                buddy ?: continue
                val forwardItem = PBXVoicemailForwardItem(buddy, item.recipientType, true)
                result.add(forwardItem)
            }
        }
        return result
    }

    /**
     * Items whose buddy has no jid are skipped. Summary shares carry jid, email and name; other
     * shares carry jid and recipient type.
     */
    private fun buildRecipients(selectedItems: List<PBXVoicemailForwardItem>): ArrayList<ShareRecipient> {
        val list = ArrayList<ShareRecipient>()
        if (shareType == "arg_share_summary") {
            for (item in selectedItems) {
                val jid = item.addrBookItem.jid ?: continue
                val recipient = CallSummaryRecipient().apply {
                    this.jid = jid
                    email = item.addrBookItem.accountEmail
                    name = item.addrBookItem.screenName
                }
                list.add(recipient)
            }
        } else {
            for (item in selectedItems) {
                val jid = item.addrBookItem.jid ?: continue
                list.add(ShareRecipient(jid, item.recipientType))
            }
        }
        return list
    }

    /**
     * On tablets inside a container, this pops the container's back stack if it has entries and
     * otherwise dismisses the whole container. Outside a container, a tablet dismisses this
     * dialog, while phones finish the hosting fragment.
     */
    private fun closeFragment() {
        if (ZmDeviceUtils.isTabletNew(context)) {
            val parent = parentFragment
            if (parent is ZmContainerDialogFragment) {
                val fragmentManager = getFragmentManagerByType(1)
                if (fragmentManager == null || fragmentManager.backStackEntryCount <= 0) {
                    parent.dismissAllowingStateLoss()
                } else {
                    fragmentManager.popBackStackImmediate()
                }
            } else {
                dismissAllowingStateLoss()
            }
        } else {
            finishFragment(true)
        }
    }

    /**
     * Each call cancels the previous job, so the filter reaches the view model only after 300 ms
     * without another keystroke. Typing "a" then "b" within 300 ms searches only "ab".
     */
    private fun delaySearchByKey(filter: String?) {
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            delay(300)
            emptyView.visibility = View.GONE
            viewModel.setFilter(filter)
        }
    }

    /**
     * Cancelling the pending job keeps an older debounced filter from overwriting this one
     * afterwards.
     */
    private fun searchImmediately(filter: String?) {
        emptyView.visibility = View.GONE
        searchJob?.cancel()
        viewModel.setFilter(filter)
    }

    // Moves plain text found between buddy spans to the end, after the last span.
    private fun normalizeSpans() {
        val text = searchEdit.text ?: return
        val spans = StringUtils.getSpans(text, BuddySpan::class.java)
        if (spans.isNullOrEmpty()) {
            return
        }
        val spannable = SpannableStringBuilder(text)
        var isModify = false
        for (i in spans.indices) {
            val spanStart = spannable.getSpanStart(spans[i])
            // The expected start is 0 for the first chip and otherwise the end of the previous
            // chip; any gap text is cut and reinserted after the last chip. For "[A]xy[B]" with A
            // at 0..3 and B at 5..8, i=1 gives checkStart 3 and spanStart 5, so "xy" moves and the
            // text becomes "[A][B]xy".
            val checkStart = if (i == 0) 0 else spannable.getSpanEnd(spans[i - 1])
            if (spanStart != checkStart) {
                val span = spannable.subSequence(checkStart, spanStart)
                spannable.replace(checkStart, spanStart, "")
                spannable.getSpanEnd(spans[spans.size - 1]).let {
                    spannable.replace(it, it, span)
                }
                isModify = true
            }
        }
        if (isModify) {
            // setText fires the text watcher again, but the second pass finds no gaps and stops.
            // The cursor goes to the end, after the typed query.
            searchEdit.setText(spannable)
            searchEdit.setSelection(spannable.length)
        }
    }

    /**
     * Returns the text after the last chip's end, or the whole text when there are no chips. With
     * " Ann " as a chip followed by "jo", the query is "jo"; with nothing after the chip, it is
     * empty.
     */
    private fun getSearchText(): String {
        var searchText = ""
        searchEdit.text?.let { editable ->
            val spans = editable.getSpans(0, editable.length, BuddySpan::class.java)
            searchText = if (spans.isEmpty()) {
                editable.toString()
            } else {
                val lastSpanEnd = editable.getSpanEnd(spans.last())
                val editableLength = editable.length
                if (lastSpanEnd < editableLength) {
                    editable.subSequence(lastSpanEnd, editableLength).toString()
                } else {
                    ""
                }
            }
        }

        return searchText
    }

    /**
     * Keeps the chips in the search field and the counter in step with each list selection change.
     */
    override fun onSelectionChanged(item: ZmBuddyMetaInfo, isSelected: Boolean) {
        updateSearchSpan(item, isSelected)
        updateSelectionUi()
    }

    private fun updateSelectionUi() {
        val selectedCount = listView.selectedItems.size
        selectedCountView.text =
            getString(R.string.zm_pbx_voicemail_forward_selected_count_330349, selectedCount, maxCount)
        // Add stays disabled until at least one recipient is selected.
        addButton.isEnabled = selectedCount > 0

        updateCountDescription(selectedCount, maxCount)
    }

    /**
     * Spoken counterpart of the counter text, built from the same counts.
     */
    private fun updateCountDescription(selectedCount: Int, maxCount: Int) {
        selectedCountView.contentDescription =
            getString(R.string.zm_pbx_voicemail_accessibility_of_330349, selectedCount, maxCount)
    }

    /**
     * Matches only when both jids are non-null and equal; a buddy without a jid never matches.
     */
    private fun ZmBuddyMetaInfo.isSameBuddy(buddy2: ZmBuddyMetaInfo?): Boolean {
        if (buddy2 == null) {
            return false
        }
        return if (this.jid != null && buddy2.jid != null) {
            this.jid == buddy2.jid
        } else {
            false
        }
    }

    /**
     * When a buddy is selected, an existing chip for it is updated in place. Otherwise the typed
     * query after the last chip, or the whole text if there are no chips, is deleted before the
     * new chip is appended. Deselecting removes the chip and its text.
     */
    private fun updateSearchSpan(item: ZmBuddyMetaInfo, isSelected: Boolean) {
        val editable = searchEdit.text ?: return
        val spans = editable.getSpans(0, editable.length, BuddySpan::class.java)
        val existingSpan = spans.find { it.buddy.isSameBuddy(item) }
        if (isSelected) {
            if (existingSpan != null) {
                existingSpan.buddy = item
                return
            }
            val count = spans.size
            if (count > 0) {
                val spanEnd = editable.getSpanEnd(spans[count - 1])
                val len = editable.length
                if (spanEnd < len) {
                    editable.delete(spanEnd, len)
                }
            } else {
                editable.clear()
            }
            val span = ZmBaseApplication.getAppContext()?.let { context ->
                BuddySpan(context, item).apply {
                    padding = UiUtils.dpToPxWithContext(this@PBXVoicemailForwardSelectFragment.context, 2f)
                }
            }
            val displayName = item.screenName
            // The name is cut to 150 dp at the field's paint with a trailing ellipsis, then padded
            // with one space on each side. The chip covers the padded text exclusive-exclusive, so
            // text typed next to it stays outside it.
            val ellipsizeName = TextUtils.ellipsize(
                displayName, searchEdit.paint,
                UiUtils.dpToPxWithContext(ZmBaseApplication.getAppContext(), 150f).toFloat(), TextUtils.TruncateAt.END
            )
            val spaceName = " $ellipsizeName "
            val start = editable.length
            val end = start + spaceName.length
            editable.append(spaceName)
            editable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            searchEdit.setSelection(end)
            searchEdit.isCursorVisible = true
        } else {
            existingSpan ?: return
            val spanStart = editable.getSpanStart(existingSpan)
            val spanEnd = editable.getSpanEnd(existingSpan)
            // Skips a chip whose positions are invalid.
            if (spanStart < 0 || spanEnd < 0 || spanEnd < spanStart) {
                return
            }
            // The span is removed before its text is deleted, so the deletion's beforeTextChanged
            // finds no chip there and does not deselect the buddy a second time.
            editable.removeSpan(existingSpan)
            editable.delete(spanStart, spanEnd)
        }
    }

    /**
     * Chip that ties its text range to a buddy; buddy is mutable so a reselection can refresh it
     * without rebuilding the text.
     */
    private class BuddySpan(context: Context, buddy: ZmBuddyMetaInfo) : RoundedBackgroundSpan(context) {
        var buddy = buddy
    }

    companion object {
        /**
         * Opens the picker in a SimpleActivity; the caller receives the result for requestCode as
         * an activity result.
         */
        fun show(
            fragment: Fragment,
            shareType: String,
            selectedList: ArrayList<ShareRecipient>?,
            requestCode: Int,
        ) {
            val params = Bundle().apply {
                putParcelableArrayList("args_share_selected_recipient_list", selectedList)
                putString("arg_type", shareType)
            }
            SimpleActivity.show(fragment, PBXVoicemailForwardSelectFragment::class.java.name, params, requestCode)
        }

        /**
         * Inside a container dialog, the picker is pushed as a new page with a fragment-result
         * target. Inside another ZMDialogFragment, it opens in a new container, and any other
         * fragment gets nothing.
         */
        fun showForResult(
            fragment: Fragment,
            shareType: String,
            resultReceiverId: String,
            selectedList: ArrayList<ShareRecipient>?,
            requestCode: Int,
        ) {
            if (fragment is ZmContainerDialogFragment) {
                val selectFragment = PBXVoicemailForwardSelectFragment()
                val params = Bundle().apply {
                    putParcelableArrayList("args_share_selected_recipient_list", selectedList)
                    FragmentResultHelper.putResultTarget(this, resultReceiverId, requestCode)
                    putString("arg_type", shareType)
                }
                selectFragment.arguments = params
                fragment.pushFragment(selectFragment)
            } else if (fragment is ZMDialogFragment) {
                showInContainer(
                    fragment.getFragmentManagerByType(2),
                    shareType,
                    resultReceiverId,
                    selectedList,
                    requestCode
                )
            }
        }

        /**
         * Opens the picker in a new container dialog, with the result routed to resultReceiverId
         * and requestCode.
         */
        fun showInContainer(
            fragmentManager: FragmentManager?,
            shareType: String,
            resultReceiverId: String,
            selectedList: ArrayList<ShareRecipient>?,
            requestCode: Int,
        ) {
            val params = Bundle().apply {
                putParcelableArrayList("args_share_selected_recipient_list", selectedList)
                FragmentResultHelper.putResultTarget(this, resultReceiverId, requestCode)
                putString("arg_type", shareType)
            }
            ZmContainerDialogFragment.showDialog(
                fragmentManager,
                PBXVoicemailForwardSelectFragment::class.java.name,
                params
            )
        }
    }
}
