/*
 * TextWatcher whose three callbacks default to doing nothing, so an implementer overrides only the
 * ones it needs.
 */
package ca.qualalor.oncallhealthandroid.helpers

import android.text.Editable
import android.text.TextWatcher

interface SimpleTextWatcher : TextWatcher {
    override fun afterTextChanged(s: Editable) = Unit

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
}
