package us.zoom.prism.recyclerview.multipletype

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import us.zoom.prism.log.PrismLog

/**
 * View type delegate.
 * Auxiliary class for [MultipleTypeAdapter].
 */
class ViewTypeDelegate(
    /**
     * Default view type generator.
     */
    val viewTypeGenerator: ViewTypeGenerator = ClassViewTypeGenerator()
) {

    /**
     * Registered view type holder.
     */
    private val viewTypeHolder = ViewTypeHolder(viewTypeGenerator)

    /**
     * Implementation for [MultipleTypeAdapter.getItemViewType].
     */
    fun getViewType(position: Int, item: Any): Int {
        // Resolving a view type takes two lookups: item class to finder to view type, and later
        // view type to renderer in findRenderer.
        val finder = viewTypeHolder.findFinder(item)
        // An item whose class has no finder gets NO_POSITION, and the miss is logged in
        // findFinder.
        return finder?.findViewType(position, item) ?: RecyclerView.NO_POSITION
    }

    /**
     * Implementation for [MultipleTypeAdapter.onViewDetachedFromWindow].
     */
    fun onViewDetached(holder: RecyclerView.ViewHolder) {
        getRendererForHolder(holder)?.onViewDetached(holder)
    }

    /**
     * Implementation for [MultipleTypeAdapter.onViewRecycled].
     */
    fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        getRendererForHolder(holder)?.onViewRecycled(holder)
    }

    /**
     * Register renderer and finder for the items of [itemClass].
     */
    fun <T : Any> register(
        itemClass: Class<T>,
        renderer: ItemRenderer<T, *>,
        adapter: AdapterCallbacks,
        finder: ViewTypeFinder<T>
    ) {
        // Register item class and finder.
        viewTypeHolder.putFinder(itemClass, finder)

        // Register view type and renderer.
        viewTypeHolder.putRenderer(renderer, adapter)
    }

    /**
     * Implementation for [MultipleTypeAdapter.onViewAttachedToWindow].
     */
    fun onViewAttached(holder: RecyclerView.ViewHolder) {
        getRendererForHolder(holder)?.onViewAttached(holder)
    }

    /**
     * Register a default renderer.
     * There is a [RendererFinder] will be used to find view type for the renderer.
     */
    fun <T : Any> registerDefault(itemClass: Class<T>, renderer: ItemRenderer<T, *>, adapter: AdapterCallbacks) {
        // RendererFinder returns this renderer's view type for every item of itemClass, whatever
        // the position.
        register(itemClass, renderer, adapter, RendererFinder(viewTypeGenerator, renderer))
    }

    /**
     * Register multiple renderer objects and a finder to handle them.
     */
    fun <T : Any> registerAll(
        itemClass: Class<T>,
        renderers: List<ItemRenderer<T, *>>,
        adapter: AdapterCallbacks,
        finder: ViewTypeFinder<T>
    ) {
        // Register item class and finder.
        viewTypeHolder.putFinder(itemClass, finder)

        // Register view type and renderer.
        for (renderer in renderers) {
            // Each renderer is stored under the generator's type for it. With
            // ClassViewTypeGenerator, two renderers of the same class get one type, and the later
            // one replaces the earlier.
            viewTypeHolder.putRenderer(renderer, adapter)
        }
    }

    /**
     * Implementation for [MultipleTypeAdapter.createViewHolder].
     */
    fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder? {
        val renderer = getRenderer(viewType)
        return renderer?.createViewHolder(inflater, parent)
    }

    /**
     * Implementation for [MultipleTypeAdapter.onBindViewHolder].
     */
    @Suppress("UNCHECKED_CAST")
    fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any) {
        // The renderer is chosen by the holder's view type, not by the item, so the item must fit
        // the type that renderer was registered for.
        getRendererForHolder(holder)?.bind(holder, position, item)
    }

    /**
     * Implementation for [MultipleTypeAdapter.onBindViewHolder].
     */
    @Suppress("UNCHECKED_CAST")
    fun bindViewHolderWithPayloads(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: Any,
        payloads: MutableList<Any>
    ) {
        getRendererForHolder(holder)?.bindWithPayloads(holder, position, item, payloads)
    }

    /**
     * Implementation for [MultipleTypeAdapter.getItemId].
     */
    fun getStableId(position: Int, item: Any): Long {
        // The view type is recomputed from the item to pick a renderer. That renderer then derives
        // the id from the position alone.
        return getRenderer(getViewType(position, item))?.getStableId(position) ?: RecyclerView.NO_ID
    }

    /**
     * Get registered renderer by [viewType].
     */
    fun getRenderer(viewType: Int): ItemRenderer<Any, RecyclerView.ViewHolder>? {
        return viewTypeHolder.findRenderer(viewType)
    }

    /**
     * Get registered renderer by [holder].
     */
    fun getRendererForHolder(holder: RecyclerView.ViewHolder): ItemRenderer<Any, RecyclerView.ViewHolder>? {
        // itemViewType is the value returned from getItemViewType when this holder was created or
        // rebound.
        return viewTypeHolder.findRenderer(holder.itemViewType)
    }

    /**
     * A view type holder.
     * Provide the ability to register and find view type and renderer.
     */
    private class ViewTypeHolder(val generator: ViewTypeGenerator) {

        companion object {
            private const val TAG = "ViewTypeHolder"
        }

        /**
         * Finders for different item class.
         */
        private val finders = HashMap<Class<*>, ViewTypeFinder<*>>()

        /**
         * Mapping for viewType and renderer.
         */
        private val renderers = HashMap<Int, ItemRenderer<*, *>>()

        /**
         * Register finder for the items of [itemClass].
         */
        fun <T : Any> putFinder(itemClass: Class<T>, finder: ViewTypeFinder<T>) {
            // Keyed by exact class. Registering the same class again replaces its finder, while
            // the renderers already registered for it stay mapped.
            finders[itemClass] = finder
        }

        /**
         * Register renderer under its view type and attach the adapter to it.
         */
        fun <T : Any> putRenderer(renderer: ItemRenderer<T, *>, adapter: AdapterCallbacks) {
            // Register view type and renderer.
            renderers[generator.getViewType(renderer)] = renderer

            // Inject adapter to renderer.
            renderer.attachAdapter(adapter)
        }

        /**
         * Get view type finder for [item].
         */
        @Suppress("UNCHECKED_CAST")
        fun <T : Any> findFinder(item: T): ViewTypeFinder<T>? {
            // Lookup uses the item's runtime class with no supertype search, so a subclass of a
            // registered class finds no finder.
            val finder = finders[item::class.java] as? ViewTypeFinder<T>
            if (finder == null) {
                PrismLog.e(TAG, "[getFinder] you must register finder to ViewTypeDelegate first.")
            }
            return finder
        }

        /**
         * Get view type renderer for [viewType].
         */
        @Suppress("UNCHECKED_CAST")
        fun <T : Any> findRenderer(viewType: Int): ItemRenderer<T, RecyclerView.ViewHolder>? {
            // Because of erasure, this cast only checks nullness, so null means no renderer is
            // registered under viewType.
            val renderer = renderers[viewType] as? ItemRenderer<T, RecyclerView.ViewHolder>
            if (renderer == null) {
                PrismLog.e(TAG, "[getRenderer] you must register renderer to ViewTypeDelegate first.")
            }
            return renderer
        }
    }
}
