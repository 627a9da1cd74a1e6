/*
 * Shows the user's recently sent messages in a RecyclerView with pull-to-refresh, load-more paging
 * and tap-to-jump into the conversation. When the view is created, it builds the list and its
 * divider, gets SentMessagesViewModel and checks isSdkOpEnabled. It then registers observers
 * before listeners. Results from resultLiveDataProxy are appended to the adapter and mirrored into
 * several MutableStateFlows. Coroutines tied to the view lifecycle collect those flows to toggle
 * the empty view, the refresh spinner, the footer loading state and load-more. The binding exists
 * only between onCreateView and onDestroyView, so delayed callbacks read the nullable _binding.
 */
package us.zoom.zimmsg.teamchat.sent

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.module.api.chat.IIMChatService
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.widget.ZmToast
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentSentMessagesBinding
import us.zoom.zimmsg.draft.sentmessage.model.MessageKey
import us.zoom.zimmsg.navigation.ChatNavigator
import us.zoom.zimmsg.teamchat.collectUiShowingOpposite
import us.zoom.zimmsg.teamchat.comm.DividerItemDecoration2
import us.zoom.zimmsg.teamchat.pager.IMPageDef
import us.zoom.zimmsg.teamchat.pager.SubpageData
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zimmsg.teamchat.viewmodel.IMTeamChatViewModel
import us.zoom.zimmsg.teamchat.viewmodel.SentMessagesViewModel
import us.zoom.zimmsg.viewmodel.bo.MessageInfoBySender
import us.zoom.zmsg.dataflow.FlowItem
import us.zoom.zmsg.list.AbsSecondaryFragment
import us.zoom.zmsg.list.FilterSortViewModel
import us.zoom.zmsg.list.ToolbarConfig
import us.zoom.zmsg.viewmodel.observeState

class MMRecentSentMessagesFragment : AbsSecondaryFragment<String, FlowItem>() {

    companion object {
        const val TAG = "MMRecentSentMessagesFragment"
    }

    /**
     * Nullable backing field for the binding; onDestroyView sets it back to null.
     */
    private var _binding: ZmFragmentSentMessagesBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Assigned in initView; the listeners, the observers and the divider decoration all read it,
     * so initView must run before them.
     */
    private lateinit var mAdapter: MMRecentSentMessagesAdapter
    /**
     * Null until onViewCreated; every use goes through ?., so calls made before then do nothing.
     */
    private var mViewModel: SentMessagesViewModel? = null
    /**
     * Set from whether the adapter holds no items after a success or an empty result; it is
     * combined with loadUiState, so the empty view never shows during a load.
     */
    private val emptyUiState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Starts true, so the spinner shows and the empty view stays hidden until onFinish or
     * onComplete clears it.
     */
    private val loadUiState: MutableStateFlow<Boolean> = MutableStateFlow(true)
    private val mainUiState: MutableStateFlow<Pair<List<MessageInfoBySender>, Boolean>?> =
        MutableStateFlow(null)
    /**
     * Set true when load-more fires and false on success, finish or complete; its collector passes
     * it to mAdapter.setLoading.
     */
    private val pullDownLoadUiState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * This starts as true, so load-more stays disabled until endOfListLiveData reports.
     */
    private val hasNoMoreMessageInMainUiState: MutableStateFlow<Boolean> = MutableStateFlow(true)

    /**
     * Scoped to the activity, so the subpage set on back is seen through the activity-level view
     * model; lazy, so it is only created on the first back press.
     */
    private val teamChatViewModel: IMTeamChatViewModel by lazy {
        ViewModelProvider(requireActivity()).get(IMTeamChatViewModel::class.java)
    }

    private fun initView() {
        // Only when the show_sub_topbar argument is true is the default background color applied
        // to the root view.
        if (arguments?.getBoolean("show_sub_topbar") == true) {
            context?.getColor(R.color.background_bg_default)?.let {
                view?.setBackgroundColor(it)
            }
        }

        mAdapter = MMRecentSentMessagesAdapter(requireContext())
        binding.sentMessagesRV.layoutManager = LinearLayoutManager(requireContext())
        binding.sentMessagesRV.adapter = mAdapter

        // This decoration reads mAdapter's items, so it depends on the adapter created just above.
        val itemDecoration = SentMessagesDividerDecoration(requireContext())
        itemDecoration.setDivider(
            requireContext().getDrawable(
                R.drawable.zm_divider_0_3
            )
        )
        binding.sentMessagesRV.addItemDecoration(itemDecoration)
    }

    private fun initViewListeners() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Items are cleared before reloading, so the reloaded result fills an empty list
            // instead of adding to the old rows.
            mAdapter.clearItems()
            mViewModel?.loadMessages(this)
        }
        mAdapter.setLoadMoreListener(object : MMRecentSentMessagesAdapter.OnLoadMoreListener {
            override fun onLoadMore(view: View) {
                // The footer loading flag is raised before the request, so the loading state shows
                // while the next page is fetched.
                pullDownLoadUiState.value = true
                mViewModel?.loadMoreMessages(this@MMRecentSentMessagesFragment)
            }
        })
        mAdapter.setMOnItemEventListener(object : MMRecentSentMessagesAdapter.OnItemEventListener {
            override fun onItemClick(data: MessageKey) {
                // The click is handled 300 ms later, posted on the root view, rather than inside
                // the adapter callback.
                binding.root.postDelayed({
                    this@MMRecentSentMessagesFragment.onItemClicked(data)
                }, 300)
            }
        })

        getTopBar()?.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
            override fun onBack() {
                // Back sets the subpage to PAGE_SENT's factory, using the factory name both as the
                // page name and as the parent tab key.
                teamChatViewModel.setSubpage(IMPageDef.PAGE_SENT.pageInfo.run {
                    SubpageData(
                        name = factory.getName(),
                        parentTabKey = factory.getName(),
                        fragmentClassName = { resolveName(it) },
                        factory = factory
                    )
                })
            }
        })

    }

    private fun onItemClicked(data: MessageKey) {

        // For a session that is not chattable, the admin hint is shown as a toast only if it is
        // non-empty, and no jump happens.
        if (!ChatNavigator.isSessionChattable(data.sessionIdAlt)) {
            ChatNavigator.getDisabledByAdminHint(data.sessionIdAlt).let {
                if(!StringUtils.isEmptyOrNull(it)) {
                    ZmToast.show(it, 1)
                }

            }
            return
        }

        // If the chat service is not registered, ?. turns the jump into a no-op.
        ServiceBridge.getInstance().getService(
            IIMChatService::class.java
        )?.commonJumpToMessage(
            requireActivity(),
            data.sessionIdAlt,
            data.messageId,
            data.messageSvr,
            data.threadId,
            data.threadSvr
        )
    }

    private fun registerObservers() {
        mViewModel?.apply {
            resultLiveDataProxy.observeState(viewLifecycleOwner) {
                onLoading { loadUiState.value = true }
                onError { _, em, e ->
                    Logger2.error(TAG, e, em)
                }
                onSuccess { data, reason ->
                    if (data == null || !isResumed) return@onSuccess

                    pullDownLoadUiState.value = false

                    // The message list (first) and the boolean (second) are both passed to the
                    // adapter, which appends to the items it already has.
                    mAdapter.addMessages(data.first, data.second)
                    emptyUiState.value = mAdapter.getItems().isEmpty()

                    // Only reason 1 leads to the scroll-to-top check; any other reason leaves the
                    // scroll position alone.
                    if (reason == 1) {
                        scrollToTopDelayed()
                    }
                }
                // Both onFinish and onComplete clear the two loading flags, so the spinner and the
                // footer stop whichever callback ends the load.
                onFinish {
                    loadUiState.value = false
                    pullDownLoadUiState.value = false
                }
                onEmpty { emptyUiState.value = mAdapter.getItems().isEmpty() }
                onComplete {
                    loadUiState.value = false
                    pullDownLoadUiState.value = false
                }
            }

            endOfListLiveData.observe(viewLifecycleOwner) {
                // The !! throws if the LiveData ever emits null.
                hasNoMoreMessageInMainUiState.value = it!!
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The combined flag is true only when the list is empty and no load is running; it is
            // handed to collectUiShowingOpposite with the empty layout and the refresh layout.
            emptyUiState.combine(loadUiState) { empty, load ->
                empty && !load
            }.collectUiShowingOpposite(binding.emptyViewLayout, binding.swipeRefreshLayout)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            loadUiState.collect {
                binding.swipeRefreshLayout.isRefreshing = it
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The block returns right after starting the load, so loadMessages runs again each
            // time the view re-enters STARTED, for example after coming back from the background.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel?.loadMessages(requireActivity())
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            pullDownLoadUiState.collect {
                mAdapter.setLoading(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // While no more messages remain, load-more is disabled; it starts disabled because the
            // flow's initial value is true.
            hasNoMoreMessageInMainUiState.collect {
                mAdapter.setLoadMoreEnabled(!it)
            }
        }

    }

    /**
     * Scrolls only if the list is already at the top (canScrollVertically(-1) is false), so newly
     * added top rows come into view without moving a user who has scrolled down.
     */
    fun scrollToTopDelayed() {
        val recyclerView = binding.sentMessagesRV
        if (!recyclerView.canScrollVertically(-1)) {
            recyclerView.postDelayed({
                // This uses _binding because the view may be destroyed during the 200 ms delay.
                _binding?.sentMessagesRV?.smoothScrollToPosition(0)
            }, 200)
        }
    }

    // Draws a divider only between two consecutive items of type 1.
    inner class SentMessagesDividerDecoration(context: Context) :
        DividerItemDecoration2(context) {
        /**
         * @param outRect The [Rect] to receive the output.
         * @param view    The child view to decorate
         * @param parent  The RecyclerView this ItemDecoration is decorating
         * @param state   The current state of RecyclerView.
         */
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // With no divider drawable, no space is reserved.
            if (mDivider == null) {
                outRect.set(0, 0, 0, 0)
                return
            }
            // bindingAdapterPosition is -1 for a view not bound to the adapter, and the position
            // >= 0 check skips it.
            val position = (view.layoutParams as RecyclerView.LayoutParams).bindingAdapterPosition
            // The upper bound guarantees that position + 1 exists; with 5 items, only positions 0
            // to 3 can get an offset, and the last item gets none.
            if (position >= 0 && position <= parent.adapter!!.itemCount - 2 && mAdapter.getItems()[position].getMessageType() == 1
                && mAdapter.getItems()[position + 1].getMessageType() == 1
            ) {
                // Space equal to the divider height is reserved below the item, and drawDividers
                // paints into it.
                outRect.set(0, 0, 0, mDivider!!.getIntrinsicHeight())
            }
        }

        /**
         * Draws divider lines between consecutive list items of type 1
         *
         * @param canvas   Canvas to draw into
         * @param recyclerView RecyclerView this ItemDecoration is drawing
         */
        override fun drawDividers(canvas: Canvas, recyclerView: RecyclerView) {
            canvas.save()
            val left: Int
            val right: Int
            // With clipToPadding, the left edge is the padding plus a 56 dp indent, and drawing is
            // clipped to the padded area; otherwise the indent is measured from the view edge.
            if (recyclerView.clipToPadding) {
                left = recyclerView.paddingLeft + UiUtils.dpToPx(56f)
                right = recyclerView.width
                canvas.clipRect(
                    left,
                    recyclerView.paddingTop,
                    right,
                    recyclerView.height - recyclerView.paddingBottom
                )
            } else {
                left = UiUtils.dpToPx(56f)
                right = recyclerView.width
            }
            val childCount = recyclerView.childCount
            for (i in 0 until childCount) {
                val child = recyclerView.getChildAt(i)
                val pos = recyclerView.getChildAdapterPosition(child)
                if (pos > -1) {
                    // This uses the same rule as getItemOffsets: a divider is drawn only when this
                    // item and the next are both of type 1.
                    if (pos < mAdapter.itemCount - 1 && mAdapter.getItems()[pos].getMessageType() == 1
                        && mAdapter.getItems()[pos + 1].getMessageType() == 1
                    ) {
                        recyclerView.getDecoratedBoundsWithMargins(child, mBounds)
                        // Adding translationY keeps the divider attached to an item while it
                        // animates.
                        val bottom = mBounds.bottom + Math.round(child.translationY)
                        // The divider occupies the bottom intrinsicHeight pixels of the decorated
                        // bounds, which is the space reserved in getItemOffsets.
                        val dt = bottom - mDivider!!.intrinsicHeight
                        mDivider!!.setBounds(left, dt, right, bottom)
                        mDivider!!.draw(canvas)
                    }
                }
            }
            // This undoes the clip set above, so later drawing on the canvas is not clipped.
            canvas.restore()
        }
    }

    override fun getTabKey(): String {
        return MMCLTabItemDef.SENT.tabKey()
    }

    /**
     * This reads binding, so it is only valid while the view exists; initViewListeners calls it to
     * attach the back action.
     */
    override fun getTopBar(): ZMPrismDefaultTopBar? {
        return binding.topBar.root
    }

    override fun getTopBarConfig(): ToolbarConfig? {
        return ToolbarConfig().apply {
            position = MMCLTabItemDef.SENT.tabNameRes()
        }
    }

    override fun getFilterViewModel(): FilterSortViewModel<FlowItem>? {
        return null
    }

    override fun notifyScrollToTheTop() {
        // This jumps immediately, unlike the smooth scroll in scrollToTopDelayed.
        binding.sentMessagesRV.scrollToPosition(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ZmFragmentSentMessagesBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached before the binding is dropped, so the RecyclerView no longer
        // refers to it once the view is gone.
        _binding?.sentMessagesRV?.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // NewInstanceFactory with the fragment as owner creates the view model without arguments;
        // it is kept across view recreation of this fragment.
        mViewModel =
            ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(SentMessagesViewModel::class.java)
        // finishActivity is called when the check fails, but setup continues: observers and
        // listeners are still registered afterwards.
        validateSDKOpSettingState()
        registerObservers()
        initViewListeners()
    }

    //for Detect if configuration is enabled Start
    private fun validateSDKOpSettingState() {
        mViewModel?.let {
            if (!it.isSdkOpEnabled) {
                Logger2.info(TAG, "[validateSDKOpSettingState] will finish this page.")
                finishActivity(Activity.RESULT_CANCELED)
            }
        }
    }
    //for Detect if configuration is enabled End

}
