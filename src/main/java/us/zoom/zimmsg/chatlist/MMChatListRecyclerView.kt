/*
 * A vertical RecyclerView for chat rows. Its dividers and bottom spacing are item decorations that
 * can be replaced, and the visible rows and selected session are read through the attached
 * BaseChatListAdapter. Setting a new divider or spacing config removes the previous decoration
 * first, so decorations never stack.
 */
package us.zoom.zimmsg.chatlist

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import us.zoom.libtools.utils.UiUtils
import us.zoom.uicommon.widget.recyclerview.DataDividerConfig
import us.zoom.zimmsg.teamchat.comm.ListSpacingConfig
import us.zoom.zmsg.view.mm.ChatListItem

/** The chat list: a vertical list of chat rows with dividers per row type and the selected session marked. */
class MMChatListRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private var dividerDecoration: ItemDecoration? = null
    private var spacingDecoration: ItemDecoration? = null

    init {
        layoutManager = LinearLayoutManager(context)
    }

    /** The rows currently on screen. */
    val visibleItems: List<ChatListItem>
        get() {
            // An empty list comes back when the layout manager isn't linear or the adapter isn't a
            // BaseChatListAdapter.
            val manager = layoutManager as? LinearLayoutManager ?: return emptyList()
            val adapter = adapter as? BaseChatListAdapter ?: return emptyList()
            val first = manager.findFirstVisibleItemPosition()
            val last = manager.findLastVisibleItemPosition()
            // During layout, or with no rows, the manager reports NO_POSITION and nothing is
            // listed. For example, positions 3 to 7 give up to five rows, and positions with no
            // item are dropped.
            if (first == NO_POSITION || last == NO_POSITION) return emptyList()
            return (first..last).mapNotNull { adapter.getItem(it) }
        }

    fun selectSession(sessionId: String?) {
        (adapter as? BaseChatListAdapter)?.selectSession(sessionId)
    }

    fun scrollToItem(position: Int) {
        scrollToPosition(position)
    }

    fun setDataDividerConfig(config: DataDividerConfig) {
        // The old divider is removed even when the new config is disabled, so disabling clears the
        // dividers.
        dividerDecoration?.let { removeItemDecoration(it) }
        dividerDecoration = null
        if (!config.enabled) return
        dividerDecoration = object : ItemDecoration() {
            override fun onDraw(c: Canvas, parent: RecyclerView, state: State) {
                val adapter = parent.adapter ?: return
                for (i in 0 until parent.childCount) {
                    val child = parent.getChildAt(i)
                    val position = parent.getChildAdapterPosition(child)
                    if (position == NO_POSITION) continue
                    // Each row's view type picks its divider config, and view types with no config
                    // draw no divider.
                    val item = config.configs[adapter.getItemViewType(position)] ?: continue
                    // The last row gets a divider only when its config marks isLast.
                    if (position == adapter.itemCount - 1 && !item.isLast) continue
                    // A height of 0 or less falls back to the drawable's own height.
                    val height = if (item.height > 0) item.height else item.divider.intrinsicHeight
                    // The divider starts below the row's bottom margin, moved by the config's top
                    // offset and inset by the side offsets within the padding.
                    val bottom = child.bottom + (child.layoutParams as LayoutParams).bottomMargin
                    item.divider.setBounds(
                        parent.paddingLeft + item.offset.left, bottom + item.offset.top,
                        parent.width - parent.paddingRight - item.offset.right, bottom + item.offset.top + height
                    )
                    item.divider.draw(c)
                }
            }
        }.also { addItemDecoration(it) }
    }

    fun setSpacingConfig(config: ListSpacingConfig) {
        spacingDecoration?.let { removeItemDecoration(it) }
        // The spacing is given in dp and converted to pixels once, when the config is set.
        val spacing = UiUtils.dpToPx(config.spacingDp.toFloat())
        spacingDecoration = object : ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
                val count = parent.adapter?.itemCount ?: return
                // Only the last row gets the spacing, as extra bottom space, which keeps the end
                // of the list clear.
                if (parent.getChildAdapterPosition(view) == count - 1) outRect.bottom = spacing
            }
        }.also { addItemDecoration(it) }
    }
}
