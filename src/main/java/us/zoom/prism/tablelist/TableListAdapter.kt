/*
 * Holds table list rows in its own list and tells the multi-type base adapter which renderer draws
 * each one. Headers always go to the heading binder. List rows are keyed by packing their leading
 * and trailing type codes into one view type, so a renderer must be registered for every
 * combination in use: registerTypes registers a chosen set, and registerAllTypes registers all 49.
 * The base adapter reads rows through items, which returns the live listItems, and addItems and
 * replaceItems change that list without notifying. registerInferred keeps the radio buttons of one
 * group mutually exclusive.
 */
package us.zoom.prism.tablelist

import android.content.Context
import us.zoom.prism.recyclerview.multipletype.MultipleTypeAdapter
import us.zoom.prism.recyclerview.multipletype.ViewTypeFinder

internal class TableListAdapter(
    val tableListView: ZMPrismTableList,
) : MultipleTypeAdapter(
    generator = RendererTypeRegistry()
) {


    /**
     * Backing store for all rows. It is handed directly to the base adapter through items rather
     * than copied.
     */
    val listItems: ArrayList<ListItem> = ArrayList()

    init {
        registerRenderer(HeaderItem::class.java, HeadingItemBinder())
    }

    /**
     * The getter hands out listItems itself and the setter discards whatever it is given, so rows
     * change only through addItems and replaceItems.
     */
    override var items: List<Any>
        get() = listItems
        set(items) {
            // we don't set items here.
        }

    /**
     * Appends after the current rows. No notify method is called here.
     */
    fun addItems(list: List<ListItem>) {
        listItems.addAll(list)
    }

    /**
     * Clearing and refilling the same list object keeps the reference returned by items pointing
     * at the current rows.
     */
    fun replaceItems(list: List<ListItem>) {
        listItems.clear()
        listItems.addAll(list)
    }

    /**
     * Makes radio rows exclusive within a group. Every ListRow whose leading accessory is a radio
     * with the same group id as the given row's radio is checked only if it equals that radio, and
     * each such index is refreshed. For example, with three radio rows in group 2 and the second
     * one passed in, rows one and three are unchecked, row two is checked, and three
     * notifyItemChanged calls follow. If the passed row's leading slot is not a radio, nothing
     * changes.
     */
    fun registerInferred(radioItem: ListRow) {
        val targetRadioAccessory = radioItem.leading as? Accessory.RadioAccessory ?: return
        listItems.forEachIndexed { index, item ->
            if (item !is ListRow) {
                return@forEachIndexed
            }
            val willCheckRadioAccessory = item.leading as? Accessory.RadioAccessory ?: return@forEachIndexed
            if (willCheckRadioAccessory.getGroupId() == targetRadioAccessory.getGroupId()) {
                // The comparison uses ==, so it relies on the accessory's equals. The passed radio
                // ends up checked only if it is found among the list's rows.
                val isChecked = willCheckRadioAccessory == targetRadioAccessory
                willCheckRadioAccessory.setChecked(isChecked)
                notifyItemChanged(index)
            }


        }
    }

    fun registerTypes(
        context: Context,
        types: List<Pair<LeadingType, TableTrailingType>>
    ) {
        val renderers = ArrayList<TableListItemRenderer>()
        types.forEach {
            renderers.add(
                TableListItemRenderer(
                    context = context,
                    leadingType = it.first,
                    trailingType = it.second
                )
            )
        }
        registerAll(
            itemClass = ListRow::class.java,
            renderers = renderers,
            finder = object : ViewTypeFinder<ListRow>(viewTypeGenerator) {
                // The view type is the packed pair of leading and trailing codes, which is how a
                // row is matched to the renderer built for the same pair.
                override fun findViewType(position: Int, item: ListRow): Int {
                    item as ListRow
                    return RendererTypeRegistry.pack(
                        item.leading.type, item.trailing.type
                    )
                }
            }
        )
    }

    /**
     * Registers one renderer for each pairing of the 7 leading types with the 7 trailing types, 49
     * in all, so any row combination can be drawn. It uses the same view-type finder as
     * registerTypes.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun registerAllTypes(context: Context) {
        val leadingTypes = listOf(
            LeadingType.EmptyType,
            LeadingType.IconType,
            LeadingType.CheckableIconType,
            LeadingType.AvatarType,
            LeadingType.RadioType,
            LeadingType.CheckBoxType,
            LeadingType.TimeType,

            )

        val trailingTypes = listOf(
            TableTrailingType.EmptyType,
            TableTrailingType.CheckBoxType,
            TableTrailingType.ArrowType,
            TableTrailingType.SwitchType,
            TableTrailingType.ButtonType,
            TableTrailingType.IconType,
            TableTrailingType.CheckableIconType
        )

        val renderers = ArrayList<TableListItemRenderer>()
        leadingTypes.forEach { leadingType ->
            trailingTypes.forEach { trailingType ->
                renderers.add(
                    TableListItemRenderer(
                        context = context,
                        leadingType = leadingType,
                        trailingType = trailingType
                    )
                )
            }
        }
        registerAll(
            itemClass = ListRow::class.java,
            renderers = renderers,
            finder = object : ViewTypeFinder<ListRow>(viewTypeGenerator) {
                override fun findViewType(position: Int, item: ListRow): Int {
                    item as ListRow
                    return RendererTypeRegistry.pack(
                        item.leading.type, item.trailing.type
                    )
                }
            }
        )
    }

}
