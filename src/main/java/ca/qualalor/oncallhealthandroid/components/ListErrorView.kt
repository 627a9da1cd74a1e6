/*
 * Error view with a title and an action button; button taps go to the optional delegate.
 */
package ca.qualalor.oncallhealthandroid.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import ca.qualalor.oncallhealthandroid.databinding.LoadingErrorBinding

class ListErrorView(context: Context, attributes: AttributeSet?) : LinearLayout(context, attributes) {
  /**
   * Inflating with attachToRoot true adds the layout at construction, so configure works
   * immediately, without waiting for onFinishInflate.
   */
  private val binding: LoadingErrorBinding = LoadingErrorBinding.inflate(LayoutInflater.from(context), this, true)
  var delegate: ListErrorViewDelegate? = null

  init {
    binding.actionButton.setOnClickListener {
      delegate?.didTapActionButton()
    }
  }

  fun configure(title: String) {
    binding.title.text = title
  }
}
