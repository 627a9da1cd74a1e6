package us.zoom.prism.tablelist

import android.content.Context
import android.view.View

/**
 * Renderer for a particular item type, able to create views and perform binding on those views
 * given elements of specific types.
 * @param <E> valid element for the renderer
 */
interface AccessoryRenderer<E : ListElement> {
    /**
     * Create a view.
     *
     * @param context android context
     * @return new view
     */
    fun createView(context: Context): View?

    /**
     * Receives a TableListItemRenderer. It has no default body, so every implementation must
     * supply one. Unlike onPreBind, bindView takes nullable view, item and row, and
     * implementations must handle null.
     */
    fun attachRenderer(mainRenderer: TableListItemRenderer)

    /**
     * Optionally provide any pre-bind logic that is independent of the element type.
     *
     *
     * Should be overridden if any default manipulation of the view needs to take place before a
     * bind
     * @param view view which will be bound to
     * @param item element that is bound
     * @param row row for which the view is being bound
     */
    fun onPreBind(view: View?, item: E, row: ListRow) {}

    /**
     * Given a view, responsible for binding the element to the supplied view. This assumes the view
     * was created by [createView]
     *
     * @param view view which will be bound to
     * @param item element that is bound
     * @param row row for which the view is being bound
     */
    fun bindView(view: View?, item: E, row: ListRow)

    /**
     * Called when the whole row is clicked, after the row's own click listener. Does nothing
     * unless overridden.
     */
    fun onItemClicked(view: View?, element: E, item: ListRow) {}
}
