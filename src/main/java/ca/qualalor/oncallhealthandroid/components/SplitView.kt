/*
 * Header view holding a title, a two-tab toggle and an action button, which forwards user taps to
 * a SplitViewDelegate. The layout's children are inflated into this LinearLayout when it is
 * constructed, and configure then sets their texts and visibility. The tab and button listeners
 * are attached only in onFinishInflate, so taps reach the delegate only after that has run.
 */
package ca.qualalor.oncallhealthandroid.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import ca.qualalor.oncallhealthandroid.databinding.SplitViewBinding
import com.google.android.material.tabs.TabLayout

open class SplitView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var delegate: SplitViewDelegate? = null
    /**
     * Inflated with attachToParent set to true, so the layout's children become children of this
     * LinearLayout.
     */
    val binding = SplitViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Becomes true once onFinishInflate has run.
     */
    var finishedInflating = false

    override fun onFinishInflate() {
        super.onFinishInflate()

        finishedInflating = true
        binding.tabs.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 0 is the left toggle and any other position is the right one; an
                // unselected or reselected tab does not notify the delegate.
                if(tab.position == 0) {
                    delegate?.didClickLeftToggle()
                } else {
                    delegate?.didClickRightToggle()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        binding.headerButton.setOnClickListener {
            delegate?.didClickActionButton()
        }
    }

    fun configure(
        headerTitleId: Int?,
        leftToggleTitleId: Int?,
        rightToggleTitleId: Int?,
        buttonTitleId: Int?
    ) {

        headerTitleId?.let {
            binding.headerTitle.setText(it)
        }

        // Tabs are added and shown only when both ids are non-null; for example, a left id with a
        // null right id gives a list of size 1, so the tabs are hidden.
        listOfNotNull(leftToggleTitleId, rightToggleTitleId).apply {
            if(this.size == 2) {
                binding.tabs.addTab(binding.tabs.newTab().setText(this.first()))
                binding.tabs.addTab(binding.tabs.newTab().setText(this.last()))
                binding.tabs.visibility = View.VISIBLE
            } else {
                binding.tabs.visibility = View.GONE
            }
        }

        // A non-null id shows the button with that text; null hides it.
        buttonTitleId?.let {
            binding.headerButtonTextView.setText(it)
            binding.headerButton.visibility = View.VISIBLE
        } ?: run {
            binding.headerButton.visibility = View.GONE
        }

    }
}
