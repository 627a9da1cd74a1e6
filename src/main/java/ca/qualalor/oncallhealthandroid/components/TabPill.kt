/*
 * Tab label whose numeric badge is shown only for positive counts.
 */
package ca.qualalor.oncallhealthandroid.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import ca.qualalor.oncallhealthandroid.databinding.TabPillBinding

class TabPill(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val binding = TabPillBinding.inflate(LayoutInflater.from(context), this, true)

    fun setText(text: String) {
        binding.title.setText(text)
    }

    /**
     * For example, 3 shows the badge with "3", while 0 or any negative number hides it.
     */
    fun setBadgeNumber(number: Int) {
        if(number > 0) {
            binding.badge.setText(number.toString())
            binding.badge.visibility = View.VISIBLE
        } else {
            binding.badge.visibility = View.GONE
        }
    }

}
