package us.zoom.uicommon.widget.recyclerview.multipletype

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Mirrors the RecyclerView.Adapter signatures so MultipleTypeAdapter satisfies both with one set
 * of overrides. Renderers receive their adapter as this type when registered. The attach, detach,
 * recycle and payload-bind callbacks default to no-ops. Item count, view type, item ID, holder
 * creation and plain binding have no default.
 */
interface AdapterApi {
    /**
     * Could be used to quickly calculate if [RecyclerView.Adapter.notifyDataSetChanged] is necessary
     */
    fun getItemCount(): Int

    /**
     * The returned value comes back as viewType in onCreateViewHolder and later as
     * ViewHolder.itemViewType. Items that share a layout must therefore return the same value
     * every time.
     */
    fun getItemViewType(position: Int): Int

    /**
     * Returns the stable ID for the item at <code>position</code>. If [RecyclerView.Adapter.hasStableIds] would return
     * `false` this method should return [RecyclerView.NO_ID]. The default implementation of this method returns
     * [RecyclerView.NO_ID].
     *
     * @param position Adapter position to query
     * @return the stable ID of the item at position
     */
    fun getItemId(position: Int): Long

    /**
     * Called when RecyclerView needs a new [RecyclerView.ViewHolder] of the given type to represent an item.
     *
     * This new ViewHolder should be constructed with a new View that can represent the items of the given type.
     * You can either create a new View manually or inflate it from an XML layout file.
     *
     * The new ViewHolder will be used to display items of the adapter using [.onBindViewHolder].
     * Since it will be re-used to display different items in the data set, it's **not** guaranteed that
     * the constituent views will have the same data content before and after the call to
     * [.onBindViewHolder].
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     * an adapter position.
     * @param viewType The view type of the new View.
     *
     * @return A new ViewHolder that holds a View of the given view type.
     * @see .getItemViewType
     * @see .onBindViewHolder
     */
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    /**
     * Called by RecyclerView when a [RecyclerView.ViewHolder]'s [RecyclerView.ViewHolder.itemView] is attached to
     * the window.
     * @param holder The ViewHolder which contains a [RecyclerView.ViewHolder.itemView]
     * @see [onViewDetachedFromWindow]
     */
    fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) = Unit

    /**
     * Called by RecyclerView when a [RecyclerView.ViewHolder]'s [itemView] is detached from
     * `RecyclerView`.
     *
     * This is only called if the [itemView] is currently attached.
     *
     * Note that subclasses that override this method should probably also override [onViewAttachedToWindow].
     *
     * @param holder The ViewHolder containing the [itemView] that has been detached from
     * [RecyclerView].
     * @see [onViewAttachedToWindow]
     */
    fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) = Unit

    /**
     * Adapters can choose to use the vararg payloads to implement partial binding if they have
     * to do a small animation on a specific view.
     */
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) = Unit

    /**
     * Called by RecyclerView when a [RecyclerView.ViewHolder]'s [itemView] is recycled and moved to
     * the recycled pool.
     *
     * @param holder The ViewHolder containing the [itemView] that has been recycled.
     * @see [onBindViewHolder]
     */
    fun onViewRecycled(holder: RecyclerView.ViewHolder) = Unit

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the [RecyclerView.ViewHolder.itemView] to reflect the item at the
     * given position.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
}
