/*
 * Wraps a single full-width EditText and forwards every text change to one TextChangeListener,
 * together with a completeness flag.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout

/** Input field for a backup key; reports each change and whether a key has been entered. */
class BackupKeyEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface TextChangeListener {
        fun onTextChanged(text: String, isComplete: Boolean)
    }

    private val editText = EditText(context)
    /**
     * Only one listener is kept, and changes made before it is set are not reported.
     */
    private var textChangeListener: TextChangeListener? = null

    val text: String
        get() = editText.text.toString()

    init {
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val value = s?.toString().orEmpty()
                // A key counts as complete once it holds any non-whitespace character, so "  "
                // gives false and "a" gives true. Length and format are not checked.
                textChangeListener?.onTextChanged(value, value.isNotBlank())
            }
        })
    }

    /**
     * This also runs the watcher, so the listener hears programmatic sets as well as typing.
     */
    fun setText(text: String?) {
        editText.setText(text)
    }

    fun setEditTextEnable(enable: Boolean) {
        editText.isEnabled = enable
    }

    fun setTextChangeListener(listener: TextChangeListener?) {
        textChangeListener = listener
    }
}
