/*
 * Turns a heterogeneous list of items into RecyclerView rows by handing every adapter callback to
 * a ViewTypeDelegate, which maps each item's class to an ItemFinder and each view type to an
 * ItemRenderer. Renderers must be registered before the list is shown, since view types, holder
 * creation and binding all rely on those registrations. The adapter reads the item at a position
 * from its items list and passes it to the delegate. RecyclerView then creates and binds holders
 * through whichever renderer owns that view type.
 */
package us.zoom.uicommon.widget.recyclerview.multipletype

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import us.zoom.libtools.utils.ThrowUtils

/**
 * A [RecyclerView.Adapter] for [RecyclerView] using:
 * - [ViewTypeGenerator] to generate viewType - an integer to identify the layout to show
 * - [ItemRenderer] a unit of ViewHolder which performs [onCreateViewHolder] and [onBindViewHolder]
 */
open class MultipleTypeAdapter @JvmOverloads constructor(
    items: List<Any> = emptyList(),
    generator: ViewTypeGenerator = IndexedTypeGenerator()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), AdapterApi {

    /**
     * Holds every finder and renderer registration, and the generator that turns renderer classes
     * into view type integers.
     */
    private val delegate: ViewTypeDelegate = ViewTypeDelegate(generator)

    /**
     * Assigning a new list only stores it; no notify call is made here.
     */
    open var items: List<Any> = items

    companion object {
        private const val TAG = "ZMMultipleTypeAdapter"
    }

    fun getViewTypeGenerator(): ViewTypeGenerator = delegate.getGenerator()

    override fun getItemCount() = items.size

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun getItemId(position: Int): Long {
        // A position outside the list returns NO_ID before the delegate is consulted; the delegate
        // itself returns -1 when no finder or renderer matches.
        return delegate.getItemId(position, items.getOrNull(position) ?: return RecyclerView.NO_ID)
    }

    override fun getItemViewType(position: Int): Int {
        // Out-of-range positions, and items whose exact class has no registered finder, both yield
        // -1.
        return delegate.getViewType(position, items.getOrNull(position) ?: return -1)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegate.bindViewHolder(holder, position, items.getOrNull(position) ?: return)
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The holder comes from the open createViewHolder hook. A null result is reported through
        // ThrowUtils, and if that call returns, a blank EmptyViewHolder is used so RecyclerView
        // still gets a non-null holder.
        return createViewHolder(inflater, parent, viewType).also {
            if (it == null) {
                ThrowUtils.throwNullPointer("$TAG, [onCreateViewHolder] ViewHolder is null!")
            }
        } ?: EmptyViewHolder(View(parent.context))
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        delegate.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        delegate.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        delegate.onViewRecycled(holder)
    }

    open fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? =
        delegate.createViewHolder(inflater, parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        delegate.bindViewHolder(holder, position, items.getOrNull(position) ?: return, payloads)
    }

    protected fun getRenderer(viewType: Int) = delegate.getRenderer(viewType)
    protected fun getRenderer(holder: RecyclerView.ViewHolder) = delegate.getRenderer(holder)

    /**
     * Uses the reified type's class as the registration key; items are later matched by their
     * exact runtime class.
     */
    inline fun <reified T> registerRenderer(renderer: ItemRenderer<T, *>) = registerRenderer(T::class.java, renderer)

    fun <T> registerRenderer(itemClazz: Class<T>, renderer: ItemRenderer<T, *>) {
        delegate.register(itemClazz, renderer, this)
    }

    fun <T> registerRenderer(
        itemClazz: Class<T>,
        renderer: ItemRenderer<T, *>,
        finder: ItemFinder<T>
    ) {
        delegate.register(itemClazz, renderer, this, finder)
    }

    /**
     * The finder lambda runs with the generator as receiver, so it can turn an item into the view
     * type of one of the given renderers.
     */
    inline fun <reified T> registerRenderers(
        renderers: List<ItemRenderer<T, *>>,
        crossinline finder: ViewTypeGenerator.(position: Int, item: T) -> Int
    ) = registerRenderers(T::class.java, renderers, object : ItemFinder<T>(getViewTypeGenerator()) {
        override fun getItemType(position: Int, item: T): Int =
            this@MultipleTypeAdapter.getViewTypeGenerator().finder(position, item)
    })

    fun <T> registerRenderers(itemClazz: Class<T>, renderers: List<ItemRenderer<T, *>>, finder: ItemFinder<T>) {
        delegate.registerRenderers(itemClazz, renderers, this, finder)
    }

    /**
     * A ViewHolder which has an empty [View], it is used when no ViewHolder could be created inside [onCreateViewHolder]
     */
    private class EmptyViewHolder(view: View): RecyclerView.ViewHolder(view)
}
