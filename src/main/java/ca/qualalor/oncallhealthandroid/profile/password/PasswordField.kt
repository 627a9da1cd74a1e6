/*
 * A custom ConstraintLayout view holding a password input with a title, a show/hide toggle, inline
 * error text and a check mark. On creation it reads the title, hint, minimum length and
 * check-on-valid flag from XML attributes, then wires its listeners. An internal text watcher
 * keeps hasMinimumCharacters current while the user types. Callers drive showInlineError and
 * showCheck, and isValid is read back from which of those views is visible.
 */
package ca.qualalor.oncallhealthandroid.profile.password

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.databinding.PasswordFieldBinding
import ca.qualalor.oncallhealthandroid.helpers.showIf

class PasswordField(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val binding: PasswordFieldBinding
    /**
     * The default of 0 means any text, even empty, meets the minimum once a text change fires.
     */
    private var minimumCharacters = 0
    private var showCheckOnValid = false

    /**
     * Updated only in afterTextChanged, so it stays false until the first edit, even when the
     * minimum is 0.
     */
    var hasMinimumCharacters = false
        private set

    init {
        val inflater = LayoutInflater.from(context)
        binding = PasswordFieldBinding.inflate(inflater, this, true)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PasswordField)
        try {
            setTitle(typedArray.getString(R.styleable.PasswordField_passwordTitle))
            setHint(typedArray.getString(R.styleable.PasswordField_passwordHint))
            minimumCharacters =
                typedArray.getInteger(R.styleable.PasswordField_passwordMinimumCharacters, 0)
            showCheckOnValid =
                typedArray.getBoolean(R.styleable.PasswordField_passwordShowCheckOnValid, false)

            setListeners(binding)
        } finally {
            // Recycled in finally, so the typed array is released even if reading an attribute or
            // wiring listeners throws.
            typedArray.recycle()
        }

        // Starts with the same accessibility label that hidePassword sets.
        binding.toggleShowPassword.contentDescription = "Password hidden"
    }

    val password: String
        get() = binding.passwordEditText.text.toString()

    /**
     * True when the check mark is visible. Otherwise it is true only if the field does not use the
     * check, has text and shows no inline error. With showCheckOnValid set, validity depends
     * entirely on a caller having run showCheck(true).
     */
    val isValid: Boolean
        get() = binding.checkMark.visibility == View.VISIBLE
                || (!showCheckOnValid && binding.passwordEditText.text.isNotEmpty() && binding.errorText.visibility != View.VISIBLE)

    private fun setListeners(binding: PasswordFieldBinding) {
        binding.passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(changedText: Editable?) {
                val text = changedText.toString()
                // Compares the length of the whole text. With a minimum of 6, "abcde" gives false
                // and "abcdef" gives true.
                hasMinimumCharacters = text.length >= minimumCharacters
            }

            override fun beforeTextChanged(
                changedText: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                changedText: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        binding.toggleShowPassword.setOnClickListener {
            // A null transformation method means the text is shown in plain form, so this click
            // masks it; any other method counts as masked.
            if (binding.passwordEditText.transformationMethod == null) {
                hidePassword(binding)
            } else {
                showPassword(binding)
            }

            // Move the cursor to the end of the text
            binding.passwordEditText.setSelection(binding.passwordEditText.length())
        }
    }

    private fun hidePassword(binding: PasswordFieldBinding) {
        binding.passwordEditText.transformationMethod = PasswordTransformationMethod()
        binding.toggleShowPassword.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_eye_slash
            )
        )
        binding.toggleShowPassword.contentDescription = "Password hidden"
    }

    private fun showPassword(binding: PasswordFieldBinding) {
        binding.passwordEditText.transformationMethod = null
        binding.toggleShowPassword.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_eye
            )
        )
        binding.toggleShowPassword.contentDescription = "Password displayed"
    }

    fun setTitle(title: String?) {
        // A null title clears the text instead of keeping an earlier title.
        title?.let {
            binding.title.text = title
        } ?: run {
            binding.title.text = ""
        }
    }

    fun setHint(hint: String?) {
        binding.passwordEditText.hint = hint
    }

    /**
     * The listener runs only when the field loses focus. Setting it replaces any focus listener
     * set before on the edit text.
     */
    fun setPasswordOnFocusChangeListener(listener: () -> Unit) {
        binding.passwordEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) listener.invoke()
        }
    }

    /**
     * Added next to the internal watcher, so hasMinimumCharacters keeps updating.
     */
    fun addPasswordTextChangeListener(watcher: TextWatcher) {
        binding.passwordEditText.addTextChangedListener(watcher)
    }

    /**
     * Null hides the error and restores the normal border; an error shows its string with the
     * error border. A visible error makes isValid false unless the check mark is showing.
     */
    fun showInlineError(passwordInlineError: PasswordInlineError?) {
        if (passwordInlineError == null) {
            binding.errorText.visibility = GONE
            binding.passwordEditText.setBackgroundResource(R.drawable.input_field_border)
        } else {
            binding.errorText.setText(passwordInlineError.stringRes)
            binding.errorText.visibility = VISIBLE
            binding.passwordEditText.setBackgroundResource(R.drawable.input_field_error_border)
        }
    }

    fun showCheck(show: Boolean) {
        // The check appears only when it is asked for and the field has text; showCheck(true) on
        // an empty field hides it.
        binding.checkMark.showIf(show && password.isNotEmpty())
    }

    /**
     * Clearing the text fires the text watcher, so hasMinimumCharacters ends up true only when the
     * minimum is 0; the field is masked again afterwards.
     */
    fun reset() {
        binding.passwordEditText.setText("")
        showInlineError(null)
        hidePassword(binding)
    }
}
