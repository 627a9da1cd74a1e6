package ca.qualalor.oncallhealthandroid.helpers

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Since feature section is inside a nestedScrollView, if user interacts with views on the screen text field will not clear focus
 * To get around this we are adding listeners on the main layout that will detect user taps on the screen and when those happen
 * It will hide the keyboard and clear focus on text fields
 */

fun AppCompatActivity.setKeyboardListener() {
    // Fires only for taps that no child view consumes.
    findViewById<View>(android.R.id.content)!!.setOnClickListener {
        hideKeyboard()
    }
}

fun Fragment.setKeyboardListener() {
    this.activity?.findViewById<View>(android.R.id.content)?.setOnClickListener {
        hideKeyboard()
    }
}

fun FragmentActivity.setKeyboardListener() {
    findViewById<View>(android.R.id.content)?.setOnClickListener {
        hideKeyboard()
    }
}

fun AppCompatActivity.hideKeyboard() {
    // Does nothing when no view has focus.
    this.currentFocus?.let { hideKeyboard(this, it) }
}

fun Fragment.hideKeyboard() {
    // Uses the fragment's own view rather than the focused view. It needs both the view and an
    // attached activity.
    this.view?.let { view ->
        this.activity?.let { hideKeyboard(it, view) }
    }
}

fun FragmentActivity.hideKeyboard() {
    this.currentFocus?.let { hideKeyboard(this, it) }
}

fun View.hideKeyboard() {
    // Any view in the window shares the root's window token, so the root view is enough.
    this.rootView?.let { hideKeyboard(this.context, it) }
}

private fun hideKeyboard(context: Context, view: View) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
    // Focus is cleared after hiding so the field doesn't keep the cursor.
    view.clearFocus()
}
