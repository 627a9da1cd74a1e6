/*
 * A horizontal row of navigation items that the user reorders by drag and drop. addItem builds
 * each item view, tags it with its data and makes it draggable by long click. startItemDrag
 * removes the source view and starts a platform drag that carries the data as local state.
 * handleDragEvent then follows the drag: it moves an invisible placeholder to the insertion slot,
 * refuses drops once the row is full, builds a new view on drop, reports it through onItemDropped,
 * and puts the source view back if the drop fails. onMeasure and onLayout split the width equally
 * among children that are not GONE, and getData reads the order back from the tags.
 */
package us.zoom.android.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.DragEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.children
import kotlin.math.min
import us.zoom.videomeetings.R

/**
 * 拖拽排序
 */
class DragLinearLayout(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    // 占位视图（用于显示插入位置）
    private var placeholder: ZmMoreReorderItemView? = null

    // 当前拖拽的数据
    private var draggedItem: ZmNavigationItemSortData? = null

    /**
     * 是否可以拖拽
     */
    private var dragEnabled: Boolean = true

    // 拖拽释放回调
    var onItemDropped: ((ZmNavigationItemSortData, Int) -> Unit)? = null

    // 标记是否已达到最大数量
    private var maxReached: Boolean = false

    // 标记是否已经处理过DROP事件
    private var dropHandled: Boolean = false

    // 拖拽开始时移除的源view及其位置
    private var removedSourceView: View? = null
    /**
     * Where the source view sat before removal; ACTION_DRAG_ENDED reinserts it there after a
     * failed drop, clamped to childCount.
     */
    private var removedSourceIndex: Int = 0

    init {
        // Forced to horizontal because the custom measure and layout only split width and never
        // stack children vertically.
        orientation = LinearLayout.HORIZONTAL
    }

    /**
     * 根据是否可以拖拽设置或移除拖拽监听
     */
    private fun updateDragListener(){
        // Called from onFinishInflate, addItem and disableDrag; after disableDrag, later addItem
        // calls keep the listener off.
        if (dragEnabled){
            attachDragListener()
        }else{
            setOnDragListener(null)
        }
    }

    /**
     * 初始化拖拽监听
     */
    private fun attachDragListener() {
        setOnDragListener { _, event ->
            handleDragEvent(event)
        }
    }

    /**
     * 处理拖拽事件
     */
    private fun handleDragEvent(event: DragEvent): Boolean {
        when (event.action) {
             DragEvent.ACTION_DRAG_STARTED -> {// 拖拽开始
                 NavigationLogger.info("ACTION_DRAG_STARTED, event.localState: ${event.localState}", TAG)
                 // A new drag clears the flags left by the previous drag and animates every
                 // child's translation back to 0.
                 maxReached = false
                 dropHandled = false
                 // Null when the drag carries some other local state; then no placeholder appears
                 // and a drop inserts nothing.
                 draggedItem = event.localState as? ZmNavigationItemSortData
                 resetChildPositions()
            }
            DragEvent.ACTION_DRAG_ENTERED -> {// 拖拽进入
                NavigationLogger.info("entered, ", TAG)
                // Counts real items, skipping the placeholder and non-visible views. The dragged
                // source is already removed, so five or more other items show a toast and set
                // maxReached, which blocks placeholder moves and drops.
                var realChild: ArrayList<View> = ArrayList()
                for (i in 0 until childCount){
                    var childView = getChildAt(i)
                    if (childView != placeholder && childView.visibility == View.VISIBLE){
                        realChild.add(childView)
                    }
                }
                NavigationLogger.info("entered, childCount: $childCount, realChild: ${realChild.size}", TAG)
                if (realChild.size >= MAX_ITEM_COUNT){
                    Toast.makeText(context, context.getString(R.string.navigation_bar_more_cannot_place_901219), Toast.LENGTH_SHORT).show()
                    maxReached = true
                }
            }
            DragEvent.ACTION_DRAG_LOCATION -> {// 拖拽位置更新
                // Once a drop is handled or the row is full, location updates change nothing.
                if (maxReached || dropHandled) return true

                if (isInside(event.x, event.y)) {
                    // 找到当前位置应该插入的索引
                    val visibleChildren = children
                        .filter { it != placeholder && it.visibility == View.VISIBLE }
                        .toList()
                    var index = -1
                    // 如果没有子view（空布局），直接插到第一个
                    if (visibleChildren.isEmpty()) {
                        index = 0
                    } else {
                        // 第一项和最后一项特殊处理
                        val firstChild = visibleChildren.first()
                        val lastChild = visibleChildren.last()
                        // The center is the midpoint between left and right, so a child spanning
                        // 100 to 300 has its center at 200.
                        val firstCenter = firstChild.left + (firstChild.right - firstChild.left) / 2
                        val lastCenter = lastChild.left + (lastChild.right - lastChild.left) / 2
                        // The index counts only visible items, not the placeholder. With centers
                        // at 100, 300 and 500: x 80 gives 0, x 350 falls between 300 and 500 and
                        // gives 2, and x 520 gives size + 1 = 4, which addPlaceholder clamps to
                        // childCount.
                        index = when {
                            event.x <= firstCenter -> 0 // 在第一项左半侧，插最前
                            event.x > lastCenter -> visibleChildren.size + 1 // 在最后一项右半侧，插最后
                            else -> {
                                // 计算相邻两项中线插入
                                for (i in 1 until visibleChildren.size) {
                                    val prev = visibleChildren[i - 1]
                                    val next = visibleChildren[i]
                                    val prevCenter = prev.left + (prev.right - prev.left) / 2
                                    val nextCenter = next.left + (next.right - next.left) / 2
                                    if (event.x > prevCenter && event.x <= nextCenter) {
                                        index = i
                                        break
                                    }
                                }
                                // 如果没匹配到，插到最后
                                if (index == -1) index = visibleChildren.size
                                index
                            }
                        }
                    }
                    // This is null when there is no placeholder, which never equals the index, so
                    // the first location event always adds one; after that the placeholder is
                    // rebuilt only when the slot differs.
                    val currentPlaceholderIndex = placeholder?.let { indexOfChild(it) }
                    if (currentPlaceholderIndex != index) {
                        removePlaceholder()
                        draggedItem?.let { addPlaceholder(index, it) }
                    }
                } else {
                    // Leaving the bounds hides the gap and settles all children.
                    removePlaceholder()
                    resetChildPositions()
                }
            }
            DragEvent.ACTION_DROP -> {// 释放拖拽
                // Returning false reports the drop as not consumed, so ACTION_DRAG_ENDED sees a
                // failed result and restores the source view.
                if (maxReached) return false // 已达到最大数量，不拦截DROP事件
                // Set before inserting so that later location events cannot add a placeholder
                // again.
                dropHandled = true
                if (isInside(event.x, event.y) && draggedItem != null) {
                    // The new item takes the placeholder's exact child index once the placeholder
                    // is removed; with no placeholder the item is appended at the end.
                    val insertPosition = placeholder?.let { indexOfChild(it) } ?: childCount

                    if (insertPosition != -1) {
                        removePlaceholder()
                        draggedItem?.let { data ->
                            addItem(data, insertPosition)
                            resetChildPositions()
                            // The reported position is a child index, so it also counts any
                            // non-visible children.
                            onItemDropped?.invoke(data, insertPosition)
                        }
                    }
                }
                // Returns true even when nothing was inserted, so ACTION_DRAG_ENDED sees success
                // and does not re-add the source view.
                return true // 处理了DROP事件
            }

            DragEvent.ACTION_DRAG_ENDED -> {// 拖拽结束
                draggedItem = null
                removePlaceholder()
                // A failed drop puts the source view back; min keeps the index valid, so an old
                // index of 4 with 3 children appends at 3.
                if (!event.result) removedSourceView?.let { addView(it, min(removedSourceIndex, childCount)) }
                removedSourceView = null
                maxReached = false
                // This count is used only for the log line below.
                var realChild: ArrayList<View> = ArrayList()
                for (i in 0 until childCount){
                    var childView = getChildAt(i)
                    if (childView != placeholder && childView.visibility == View.VISIBLE){
                        realChild.add(childView)
                    }
                }
                NavigationLogger.info("childCount: $childCount, realChild: ${realChild.size}", TAG)
            }
            DragEvent.ACTION_DRAG_EXITED -> {// 拖拽离开
                NavigationLogger.info("ACTION_DRAG_EXITED - Remove placeholder", TAG)
                removePlaceholder()
                resetChildPositions()
            }
            else -> return false
        }
        return true
    }

    /**
     * 移除占位符
     */
    private fun removePlaceholder() {
        placeholder?.let {
            removeView(it)
            placeholder = null
        }
    }

    /**
     * 检查坐标是否在布局内
     */
    private fun isInside(x: Float, y: Float): Boolean {
        // Compares against this view's own size, so it expects coordinates local to the layout,
        // which DragEvent supplies to its listener.
        return x >= 0 && x <= width && y >= 0 && y <= height
    }

    /**
     * 添加占位符
     */
    private fun addPlaceholder(index: Int, draggedViewData: ZmNavigationItemSortData) {
        // The placeholder is INVISIBLE rather than GONE, so measure and layout still give it an
        // equal share of the width, opening a gap where the item will land while drawing nothing.
        placeholder = ZmMoreReorderItemView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            tag = draggedViewData
            visibility = INVISIBLE
            clipToPadding = false
        }

        // Oversized slots such as size + 1 become an append, so addView never gets an index past
        // childCount.
        val safeIndex = if (index >= childCount) childCount else index

        addView(placeholder, safeIndex)
    }

    /**
     * 重置子view位置
     */
    private fun resetChildPositions(){
        for (i in 0 until childCount) {
            val childView = getChildAt(i)

            // Each child's translationX animates back to 0 over 200 ms on a hardware layer; no
            // code in this class sets a translation, so this only clears offsets set elsewhere.
            childView.animate()
                .withLayer()
                .setInterpolator(LinearInterpolator())
                .translationX(0f)
                .setDuration(200)
                .start()
        }
    }

    /**
     * 处理拖拽
     */
    private fun startItemDrag(view: View): Boolean {
        // Only a view whose parent is a DragLinearLayout and whose tag holds sort data can start a
        // drag; returning false leaves the long click unconsumed.
        val parentLayout = view.parent as? DragLinearLayout ?: return false
        val data = view.tag as? ZmNavigationItemSortData ?: return false
        // With 2 or fewer items a toast refuses the drag; with 3 the drag starts and the row
        // briefly holds 2.
        if (parentLayout.childCount <= MIN_DRAG_CHILD_COUNT){
            Toast.makeText(context, context.getString(R.string.navigation_bar_more_cannot_drag_901219), Toast.LENGTH_SHORT).show()
            return false
        }
        val shadow = ScaledDragShadowBuilder(view, 1.2f)

        // The index and view are saved before removal so ACTION_DRAG_ENDED can restore them.
        removedSourceIndex = indexOfChild(view)
        removedSourceView = view
        // The data travels as local state, which ACTION_DRAG_STARTED reads back as draggedItem; no
        // ClipData is attached.
        view.startDragAndDrop(null, shadow, data, 0)
        // A successful drop builds a fresh view through addItem instead of reattaching this one.
        removeDraggedView(view)

        return true
    }

    /**
     * 创建子view
     */
    private fun createItemView(data: ZmNavigationItemSortData): ZmMoreReorderItemView {
        val itemView = ZmMoreReorderItemView(context).apply {
            setText(context.getString(data.nameResId))
            val drawable = AppCompatResources.getDrawable(context, data.iconResId)
            if (drawable != null) {
                setIcon(drawable)
            }
            setShakeEnabled(true)
            // The tag carries the data that startItemDrag, handleDragEvent and getData read back.
            tag = data
            clipToPadding = false
        }

        return itemView

    }

    /**
     * 设置子view拖拽事件
     */
    private fun setupItemViewDraggable(view: View) {
        view.setOnLongClickListener { v -> startItemDrag(v) }
    }


    /**
     * 添加子view
     */
    @JvmOverloads
    fun addItem(item: ZmNavigationItemSortData, position: Int = childCount) {
        val itemView = createItemView(item)
        // Every added item gets its own long-click drag handler, and the row's listener is then
        // refreshed.
        setupItemViewDraggable(itemView)

        addView(itemView, position)

       updateDragListener()
    }

    /**
     * 移除待拖拽子view
     */
    private fun removeDraggedView(view: View) {
        removeView(view)

    }


    /**
     * 禁用拖拽
     */
    fun disableDrag() {
        // Only the row's drag listener is cleared; the long-click handlers already set on items
        // stay attached.
        dragEnabled = false
        updateDragListener()
    }

    /**
     * 获取所有view数据
     */
    fun getData() : MutableList<ZmNavigationItemSortData> {
        val visibleList = mutableListOf<ZmNavigationItemSortData>()
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            // Order follows child order; the INVISIBLE placeholder also carries sort data in its
            // tag, so this check keeps it out.
            if (view.visibility == VISIBLE) {
                (view.tag as? ZmNavigationItemSortData)?.let { visibleList.add(it) }
            }
        }
        return visibleList
    }

    /**
     * 加载完成后根据是否可以拖拽设置拖拽监听
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // Attaches the listener for layouts inflated from XML, even if addItem is never called.
        updateDragListener()
    }

    /**
     * 将所有的view排布到一个横向宽度中
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val totalWidth = r - l
        val totalHeight = b - t
        val count = childCount

        // 收集所有需要布局的view引用
        val childList = mutableListOf<View>()
        for (i in 0 until count) childList.add(getChildAt(i))

        // 过滤掉GONE的view
        val visibleChildren = childList.filter { it.visibility != GONE }
        val visibleCount = visibleChildren.size
        if (visibleCount == 0) return


        // 计算每个按钮宽度
        val childWidth = totalWidth / visibleCount
        var left = 0
        for (child in visibleChildren) {
            val childHeight = child.measuredHeight
            // 垂直居中
            val top = (totalHeight - childHeight) / 2
            val right = left + childWidth
            child.layout(left, top, right, top + childHeight)
            left = right
        }
    }

    /**
     * 处理onMeasure
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // 只测量非GONE的子view
        val visibleChildren = (0 until childCount)
            .map { getChildAt(it) }
            .filter { it.visibility != GONE }
        val count = visibleChildren.size
        if (count == 0) {
            // 没有可见子View不需要显示
            setMeasuredDimension(0, 0)
            return
        }

        // 每个子view等分宽度
        val childWidth = if (widthMode != MeasureSpec.UNSPECIFIED) widthSize / count else widthSize

        // 让所有子view高度*自适应*
        val childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY)
        // Height is unconstrained so each child reports its natural height, and the tallest one
        // sets the row height.
        val childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)

        var maxHeight = 0
        for (child in visibleChildren) {
            child.measure(childWidthSpec, childHeightSpec)
            if (child.measuredHeight > maxHeight) {
                maxHeight = child.measuredHeight
            }
        }

        // 最终高度：自适应模式下取最大子项高度
        val resultWidth = if (widthMode == MeasureSpec.EXACTLY) widthSize
        else count * childWidth
        val resultHeight = when (heightMode) {
            // EXACTLY uses the parent's height, and AT_MOST caps the tallest child at the limit.
            MeasureSpec.EXACTLY -> heightSize // 父给你啥你就啥
            MeasureSpec.AT_MOST -> min(maxHeight, heightSize)
            else -> maxHeight // 未定义，自适应内容
        }

        setMeasuredDimension(resultWidth, resultHeight)
    }

    companion object {
        private const val TAG = "DragLinearLayout"

        // 子view数量不超过该值时不允许拖拽
        private const val MIN_DRAG_CHILD_COUNT = 2

        // 可放置的最大数量
        private const val MAX_ITEM_COUNT = 5
    }
}
