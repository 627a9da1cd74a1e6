/*
 * Hides the soft keyboard and clears focus, using either an activity's focused view or a view's
 * root view; setKeyboardListener makes tapping a view do this.
 */
package com.qualalor.oncallformkit.helpers

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity

fun View.setKeyboardListener() {
    setOnClickListener {
        hideKeyboard()
    }
}

/**
 * Does nothing when the activity has no focused view.
 */
fun AppCompatActivity.hideKeyboard() {
    currentFocus?.let {
        hideKeyboard(this, it)
    }
}

fun View.hideKeyboard() {
    rootView?.let {
        hideKeyboard(context, it)
    }
}

private fun hideKeyboard(
    context: Context,
    view: View
) {
    val inputMethodManager =
        context
            .getSystemService(
                Context.INPUT_METHOD_SERVICE,
            ) as? InputMethodManager
    inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
    view.clearFocus()
}
