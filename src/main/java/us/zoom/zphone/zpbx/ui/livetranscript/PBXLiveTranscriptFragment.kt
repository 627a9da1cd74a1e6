/*
 * Shows the live transcript of one phone call in a dialog, with text search over its sentences and
 * a picker for the speaking language. The call id comes from the arguments set by the start
 * helpers, and the fragment closes if that id is empty or is not the current call. View-model
 * LiveData drives the list, the status prompt, the engine label, the language button, search mode,
 * and one-shot dialog and navigation events. A search lowercases the query, stores it in
 * searchFilter under searchLock, and scans the list's items on a TaskRunner thread. It then posts
 * searchRunnable so the match count is applied on the UI thread, but only if the query has not
 * changed meanwhile. If the list has no data yet while the view model may have some, the search is
 * marked pending and rerun from updateTranscript.
 */
package us.zoom.zphone.zpbx.ui.livetranscript

import android.os.Bundle
import android.text.Editable
import android.util.Pair
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.belrozo.videobox.repository.other.Event2
import com.belrozo.videobox.view.ZMSearchBar
import java.lang.ref.WeakReference
import us.zoom.core.helper.Logger2
import us.zoom.libtools.core.TaskRunner
import us.zoom.libtools.utils.CollectionUtils
import us.zoom.libtools.utils.KeyboardUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.prism.dialog.PrismAlertDialogBuilder
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.widget.view.LoadingAnimationUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmSipLiveTranscriptionBinding
import us.zoom.zmsg.view.BaseContextMenuDialog
import us.zoom.zmsg.view.SimpleContextMenuDialog
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.utils.pbx.PbxUtils
import us.zoom.zphone.zpbx.LiveTranscriptManager

@Suppress("TooManyFunctions")
class PBXLiveTranscriptFragment : ZMDialogFragment(), View.OnClickListener {

    /**
     * Bound in onCreateView from the generated binding. Touching any of these views before that
     * throws.
     */
    private lateinit var mBtnDone: Button
    private lateinit var mBtnLanguage: Button
    private lateinit var mSearchBar: PBXLiveTranscriptSearchBar
    private lateinit var mRvTranscription: PBXLiveTranscriptRecyclerView
    private lateinit var mTvAutoScroll: TextView
    private lateinit var mTvPrompt: TextView
    private lateinit var mTvAsrEngine: TextView
    private lateinit var mPromptPanel: View
    private lateinit var mIvLoading: ZMPrismImageView

    private var callId: String? = null
    /**
     * Lowercased query of the latest search, written by handleSearch under searchLock. runSearch
     * compares it with its own query to abandon runs that are out of date.
     */
    private var searchFilter: String? = null
    private val searchLock = Any()
    /**
     * Set when a search arrived before the list had data. updateTranscript reruns handleSearch
     * with searchFilter while it is true, and leaving search mode clears it.
     */
    private var searchPending = false
    /**
     * Held weakly, which lets showLanguagePicker dismiss an earlier picker before it shows a new
     * one.
     */
    private var contextMenuDialog: WeakReference<BaseContextMenuDialog>? = null
    /**
     * The factory receives callId, so the view model is only valid after onCreate has read the
     * arguments. A null id becomes the empty string.
     */
    private val mViewModel: PBXLiveTranscriptViewModel by viewModels {
        PBXLiveTranscriptViewModel.ViewModelFactory(callId.orEmpty())
    }
    /**
     * Holds one entry per match, in list order. first is the item's position in the list data, and
     * second is the match's ordinal within that item's highlightStarts. For example, two matches
     * in item 4 give (4,0) and (4,1).
     */
    private val searchResults = mutableListOf<Pair<Int, Int>>()

    /**
     * Posted to the list view from the search thread so that the count update runs on the UI
     * thread. handleSearch removes any pending post before a new search starts.
     */
    private val searchRunnable = Runnable {
        updateSearchResults()
    }

    companion object {
        private const val TAG = "PBXLiveTranscriptFragment"
        private const val ARG_CALL_ID = "arg_call_id"

        /**
         * Puts the id into the arguments and hands them to PBXLiveTranscriptActivity.show. A null
         * id is stored as is, and onCreate then closes the fragment.
         */
        @JvmStatic
        fun start(activity: ZMActivity?, callId: String?) {
            val args = Bundle().apply { putString(ARG_CALL_ID, callId) }

            PBXLiveTranscriptActivity.show(activity, args)
        }

        /**
         * Shows this fragment by class name inside a container dialog. A null manager shows
         * nothing.
         */
        @JvmStatic
        fun start(fragmentManager: FragmentManager?, callId: String?) {
            if (fragmentManager == null) {
                return
            }
            val arguments = Bundle()
            arguments.putString(ARG_CALL_ID, callId)

            ZmContainerDialogFragment.showDialog(
                fragmentManager,
                PBXLiveTranscriptFragment::class.java.name,
                arguments
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, callId stays null and the empty-id check below is skipped.
        val arguments = arguments ?: return

        this.callId = arguments.getString(ARG_CALL_ID)

        // An empty or null id is logged and the dialog is closed.
        if (StringUtils.isEmptyOrNull(callId)) {
            Logger2.error(TAG, "call id cannot be empty.")
            closeFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ZmSipLiveTranscriptionBinding.inflate(inflater, container, false)

        mBtnDone = binding.btnDone
        mBtnLanguage = binding.btnLanguage
        mSearchBar = binding.searchBar
        mRvTranscription = binding.rvTranscription
        mTvAutoScroll = binding.tvResumeAutoScroll
        mTvPrompt = binding.tvTranscriptPrompt
        mTvAsrEngine = binding.tvAsrEngine
        mPromptPanel = binding.promptPanel
        mIvLoading = binding.ivLoading

        return binding.root
    }

    /**
     * Hides the soft keyboard that may still be attached to the search field.
     */
    override fun onDestroy() {
        super.onDestroy()
        hideKeyboard()
    }

    override fun onStart() {
        super.onStart()
        // Pairs with onStop: reset() runs while the transcript is visible, and showCallUi() runs
        // once it stops.
        CmmSIPCallManager.getInstance().reset()
    }

    override fun onStop() {
        super.onStop()
        CmmSIPCallManager.getInstance().showCallUi()
    }

    /**
     * The listeners are wired before initViewModel, so the first observed values reach a view that
     * is ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupRecyclerView()
        setupClickListeners()
        setupSearchBar()
        // Clearing focus here means the focus listener does not enter search mode until the user
        // focuses the field.
        mSearchBar.editText?.clearFocus()
        // Touching the list hides the keyboard and takes focus off the search field.
        mRvTranscription.setOnDownEventListener { hideKeyboardAndClearFocus() }

        initViewModel()

        // Closes the fragment when it was opened for a call other than the current one.
        if (!StringUtils.isSameString(callId, CmmSIPCallManager.getInstance().getCurrentCallId())) {
            closeFragment()
        }
    }

    override fun onClick(view: View) {
        when (view) {
            // Logs the tap, then lets the list follow new lines again.
            mTvAutoScroll -> {
                CmmSIPCallManager.getInstance().trackInteractionEvent(
                    CmmSIPCallManager.getInstance().getCurrentCallId(),
                    199, 0, 40, 234, 552, 185
                )
                mRvTranscription.resumeAutoScroll()
            }
            mBtnDone -> closeFragment()
            mBtnLanguage -> {
                // Opened by the user, so the picker shows no subtitle, unlike the mismatch
                // confirmation.
                showLanguagePicker(R.string.zm_pbx_live_transcript_select_speaking_language_819583, null)
            }
        }
    }

    private fun setupRecyclerView() {
        // The list reports whether it is auto-scrolling, and the resume button depends on that.
        mRvTranscription.addAutoScrollListener { isAutoScroll: Boolean ->
            updateAutoScrollVisibility(isAutoScroll)
        }
    }

    private fun updateAutoScrollVisibility(isAutoScroll: Boolean) {
        // The resume button stays hidden in search mode even when auto-scroll is off.
        val visible = !isAutoScroll && !mViewModel.isSearchMode
        mTvAutoScroll.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setupClickListeners() {
        mTvAutoScroll.setOnClickListener(this)
        mBtnDone.setOnClickListener(this)
        mBtnLanguage.setOnClickListener(this)
    }

    private fun setupSearchBar() {
        mSearchBar.setOnSearchBarListener(object : ZMSearchBar.OnSearchBarListener {
            override fun onClearSearch() {
                handleSearch(null)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // No-op
            }

            override fun afterTextChanged(s: Editable) {
                val text = s.toString()
                // Empty text outside search mode is ignored, so clearing an idle field does not
                // enter search mode. Any other change enters search mode and searches the bar's
                // current text.
                if (text.isEmpty() && !mViewModel.isSearchMode) {
                    return
                }
                mViewModel.setSearchMode(true)
                handleSearch(mSearchBar.text)
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // No-op
            }

            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // The search key runs the same search. Returning false leaves the key event
                // unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mViewModel.setSearchMode(true)
                    handleSearch(mSearchBar.text)
                }
                return false
            }
        })

        mSearchBar.setSearchOperateListener(object : PBXLiveTranscriptSearchBar.SearchOperateListener {
            override fun onMatchSelected(matchIndex: Int, selectedByClick: Boolean) {
                // matchIndex is 1-based, so 1 selects searchResults[0]. Zero or a value past the
                // count clears the selection.
                if (matchIndex - 1 in 0 until searchResults.size) {
                    val result = searchResults[matchIndex - 1]
                    mRvTranscription.setSearchSelected(result)

                    // Only a selection made by click passes the matched sentence's text to
                    // announceResult. A non-sentence item passes null.
                    if (selectedByClick) {
                        val itemData = mRvTranscription.data
                        val itemInfo = itemData[result.first]
                        val sentenceInfo = itemInfo as? SentenceItem
                        mSearchBar.announceResult(sentenceInfo?.text)
                    }
                } else {
                    mRvTranscription.setSearchSelected(null)
                }
            }

            override fun onCancel() {
                // Leaving search mode makes updateSearchModeState clear the results and hide the
                // bar.
                mViewModel.setSearchMode(false)
            }
        })

        // Focusing the field enters search mode.
        mSearchBar.editText?.onFocusChangeListener = View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
            onSearchFocusChanged(v, hasFocus)
        }
    }

    private fun initViewModel() {
        // Every observer uses the fragment itself as its lifecycle owner.
        mViewModel.transcriptions.observe(this, ::updateTranscript)
        mViewModel.asrEngineType.observe(this, ::updateEngineType)
        mViewModel.dialogEvents.observe(this, ::handleDialogEvent)
        mViewModel.navigationEvents.observe(this, ::handleNavigationEvent)
        mViewModel.searchMode.observe(this, ::updateSearchModeState)
        mViewModel.status.observe(this, ::updateTranscriptStatusUI)
        mViewModel.multiLanguage.observe(this, ::handleIsEnableSwitchLanguage)
    }

    private fun closeFragment() {
        val parentFragment = parentFragment
        // Inside a container dialog, the whole container is dismissed, allowing state loss.
        // Otherwise the fragment calls finishFragment(true).
        if (parentFragment is ZmContainerDialogFragment) {
            parentFragment.dismissAllowingStateLoss()
        } else {
            finishFragment(true)
        }
    }

    private fun handleIsEnableSwitchLanguage(isMultiLanguage: Boolean) {
        mBtnLanguage.visibility = if (isMultiLanguage) View.VISIBLE else View.GONE
    }

    private fun updateEngineType(type: Int) {
        val asrEngine = PbxUtils.getAsrEngineName(type)
        // A null or empty engine name hides the label.
        if (asrEngine.isNullOrEmpty()) {
            mTvAsrEngine.visibility = View.GONE
        } else {
            mTvAsrEngine.text = getString(R.string.zm_powered_by_321270, asrEngine)
            mTvAsrEngine.visibility = View.VISIBLE
        }
    }

    private fun updateSearchModeState(isInSearchMode: Boolean) {
        // Entering search mode only shows the bar. Leaving it undoes all search state: keyboard,
        // focus, results, list highlighting, the bar and the pending flag. It then asks the view
        // model to reload the transcript.
        if (isInSearchMode) {
            mSearchBar.show()
        } else {
            hideKeyboard()
            val editText = mSearchBar.editText
            editText?.clearFocus()
            searchResults.clear()
            mRvTranscription.setSearchMode(false)
            mSearchBar.hide()
            searchPending = false
            mViewModel.reloadTranscriptions()
        }

        // The list is told the new mode in both cases.
        mRvTranscription.setInSearchMode(isInSearchMode)
    }

    private fun onSearchFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Gaining focus enters search mode and logs the interaction. Losing focus changes
            // nothing.
            mViewModel.setSearchMode(true)
            CmmSIPCallManager.getInstance().trackInteractionEvent(
                CmmSIPCallManager.getInstance().getCurrentCallId(),
                199, 0, 5, 234, 455, 185
            )
        }
    }

    /**
     * Used for MISS_MATCH: the same picker, but with a subtitle asking the user to confirm.
     */
    private fun showConfirmLanguageDialog() {
        showLanguagePicker(
            R.string.zm_pbx_live_transcript_confirm_speaking_language_819583,
            R.string.zm_pbx_live_transcript_confirm_speaking_language_prompt_819583
        )
    }

    private fun showLanguagePicker(titleResId: Int, subTitleResId: Int?) {
        // Does nothing once the fragment is detached.
        if (isAdded.not()) {
            return
        }

        // Any picker that is already open is dismissed first, so only one is shown.
        dismissContextMenu()

        val adapter = ChatAppAdapter(context)
        // The items come from LiveTranscriptManager for this call.
        adapter.addAll(
            LiveTranscriptManager.getInstance().getLanguageMenuItems(context, callId)
        )

        val header = LanguageDialogTitleView.createTitleView(
            context,
            getString(titleResId),
            subTitleResId?.let { getString(it) }
        )

        val dialog = SimpleContextMenuDialog.builder(requireContext())
            .setAdapter(adapter) { _, position ->
                val item = adapter.getItem(position)
                // Picking an item passes its langCode to switchLanguage. A null item is ignored.
                if (item != null) {
                    mViewModel.switchLanguage(item.langCode)
                }
            }
            .setExtraInfoView(header)
            .build().apply { isCancelable = true }
        dialog.showDialog(getFragmentManagerByType(1))
        contextMenuDialog = WeakReference(dialog)
    }

    private fun dismissContextMenu() {
        contextMenuDialog?.get()?.dismiss()
        contextMenuDialog = null
    }

    private fun handleDialogEvent(event: Event2<out PBXLiveTranscriptDialogEvent>) {
        // A null from getContentIfNotHandled, or any other value, falls into the empty branch.
        when (event.getContentIfNotHandled()) {
            PBXLiveTranscriptDialogEvent.TRY_AGAIN -> showTranscriptFailedDialog()
            PBXLiveTranscriptDialogEvent.SWITCH_LANGUAGE_FAILED -> showSwitchLanguageFailedDialog()
            PBXLiveTranscriptDialogEvent.MISS_MATCH -> showConfirmLanguageDialog()
            else -> {}
        }
    }

    private fun handleNavigationEvent(event: Event2<out PBXLiveTranscriptNavigationEvent>) {
        when (event.getContentIfNotHandled()) {
            PBXLiveTranscriptNavigationEvent.FINISH -> closeFragment()
            else -> {}
        }
    }

    private fun handleSearch(srcFilter: String?) {
        // Lowercased because runSearch lowercases each sentence too, which makes matching
        // case-insensitive.
        val filter = srcFilter?.lowercase()

        // Guarded so that runSearch's final check on the worker thread sees the latest filter.
        synchronized(searchLock) {
            searchFilter = filter
        }

        val transcriptions = mRvTranscription.getData()
        // Reset on every call and set again only by the branch below.
        searchPending = false
        // The check below is true when the view model's value is null or non-empty. Only a
        // transcript known to be empty lets the search go ahead with no items.
        if (transcriptions.isEmpty()) {
            // The list view has not received the view model's data yet; retry once it arrives.
            if (mViewModel.transcriptions.value?.isNotEmpty() != false) {
                Logger2.warn(TAG, "[handleSearch] Data is not synchronous, try to search again.")
                searchPending = true
                return
            }
        }
        // Old matches are dropped before the new search fills the list again.
        searchResults.clear()
        // Drops a count update posted by an older search.
        mRvTranscription.removeCallbacks(searchRunnable)

        // An empty or cleared query turns list highlighting off and resets the bar instead of
        // searching.
        if (StringUtils.isEmptyOrNull(filter)) {
            mRvTranscription.setSearchMode(false)
            mSearchBar.reset()
        } else {
            val filterToUse = filter!!

            // Runs off the UI thread over the list data captured above.
            TaskRunner.getExecutor().submit {
                runSearch(
                    filterToUse,
                    transcriptions
                )
            }
        }
    }

    /**
     * Walks the items in order, filling each sentence's highlight fields and appending to
     * searchResults. Before each item it checks that src is still the current filter and returns
     * early if not. src is already lowercase.
     */
    private fun runSearch(
        src: String,
        transcriptionData: List<TranscriptItem>,
    ) {
        val filterLength = src.length
        val size = transcriptionData.size
        for (p in 0 until size) {
            if (!StringUtils.isSameString(src, searchFilter)) {
                return
            }

            val item = transcriptionData[p]
            if (item !is SentenceItem) {
                return
            }

            val text = item.text
            if (!StringUtils.isEmptyOrNull(text)) {
                // Lowercased so that it compares with the lowercased query.
                val lowerText = text!!.lowercase()
                // Every match in this item spans filterLength characters from its start offset in
                // highlightStarts.
                item.highlightIndex = filterLength
                val indexList: MutableList<Int> = item.highlightStarts
                // findMatches clears the item's old offsets before adding new ones.
                findMatches(lowerText, src, indexList)

                val startIndexSize = indexList.size
                for (k in 0 until startIndexSize) {
                    // Adds one result per match in this item, numbered from 0.
                    searchResults.add(Pair.create(p, k))
                }
            }
        }

        // Under searchLock, the count update is posted only if the query is still current.
        // Otherwise the results are left for the newer search.
        synchronized(searchLock) {
            if (StringUtils.isSameString(src, searchFilter)) {
                mRvTranscription.post(searchRunnable)
            } else {
                Logger2.warn(TAG, "filter changed, abort search result.")
            }
        }
    }

    /**
     * Collects the start offsets of non-overlapping matches, because each search resumes after the
     * previous match. For example, "aaaa" with "aa" gives 0 and 2, not 0, 1 and 2. Empty or null
     * input leaves the list empty.
     */
    private fun findMatches(src: String, filter: String, indexList: MutableList<Int>) {
        indexList.clear()

        if (StringUtils.isEmptyOrNull(src) || StringUtils.isEmptyOrNull(filter)) {
            return
        }

        val filterLength = filter.length
        var currentStart = src.indexOf(filter, 0)
        while (currentStart != -1) {
            indexList.add(currentStart)
            currentStart = src.indexOf(filter, currentStart + filterLength)
        }
    }

    /**
     * Runs on the UI thread through searchRunnable. It turns list highlighting on and shows the
     * match count.
     */
    private fun updateSearchResults() {
        val totalCount: Int = searchResults.size
        mRvTranscription.setSearchMode(true)
        mSearchBar.setMatchCount(totalCount)
    }

    private fun updateTranscript(transcriptionList: List<TranscriptItem>?) {
        // An empty or null list shows only the prompt panel.
        val isEmpty = CollectionUtils.isEmpty(transcriptionList)
        if (isEmpty) {
            mPromptPanel.visibility = View.VISIBLE
            mRvTranscription.visibility = View.GONE
            mTvAsrEngine.visibility = View.GONE
        } else {
            // Otherwise the prompt stays visible only while the status is not SUCCESS.
            mPromptPanel.visibility =
                if (mViewModel.status.value != PBXLiveTranscriptStatus.SUCCESS) View.VISIBLE else View.GONE
            mRvTranscription.visibility = View.VISIBLE
            mRvTranscription.setData(transcriptionList)

            // A search that was waiting for data runs now with the saved filter.
            if (searchPending) {
                handleSearch(searchFilter)
            }
        }
    }

    private fun updateTranscriptStatusUI(status: PBXLiveTranscriptStatus) {
        // Only SUCCESS enables the language button, and only SWITCHING animates the loading icon.
        // Under SUCCESS the prompt shows only while there is no transcript, which matches
        // updateTranscript.
        when (status) {
            PBXLiveTranscriptStatus.SUCCESS -> {
                mPromptPanel.visibility = if (mViewModel.transcriptions.value.isNullOrEmpty()) View.VISIBLE else View.GONE
                mTvPrompt.text = getString(R.string.zm_pbx_transcript_ready_prompt_288876)
                LoadingAnimationUtils.stopAnimation(mIvLoading)
                mBtnLanguage.isEnabled = true
            }
            PBXLiveTranscriptStatus.PREPARING -> {
                mPromptPanel.visibility = View.VISIBLE
                mTvPrompt.text = getString(R.string.zm_pbx_transcript_preparing_prompt_288876)
                LoadingAnimationUtils.stopAnimation(mIvLoading)
                mBtnLanguage.isEnabled = false
            }
            PBXLiveTranscriptStatus.SWITCHING -> {
                mPromptPanel.visibility = View.VISIBLE
                mTvPrompt.text = getString(R.string.zm_pbx_live_transcript_processing_819583)
                LoadingAnimationUtils.startAnimation(mIvLoading)
                mBtnLanguage.isEnabled = false
            }
            PBXLiveTranscriptStatus.FAILED -> {
                mPromptPanel.visibility = View.VISIBLE
                mTvPrompt.text = getString(R.string.zm_pbx_transcript_failed_prompt_288876)
                LoadingAnimationUtils.stopAnimation(mIvLoading)
                mBtnLanguage.isEnabled = false
            }
            else -> {}
        }
    }

    private fun showSwitchLanguageFailedDialog() {
        // Shown only while the fragment is attached and has a context. OK just closes the dialog.
        if (isAdded.not()) {
            return
        }
        val context = context ?: return
        PrismAlertDialogBuilder(context)
            .setTitle(R.string.zm_pbx_live_transcript_switch_speaking_language_failed_819583)
            .setPositiveButton(R.string.zm_btn_ok, listener = null)
            .show()
    }

    private fun showTranscriptFailedDialog() {
        // Shown only while the fragment is attached and has a context. Try again toggles live
        // transcription in the view model, and cancel only closes the dialog.
        if (isAdded.not()) {
            return
        }
        val context = context ?: return

        PrismAlertDialogBuilder(context)
            .setTitle(R.string.zm_pbx_transcript_failed_dialog_title_288876)
            .setMessage(R.string.zm_pbx_transcript_failed_dialog_msg_288876)
            .setPositiveButton(R.string.zm_pbx_transcript_failed_dialog_try_again_288876) { _, _ ->
                mViewModel.toggleLiveTranscription()
            }
            .setNegativeButton(R.string.zm_pbx_transcript_failed_dialog_cancel_288876, listener = null)
            .show()
    }

    private fun hideKeyboard() {
        KeyboardUtils.hideSoftInput(context, mSearchBar.editText)
    }

    /**
     * Used when the list is touched, so the field loses focus as well as the keyboard.
     */
    private fun hideKeyboardAndClearFocus() {
        hideKeyboard()
        mSearchBar.editText?.clearFocus()
    }
}
