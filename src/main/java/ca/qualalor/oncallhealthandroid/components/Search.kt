/*
 * Wraps a search field and a search icon from an inflated layout and makes the icon visible in
 * init. Callers can attach text watchers to the field and a click listener to the icon. The
 * binding is public, so other code can reach the views directly.
 */
package ca.qualalor.oncallhealthandroid.components

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import ca.qualalor.oncallhealthandroid.databinding.SearchBinding

class Search(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val binding = SearchBinding.inflate(LayoutInflater.from(context), this, true)

    private var mIcon: View?

    fun addTextChangedListener(textWatcher: TextWatcher?) {
        binding.searchText.addTextChangedListener(textWatcher)
    }

    fun addIconClickListener(onClickListener: OnClickListener?) {
        mIcon?.setOnClickListener(onClickListener)
    }

    init {
        mIcon = binding.searchImage
        mIcon?.visibility = VISIBLE
    }
}
