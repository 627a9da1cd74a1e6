/*
 * Shows a label with an optional dismiss button. The content is inflated from a binding into this
 * layout and configured at construction from the android:text and prismDismissible styled
 * attributes.
 */
package us.zoom.prism.chip.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismChipFilterItemViewLayoutBinding

class ZMPrismChipFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismChipFilterStyle,
    defStyleRes: Int = 0
) : ZMPrismLinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val labelView: ZMPrismTextView
    private val dismissButton: ZMPrismButton

    init {
        val binding = ZmPrismChipFilterItemViewLayoutBinding.inflate(
            LayoutInflater.from(context),
            this
        )
        labelView = binding.tvLabel
        dismissButton = binding.btnDismiss

        // Attributes resolve from the XML set, then the default style attribute and resource.
        // Dismissible defaults to false, so the button starts hidden unless requested. The typed
        // array is recycled once both values are read.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismChipFilterView,
            defStyleAttr,
            defStyleRes
        ).apply {
            setText(getString(R.styleable.ZMPrismChipFilterView_android_text))
            setDismissible(getBoolean(R.styleable.ZMPrismChipFilterView_prismDismissible, false))
            recycle()
        }
    }

    fun setDismissible(dismissible: Boolean) {
        dismissButton.visibility = if (dismissible) View.VISIBLE else View.GONE
    }

    /**
     * Only the dismiss button gets this listener; taps on the label do not reach it.
     */
    fun setOnClickCloseListener(listener: OnClickListener?) {
        dismissButton.setOnClickListener(listener)
    }

    fun setText(text: CharSequence?) {
        labelView.text = text
    }
}
