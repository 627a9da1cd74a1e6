/*
 * A TextWatcher whose three callbacks default to doing nothing, so implementers override only
 * those they need, with non-null parameters.
 */
package us.zoom.android.navigation

import android.text.Editable
import android.text.TextWatcher

interface SearchTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {}
}
