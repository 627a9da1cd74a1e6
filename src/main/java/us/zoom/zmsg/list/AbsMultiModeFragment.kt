/*
 * Builds a screen with a chip tab row, a cancel button and a content area inflated from a layout
 * that a subclass supplies. onCreateView inflates the binding, fills the content stub and passes
 * that view to onInflateContent, then adds one chip per TabData2 and selects the default tab. Chip
 * selection reaches subclasses through onSelect as onSelectTab(tabId). After the view exists, an
 * observer on tabControlViewModel.visibility swaps the tab row with the cancel button.
 */
package us.zoom.zmsg.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import us.zoom.core.helper.ResourceHelper
import us.zoom.prism.chip.filter.ZMPrismChipFilterLayout
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.videomeetings.databinding.LayoutZmMultiModeFragmentBinding
import us.zoom.zmsg.dataflow.KeyedItem

abstract class AbsMultiModeFragment<K, V : KeyedItem<K>> : AbsSecondaryFragment<K, V>(), ZMPrismChipFilterLayout.FilterSelectListener {
    /**
     * Null until onCreateView runs, so the helper methods below do nothing before then.
     */
    protected var binding: LayoutZmMultiModeFragmentBinding? = null

    /**
     * Null by default, which makes the cancel button do nothing on click.
     */
    protected open val onBackEventListener: BackHandler? = null

    protected abstract fun getTabList(): List<TabData2>
    @get:LayoutRes
    protected abstract val contentLayout: Int

    @IdRes
    protected open val defaultTabId: Int = 0

    protected abstract fun onSelectTab(id: Int)
    protected abstract fun onInflateContent(view: View)
    
    private fun registerObservers() {
        tabControlViewModel.visibility.observe(viewLifecycleOwner) { value ->
            if (value) {
                closeCancelTopBar()
            } else {
                openCancelTopBar()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutZmMultiModeFragmentBinding.inflate(inflater, container, false)
        // A contentLayout of 0 skips stub inflation, and onInflateContent is then never called.
        contentLayout.takeIf { it != 0 }?.let {
            binding?.contentView?.apply {
                layoutResource = it
                onInflateContent(inflate())
            }
        }
        binding?.tabLayout?.apply {
            // The listener is attached before the chips are added and the default is selected.
            setOnChipFilterSelectListener(this@AbsMultiModeFragment)
            val list = getTabList()
            addChips(list.map { 
                TabChip(it).apply {
                    // The chip id is the tab's tabId, so onSelectTab receives tabId values, not
                    // list positions.
                    chipId = it.tabId
                    text = ResourceHelper.getString(it.titleResId)
                    tag = it.tag
                }
            })
            // A defaultTabId of 0 means "select the first chip", so a real tab id of 0 can't be
            // chosen as default this way.
            if (defaultTabId == 0) selectIndex(0) else selectById(defaultTabId)
        }
        binding?.cancelBtn?.setOnClickListener {
            onBackEventListener?.onBack()
        }
        
        return binding?.root
    }

    protected fun closeCancelTopBar() {
        binding?.apply {
            cancelBtn.visibility = View.GONE
            tabLayout.visibility = View.VISIBLE
        }
    }

    protected fun openCancelTopBar() {
        binding?.apply {
            cancelBtn.visibility = View.VISIBLE
            tabLayout.visibility = View.GONE
        }
    }

    override fun getTopBar(): ZMPrismDefaultTopBar? {
        return binding?.topBar?.viewTopBar
    }

    override fun onSelect(chip: ZMPrismChipFilterLayout.FilterChip, parent: ZMPrismChipFilterLayout) {
        onSelectTab(chip.chipId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerObservers()
    }

    fun selectTab(id: Int) {
        // Selecting by id goes through the chip layout, which in turn calls onSelect.
        binding?.tabLayout?.selectById(id)
    }

    /**
     * Looks up the chip by its string key, not by its tabId.
     */
    fun selectTab(key: String) {
        binding?.tabLayout?.scrollToChip(key)
    }
}
