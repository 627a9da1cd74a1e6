package us.zoom.prism.utils

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable

import androidx.annotation.ColorInt
import androidx.annotation.Keep

import us.zoom.prism.drawable.RoundedRippleDrawable
import us.zoom.prism.drawable.ZMPrismRoundedDrawable

@Keep
object PrismDrawableUtils {
    private const val ZERO = 0

    /**
     * Set the checked state to the state array.
     *
     * If the input state list already contains the `checked` state.
     * return the input state list.
     */
    @Keep
    fun IntArray.addCheckedState(): IntArray {
        // The first match decides: an existing checked state returns the receiver as is, and a
        // zero slot is filled in a copy. Example: [a, 0, 0] gives [a, checked, 0], and [a, b]
        // gives [a, b, checked].
        forEachIndexed { index, i ->
            when {
                i == android.R.attr.state_checked -> return this
                // Zero marks an unused slot. The receiver is never modified; only the clone is
                // written.
                i == ZERO -> {
                    // If there's an empty placeholder, use it
                    return this.clone().also { newState ->
                        newState[index] = android.R.attr.state_checked
                    }
                }
            }
        }
        // If the array is full, append the `checked` state to the end.
        return this.copyOf(this.size + 1).also { newState ->
            newState[this.size] = android.R.attr.state_checked
        }
    }

    /**
     * The result keeps the original size, and removed entries leave zeros at the end, the slots
     * addCheckedState fills. Example: [a, checked, b] gives [a, b, 0]. An empty array gives an
     * empty array.
     */
    @Keep
    fun IntArray.removeCheckedState(): IntArray{
        // create a new array with the same size as the original array
        val newState = IntArray(this.size)

        // copy all elements except `android.R.attr.checked` to newState
        var index = 0
        for (item in this) {
            if (item != android.R.attr.state_checked) {
                newState[index] = item
                index++
            }
        }

        // return the new array
        return newState
    }

    /**
     * Create a [RippleDrawable] with the given color and the specified content and mask.
     *
     * @param content The content drawable for the [RippleDrawable].
     * @return The created [RippleDrawable].
     */
    @Keep
    fun @receiver:ColorInt Int.createRippleDrawable(
        content: Drawable?,
        mask: Drawable?
    ): Drawable {
        // ColorStateList.valueOf gives one color for every state, so the ripple color does not
        // change with state.
        return RippleDrawable(ColorStateList.valueOf(this), content, mask)
    }

    /**
     * Create a [RoundedRippleDrawable] with the given color and the specified content and mask.
     *
     * @param content The content drawable for the [RoundedRippleDrawable].
     * @return The created [RoundedRippleDrawable].
     */
    @Keep
    fun @receiver:ColorInt Int.createRoundedRippleDrawable(
        content: ZMPrismRoundedDrawable?,
        mask: Drawable?
    ): RoundedRippleDrawable {
        return RoundedRippleDrawable(ColorStateList.valueOf(this), content, mask)
    }
}
