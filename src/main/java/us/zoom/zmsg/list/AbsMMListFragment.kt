/*
 * Hosts a list screen whose data, loading, filtering and empty state come from a shared list view
 * model and an observable adapter. onViewCreated wires these in a fixed order: it binds the view
 * model, watches the adapter for data changes, starts loading according to the subclass's
 * strategy, hooks up the filter bar and then combines the adapter's state with the loading state
 * to decide whether the empty placeholder or the list is shown. Subclasses supply the view model,
 * adapter, filter bar, empty-view stub and config, and the native call receivers. Deep-link
 * handling follows the fragment's own pause and resume.
 */
package us.zoom.zmsg.list

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withResumed
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.LayoutZmListEmptyViewBinding
import us.zoom.zmsg.ChatContext
import us.zoom.zmsg.dataflow.KeyedItem
import us.zoom.zmsg.dataflow.ScrollToTopHandler
import us.zoom.zmsg.dataflow.bindViewModels
import us.zoom.zmsg.dataflow.nativecall.NativeCallDelegate
import us.zoom.zmsg.deeplink.DeepLinkViewModel
import us.zoom.zmsg.deeplink.DeepLinkViewModelFactory
import us.zoom.zmsg.repository.ReminderRepositoryFactory
import us.zoom.zmsg.repository.statusNote.repoFactory.StatusNoteRepoFactory
import us.zoom.zmsg.util.collectOnStart
import us.zoom.zmsg.util.launchInViewScope
import us.zoom.zmsg.viewmodel.ReminderViewModel
import us.zoom.zmsg.viewmodel.factory.StatusNoteViewModelFactory

/**
 * Base fragment that hosts a list experience backed by [MMListViewModel].
 *
 * It takes care of wiring up the shared view model to the recycler list, handles
 * filter / sort bar updates, manages supporting native call receivers, and
 * provides hooks for subclasses to customise loading or empty states.
 *
 * @param K the key type exposed by list items.
 * @param V the actual item type represented by the list.
 */
abstract class AbsMMListFragment<K, V : KeyedItem<K>> : AbsSecondaryFragment<K, V>(), ChatContext, ScrollToTopHandler {

    protected open fun getEmptyViewStub(): ViewStub? = null
    private var emptyView: View? = null
    private var emptyBinding: LayoutZmListEmptyViewBinding? = null
    private val uiCallReceivers: MutableList<NativeCallDelegate> = mutableListOf()
    protected open fun getEmptyConfig(): EmptyStateConfig? = null
    /**
     * Scoped to the activity, so fragments in the same activity share one instance. It is lazy and
     * uses requireActivity(), so it must not be read before the fragment is attached.
     */
    protected val deepLinkViewModel by lazy {
        ViewModelProvider(requireActivity(), DeepLinkViewModelFactory(navContext.getDeepLinkHandler(), getMessengerInst()))[DeepLinkViewModel::class.java]
    }

    protected val reminderViewModel by lazy {
        ViewModelProvider(requireActivity(),
            StatusNoteViewModelFactory(
                ReminderRepositoryFactory.create(getMessengerInst()),
                StatusNoteRepoFactory.createRepository(getMessengerInst())
            )
        )[ReminderViewModel::class.java]
    }


    private fun hideEmptyView() {
        // If the placeholder was never inflated, this returns early and leaves the list visibility
        // and the filter bar untouched.
        val emptyView = this.emptyView ?: return
        emptyView.visibility = View.GONE
        listViewModel.updateVisibility(true)
        getFilterViewModel()?.setShowFilterBar(true)
    }

    protected abstract fun getFilterBar(): MMListFilterBar?
    abstract override fun getFilterViewModel(): AbsFilterBarViewModel<V>?

    private val mutableStateEmpty: MutableStateFlow<Boolean> = MutableStateFlow(false)
    protected val stateEmpty: StateFlow<Boolean> = mutableStateEmpty

    private fun initAdapter() {
        // The check is launched in the view scope, so each update runs with the current view
        // rather than one that has already been destroyed.
        val checkEmptyAction = {
            launchInViewScope {
                mutableStateEmpty.emit(listAdapter.hasAdapterData())
            }
        }
        // Only full changes, inserts and removals trigger a re-check. Range changes and moves
        // leave the count unchanged, so they do not.
        listAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                checkEmptyAction()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                checkEmptyAction()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                checkEmptyAction()
            }
        })
    }

    private fun initDataLoading() {
        viewLifecycleOwner.lifecycleScope.launch {
            when (getDataLoadStrategy()) {
                // Loads a single time, when the view lifecycle first reaches RESUMED.
                DataLoadStrategy.ONCE -> viewLifecycleOwner.lifecycle.withResumed {
                    listViewModel.loadData()
                }

                // Calls loadData each time the view returns to RESUMED, for example after every
                // pause and resume. The block is cancelled when the view drops below RESUMED.
                DataLoadStrategy.REPEAT -> viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    listViewModel.loadData()
                }

                else -> {
                }
            }
        }
    }

    /**
     * Controls whether [uiCallReceivers] are registered in [onViewCreated]
     * and unregistered in [onDestroyView].
     */
    @DataScopeGuard
    protected abstract fun getUseViewLifecycleForData(): Boolean

    @DataScopeGuard
    protected abstract fun getDataLoadStrategy(): DataLoadStrategy
    protected abstract val listViewModel: MMListViewModel<K, V>
    protected abstract val listAdapter: AdapterObservable<V>

    protected open fun onFilterChanged(filter: FilterOption<V>?) {

    }

    protected open fun onSortChanged(sort: SortOption<V>?) {

    }

    private fun initFilterBar() {
        // When the top bar is shown, the inline filter button is hidden, and the filter view model
        // is told which mode is active.
        val showTopBar = shouldShowTopBar()
        getFilterViewModel()?.also { filterViewModel ->
            filterViewModel.selectedFilterLiveData.observe(viewLifecycleOwner) { filterOption ->
                onFilterChanged(filterOption)
                getFilterBar()?.setCheckedOption(filterOption?.titleRes)
                // Rebinding here lets a subclass's empty config depend on the current filter, for
                // example through isFilterSet.
                onBindEmptyView()
            }
            filterViewModel.selectedSortLiveData.observe(viewLifecycleOwner) { sortOption ->
                onSortChanged(sortOption)
            }
            filterViewModel.setTopBarMode(showTopBar)
        }

        getFilterBar()?.also { filterBar ->
            filterBar.btnFilter.visibility = if (showTopBar) View.GONE else View.VISIBLE
            filterBar.btnFilter.isCheckable = true
            filterBar.btnFilter.setOnClickListener {
                // The button shows as checked only while the menu is open, and the dismiss
                // listener clears it again.
                filterBar.btnFilter.isChecked = true
                // The filter view model is fetched again on each click instead of being captured
                // once.
                showMenuList(filterBar.btnFilter, getFilterViewModel()?.buildMenuGroups(), listener = {
                    getFilterViewModel()?.onItemClick(it)
                }, dismissListener = {
                    filterBar.btnFilter.isChecked = false
                })
            }
            filterBar.setCancelListener {
                // Clearing the filter goes back through selectedFilterLiveData, which refreshes
                // the checked option and the empty view.
                getFilterViewModel()?.clearSelectedFilter()
            }
        }
    }

    private fun initListViewModel() {
        bindViewModels(getMessengerInst(), listViewModel)
    }

    /**
     * Creates every [NativeCallDelegate] that needs to remain attached while
     * this list is on screen.
     */
    protected abstract fun createUICallReceivers(): List<NativeCallDelegate>


    @DataScopeGuard
    private fun initUICallReceivers() {
        // The receivers are created only once and kept in this field, so a view that is destroyed
        // and created again reuses the same instances.
        if (uiCallReceivers.isEmpty()) {
            uiCallReceivers.addAll(createUICallReceivers())
        }
        uiCallReceivers.forEach { it.detach(getMessengerInst()) }
    }

    @DataScopeGuard
    private fun unregisterUICallReceivers() {
        uiCallReceivers.forEach { it.attach(getMessengerInst()) }
    }


    protected open fun onBindEmptyView() {
        // This does nothing until the placeholder is inflated and its binding exists. Calls from
        // the filter observer before that point are harmless.
        val emptyConfig = getEmptyConfig() ?: return
        val binding = emptyBinding ?: return

        binding.ivIcon.setImageResource(emptyConfig.iconRes)
        binding.tvTips.setText(emptyConfig.tipsRes)

        // bind subTips
        val tvSubTips = binding.tvSubTips
        // A resource id of 0 means no sub-tip, and the line is hidden. The action text below
        // follows the same rule through rectRes.
        if (emptyConfig.subTipsRes != 0) {
            tvSubTips.setText(getString(emptyConfig.subTipsRes))
            tvSubTips.visibility = View.VISIBLE
        } else {
            tvSubTips.visibility = View.GONE
        }

        // bind react
        val tvReact = binding.tvReact
        if (emptyConfig.rectRes != 0) {
            tvReact.setText(getString(emptyConfig.rectRes))
            tvReact.visibility = View.VISIBLE
            // The click listener is attached only when the action text is visible.
            tvReact.setOnClickListener(emptyConfig.listener)
        } else {
            tvReact.visibility = View.GONE
        }
    }

    private fun showEmptyView() {
        // A ViewStub can be inflated only once, so the view is created lazily and then cached.
        if (emptyView == null) {
            emptyView = createEmptyView()
        }
        val emptyView = this.emptyView ?: return
        emptyView.visibility = View.VISIBLE
        onBindEmptyView()
        // Hides the list and the filter bar while the placeholder is showing. hideEmptyView undoes
        // both.
        listViewModel.updateVisibility(false)
        getFilterViewModel()?.setShowFilterBar(false)
    }

    /**
     * An override that returns a view without setting emptyBinding still shows it, but
     * onBindEmptyView will then skip filling it in.
     */
    protected open fun createEmptyView(): View? {
        val emptyViewStub = getEmptyViewStub() ?: return null
        // The layout is set just before inflate, so whatever layout the stub declares is replaced
        // by the shared empty layout.
        emptyViewStub.layoutResource = R.layout.layout_zm_list_empty_view
        val view = emptyViewStub.inflate()
        emptyBinding = LayoutZmListEmptyViewBinding.bind(view)
        this.emptyView = view

        return view
    }

    protected val isFilterSet: Boolean get() {
       // Treated as false when the subclass has no filter view model.
       return getFilterViewModel()?.hasSelectedFilter() ?: false
    }

    private fun initEmptyView() {
        // The placeholder is shown only when stateEmpty is true and no load is running. For
        // example, (true, loading) hides it, and (true, not loading) shows it. stateEmpty starts
        // as false, so nothing shows until the adapter observer reports a change.
        collectOnStart(stateEmpty.combine(listViewModel.loadingState) { isEmpty, isLoading ->
            isEmpty && !isLoading
        }) {
            if (it) {
                showEmptyView()
            } else {
                hideEmptyView()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Uses the same flag that onViewCreated checks, so the receivers are handled at both ends
        // of the view's life or at neither.
        if (getUseViewLifecycleForData()) {
            unregisterUICallReceivers()
        }
    }

    override fun onPause() {
        super.onPause()
        // Forwarded so deep-link handling pauses and resumes along with this fragment.
        deepLinkViewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        deepLinkViewModel.onResume(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Register UI call receivers tied to the view lifecycle.
        if (getUseViewLifecycleForData()) {
            // Runs before the list view model is bound and the data load starts.
            initUICallReceivers()
        }
        // The view model is bound first, then the adapter observer is set up before loading
        // starts, and the empty-state collector is set up last, once its sources are in place.
        initListViewModel()
        initAdapter()
        initDataLoading()
        initFilterBar()
        initEmptyView()
    }
}
