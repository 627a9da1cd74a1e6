/*
 * Reusable input field view that inflates its own layout and forwards every text change to an
 * optional delegate as a String. The owner calls configure to pick the box or underline look, the
 * title, hint, starting text, input type and icon. It may later call setErrorMessage to show or
 * hide a message under the field. Pressing the keyboard's done action takes focus away from the
 * field.
 */
package ca.qualalor.oncallhealthandroid.components

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.databinding.OcTextFieldBinding
import ca.qualalor.oncallhealthandroid.helpers.DensityCalculator

class OCTextField(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet) {

  /**
   * Inflated with attachToRoot true, so the layout's views become children of this
   * ConstraintLayout.
   */
  private val binding = OcTextFieldBinding.inflate(LayoutInflater.from(context), this, true)
  var delegate: OCTextFieldDelegate? = null

  init {
    binding.textField.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        // A null Editable is passed on as null, not as an empty string.
        if (s != null) {
          delegate?.onTextChanged(s.toString())
        } else {
          delegate?.onTextChanged(null)
        }
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    })
    binding.textField.setOnEditorActionListener(TextView.OnEditorActionListener { view, actionId, event ->
      if (actionId == EditorInfo.IME_ACTION_DONE) {
        view.clearFocus()
      }
      // Returning false leaves the action unconsumed, so the keyboard's default handling still
      // runs after focus is cleared.
      return@OnEditorActionListener false
    })
  }

  /**
   * Input field styles
   */
  sealed class Style {
    object UNDERLINE : Style()
    class BOX(val title: String?) : Style()
  }

  fun getTitleField() = binding.title
  fun getText() = binding.textField.text.toString()
  fun getTextField() = binding.textField

  fun configure(
    style: Style,
    text: String? = null,
    placeholder: String? = null,
    iconResourceId: Int? = null,
    inputType: Int? = null) {
    val defaultPadding = DensityCalculator.calculate(context, 10)
    when (style) {
      is Style.BOX -> {
        style.title?.let {
          binding.title.visibility = View.VISIBLE
          binding.title.text = it
        } ?: run {
          binding.title.visibility = View.GONE
        }
        binding.textField.background = ContextCompat.getDrawable(context, R.drawable.oc_text_field_box_style)
        binding.textField.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding)
      }
      is Style.UNDERLINE -> {
        binding.title.visibility = View.GONE
        binding.textField.background = ContextCompat.getDrawable(context, R.drawable.oc_text_field_underline_style)
        binding.textField.setPadding(0, defaultPadding, 0, defaultPadding)
      }
    }
    binding.textField.hint = placeholder
    // setText fires the TextWatcher above, so a delegate that is already set receives this
    // starting text.
    binding.textField.setText(text)
    // A null inputType falls back to plain text, and either way this replaces any type set in XML.
    binding.textField.inputType = inputType ?: InputType.TYPE_CLASS_TEXT
    if (iconResourceId != null) {
      binding.imageView.setImageResource(iconResourceId)
      binding.imageView.visibility = View.VISIBLE
    }
    else {
      binding.imageView.visibility = View.GONE
    }
  }

  /**
   * A null message hides the label but leaves its previous text in place.
   */
  fun setErrorMessage(message: String?) {
    if (message != null) {
      binding.errorMessage.text = message
      binding.errorMessage.visibility = View.VISIBLE
    } else {
      binding.errorMessage.visibility = View.GONE
    }
  }
}
