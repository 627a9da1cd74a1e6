/*
 * Shows a bottom sheet where the user reorders team chat tabs by dragging rows, then saves the new
 * order. onViewCreated builds the list, wires the buttons and starts collecting two view model
 * flows; both flows deliver grouped tabs that are flattened into header and tab rows for the
 * adapter. Saving rebuilds the groups from the adapter rows, hands them to the view model, asks
 * the IM view model's chat subfragment to refresh the tab bar and closes the sheet. The save
 * button is rechecked against the adapter after each list submit, drag start, drag end and button
 * tap.
 */
package us.zoom.zimmsg.teamchat.tabreorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import us.zoom.android.navigation.ZmNavigationViewModel
import us.zoom.core.helper.Logger2
import us.zoom.ktx.lifecycleOwnerOf
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialog
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.FragmentCustomizeTabBarBinding
import us.zoom.zimmsg.teamchat.getStoreOwner
import us.zoom.zimmsg.teamchat.tab.def.addTabKeyToFirstGroup
import us.zoom.zimmsg.teamchat.tab.def.addTabKeyToLastGroup
import us.zoom.zimmsg.teamchat.tab.def.defaultTabGroups
import us.zoom.zimmsg.teamchat.tab.model.TabGroup
import us.zoom.zimmsg.teamchat.tab.repository.isTabEnabled
import us.zoom.zimmsg.teamchat.tabreorder.model.CustomizeTabItem
import us.zoom.zimmsg.teamchat.tabreorder.model.TabGroupItem
import us.zoom.zimmsg.teamchat.tabreorder.model.TabItem2
import us.zoom.zimmsg.teamchat.tabreorder.model.bindClickListener
import us.zoom.zimmsg.teamchat.tabreorder.model.setPreClickListener
import us.zoom.zimmsg.teamchat.viewmodel.IMTeamChatViewModel
import us.zoom.zimmsg.teamchat.viewmodel.IMTeamChatViewModelFactory

/**
 * 自定义 tab bar 顺序的 bottom sheet fragment
 */
class ReorderTabBarFragment : ZMPrismBottomSheetDialogFragment() {
    companion object {
        /**
         * Log tag used by both collectors when they drop an empty list.
         */
        private const val TAG = "ReorderTabBarFragment"

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            // showNow runs the fragment transaction at once, so the sheet is added before this
            // call returns; the tag is the class name.
            ReorderTabBarFragment().showNow(fragmentManager, "ReorderTabBarFragment")
        }
    }

    /**
     * Non-null only from onCreateView to onDestroyView, so every binding!! below must run inside
     * that window.
     */
    private var binding: FragmentCustomizeTabBarBinding? = null
    /**
     * Created lazily on first use from the owner returned by getStoreOwner(), not from this
     * fragment's own ViewModelStore.
     */
    private val viewModel: ReorderTabBarViewModel by lazy {
        ViewModelProvider(getStoreOwner())[ReorderTabBarViewModel::class.java]
    }
    /**
     * Activity scoped, set in setupViews and cleared in onDestroyView; saveTabOrder uses a safe
     * call, so no refresh is sent while it is null.
     */
    private var imViewModel: IMTeamChatViewModel? = null

    /**
     * Assigned in setupViews; initListeners and both collectors use it, so setupViews must run
     * before them.
     */
    private lateinit var mAdapter: ReorderTabBarAdapter

    private var navViewModel: ZmNavigationViewModel? = null
    /**
     * One instance for the fragment's life, attached to the RecyclerView and also handed to the
     * adapter in setupViews.
     */
    private val touchHelper: ItemTouchHelper by lazy {
        ItemTouchHelper(ItemDragCallback())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog fragment adds the returned view itself.
        binding = FragmentCustomizeTabBarBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: setupViews creates mAdapter, which initListeners and the collectors read.
        setupViews()
        initListeners()
        registerObservers()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): ZMPrismBottomSheetDialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setBackgroundColor(context.getColor(R.color.background_bg_darker_neutral))
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume; the results reach the adapter through the flows collected in
        // registerObservers.
        viewModel.loadCustomizeTabList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        navViewModel = null
        imViewModel = null
        // Drops the callback set in initListeners, which calls binding!! and would fail once the
        // view is gone.
        setPreClickListener(null)
    }


    // 初始化各种按钮点击事件
    private fun initListeners() {
        val bdInstance = binding!!

        // 设置预处理回调
        setPreClickListener {
            // Reevaluates the save button whenever this callback is run.
            updateSaveButton()
        }

        // 依次绑定保存、取消、重置为默认、匹配桌面侧边栏按钮的点击回调，使用 [bindClickListener] 进行绑定
        bdInstance
            .bindClickListener(bdInstance.btnSave) {
                saveTabOrder()
            }
            .bindClickListener(bdInstance.btnCancel) {
                dismissSheet()
            }
            .bindClickListener(bdInstance.resetToDefaultTv) {
                // The reset button calls viewModel.start(), while the desktop sidebar button below
                // calls resetToDefault().
                resetTabs()
            }
            .bindClickListener(bdInstance.matchMyDesktopSidebarTv) {
                matchDesktopSidebar()
            }

        // 设置重排监听器，重排开始或结束时更新保存按钮
        mAdapter.apply {
            // The adapter calls these around a drag, so the save button follows the order as it
            // changes.
            onActionOpListener = object : TabReorderListener {
                override fun onReorderStart() {
                    updateSaveButton()
                }

                override fun onReorderEnd() {
                    updateSaveButton()
                }
            }
        }
    }

    // 重置列表
    private fun resetTabs() {
        viewModel.start()
    }

    // 匹配桌面侧边栏
    private fun matchDesktopSidebar() {
        viewModel.resetToDefault()
    }

    // 配置 view, 设置 fragment 基础属性
    private fun setupViews() {
        binding!!.run {
            tabListRv.layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false
            )
            tabListRv.itemAnimator = DefaultItemAnimator()

            // 绑定拖拽支持
            touchHelper.attachToRecyclerView(tabListRv)
            // The adapter gets the same helper that is attached to the list, so both act on one
            // drag state.
            mAdapter = ReorderTabBarAdapter(requireContext(), itemTouchHelper = touchHelper)
            tabListRv.adapter = mAdapter
            tabListRv.setHasFixedSize(true)
        }

        // bottom sheet wrapper
        dialog?.apply {
            // 隐藏顶部拖拽框
            setDragHandleVisibility(View.INVISIBLE)
            // 跳过折叠状态，直接展开
            val bottomSheetBehaviour = behavior
            // Skipping the collapsed state and opening expanded shows the whole list at once;
            // turning off dragging keeps the sheet itself from being pulled down.
            bottomSheetBehaviour.apply {
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
                // 移除拖动
                isDraggable = false
            }
        }

        // Activity scoped, so this fragment shares the instance with other fragments of the same
        // activity.
        navViewModel = ViewModelProvider(requireActivity())[ZmNavigationViewModel::class.java]

        // The factory needs navViewModel, which is why it is fetched first and the !! holds here.
        imViewModel = ViewModelProvider(
            requireActivity(),
            IMTeamChatViewModelFactory(navViewModel!!)
        )[IMTeamChatViewModel::class.java]

        applyContentDescriptions()
    }

    private fun applyContentDescriptions() {
        binding!!.run {
            // Each description joins the button label, the list separator string and a shared
            // suffix string, so a screen reader reads all four buttons the same way.
            btnCancel.contentDescription = getString(R.string.zm_btn_cancel) +
                    getString(R.string.zm_mm_group_names_list_comma) +
                    getString(R.string.zm_msg_button_292937)
            btnSave.contentDescription = getString(R.string.zm_btn_save) +
                    getString(R.string.zm_mm_group_names_list_comma) +
                    getString(R.string.zm_msg_button_292937)
            matchMyDesktopSidebarTv.contentDescription = getString(R.string.zm_cl_button_match_my_desktop_sidebar_868475) +
                    getString(R.string.zm_mm_group_names_list_comma) +
                    getString(R.string.zm_msg_button_292937)
            resetToDefaultTv.contentDescription = getString(R.string.zm_cl_button_reset_to_default_868475) +
                    getString(R.string.zm_mm_group_names_list_comma) +
                    getString(R.string.zm_msg_button_292937)
        }
    }

    // 关闭当前 bottom sheetdialog
    private fun dismissSheet() {
        dismiss()
    }

    // 保存修改后的顺序
    private fun saveTabOrder() {
        // Starts from the default groups and appends each tab key to the first or last group,
        // skipping header and divider rows through the as? cast.
        val tabListFlow = defaultTabGroups()

        // Keys are added in the order the adapter returns them, so the saved order within each
        // group follows that order.
        mAdapter.getTabsCopy().forEach { item ->
            (item as? CustomizeTabItem)?.run {
                // Pinned tabs go to the first group, all others to the last; for rows [header, A
                // pinned, B pinned, divider, C], A and B are added to the first group and C to the
                // last.
                if (pinType.isPinned()) {
                    tabListFlow.addTabKeyToFirstGroup(getKey())
                } else {
                    tabListFlow.addTabKeyToLastGroup(getKey())
                }
            }
        }

        // 更新列表
        viewModel.updateTabList(tabListFlow)
        // 通知 im 刷新列表
        imViewModel?.chatSubfragment?.notifyRefreshTabBar()
        // 关闭当前窗口
        dismissSheet()
    }

    private fun updateSaveButton() {
        // Enabled only when the adapter reports a changed order; needs binding, so only call while
        // the view exists.
        binding!!.btnSave.isEnabled = mAdapter.hasOrderChanged()
    }

    // 注册数据流监听
    private fun registerObservers() {
        // 注册自定义列表变化回调
        lifecycleOwnerOf(this)?.lifecycleScope?.launch {
            // Collection runs while the lifecycle is at least STARTED and is cancelled when it
            // stops, then restarts on the next start; if lifecycleOwnerOf returns null, nothing is
            // collected.
            lifecycleOwnerOf(this@ReorderTabBarFragment)?.lifecycle?.repeatOnLifecycle(
                Lifecycle.State.STARTED
            ) {
                // 设置列表变化回调
                viewModel.getTabListFlow().collect(CustomizeTabListCollector(this@ReorderTabBarFragment))
            }
        }


        // 注册 remote 列表变化回调
        lifecycleOwnerOf(this)?.lifecycleScope?.launch {
            // Same lifecycle rule as above, for the remote flow; both collectors write to the same
            // adapter, so whichever flow emits last sets the rows.
            lifecycleOwnerOf(this@ReorderTabBarFragment)?.lifecycle?.repeatOnLifecycle(
                Lifecycle.State.STARTED
            ) {
                // 设置列表变化回调
                viewModel.getRemoteTabFlow().collect(RemoteTabListCollector(this@ReorderTabBarFragment))
            }
        }
    }

    /**
     * Feeds tab groups from getRemoteTabFlow into the adapter; it holds the fragment to reach
     * mAdapter and updateSaveButton.
     */
    private class RemoteTabListCollector(
        private val fragment: ReorderTabBarFragment
    ) : FlowCollector<List<TabGroup>> {

        override suspend fun emit(value: List<TabGroup>) {
            handleTabList(value)
        }

        private suspend fun handleTabList(list: List<TabGroup>) {
            // An empty emission is logged and ignored, leaving the current rows in place.
            if (list.isEmpty()) {
                Logger2.e(TAG, "[registerObservers\$remoteTabListFlow] tab list is empty.")
                return
            }

            // Only the first two groups are shown; groups after index 1 are dropped. Each group
            // becomes a header followed by its tabs, so [[a, b], [c]] gives [first header, a, b,
            // second header, c]. The list mixes header and tab items.
            val targetList = list.foldIndexed(mutableListOf<TabItem2>()) { index, acc, group ->
                if (index == 0) {
                    // The first group gets the top header and PinType(1) on each tab; isPinned is
                    // the negation of isTabEnabled for the key and is set apart from pinType.
                    acc.add(TabGroupItem.topHeader())
                    acc.addAll(
                        group.tabProtoes.map { customTab ->
                            CustomizeTabItem(
                                key = customTab.tabValue.tabKey,
                                titleRes = customTab.tabValue.tabName,
                                isPinned = !isTabEnabled(customTab.tabValue.tabKey),
                                pinType = CustomizeTabItem.PinType(1)
                            )
                        }
                    )
                }

                if (index == 1) {
                    // The second group follows a section divider and its tabs get PinType(0).
                    acc.add(TabGroupItem.sectionDivider())
                    acc.addAll(
                        group.tabProtoes.map { customTab ->
                            CustomizeTabItem(
                                key = customTab.tabValue.tabKey,
                                titleRes = customTab.tabValue.tabName,
                                isPinned = !isTabEnabled(customTab.tabValue.tabKey),
                                pinType = CustomizeTabItem.PinType(0)
                            )
                        }
                    )
                }

                // For index 2 and above the accumulator comes back unchanged, which drops those
                // groups.
                acc
            }

            if (targetList.isEmpty()) {
                Logger2.e(TAG, "[registerObservers\$remoteTabListFlow] target list is empty.")
                return
            }

            // Replaces the rows, then rechecks the save button against the newly submitted list.
            fragment.mAdapter.submitTabs(targetList)
            fragment.updateSaveButton()
        }
    }

    /**
     * Feeds tab groups from getTabListFlow into the adapter with the same mapping as
     * RemoteTabListCollector.
     */
    private class CustomizeTabListCollector(
        private val fragment: ReorderTabBarFragment
    ) : FlowCollector<List<TabGroup>> {

        override suspend fun emit(value: List<TabGroup>) {
            handleTabList(value)
        }

        private suspend fun handleTabList(list: List<TabGroup>) {
            // An empty emission is logged and ignored, so the adapter keeps its previous rows.
            if (list.isEmpty()) {
                Logger2.e(TAG, "[registerObservers\$customizeTabListFlow] tab list is empty.")
                return
            }

            val targetList = list.foldIndexed(mutableListOf<TabItem2>()) { index, acc, group ->
                if (index == 0) {
                    // The first group gets the top header and PinType(1) on each tab; isPinned
                    // comes from isTabEnabled, not from the group.
                    acc.add(TabGroupItem.topHeader())
                    acc.addAll(
                        group.tabProtoes.map { customTab ->
                            CustomizeTabItem(
                                key = customTab.tabValue.tabKey,
                                titleRes = customTab.tabValue.tabName,
                                isPinned = !isTabEnabled(
                                    customTab.tabValue.tabKey
                                ),
                                pinType = CustomizeTabItem.PinType(1)
                            )
                        }
                    )
                }

                if (index == 1) {
                    // Second group: divider row, then tabs with PinType(0).
                    acc.add(TabGroupItem.sectionDivider())
                    acc.addAll(
                        group.tabProtoes.map { customTab ->
                            CustomizeTabItem(
                                key = customTab.tabValue.tabKey,
                                titleRes = customTab.tabValue.tabName,
                                isPinned = !isTabEnabled(customTab.tabValue.tabKey),
                                pinType = CustomizeTabItem.PinType(0)
                            )
                        }
                    )
                }

                // Groups after index 1 leave the accumulator as it is, so they never reach the
                // list.
                acc
            }

            if (targetList.isEmpty()) {
                Logger2.e(TAG, "[registerObservers\$customizeTabListFlow] target list is empty.")
                return
            }

            // Submitting and then updating the save button keeps the button in step with the rows
            // just shown.
            fragment.mAdapter.submitTabs(targetList)
            fragment.updateSaveButton()
        }
    }
}
