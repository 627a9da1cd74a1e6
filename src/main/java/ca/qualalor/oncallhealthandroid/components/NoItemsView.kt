/*
 * Empty-list placeholder that inflates its own layout and has setters that pass resource ids and a
 * click listener straight to the image, note and action views.
 */
package ca.qualalor.oncallhealthandroid.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ca.qualalor.oncallhealthandroid.databinding.EmptyListViewBinding

class NoItemsView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    /**
     * Inflated in the constructor, so the setters work as soon as the view exists.
     */
    private val binding = EmptyListViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setTabImage(@DrawableRes id: Int) {
        binding.tabImage.setImageResource(id)
    }

    fun setNoteText(@StringRes id: Int) {
        binding.note.setText(id)
    }

    fun setActionText(@StringRes id: Int) {
        binding.action.setText(id)
    }

    fun setActionOnClickListener(onClickListener: View.OnClickListener) {
        binding.action.setOnClickListener(onClickListener)
    }
}
