/*
 * Wraps a themed toggle button inside a chip, so the button holds the checked state and receives
 * clicks instead of the chip. The checked, toggle and click-listener overrides all forward to that
 * button. Construction builds the button, pads the chip horizontally and adds the button at full
 * width. It then starts the button unchecked and installs an accessibility delegate that describes
 * the button as one cell in a single-row collection.
 */
package us.zoom.prism.chip.filter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.chip.ZMPrismChip
import us.zoom.prism.extension.wrapWithTheme
import us.zoom.videomeetings.R

class ZMPrismChipFilterItem(
    context: Context,
) : ZMPrismChip(context) {

    private val button: ZMPrismButton

    init {
        button = ZMPrismButton(
            context.wrapWithTheme(R.style.ZMPrismChipFilterButtonItem),
            null,
            0
        )

        val paddingHorizontal = context.resources.getDimensionPixelSize(
            R.dimen.dimension_control_padding_horizontal_md
        )
        setPadding(paddingHorizontal, 0, paddingHorizontal, 0)

        addView(button, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // This goes through setChecked, which writes to the button, so it has to come after the
        // button is assigned above.
        isChecked = false

        setupAccessibility()
    }

    private fun setupAccessibility() {
        // Reports this chip's position among its siblings as a collection item
        button.accessibilityDelegate = object : AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // The outer view's parent is copied into a local so the type check can smart-cast
                // it. A chip that is not yet inside a ViewGroup gets no collection info.
                val parent = parent
                if (parent !is ViewGroup) {
                    return
                }
                // Chips are reported as columns of row 0, each spanning one cell. For example, the
                // third child of the parent reports column 2, and its selected flag mirrors the
                // button's checked state.
                AccessibilityNodeInfoCompat.wrap(info).setCollectionItemInfo(
                    AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
                        0,
                        1,
                        parent.indexOfChild(this@ZMPrismChipFilterItem),
                        1,
                        false,
                        isChecked
                    )
                )
            }
        }
    }

    override fun isChecked(): Boolean {
        return button.isChecked
    }

    override fun setChecked(checked: Boolean) {
        button.isChecked = checked
    }

    override fun setOnClickListener(l: OnClickListener?) {
        button.setOnClickListener(l)
    }

    fun setText(text: CharSequence?) {
        button.text = text
    }

    override fun toggle() {
        button.toggle()
    }
}
