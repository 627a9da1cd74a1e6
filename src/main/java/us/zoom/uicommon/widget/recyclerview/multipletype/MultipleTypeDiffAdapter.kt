/*
 * A RecyclerView adapter for mixed item types. Items are held by the diff-based base adapter, and
 * every per-position or per-holder callback goes to a ViewTypeDelegate that keeps the registered
 * renderers and finders. Callers register an item class with one renderer, or with several
 * renderers plus a finder that returns a view type for each item. The delegate then answers view
 * types, ids, holder creation, binding, and attach, detach and recycle events. The generator given
 * at construction, an IndexedTypeGenerator by default, is reachable through getGenerator.
 */
package us.zoom.uicommon.widget.recyclerview.multipletype

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import us.zoom.libtools.utils.ThrowUtils
import us.zoom.uicommon.widget.recyclerview.AdapterConfig
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter

open class MultipleTypeDiffAdapter : BaseRecyclerAdapter<Any, ViewHolder>, AdapterApi {
    companion object {
        private const val TAG = "ZMMultipleTypeDiffAdapter"
    }

    private val dispatcher: ViewTypeDelegate

    /**
     * JvmOverloads lets Java callers leave out the generator.
     */
    @JvmOverloads
    constructor(
        diffCallback: DiffUtil.ItemCallback<Any>,
        generator: ViewTypeGenerator = IndexedTypeGenerator()
    ) : super(diffCallback) {
        dispatcher = ViewTypeDelegate(generator)
    }

    @JvmOverloads
    constructor(config: AdapterConfig<Any>, generator: ViewTypeGenerator = IndexedTypeGenerator()) : super(config) {
        dispatcher = ViewTypeDelegate(generator)
    }

    /**
     * Registers one renderer with a caller-supplied finder, and hands this adapter to the delegate
     * along with them.
     */
    fun <T : Any> register(
        itemClazz: Class<T>,
        renderer: ItemRenderer<T, *>,
        finder: ItemFinder<T>
    ) {
        dispatcher.register(itemClazz, renderer, this, finder)
    }

    fun <T : Any> register(
        itemClazz: Class<T>,
        renderer: ItemRenderer<T, *>
    ) {
        dispatcher.register(itemClazz, renderer, this)
    }

    /**
     * Registers several renderers for one item class; the finder's returned type decides which one
     * applies to each item.
     */
    fun <T : Any> register(
        itemClazz: Class<T>,
        renderers: List<ItemRenderer<T, *>>,
        finder: ItemFinder<T>
    ) {
        dispatcher.registerRenderers(itemClazz, renderers, this, finder)
    }

    /**
     * The unchecked casts widen the delegate's renderer to Any and ViewHolder for subclasses, so a
     * mismatch only shows up when the renderer is called.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun getRenderer(viewType: Int): ItemRenderer<Any, ViewHolder> {
        return dispatcher.getRenderer(viewType) as ItemRenderer<Any, ViewHolder>
    }

    @Suppress("UNCHECKED_CAST")
    protected fun getRenderer(holder: ViewHolder): ItemRenderer<Any, ViewHolder> {
        return dispatcher.getRenderer(holder) as ItemRenderer<Any, ViewHolder>
    }

    fun getGenerator(): ViewTypeGenerator {
        return dispatcher.getGenerator()
    }

    override fun getItemId(position: Int): Long {
        // A null item yields NO_ID without reaching the delegate; the same null guard makes
        // getItemViewType return INVALID_TYPE and makes both bind methods do nothing.
        val item = getItem(position) ?: return RecyclerView.NO_ID
        return dispatcher.getItemId(position, item)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position) ?: return RecyclerView.INVALID_TYPE
        return dispatcher.getViewType(position, item)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position) ?: return
        dispatcher.bindViewHolder(holder, position, item)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: List<Any>) {
        val item = getItem(position) ?: return
        dispatcher.bindViewHolder(holder, position, item, payloads)
    }

    open fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewHolder? {
        return dispatcher.createViewHolder(inflater, parent, viewType)
    }

    /**
     * Marked final so that subclasses change holder creation through createViewHolder, which is
     * allowed to return null.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // If throwNullPointer returns instead of throwing, a holder wrapping a blank View keeps
        // the non-null return contract.
        return createViewHolder(inflater, parent, viewType) ?: run {
            ThrowUtils.throwNullPointer("$TAG, [onCreateViewHolder] ViewHolder is null!")
            EmptyViewHolder(View(parent.context))
        }
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        dispatcher.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        dispatcher.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        dispatcher.onViewRecycled(holder)
    }

    inline fun <reified T : Any> register(
        renderer: ItemRenderer<T, *>
    ) = register(T::class.java, renderer)

    /**
     * A Kotlin convenience overload. The lambda runs with the generator as its receiver, so it can
     * call generator methods such as getViewType directly, and it is wrapped in an anonymous
     * ItemFinder.
     */
    inline fun <reified T : Any> register(
        renderers: List<ItemRenderer<T, *>>,
        noinline finder: ViewTypeGenerator.(Int, T) -> Int
    ) {
        register(
            itemClazz = T::class.java,
            renderers = renderers,
            finder = object : ItemFinder<T>(generator = getGenerator()) {
                override fun getItemType(position: Int, item: T): Int {
                    // Resolve the view type through the adapter's generator.
                    return this@MultipleTypeDiffAdapter.getGenerator().finder(position, item)
                }
            }
        )
    }

    /**
     * A placeholder holder, used only by the null fallback in onCreateViewHolder.
     */
    private class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
