/*
 * A horizontally scrolling row of chips with at most one selected. The entries of type T are kept
 * in an ordered list that matches, index for index, the child views of an inner LinearLayout, and
 * each entry holds a weak reference to its view. Inserting and removing entries shift currentIndex
 * so that it keeps pointing at the same selected entry. Selection goes through selectIndex, which
 * unchecks the old view, checks the new one, calls the subclass hooks and can post a scroll that
 * centres the chip. Every addView overload is redirected to the subclass's addChildView.
 */
package us.zoom.prism.chip

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import java.lang.ref.WeakReference

abstract class ZMPrismChipLayout<T, V> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr, defStyleRes)
    where T : ZMPrismChipLayout.ChipEntry<V>,
          V : ZMPrismChip {

    /**
     * The scroll view's only direct child; its children are the chip views, in the same order as
     * chips.
     */
    private inner class ChipContainer(context: Context) : LinearLayout(context) {
        init {
            orientation = HORIZONTAL
            gravity = Gravity.CENTER
            isFocusable = true
        }

        override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(info)
            val wrapper = AccessibilityNodeInfoCompat.wrap(info)
            // Tells accessibility services there is one row, with one column per chip, and single
            // selection.
            val collection = AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
                1, chips.size, false,
                AccessibilityNodeInfo.CollectionInfo.SELECTION_MODE_SINGLE
            )
            wrapper.setCollectionInfo(collection)
        }

        override fun generateDefaultLayoutParams(): LayoutParams {
            // Views added without params get zero width and weight 1, so they share the width
            // equally. insertChip always passes its own wrap-content params instead.
            val layoutParams = LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.weight = 1F
            return layoutParams
        }
    }

    /**
     * Lookups match on tag and chipId, and chipId defaults to -1. viewRef is weak, so an entry
     * does not keep its view alive, and bind replaces any earlier view.
     */
    open class ChipEntry<V : ZMPrismChip> {
        open var tag: Any? = null
        open var chipId: Int = -1
        internal var viewRef: WeakReference<V>? = null
            private set

        open fun clearViewRef() {
            viewRef = null
        }

        open fun bind(view: V) {
            viewRef = WeakReference(view)
        }

    }

    private val chipContainer = ChipContainer(context)
    private val chips = ArrayList<T>()
    /**
     * The same list, exposed by getChips through the read-only List type.
     */
    private val chipsView: List<T> = chips
    /**
     * -1 means no chip is selected.
     */
    protected var currentIndex = -1

    init {
        setClipToPadding(false)
        // super.addView is needed because this class's own addView overloads are final and hand
        // children to addChildView.
        super.addView(
            chipContainer, 0, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        )
    }

    protected abstract fun createChipView(): V

    protected abstract fun addChildView(child: View, index: Int)

    protected abstract fun onChipClick(chip: T)

    protected open fun onChipDeselected(chip: T) {}

    protected open fun onChipAdded(chip: T) {}

    @JvmOverloads
    open fun addChip(chip: T, index: Int = -1) {
        insertChip(chip, index)
    }

    /**
     * All overloads drop width, height and params, and forward only the index, where -1 means the
     * end.
     */
    final override fun addView(child: View) {
        addChildView(child, -1)
    }

    final override fun addView(child: View, index: Int) {
        addChildView(child, index)
    }

    final override fun addView(child: View, width: Int, height: Int) {
        addChildView(child, -1)
    }

    final override fun addView(child: View, params: ViewGroup.LayoutParams?) {
        addChildView(child, -1)
    }

    final override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        addChildView(child, index)
    }

    open fun clearChips() {
        // Only the selected view is unchecked. Entries keep their viewRef, so adding them again
        // reuses their old views.
        chips.getOrNull(currentIndex)?.viewRef?.get()?.isChecked = false
        chips.clear()
        chipContainer.removeAllViews()
        currentIndex = -1
    }

    open fun setChips(chipList: List<T>) {
        clearChips()
        addChips(chipList)
    }

    open fun addChips(chipList: List<T>) {
        chipList.forEach {
            addChip(it)
        }
    }

    open fun indexOfTag(tag: Any?): Int = chips.indexOfFirst { it.tag == tag }

    open fun insertChip(chip: T, index: Int = -1) {
        // -1 appends. Any other index outside 0..size makes ArrayList.add throw before the view is
        // added.
        val insertPos = if (index == -1) chips.size else index
        // A still-live bound view is reused; otherwise a new view is created and bound to the
        // entry.
        val chipView = chip.viewRef?.get() ?: createChipView().also { chip.bind(it) }
        chips.add(insertPos, chip)
        val layoutParams = createChipLayoutParams()
        chipContainer.addView(chipView, insertPos, layoutParams)
        // The listener captures the entry rather than its index, so a click still selects the
        // right chip after indices shift.
        chipView.setOnClickListener { selectChip(chip) }

        // Keeps the selection on the same entry: with index 2 selected, inserting at 1 or 2 moves
        // currentIndex to 3. Appending never shifts it.
        if (index != -1 && index <= currentIndex) {
            currentIndex++
        }
        onChipAdded(chip)
    }

    open fun removeChip(chip: T) {
        // An entry that is not in the list gives -1, which removeChipAt ignores.
        val index = chips.indexOf(chip)
        removeChipAt(index)
    }

    open fun removeChipById(id: Int) {
        // Going backwards means each removal shifts only indices already visited, so every chip
        // with the id is removed.
        for (i in chips.indices.reversed()) {
            if (id == chips[i].chipId) {
                removeChipAt(i)
            }
        }
    }

    open fun removeChipAt(index: Int) {
        if (index !in chips.indices) {
            return
        }
        val chip = chips.removeAt(index)
        chip.viewRef?.get()?.apply { chipContainer.removeView(this) }
        chip.clearViewRef()
        // Removing the selected chip clears the selection without calling onChipDeselected. With
        // index 3 selected, removing index 1 gives 2.
        if (currentIndex == index) {
            currentIndex = -1
        } else if (index < currentIndex) {
            --currentIndex
        }
    }

    fun getChips(): List<T> {
        return chipsView
    }

    fun getSelectedChip(): T? {
        return chipsView.getOrNull(currentIndex)
    }

    fun getSelectedIndex(): Int {
        return currentIndex
    }

    /**
     * Returns the mutable backing list. Changes made through it do not update the container views
     * or currentIndex.
     */
    protected fun get_chips(): ArrayList<T> {
        return chips
    }

    private fun createChipLayoutParams(): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
    }

    @JvmOverloads
    open fun selectIndex(index: Int, autoScroll: Boolean = true) {
        // An unknown index keeps the current selection. Reselecting the same index skips
        // deselection but calls onChipClick again.
        if (index !in chips.indices) return
        if (currentIndex != index) {
            // When nothing is selected, currentIndex is -1, so oldChip is null and no deselection
            // happens.
            val oldChip = chips.getOrNull(currentIndex)
            if (oldChip != null) {
                oldChip.viewRef?.get()?.isChecked = false
                onChipDeselected(oldChip)
            }
        }
        // The new state is set before onChipClick, so the hook and getSelectedChip both see the
        // new selection.
        currentIndex = index
        val chip = chips[index]
        chip.viewRef?.get()?.isChecked = true
        onChipClick(chip)
        if (autoScroll) {
            scrollToIndex(index)
        }
    }

    @JvmOverloads
    open fun selectById(id: Int, autoScroll: Boolean = true) {
        // No match gives -1, which selectIndex ignores; the same holds for selectTag and
        // selectChip.
        val index = chips.indexOfFirst { id == it.chipId }
        selectIndex(index, autoScroll)
    }

    @JvmOverloads
    open fun selectTag(tag: Any, autoScroll: Boolean = true) {
        val index = chips.indexOfFirst { it.tag == tag }
        selectIndex(index, autoScroll)
    }

    @JvmOverloads
    open fun selectChip(chip: T, autoScroll: Boolean = true) {
        val index = chips.indexOf(chip)
        selectIndex(index, autoScroll)
    }

    open fun getChipAt(index: Int): T? {
        return chips.getOrNull(index)
    }

    open fun findChipByTag(tag: Any?): T? {
        return chips.firstOrNull { it.tag == tag }
    }

    open fun findChipById(id: Int): T? {
        return chips.firstOrNull { it.chipId == id }
    }

    @JvmOverloads
    fun scrollToIndex(index: Int, smooth: Boolean = true) {
        if (index in chips.indices) {
            // Centring runs in a later UI-thread message, after pending layout, so the child's x
            // and width are measured by then.
            post { centerChildAt(index, smooth) }
        }
    }

    @JvmOverloads
    fun scrollToChip(chip: T, smooth: Boolean = true) {
        val index = chips.indexOf(chip)
        scrollToIndex(index, smooth)
    }

    /** Scrolls to the chip whose tag is [tag]; nothing happens when no chip has it. */
    fun scrollToChip(tag: String, smooth: Boolean = true) {
        scrollToIndex(indexOfTag(tag), smooth)
    }

    private fun centerChildAt(index: Int, smooth: Boolean) {
        // Checked again because the list may have changed between posting and running.
        if (index !in chips.indices) return

        val target = chipContainer.getChildAt(index) ?: return
        // x is relative to the container, so the start padding is added to get the position in the
        // scroll content. For example, x 300, padding 16, chip width 100 and view width 400 give
        // 316 + (100 - 400) / 2 = 166. That leaves the chip at 150 to 250, centred in the 400
        // view.
        val targetLeft = target.x + paddingStart
        val scrollViewWidth = width

        if (smooth) {
            smoothScrollTo((targetLeft + (target.width - scrollViewWidth) / 2F).toInt(), 0)
        } else {
            scrollTo((targetLeft + (target.width - scrollViewWidth) / 2F).toInt(), 0)
        }
    }

}
