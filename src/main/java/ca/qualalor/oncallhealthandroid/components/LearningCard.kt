/*
 * Custom card view with a rounded, light primary-colored background, a darkened title and close
 * icon, a title string and an animation, set through configure. A caller can call configure before
 * the XML children are bound: the values are held in the pending fields, and onFinishInflate
 * applies them once binding exists. Close taps are forwarded to the optional delegate.
 */
package ca.qualalor.oncallhealthandroid.components

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet

import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.databinding.LearningCardBinding
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.helpers.colorPrimaryLight

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LearningCard(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs), KoinComponent {
  private val whitelabelHelper by inject<WhitelabelHelper>()

  private lateinit var binding: LearningCardBinding
  private var finishedInflating: Boolean = false
  /**
   * Holds configure's arguments until onFinishInflate runs, because binding is still uninitialized
   * before then.
   */
  private var pendingAnimation: Int? = null
  private var pendingText: Int? = null

  var delegate: LearningCardDelegate? = null

  override fun onFinishInflate() {
    super.onFinishInflate()
    finishedInflating = true
    binding = LearningCardBinding.bind(this)
    binding.card.setBackground(GradientDrawable().apply {
      shape = GradientDrawable.RECTANGLE
      // Eight values give an x and y radius for each of the four corners, in pixels rather than
      // dp.
      cornerRadii = floatArrayOf(12f, 12f, 12f, 12f, 12f, 12f, 12f, 12f)
      setColor(whitelabelHelper.configuration.primaryColor.colorPrimaryLight)
    })
    // A 0.5 ratio mixes primary and black equally, so each RGB channel is halved and alpha stays
    // the same: #4080C0 becomes #204060.
    binding.title.setTextColor(
      ColorUtils.blendARGB(
        ContextCompat.getColor(context, R.color.colorPrimary),
        Color.BLACK,
        0.5f
      )
    )
    binding.close.setColorFilter(
      ColorUtils.blendARGB(
        ContextCompat.getColor(context, R.color.colorPrimary),
        Color.BLACK,
        0.5f
      )
    )
    binding.close.setOnClickListener {
      delegate?.didTapCloseButton()
    }
    // Apply a configuration requested before inflation finished
    val arguments = arrayOf(pendingText, pendingAnimation).filterNotNull()
    // configure always sets both fields together, so a size of 2 means a call was deferred; first
    // is the text and last is the animation, matching the arrayOf order.
    if (arguments.size == 2) {
      configure(arguments.first(), arguments.last())
    }
  }

  fun configure(@StringRes textResourceId: Int, @RawRes animationResourceId: Int) {
    // Before inflation finishes, touching the lateinit binding would throw, so the arguments are
    // stored and onFinishInflate replays them.
    if (!finishedInflating) {
      pendingText = textResourceId
      pendingAnimation = animationResourceId
      return
    }
    binding.title.setText(textResourceId)
    binding.animationView.setAnimation(animationResourceId)
  }
}
