package us.zoom.prism.tablelist

import android.graphics.drawable.Drawable
import us.zoom.prism.common.CheckedStateStrings
import us.zoom.prism.common.StateDescriptionProvider

/**
 * Accessories are elements that appear at the leading edge of a [ListRow]. An accessory can
 * optionally force a row to be clickable, this is the case for [RadioAccessory] and
 * [ToggleAccessory], which are rows with checkable widgets.
 *
 * @param type kind of accessory: 0 none, 1 image, 2 image toggle, 3 drawable, 4 radio,
 * 5 switch, 6 timestamp
 * @param forceClickable whether the row is clickable because of this accessory
 */
sealed class Accessory(val type: Int, val forceClickable: Boolean = false) : ListElement {

    /**
     * Represents the row that this element is currently assigned.
     * This is assigned automatically when this element is assigned to a row, so this value is
     * non-null once bound.
     */
    var row: ListRow? = null

    /**
     * Nothing will be shown
     */
    class NoneAccessory : Accessory(0)

    /**
     * A image placed at an [Accessory] level.
     *
     * @param drawable drawable that will populate the image. This should be tinted at creation time,
     * for tinting state changes use [ImageToggleAccessory]
     */
    class ImageAccessory @JvmOverloads constructor(private var drawable: Drawable,
                         /**
                          * Content description to apply directly to the [android.widget.ImageView]
                          * element that is rendered by this type
                          */
                         var contentDescription: CharSequence? = null) :
        Accessory(1) {

        /**
         * Set a new drawable after the item has already been created.
         * @param drawable non-null drawable
         */
        fun setDrawable(drawable: Drawable) {
            this.drawable = drawable
        }

        /**
         * Returns the current [Drawable] that is applied.
         */
        fun getDrawable(): Drawable {
            return drawable
        }

    }

    /**
     * Changes the colour of the image based on the selected state.
     *
     * @param drawable drawable object
     * @param checked whether toggle is or is not selected
     * @param checkedChangeListener listener when checked state is changed
     * @param contentDescription to be descriptive as to what this accessory is for
     */
    class ImageToggleAccessory @JvmOverloads constructor(private var drawable: Drawable,
                               var contentDescription: CharSequence? = null,
                               private var checked: Boolean = false,
                               private var checkedChangeListener: ListRow.OnCheckedChangeListener? = null):
        Accessory(2) {

        /**
         * CheckedStateStrings is the default until setColor replaces it.
         */
        private var colorProvider: StateDescriptionProvider = CheckedStateStrings

        /**
         * Set a new drawable after the item has already been created.
         * @param drawable non-null drawable
         */
        fun setDrawable(drawable: Drawable) {
            this.drawable = drawable
        }

        /**
         * Returns the current [Drawable] that is applied.
         */
        fun getDrawable(): Drawable {
            return drawable
        }

        /**
         * Change the selected state.
         * @param checked new checked selection state
         */
        fun setChecked(checked: Boolean) {
            // The listener fires only on an actual change, so setting the same value twice is
            // silent. The row is null until the accessory is assigned to a row.
            if (this.checked != checked) {
                this.checked = checked
                // The state is stored before notifying, so getChecked inside the callback returns
                // the new value.
                checkedChangeListener?.onCheckedChanged(row, checked)
            }
        }

        /**
         * Provide a new color provider.
         * @param colorProvider non-null colour object
         */
        fun setColor(colorProvider: StateDescriptionProvider) {
            this.colorProvider = colorProvider
        }

        /**
         * Returns whether the toggle is selected or not.
         */
        fun getChecked(): Boolean {
            // Reflects the constructor value or the last setChecked; the constructor value never
            // notifies the listener.
            return checked
        }

        fun getColor(): StateDescriptionProvider {
            return colorProvider
        }

        fun getCheckedChangeListener(): ListRow.OnCheckedChangeListener? {
            return checkedChangeListener
        }

        /**
         * A listener when checked state is changed
         */
        fun setOnCheckedChangeListener(checkedChangeListener: ListRow.OnCheckedChangeListener?) {
            // Replacing the listener fires nothing; null removes it.
            this.checkedChangeListener = checkedChangeListener
        }

    }

    /**
     * Drawable that be will shown at an [Accessory] level.
     *
     * @param drawable drawable that will populate the image. This should be tinted at creation time,
     * for tinting state changes use [ImageToggleAccessory]
     * @param contentDescription to be descriptive as to what this accessory is for
     */
    class DrawableAccessory @JvmOverloads constructor(private var drawable: Drawable,
                            /**
                             * Content description to apply directly to the
                             * [android.widget.ImageView] element that is rendered by this type.
                             * This field is nullable.
                             */
                            var contentDescription: CharSequence? = null):
        Accessory(3) {

        /**
         * Set a new drawable after the item has already been created.
         * @param drawable non-null drawable
         */
        fun setDrawable(drawable: Drawable) {
            this.drawable = drawable
        }

        /**
         * Returns the current [Drawable] that is applied.
         */
        fun getDrawable(): Drawable {
            return drawable
        }

    }

    /**
     * A designation of radio group widgets. Each radio belongs to the group given by its ID.
     * @param checked whether radio is or is not selected
     * @param groupId the ID associated with the group
     * @param checkedChangeListener listener when checked state is changed
     */
    class RadioAccessory @JvmOverloads constructor(private val groupId: Int,
                         private var checked: Boolean = false,
                         private var checkedChangeListener: ListRow.OnCheckedChangeListener? = null)
        : Accessory(4, true) {

        /**
         * Set the selected state on the radio group with proper checks.
         *
         * @param checked new checked selection state
         */
        fun setChecked(checked: Boolean) {
            // This alone does not uncheck other radios sharing the groupId; the id is only stored
            // and returned here.
            if (this.checked != checked) {
                this.checked = checked
                // Notified after the state is stored, and only on change; the row may be null if
                // the accessory is unassigned.
                checkedChangeListener?.onCheckedChanged(row, checked)
            }
        }

        fun getCheckedChangeListener(): ListRow.OnCheckedChangeListener? {
            return checkedChangeListener
        }

        /**
         * A listener when checked state is changed
         */
        fun setOnCheckedChangeListener(checkedChangeListener: ListRow.OnCheckedChangeListener?) {
            this.checkedChangeListener = checkedChangeListener
        }

        /**
         * Returns whether the toggle is selected or not.
         */
        fun getChecked(): Boolean {
            return checked
        }

        /**
         * Returns the group id that the radio will be associated with
         */
        fun getGroupId(): Int {
            // Fixed at construction; there is no setter.
            return groupId
        }
    }

    /**
     * A switch accessory.
     *
     * @param checked whether switch is or is not selected
     * @param checkedChangeListener listener when checked state is changed
     */
    class ToggleAccessory @JvmOverloads constructor(private var checked: Boolean = false,
                          private var checkedChangeListener: ListRow.OnCheckedChangeListener? = null)
        : Accessory(5, true) {

        /**
         * Update the checked state of the item.
         * @param checked new checked value
         */
        fun setChecked(checked: Boolean) {
            // Same change-only rule as the other checkable accessories; the initial constructor
            // value never notifies.
            if (this.checked != checked) {
                this.checked = checked
                checkedChangeListener?.onCheckedChanged(row, checked)
            }
        }

        /**
         * Returns whether the toggle is selected or not.
         */
        fun getChecked(): Boolean {
            return checked
        }

        fun getCheckedChangeListener(): ListRow.OnCheckedChangeListener? {
            return checkedChangeListener
        }

        /**
         * A listener when checked state is changed
         */
        fun setOnCheckedChangeListener(checkedChangeListener: ListRow.OnCheckedChangeListener?) {
            // Replacing the listener fires nothing; null removes it.
            this.checkedChangeListener = checkedChangeListener
        }

    }

    /**
     * A timestamp accessory, with a [Long] value representing the timestamp.
     */
    class TimestampAccessory(private var timestamp: Long): Accessory(6) {

        /**
         * The timestamp, stored as a [Long] value.
         */
        fun getTimestamp() = timestamp

        /**
         * Sets the timestamp, stored as a [Long] value.
         */
        fun setTimestamp(timestamp: Long) {
            // No listener and no change check; the value is simply overwritten.
            this.timestamp = timestamp
        }

    }

}
