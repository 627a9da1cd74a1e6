/*
 * Draws a page's header row from a PageHeaderConfiguration and reports taps to a delegate. The row
 * holds the title with the page number, a completion icon, a hint subtitle, and an arrow or lock
 * icon. A configuration given before inflation finishes is held and applied from onFinishInflate,
 * once the binding exists. Later configure calls apply at once and replace the click listener.
 */
package com.qualalor.oncallformkit.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.qualalor.oncallformkit.R
import com.qualalor.oncallformkit.databinding.PageHeaderComponentBinding
import com.qualalor.oncallformkit.helpers.hideKeyboard

class PageHeaderComponent(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    var delegate: PageHeaderComponentDelegate? = null
    private var pageHeaderConfiguration: PageHeaderConfiguration? = null
    /**
     * Guards binding, which is lateinit and set only in onFinishInflate, so configure never
     * touches it before it exists.
     */
    private var finishedInflating = false
    private lateinit var binding: PageHeaderComponentBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = PageHeaderComponentBinding.bind(this)
        finishedInflating = true
        // Applies a configuration stored by an earlier configure call; if configure ran several
        // times before inflation, only the last one is kept.
        pageHeaderConfiguration?.let {
            configure(it)
        }
    }

    data class PageHeaderConfiguration(
        val pageNumber: Int,
        val state: State,
        val expanded: Boolean
    )

    enum class State {
        incomplete,
        complete,
        locked,
        viewOnly
    }

    fun configure(pageHeaderConfiguration: PageHeaderConfiguration) {
        if (finishedInflating) {
            binding.title.text = context.getString(R.string.ocf_page_number, pageHeaderConfiguration.pageNumber)
            // INVISIBLE rather than GONE keeps the icon's space in the layout for non-complete
            // states.
            binding.iconView.visibility = if (pageHeaderConfiguration.state == State.complete) View.VISIBLE else View.INVISIBLE
            // Locked pages ask the user to finish the previous page, and incomplete pages ask the
            // user to finish this one; complete and viewOnly pages hide the subtitle entirely.
            if (pageHeaderConfiguration.state == State.locked) {
                binding.subtitle.text = context.getString(R.string.ocf_complete_previous_page)
                binding.subtitle.visibility = View.VISIBLE
            } else if (pageHeaderConfiguration.state == State.incomplete) {
                binding.subtitle.text = context.getString(R.string.ocf_complete_this_page)
                binding.subtitle.visibility = View.VISIBLE
            } else {
                binding.subtitle.visibility = View.GONE
            }

            // Locked pages show a gray lock and gray text in place of the arrow. All other states
            // use the text color, with an up arrow when expanded and a down arrow otherwise.
            if (pageHeaderConfiguration.state == State.locked) {
                binding.expandedArrow.setImageResource(R.drawable.ic_lock)
                binding.expandedArrow.setColorFilter(ContextCompat.getColor(context, R.color.ocf_colorGray))
                binding.title.setTextColor(ContextCompat.getColor(context, R.color.ocf_colorGray))
                binding.subtitle.setTextColor(ContextCompat.getColor(context, R.color.ocf_colorGray))
            } else {
                binding.expandedArrow.setImageResource(if (pageHeaderConfiguration.expanded) R.drawable.ic_angle_up else R.drawable.ic_angle_down)
                binding.expandedArrow.setColorFilter(ContextCompat.getColor(context, R.color.text))
                binding.title.setTextColor(ContextCompat.getColor(context, R.color.text))
                binding.subtitle.setTextColor(ContextCompat.getColor(context, R.color.text))
            }

            // Each call replaces the listener, which captures this configuration, so a tap reports
            // the page number from the latest configure call. Taps on locked pages do nothing.
            binding.viewContainer.setOnClickListener {
                if (pageHeaderConfiguration.state != State.locked) {
                    hideKeyboard()
                    delegate?.didTapSectionHeader(pageHeaderConfiguration.pageNumber)
                }
            }
        } else {
            // Before inflation the binding is not ready, so the configuration is only stored and
            // nothing is drawn until onFinishInflate.
            this.pageHeaderConfiguration = pageHeaderConfiguration
        }
    }

}
