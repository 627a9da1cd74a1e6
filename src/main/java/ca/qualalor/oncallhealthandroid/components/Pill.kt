/*
 * Rounded, selectable chip that shows a label and reports taps to its delegate with the identifier
 * passed to configure. Setting pillSelected or calling configure rebuilds the background.
 * Selected, it has a primary-color fill with white text. Otherwise it has the whitelabel primary
 * color's off-white variant with a stroke-colored outline.
 */
package ca.qualalor.oncallhealthandroid.components

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.databinding.PillBinding
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.helpers.DensityCalculator
import ca.qualalor.oncallhealthandroid.helpers.colorPrimaryOffWhite

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class Pill(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet), KoinComponent {

  private lateinit var identifier: String
  var delegate: PillDelegate? = null
  /**
   * The initial false is stored without running the setter, so configureStyle is not called before
   * binding exists.
   */
  var pillSelected = false
    set(value) {
      field = value
      configureStyle()
    }

  private val whitelabelHelper by inject<WhitelabelHelper>()
  private val binding = PillBinding.inflate(LayoutInflater.from(context), this, true)

  init {
    binding.pill.setOnClickListener {
      // configure must run before the first tap, because identifier is lateinit.
      delegate?.didTapPill(identifier)
    }
  }

  fun configure(text: String, identifier: String) {
    this.identifier = identifier
    binding.pill.text = text
    configureStyle()
  }

  private fun configureStyle() {
    val shape = GradientDrawable()
    shape.shape = GradientDrawable.RECTANGLE
    // A very large radius rounds the ends into a capsule shape.
    shape.cornerRadius = 1000.0F

    if (pillSelected) {
      binding.pill.setTextColor(ContextCompat.getColor(context, R.color.white))
      shape.setStroke(DensityCalculator.calculate(context, 1), ContextCompat.getColor(context, R.color.colorPrimary))
      shape.setColor(ContextCompat.getColor(context, R.color.colorPrimary))
    } else {
      binding.pill.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
      shape.setStroke(DensityCalculator.calculate(context, 1), ContextCompat.getColor(context, R.color.stroke))
      shape.setColor(whitelabelHelper.configuration.primaryColor.colorPrimaryOffWhite)
    }
    binding.pill.background = shape
  }
}
