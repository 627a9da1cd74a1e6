/*
 * Routes text changes from several EditText fields into one shared callback that is told which
 * field changed. Each registerTextView call attaches its own TextWatcher that forwards all three
 * events with the field added, and both methods return this so calls can be chained.
 */
package ca.qualalor.oncallhealthandroid.components

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class MultiTextWatcher {

    /**
     * Empty default bodies let an implementer override only the events it needs.
     */
    interface TextWatcherWithInstance {
        fun beforeTextChanged(
            editText: EditText,
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        fun onTextChanged(editText: EditText, s: CharSequence, start: Int, before: Int, count: Int) {}

        fun afterTextChanged(editText: EditText, editable: Editable) {}
    }

    /**
     * Read when each event fires, so a callback set after fields are registered still takes
     * effect; while it is null, events are dropped.
     */
    private var callback: TextWatcherWithInstance? = null

    fun setCallback(callback: TextWatcherWithInstance?): MultiTextWatcher {
        this.callback = callback
        return this
    }

    fun registerTextView(editText: EditText): MultiTextWatcher {
        // Registering the same field twice adds a second watcher, so the callback then fires twice
        // for each change.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                callback?.beforeTextChanged(editText, s, start, count, after)
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                callback?.onTextChanged(editText, s, start, before, count)
            }

            override fun afterTextChanged(editable: Editable) {
                callback?.afterTextChanged(editText, editable)
            }
        })
        return this
    }

}
