package us.zoom.prism.tablelist

/**
 * A row contains both an [Accessory] at its beginning and an [BaseTableItem] at
 * its end. These do not have to be of the same type. Additionally the [title] the
 * [subtitle] values are presentation objects.
 */
class ListRow @JvmOverloads constructor(
    /**
     * The title for the row.
     */
    var title: CharSequence,
    /**
     * Description of the row.
     */
    var subtitle: CharSequence? = null
) : ListItem {

    /**
     * Leading [Accessory] for the row.
     */
    var leading: Accessory = Accessory.NoneAccessory()
        set(value) {
            // The field is stored first, then the accessory's back-reference, so its
            // checked-change listeners receive this row. An accessory shared by two rows points to
            // whichever row set it last.
            field = value
            value.row = this
        }

    /**
     * Trailing [BaseTableItem] for the row.
     */
    var trailing: BaseTableItem = BaseTableItem.EmptyItem()
        set(value) {
            // Same back-reference rule as leading, through the item's item property.
            field = value
            value.item = this
        }

    /**
     * Click listener for a row.
     */
    var onClickListener: OnClickListener? = null

    /**
     * Optional tag that can be set and retrieved on this item.
     */
    var tag: Any? = null

    /**
     * Callback used to listen for a click on a row.
     */
    interface OnClickListener {
        /**
         * @param item Row that was clicked
         */
        fun onClick(item: ListRow)
    }

    /**
     * Callback used to listen for binary check mark changes of an [Accessory].
     */
    interface OnCheckedChangeListener {
        /**
         * @param item Row to which the check change applies, if the accessory is assigned to one
         * @param checked Checked state after the change event
         */
        fun onCheckedChanged(item: ListRow?, checked: Boolean)
    }

    /**
     * Builder class for generating a new [ListRow].
     * @param title title for the [ListRow], may be blank, but cannot be null
     */
    class Builder(private var title: CharSequence) {

        /**
         * These defaults match ListRow's own, so an unconfigured builder yields a plain row.
         */
        private var subtitle: CharSequence? = null
        private var leading: Accessory = Accessory.NoneAccessory()
        private var trailing: BaseTableItem = BaseTableItem.EmptyItem()
        private var onClickListener: OnClickListener? = null
        private var tag: Any? = null

        /**
         * Set the title
         * @param title title value
         */
        fun setTitle(title: CharSequence) {
            // Unlike the with* methods, this returns nothing and cannot be chained.
            this.title = title
        }

        /**
         * @return the current title
         */
        fun getTitle(): CharSequence = title

        /**
         * Set the leading [Accessory] for a [ListRow]
         * @param leading non-null leading accessory
         * @return itself builder for chaining
         */
        fun withLeading(leading: Accessory) = apply {
            this.leading = leading
        }

        /**
         * Set a subtitle
         * @param subtitle may be null
         * @return itself builder for chaining
         */
        fun withSubtitle(subtitle: CharSequence?) = apply {
            this.subtitle = subtitle
        }

        /**
         * Set the trailing [BaseTableItem] for a [ListRow]
         * @param trailing non-null trailing item
         * @return itself builder for chaining
         */
        fun withTrailing(trailing: BaseTableItem) = apply {
            this.trailing = trailing
        }

        /**
         * Set an [OnClickListener] for a [ListRow].
         * @param onClickListener may be null
         * @return itself builder for chaining
         */
        fun withOnClickListener(onClickListener: OnClickListener?) = apply {
            this.onClickListener = onClickListener
        }

        /**
         * Optionally add a tag to an item for later reference. This is not required for usage
         * with adapters but can be used for [OnClickListener] that are shared for more
         * than a single item on m list
         * @param tag may be null
         * @return itself builder for chaining
         */
        fun withTag(tag: Any?) = apply {
            this.tag = tag
        }

        /**
         * Create the [ListRow] with the supplied data.
         * @return non-null [ListRow]
         */
        fun build() = ListRow(title, subtitle).apply {
            // Assigned through ListRow's setters inside apply, so the accessory and trailing
            // back-references are set on the new row.
            leading = this@Builder.leading
            trailing = this@Builder.trailing
            onClickListener = this@Builder.onClickListener
            tag = this@Builder.tag
        }
    }
}
