/*
 * Shows an empty-state panel with an image, a title, body copy and a confirm button, all inflated
 * from a view-binding layout into this linear layout. Construction inflates the layout, caches the
 * four child views, and styles the background and both texts. Callers fill in content afterwards
 * through the setters, and each setter writes straight to one cached child.
 */
package us.zoom.prism.emptystate

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismEmptyStateLayoutBinding

class ZMPrismEmptyStateView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ZMPrismLinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    // Inflating with attachToParent set adds the layout to this view, so the child views exist
    // before the property initializers below read them.
    private val binding = ZmPrismEmptyStateLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private val imageView : ZMPrismImageView = binding.ivImage

    private val titleView : ZMPrismTextView = binding.tvTitle

    private val contentView : ZMPrismTextView = binding.tvContent

    private val buttonView : ZMPrismButton = binding.btnConfirm

    init {
       setBackgroundColor(resources.getColor(R.color.background_bg_darker_neutral, null))
        // The text appearance is set before the color because a style's own text color would
        // otherwise replace the explicit color.
        titleView.setTextAppearance(R.style.Body1_Emphsis)
        titleView.setTextColor(resources.getColor(R.color.text_text_stronger_neutral, null))
        contentView.setTextAppearance(R.style.Body2)
        contentView.setTextColor(resources.getColor(R.color.text_text_neutral, null))
    }

    fun setButtonClickListener(listener: View.OnClickListener) {
        buttonView.setOnClickListener(listener)
    }

    fun setButtonText(buttonText : CharSequence) {
        buttonView.text = buttonText
    }

    fun setCopy(content : CharSequence){
        contentView.text = content
    }

    fun setImageDrawable(drawable: Drawable) {
        imageView.setImageDrawable(drawable)
    }

    fun setImageResource(resId: Int) {
        imageView.setImageResource(resId)
    }

    fun setTitle(title: CharSequence) {
        titleView.text = title
    }
}
