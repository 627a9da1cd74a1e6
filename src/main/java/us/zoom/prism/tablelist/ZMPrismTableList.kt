/*
 * Shows ListItem entries in a vertical list through one TableListAdapter that this view creates
 * and owns. Renderers must be registered on the adapter through registerTypes or initRenderers.
 */
package us.zoom.prism.tablelist

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

@Deprecated(message = "Deprecated")
class ZMPrismTableList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val layoutManager: LinearLayoutManager
    private val adapter: TableListAdapter = TableListAdapter(this)

    internal val tableListAdapter: TableListAdapter
        get() = adapter

    /**
     * Assigning calls replaceItems on the adapter, while submitItems calls addItems instead.
     */
    var itemList: List<ListItem>
        get() = adapter.listItems
        set(items) {
            adapter.replaceItems(items)
        }

    init {
        layoutManager = LinearLayoutManager(context)
        setAdapter(adapter)
        setLayoutManager(layoutManager)
        // A null animator turns off RecyclerView's default item animations.
        itemAnimator = null
    }

    fun submitItems(items: List<ListItem>) {
        adapter.addItems(items)
    }

    /**
     * The pairs are turned into a list and passed to the adapter together with this view's
     * context.
     */
    fun registerTypes(vararg types: Pair<LeadingType, TableTrailingType>) {
        adapter.registerTypes(context, types.toList())
    }

    fun initRenderers() {
        adapter.registerAllTypes(context)
    }
}
