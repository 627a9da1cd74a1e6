/*
 * Row with text on the left, text on the right and an optional tinted icon on the right, filled
 * from a Data value. Like LearningCard, a configure call made before onFinishInflate is kept in
 * pendingData and applied once the binding is created.
 */
package ca.qualalor.oncallhealthandroid.components

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import ca.qualalor.oncallhealthandroid.databinding.LeftRightTextRowBinding

class LeftRightTextRow(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
  private lateinit var binding: LeftRightTextRowBinding
  private var finishedInflating: Boolean = false
  /**
   * Only the most recent early call is kept; a second call before inflation replaces the first.
   */
  private var pendingData: Data? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        finishedInflating = true
        binding = LeftRightTextRowBinding.bind(this)
        pendingData?.let { configure(it) }
    }

  fun configure(data: Data) {
    if (!finishedInflating) {
      pendingData = data
      return
    }
    binding.leftText.text = data.leftString
    binding.rightText.text = data.rightString
    // A null typeface makes the TextView fall back to its default typeface, which undoes an
    // earlier bold setting.
    binding.rightText.typeface = if (data.rightStringBolded) Typeface.defaultFromStyle(Typeface.BOLD) else null
    // The icon and the right text receive the same tint; when the tint is null, their current
    // colors are left unchanged.
    if (data.rightTintColorResource != null) {
      binding.rightIcon.setColorFilter(data.rightTintColorResource)
      binding.rightText.setTextColor(data.rightTintColorResource)
    }
    // GONE hides the icon and also removes the space it takes up in the layout.
    if (data.rightIconResource != null) {
      binding.rightIcon.setImageResource(data.rightIconResource)
      binding.rightIcon.visibility = View.VISIBLE
    } else {
      binding.rightIcon.visibility = View.GONE
    }

  }

  data class Data(
    val leftString: String,
    val rightString: String,
    val rightStringBolded: Boolean,
    val rightIconResource: Int? = null,
    val rightTintColorResource: Int? = null
  )
}
