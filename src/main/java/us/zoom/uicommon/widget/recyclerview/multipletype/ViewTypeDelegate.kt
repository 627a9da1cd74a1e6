/*
 * Resolves what a multi-type adapter needs in two steps. First the exact class of an item selects
 * an ItemFinder, which returns a view type. Then that view type selects the ItemRenderer that
 * creates, binds and tracks the holder. Each lookup miss is logged and yields null or -1 instead
 * of throwing. Registering a class again replaces its finder, and a renderer whose generated view
 * type is already taken replaces the earlier one.
 */
package us.zoom.uicommon.widget.recyclerview.multipletype

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import us.zoom.core.helper.Logger2

/**
 * Controlled by [MultipleTypeAdapter], delegates each function to [ItemRenderer].
 */
open class ViewTypeDelegate(private val viewTypeGenerator: ViewTypeGenerator = IndexedTypeGenerator()) {

    private val holder = ViewTypeHolder(viewTypeGenerator)

    fun getGenerator() = viewTypeGenerator

    fun getViewType(position: Int, item: Any): Int {
        // An item with no finder for its exact class gets -1, the same value the adapter uses for
        // out-of-range positions.
        val finder = holder.getFinder(item) ?: return -1
        return with(finder) {
            getItemType(position, item)
        }
    }

    fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        getRenderer(holder)?.onViewDetached(holder)
    }

    fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        getRenderer(holder)?.onViewRecycled(holder)
    }

    /**
     * The finder and renderer are stored independently, so the finder must return the view type
     * the generator produces for this renderer.
     */
    fun <T> register(itemClazz: Class<T>, renderer: ItemRenderer<T, *>, adapter: AdapterApi, finder: ItemFinder<T>) {
        holder.registerFinder(itemClazz, finder)
        holder.registerRenderer(renderer, adapter)
    }

    fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        getRenderer(holder)?.onViewAttached(holder)
    }

    /**
     * The default finder is built from this delegate's generator and the single renderer.
     */
    fun <T> register(itemClazz: Class<T>, renderer: ItemRenderer<T, *>, adapter: AdapterApi) {
        // use a RendererItemFinder as the finder if not provided
        register(itemClazz, renderer, adapter, RendererItemFinder(viewTypeGenerator, renderer))
    }

    fun <T> registerRenderers(
        itemClazz: Class<T>,
        renderers: List<ItemRenderer<T, *>>,
        adapter: AdapterApi,
        finder: ItemFinder<T>
    ) {
        // One finder serves the whole class and chooses among several renderers by returning one
        // of their view types.
        holder.registerFinder(itemClazz, finder)
        for (renderer in renderers) {
            holder.registerRenderer(renderer, adapter)
        }
    }

    fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? =
        getRenderer(viewType)?.createViewHolder(inflater, parent)

    fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any) {
        getRenderer(holder)?.bindViewHolder(holder, position, item)
    }

    fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any, payloads: List<Any>) {
        getRenderer(holder)?.bindViewHolder(holder, position, item, payloads)
    }

    fun getItemId(position: Int, item: Any): Long {
        // The item ID comes from the renderer selected for this position's view type, and only the
        // position is passed on. A missing finder or renderer gives -1.
        val renderer = getRenderer(getViewType(position, item))
        renderer ?: return -1
        return renderer.getItemId(position)
    }

    fun getRenderer(viewType: Int): ItemRenderer<Any, RecyclerView.ViewHolder>? {
        return holder.getRenderer(viewType)
    }

    fun getRenderer(holder: RecyclerView.ViewHolder): ItemRenderer<Any, RecyclerView.ViewHolder>? {
        // Uses the holder's itemViewType, which RecyclerView records at creation, so binding and
        // lifecycle calls reach the renderer that created the holder.
        return this.holder.getRenderer(holder.itemViewType)
    }

    /**
     * Manages the instances of [ItemRenderer] with the following two key functions - [getFinder] and [getRenderer]
     *
     * [getFinder] - get the appropriate [ItemFinder] which [MultipleTypeAdapter.getItemViewType] could use
     * [getRenderer] - get the appropriate [ItemRenderer] which [MultipleTypeAdapter.onCreateViewHolder] could use
     */
    private class ViewTypeHolder(val generator: ViewTypeGenerator) {
        /**
         * Keyed by exact item class; subclasses of a registered class have no entry of their own.
         */
        private val finders = hashMapOf<Class<*>, ItemFinder<*>>()
        /**
         * Keyed by the view type the generator derives from each renderer's class.
         */
        private val renderers = hashMapOf<Int, ItemRenderer<*, *>>()

        fun <T> registerFinder(itemClazz: Class<T>, finder: ItemFinder<T>) {
            finders[itemClazz] = finder
        }

        /**
         * Register renderer with its generated viewType [generator.getViewType] to be a key
         *
         * Moreover, we will reassign [ItemRenderer.adapter] to the adapter we got here.
         */
        fun <T> registerRenderer(renderer: ItemRenderer<T, *>, adapter: AdapterApi) {
            // The renderer is told which adapter it belongs to, replacing any adapter set by an
            // earlier registration.
            renderers[generator.getViewType(renderer)] = renderer
            renderer.setAdapter(adapter)
        }

        @Suppress("UNCHECKED_CAST")
        fun <T : Any> getFinder(item: T): ItemFinder<T>? {
            // The unchecked cast holds as long as each finder was registered under the class it
            // handles.
            val finder = finders[item::class.java] as? ItemFinder<T>
            if (finder == null) {
                Logger2.b(TAG, "[getFinder] you must register finder to ViewTypeDelegate first. Your class: ${item::class.java} Registered class: ${finders.keys}")
            }
            return finder
        }

        @Suppress("UNCHECKED_CAST")
        fun <T> getRenderer(viewType: Int): ItemRenderer<T, RecyclerView.ViewHolder>? {
            // A null result here makes creation and binding no-ops in the delegate, apart from
            // this log entry.
            val renderer = renderers[viewType] as? ItemRenderer<T, RecyclerView.ViewHolder>
            if (renderer == null) {
                Logger2.b(TAG, "[getRenderer] you must register renderer to ViewTypeDelegate first.")
            }
            return renderer
        }

        companion object {
            private const val TAG = "ViewTypeHolder"
        }
    }
}
