/*
 * Routes every RecyclerView adapter callback through a ViewTypeDelegate so items of different
 * classes can use different renderers. Registration maps an item's exact runtime class to a
 * ViewTypeFinder and each renderer to the view type its generator assigns, attaching this adapter
 * to the renderer. For display, the item's class picks the finder, the finder picks a view type,
 * and that view type picks the renderer that creates, binds and tracks the holder.
 */
package us.zoom.prism.recyclerview.multipletype

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import us.zoom.prism.log.PrismLog

/**
 * Multiple type adapter.
 */
open class MultipleTypeAdapter @JvmOverloads constructor(
    /**
     * Data source.
     */
    items: List<Any> = emptyList(),
    /**
     * Default view type generator.
     */
    generator: ViewTypeGenerator = ClassViewTypeGenerator()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), AdapterCallbacks {

    companion object {
        private const val TAG = "ZMMultipleTypeAdapter"
    }

    /**
     * Owns the finder and renderer maps; every callback below forwards to it.
     */
    private val viewTypeDelegate = ViewTypeDelegate(generator)

    /**
     * Data source.
     */
    open var items: List<Any> = items

    /**
     * View type generator.
     */
    val viewTypeGenerator: ViewTypeGenerator
        get() = viewTypeDelegate.viewTypeGenerator

    /**
     * Get item count.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Get item id.
     */
    override fun getItemId(position: Int): Long {
        // Renderers that don't override getStableId, and positions outside items, give NO_ID.
        val item = items.getOrNull(position) ?: return RecyclerView.NO_ID
        return viewTypeDelegate.getStableId(position, item)
    }

    /**
     * Get view type.
     */
    override fun getItemViewType(position: Int): Int {
        // Missing items and classes with no finder give NO_POSITION (-1); ClassViewTypeGenerator
        // counts from 0, so -1 matches none of its renderers.
        val item = items.getOrNull(position) ?: return RecyclerView.NO_POSITION
        return viewTypeDelegate.getViewType(position, item)
    }

    /**
     * Bind data to view holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The renderer comes from holder.itemViewType, not the item, and gets the item unchecked;
        // a holder without one stays unbound.
        val item = items.getOrNull(position) ?: return
        viewTypeDelegate.bindViewHolder(holder, position, item)
    }

    /**
     * Bind data to view holder with payloads.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Renderers not overriding bindWithPayloads ignore payloads and do a full bind.
        val item = items.getOrNull(position) ?: return
        viewTypeDelegate.bindViewHolderWithPayloads(holder, position, item, payloads)
    }

    /**
     * Create view holder.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        // Null means no renderer holds viewType; a bare View is wrapped so RecyclerView still gets
        // a holder, which later binds leave untouched.
        return createViewHolder(inflater, parent, viewType) ?: run {
            PrismLog.e(TAG, "[onCreateViewHolder] ViewHolder is null!")
            EmptyViewHolder(View(context))
        }
    }

    /**
     * On view attached to window.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Holders whose view type has no renderer skip this and the detach and recycle callbacks,
        // with an error logged.
        viewTypeDelegate.onViewAttached(holder)
    }

    /**
     * On view detached from window.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        viewTypeDelegate.onViewDetached(holder)
    }

    /**
     * On view recycled.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        viewTypeDelegate.onViewRecycled(holder)
    }

    /**
     * Register renderer. This renderer will handle items of [itemClass].
     */
    fun <T : Any> registerRenderer(itemClass: Class<T>, renderer: ItemRenderer<T, *>) {
        // Items of exactly itemClass always get this renderer's view type; re-registering the
        // class replaces its finder.
        viewTypeDelegate.registerDefault(itemClass, renderer, this)
    }

    /**
     * Register renderer with specific view type finder.
     */
    fun <T : Any> registerWithFinder(itemClass: Class<T>, renderer: ItemRenderer<T, *>, finder: ViewTypeFinder<T>) {
        viewTypeDelegate.register(itemClass, renderer, this, finder)
    }

    /**
     * Register multiple renderers with specific view type finder.
     */
    fun <T : Any> registerAll(
        itemClass: Class<T>,
        renderers: List<ItemRenderer<T, *>>,
        finder: ViewTypeFinder<T>
    ) {
        // One finder for itemClass chooses among all these renderers' view types.
        viewTypeDelegate.registerAll(itemClass, renderers, this, finder)
    }

    /**
     * Create view holder.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    open fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder? {
        // Subclasses may override; returning null triggers the empty-holder fallback.
        return viewTypeDelegate.createViewHolder(inflater, parent, viewType)
    }

    /**
     * Subclass lookups; both return null and log an error for an unregistered type.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    protected fun getRendererForViewType(viewType: Int): ItemRenderer<Any, RecyclerView.ViewHolder>? {
        return viewTypeDelegate.getRenderer(viewType)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    protected fun getRendererForHolder(holder: RecyclerView.ViewHolder): ItemRenderer<Any, RecyclerView.ViewHolder>? {
        return viewTypeDelegate.getRendererForHolder(holder)
    }

    /**
     * Register renderer. This renderer will handle items of the reified type [T].
     */
    inline fun <reified T : Any> registerInferred(renderer: ItemRenderer<T, *>) {
        // T's runtime class is used, so subclasses of T are not matched.
        registerRenderer(T::class.java, renderer)
    }

    /**
     * Register multiple renderers with specific view type finder.
     */
    inline fun <reified T : Any> registerWithGenerator(
        renderers: List<ItemRenderer<T, *>>,
        noinline finder: (ViewTypeGenerator, Int, T) -> Int
    ) {
        // Finder and lambda get the same generator, as viewTypeGenerator reads the delegate's
        // fixed val.
        val generator = viewTypeGenerator
        registerAll(
            T::class.java,
            renderers,
            object : ViewTypeFinder<T>(generator) {
                override fun findViewType(position: Int, item: T): Int {
                    // For example, returning generator.getViewType(renderers[1]) selects the
                    // second renderer.
                    return finder(this@MultipleTypeAdapter.viewTypeGenerator, position, item)
                }
            }
        )
    }

    /**
     * Empty view holder.
     */
    private class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
