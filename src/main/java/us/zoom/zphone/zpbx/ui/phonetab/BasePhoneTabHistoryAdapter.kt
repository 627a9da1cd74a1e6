/*
 * Keeps a RecyclerView list for phone-tab history: entries of type T, with an optional
 * trash-reminder header before them and an optional load-more footer after them, plus a
 * placeholder when there are no entries and no footer. Mutators change dataItems and then either
 * rebuild displayItems in full with rebuildItems, or patch one slot at index 0 or at the end and
 * send a fine-grained notify. Every onChanged, insert or remove notification passes through an
 * observer registered in init. That observer tells uiInterface, posts a SelectionState on the
 * EventBus, and adds or drops the placeholder. Selection is a set of entry ids, kept apart from
 * the entries themselves.
 */
package us.zoom.zphone.zpbx.ui.phonetab

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import us.zoom.core.helper.Logger2
import us.zoom.libtools.eventbus.EventBus
import us.zoom.uicommon.widget.recyclerview.multipletype.MultipleTypeAdapter
import us.zoom.videomeetings.R
import us.zoom.zphone.eventbus.SelectionState
import us.zoom.zphone.zpbx.PbxHistoryEntry
import us.zoom.zphone.zpbx.ui.coverview.CoverExpandType

/**
 * The display list is an optional header, then the data entries, then an optional PhoneTabLoadMoreItem
 * footer. When there is no data and no loading item, it holds only the placeholder.
 */
abstract class BasePhoneTabHistoryAdapter<T : PbxHistoryEntry>(
    protected val context: Context,
    protected val uiInterface: UiInterface
) : MultipleTypeAdapter() {

    companion object {
        private const val TAG = "BasePhoneTabHistoryAdapter"
    }

    /**
     * Receives a tap on a data row, with its adapter position and entry.
     */
    interface ItemClickListener<T : PbxHistoryEntry> {
        fun onItemClick(v: View, position: Int, item: T)
    }

    /**
     * Hooks back to the hosting screen: onDataSetChanged runs after every structural notification,
     * and handleClickView calls onCoverExpand with a null cover type.
     */
    interface UiInterface {
        fun onDataSetChanged()
        fun isSelectable(): Boolean = false
        fun onCoverExpand(position: Int, currentCoverType: CoverExpandType?): Boolean
        fun isLoadMoreVisible(): Boolean
    }

    // Construct data
    private var selectMode = false
    /**
     * What the RecyclerView shows, in order; index 0 may hold the header or the placeholder, and
     * the last index may hold the footer.
     */
    private val displayItems = ArrayList<Any>()
    /**
     * Only the entries, in display order; their display positions are shifted by getHeaderCount.
     */
    private val dataItems = mutableListOf<T>()
    /**
     * Ids of checked entries; toggleSelectAll adds only deletable ids, but selectId and the row
     * checkbox can add any id.
     */
    private val selectedIds = HashSet<String>()

    var itemClickListener: ItemClickListener<T>? = null

    private var onLoadMoreListener: (() -> Unit)? = null

    private var onRefreshListener: (() -> Unit)? = null

    /**
     * Default placeholder with empty text; init shows it before any data is set.
     */
    private var placeholderItem: PhoneTabEmptyItem = PhoneTabEmptyItem("", "", 1)

    /**
     * Whether the caller turned the reminder on; it is displayed only while trashCount is not 0
     * and there is at least one entry.
     */
    private var headerShown = false

    private var headerItem: PhoneTabTrashPromptItem? = null

    /** The number the trash reminder speaks of; 0 hides the reminder, -1 until it is set. */
    private var trashCount = -1

    private var onTrashReminderClickListener: (() -> Unit)? = null

    /**
     * Footer state; while non-null it also keeps the placeholder out, even with no data.
     */
    private var loadingItem: PhoneTabLoadMoreItem? = null

    /**
     * Rebuilds the display list from scratch and calls notifyDataSetChanged; it never adds the
     * placeholder itself, because the observer's updateEmptyPlaceholder adds it when the result is
     * empty.
     */
    private fun rebuildItems() {
        val newItems = ArrayList<Any>()
        // An unset trashCount of -1 still lets the header show; only 0 hides it.
        if (headerShown && trashCount != 0 && dataCount > 0) {
            headerItem?.let { newItems.add(it) }
        }
        newItems.addAll(dataItems)
        loadingItem?.let { newItems.add(it) }
        setItems2(newItems)
    }

    /**
     * Always stores the placeholder for later, and swaps it in place only when the list currently
     * shows nothing but a placeholder.
     */
    fun setEmptyItem(placeholder: PhoneTabEmptyItem) {
        placeholderItem = placeholder
        if (itemCount == 1 && getItemAt(0) is PhoneTabEmptyItem) {
            displayItems[0] = placeholder
            notifyItemChanged(0)
        }
    }

    /**
     * Replaces the header text; it reaches the list only while showTrashReminder is in effect.
     */
    fun setTrashReminderText(headerText: CharSequence) {
        headerItem = PhoneTabTrashPromptItem(headerText)
        if (headerShown) {
            updateHeader()
        }
    }

    fun showTrashReminder(headerText: CharSequence) {
        headerShown = true
        headerItem = PhoneTabTrashPromptItem(headerText)
        updateHeader()
    }

    /**
     * Patches index 0 without a rebuild: the header is replaced if one is there, otherwise
     * inserted, and the insert notifies the observer.
     */
    private fun updateHeader() {
        val header = headerItem ?: return
        // Same gate as rebuildItems, so no header goes in front of the placeholder or over an
        // empty trash.
        if (dataCount == 0 || trashCount == 0) return
        val hasHeader = getItemAt(0) is PhoneTabTrashPromptItem
        if (hasHeader) {
            displayItems[0] = header
            notifyItemChanged(0)
        } else {
            displayItems.add(0, header)
            notifyItemInserted(0)
        }
    }

    /**
     * Clears the flag and text before removing, so later rebuilds and updateHeader leave the
     * header out.
     */
    fun hideTrashReminder() {
        headerShown = false
        headerItem = null
        if (getItemAt(0) is PhoneTabTrashPromptItem) {
            removeItemAt(0)
        }
    }

    /**
     * Runs after every structural change. Example: with only the placeholder shown, showLoadMore
     * appends the footer; the insert lands here with loadingItem non-null, so index 0 is removed.
     * That removal re-enters this method, which finds no placeholder and a footer present, so the
     * recursion stops.
     */
    private fun updateEmptyPlaceholder() {
        val hasPlaceholder = getItemAt(0) is PhoneTabEmptyItem
        if (hasPlaceholder) {
            if (dataCount > 0 || loadingItem != null) {
                removeItemAt(0)
            }
        } else {
            if (dataCount == 0 && loadingItem == null) {
                // Replacing the whole list fires onChanged and brings this method back once; the
                // second pass sees the placeholder and does nothing.
                setItems2(listOf(placeholderItem))
            }
        }
    }

    /**
     * Replaces the footer in place when the last row already is one, otherwise appends a new
     * footer carrying the loading flag.
     */
    fun showLoadMore(loading: Boolean) {
        loadingItem = PhoneTabLoadMoreItem(loading)
        val lastIndex = itemCount - 1
        if (getItemAt(lastIndex) is PhoneTabLoadMoreItem) {
            displayItems[lastIndex] = loadingItem!!
            notifyItemChanged(lastIndex)
        } else {
            displayItems.add(loadingItem!!)
            // Inserts at the new last index; the observer then drops a placeholder at index 0 if
            // one is there.
            notifyItemInserted(itemCount - 1)
        }
    }

    /**
     * loadingItem is cleared before the removal, so the observer's placeholder check sees no
     * footer and restores the placeholder when there is no data.
     */
    fun hideLoadMore() {
        loadingItem = null
        val lastIndex = itemCount - 1
        if (getItemAt(lastIndex) is PhoneTabLoadMoreItem) {
            removeItemAt(lastIndex)
        }
    }

    init {
        // Runs before the observer below exists, so this first fill dispatches nothing.
        setItems2(listOf(placeholderItem))
        
        // Register delegates
        registerRenderer(PhoneTabTrashPromptItem::class.java, TrashPromptHeaderDelegate())
        registerRenderer(PhoneTabEmptyItem::class.java, EmptyViewDelegate())
        registerRenderer(PhoneTabLoadMoreItem::class.java, LoadMoreViewDelegate())
        
        // Register observer for auto dispatch
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = dispatchDataChanged()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = dispatchDataChanged()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = dispatchDataChanged()
        })
    }

    /**
     * Being final, it cannot be overridden by a subclass, whose code would otherwise run from this
     * class's init before subclass properties are initialised.
     */
    final override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        super.registerAdapterDataObserver(observer)
    }

    /**
     * Order is host callback, then the selection event, then the placeholder fix-up, which may
     * notify again and re-enter here.
     */
    private fun dispatchDataChanged() {
        uiInterface.onDataSetChanged()
        notifySelectionChanged()
        updateEmptyPlaceholder()
    }

    // Handle select
    private fun notifySelectionChanged() {
        // Entries that cannot be deleted count as covered when deciding whether everything is
        // selected.
        val notAllow = getNonDeletableCount()
        val selectionState = SelectionState()
        selectionState.selectedCount = selectedIds.size
        selectionState.isAllNotAllowDeleted = notAllow == dataItems.size
        // 2: every deletable item selected, 3: nothing selected, 0: partial selection
        selectionState.selectStatus = when {
            // Example: 5 entries, 1 not deletable and 4 selected gives 4 + 1 == 5, so status 2;
            // with 0 entries and nothing selected, size > 0 fails and the status is 3.
            selectedIds.size > 0 && selectedIds.size + notAllow == dataItems.size -> 2
            selectedIds.size == 0 -> 3
            else -> 0
        }

        EventBus.getInstance().post(selectionState)
    }

    protected fun getNonDeletableCount(): Int {
        return dataItems.count { !it.isAllowDelete }
    }

    val dataCount: Int get() = dataItems.size

    /**
     * Check if position is data position (not header/footer)
     */
    fun isDataPosition(position: Int): Boolean {
        val start = getHeaderCount()
        val end = itemCount - getFooterCount()
        return position in start..<end
    }

    /** The entry at an index of the data entries (not counting the header). */
    fun getDataItem(index: Int): T? = dataItems.getOrNull(index)

    /**
     * Maps an adapter position to an entry by subtracting the header count; header, footer and
     * placeholder positions give null.
     */
    fun getItem(position: Int): T? {
        if (!isDataPosition(position)) return null
        val dataIndex = position - getHeaderCount()
        return dataItems.getOrNull(dataIndex)
    }

    abstract fun findItemById(id: String): T?

    val selectedCount: Int get() = selectedIds.size

    /**
     * Returns a copy, so callers cannot change the entries through it.
     */
    val dataList: List<T> get() = dataItems.toList()

    /**
     * Reads return the live display list; writes are ignored and only logged, so every change goes
     * through setItems2 and the mutators here.
     */
    override var items: List<Any>
        get() = displayItems

        set(originItems) {
        Logger2.log(TAG, "should not change items directly.")
    }

    /**
     * Copies into the owned list and forces a full redraw, which fires onChanged on the observer.
     */
    private fun setItems2(items: List<Any>) {
        displayItems.clear()
        displayItems.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Unlike setData, this also drops the selection; setData keeps selectedIds even for ids that
     * are no longer present.
     */
    fun clearAll() {
        selectedIds.clear()
        dataItems.clear()
        rebuildItems()
    }

    fun setData(newData: List<T>?) {
        dataItems.clear()
        if (!newData.isNullOrEmpty()) {
            dataItems.addAll(newData)
        }
        rebuildItems()
    }

    /**
     * Null or empty input does nothing and sends no notification.
     */
    fun appendData(moreData: List<T>?) {
        if (!moreData.isNullOrEmpty()) {
            dataItems.addAll(moreData)
            rebuildItems()
        }
    }

    val isSelectMode: Boolean
        get() = selectMode

    /**
     * Clears the selection without posting a SelectionState or redrawing rows.
     */
    fun setSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode
        selectedIds.clear()
    }

    /**
     * Returns 1 when the last display row is the footer, else 0; on an empty list getItemAt(-1) is
     * null, which gives 0.
     */
    fun getFooterCount(): Int {
        val lastIndex = itemCount - 1
        return if (getItemAt(lastIndex) is PhoneTabLoadMoreItem) 1 else 0
    }

    fun getHeaderCount(): Int {
        return if (getItemAt(0) is PhoneTabTrashPromptItem) 1 else 0
    }

    fun getPlaceholderItem(): PhoneTabEmptyItem = placeholderItem

    fun setOnRefreshListener(listener: (() -> Unit)?) {
        this.onRefreshListener = listener
    }

    fun getOnRefreshListener(): (() -> Unit)? = onRefreshListener

    fun setOnLoadMoreListener(listener: (() -> Unit)?) {
        this.onLoadMoreListener = listener
    }

    fun getOnLoadMoreListener(): (() -> Unit)? = onLoadMoreListener

    fun setOnTrashReminderClickListener(listener: (() -> Unit)?) {
        this.onTrashReminderClickListener = listener
    }

    fun getOnTrashReminderClickListener(): (() -> Unit)? = onTrashReminderClickListener

    /**
     * With the reminder on, this rebuilds the list, so a count of 0 removes the header and any
     * other value brings it back when there is data.
     */
    fun setTrashCount(count: Int) {
        trashCount = count
        if (headerShown) {
            rebuildItems()
        }
    }

    fun setOnDataItemClickListener(listener: ItemClickListener<T>?) {
        this.itemClickListener = listener
    }

    fun getOnDataItemClickListener(): ItemClickListener<T>? = itemClickListener

    /**
     * Out-of-range positions are ignored, including -1 from removeItem when the object is absent.
     * Entries are removed from dataItems by equality, while header, footer and placeholder exist
     * only in displayItems. Their flags are left as they are, so a later rebuild may add them
     * back.
     */
    fun removeItemAt(position: Int) {
        if (position in 0..<displayItems.size) {
            val removed = displayItems.removeAt(position)
            if (removed is PbxHistoryEntry) {
                @Suppress("UNCHECKED_CAST")
                (dataItems as MutableCollection<Any>).remove(removed)
            }
            // A single-row notify still fires the observer and its placeholder check.
            notifyItemRemoved(position)
        }
    }

    /**
     * Drops every deletable entry whether selected or not, keeping non-deletable ones, then clears
     * the selection and rebuilds.
     */
    fun removeDeletableItems() {
        val iterator = dataItems.iterator()
        prepareDelete()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.isAllowDelete) {
                iterator.remove()
            }
        }
        selectedIds.clear()
        rebuildItems()
    }

    fun removeItem(item: Any) {
        val pos = displayItems.indexOf(item)
        removeItemAt(pos)
    }

    /**
     * Selects the entry at a display position and redraws it with payload true; positions that are
     * not data positions are ignored.
     */
    fun ensureItemSelected(position: Int) {
        val item = getItem(position) ?: return
        selectId(item.id)
        notifyItemChanged(position, true)
        notifySelectionChanged()
    }

    fun ensureItemUnselected(position: Int) {
        val item = getItem(position) ?: return
        removeSelectedId(item.id)
        notifyItemChanged(position, false)
        notifySelectionChanged()
    }

    /**
     * Returns the live set, not a copy, so later changes show through to the caller.
     */
    fun getSelectedIds(): Set<String> {
        return selectedIds
    }

    fun selectId(id: String) {
        selectedIds.add(id)
    }

    fun removeSelectedId(id: String) {
        selectedIds.remove(id)
    }

    /**
     * Switches between no ids and all deletable ids. Example: 3 entries, 1 not deletable, none
     * selected gives 0 + 1 != 3, so the 2 deletable ids are selected; the next call sees 2 + 1 ==
     * 3 and clears them.
     */
    fun toggleSelectAll() {
        if (selectedIds.size + getNonDeletableCount() == dataItems.size) {
            clearSelection()
            notifySelectionChanged()
        } else {
            selectedIds.clear()
            if (dataItems.isNotEmpty()) {
                selectedIds.addAll(dataItems.filter { it.isAllowDelete }.map { it.id })
            }
            notifySelectionChanged()
        }
    }

    /**
     * Posts no SelectionState; callers post it themselves, as toggleSelectAll does.
     */
    fun clearSelection() {
        selectedIds.clear()
    }

    /** Drops the rows' checked states; the caller redraws. */
    fun resetItemStates() {
        clearSelection()
    }

    /**
     * Returns false when nothing is selected or none of the selected ids is found; in that case
     * the selection is kept.
     */
    fun removeSelectedItems(): Boolean {
        if (selectedIds.size <= 0) return false
        // A copy is needed because removeItemById removes from selectedIds while the loop walks
        // the ids.
        val idList = ArrayList(selectedIds)
        val anyDeleted = removeItemsByIds(idList)
        if (anyDeleted) {
            clearSelection()
        }
        return anyDeleted
    }

    fun removeItemById(id: String): Boolean {
        // The lookup goes through the subclass's findItemById.
        val item = findItemById(id)
        if (item != null) {
            // Changes dataItems and selectedIds only; the display list stays stale until
            // rebuildItems runs.
            dataItems.remove(item)
            selectedIds.remove(id)
            return true
        }
        return false
    }

    /**
     * Swaps the entry in both lists at once; positions outside the data range are only logged.
     */
    fun updateItem(position: Int, newItem: T) {
        if (!isDataPosition(position)) {
            Logger2.log(TAG, "this position is not data position.")
            return
        }
        val oldItem = displayItems[position]
        displayItems[position] = newItem
        dataItems[dataItems.indexOf(oldItem)] = newItem
        notifyItemChanged(position)
    }

    fun refreshItem(position: Int) {
        if (!isDataPosition(position)) {
            Logger2.log(TAG, "this position [$position] is not a data position, please check.")
            return
        }
        notifyItemChanged(position)
    }

    /**
     * Removes each id that is found, then prunes the missing ids from idList, so the caller's list
     * ends up holding just the removed ids. A single rebuild after all removals brings the display
     * list back in line with dataItems.
     */
    private fun removeItemsByIds(idList: MutableList<String>): Boolean {
        var anyDeleted = false
        if (idList.isEmpty()) return false
        
        val notDeletedIds = ArrayList<String>()
        
        for (id in idList) {
            if (removeItemById(id)) {
                anyDeleted = true
            } else {
                notDeletedIds.add(id)
            }
        }
        
        if (notDeletedIds.isNotEmpty()) {
            idList.removeAll(notDeletedIds)
        }
        
        if (anyDeleted) {
            rebuildItems()
        }
        
        return anyDeleted
    }

    /**
     * The passed list is changed in place by the pruning in removeItemsByIds.
     */
    fun removeItems(ids: MutableList<String>?): Boolean {
        if (!ids.isNullOrEmpty()) {
            return removeItemsByIds(ids)
        }
        return false
    }

    fun getItemAt(position: Int): Any? {
        return displayItems.getOrNull(position)
    }

    /**
     * Returns -1 when no shown entry has that id; the index counts any header row.
     */
    fun getPositionById(id: String): Int {
        return displayItems.indexOfFirst { it is PbxHistoryEntry && it.id == id }
    }

    /**
     * Returns true when the view id is handled, so the caller can stop there.
     */
    protected fun handleClickView(v: View, position: Int, item: T): Boolean {
        return when (v.id) {
            R.id.showDialog -> {
                uiInterface.onCoverExpand(position, null)
                true
            }
            R.id.checkSelectItem -> {
                // Selection follows the checkbox's new checked state; a view with this id that is
                // not a CompoundButton is consumed without any change.
                if (v is CompoundButton) {
                    if (v.isChecked) {
                        selectId(item.id)
                    } else {
                        removeSelectedId(item.id)
                    }
                    notifySelectionChanged()
                }
                true
            }
            else -> false
        }
    }

    /**
     * Called by removeDeletableItems before any entry is removed.
     */
    protected abstract fun prepareDelete()
}
