/*
 * Shows a long-duration snackbar from an activity, a fragment or a plain context. Each public
 * entry finds the activity's content view and hands it, with the message and type, to the private
 * builder. The builder tints the bar with the alert or success colour, stretches it to full width,
 * lets the text wrap to three lines and dismisses it on tap.
 */
package ca.qualalor.oncallhealthandroid.helpers

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import ca.qualalor.oncallhealthandroid.R

import com.google.android.material.snackbar.Snackbar

fun Activity.displaySnackbar(message: String, type: SnackbarType = SnackbarType.ERROR) {
    val rootView = this.findViewById<View>(android.R.id.content)!!
    displaySnackbar(this, rootView, message, type)
}

fun Fragment.displaySnackbar(message: String, type: SnackbarType = SnackbarType.ERROR) {
    // A fragment not attached to an activity shows nothing.
    activity?.let {
        val rootView = it.findViewById<View>(android.R.id.content)!!
        displaySnackbar(it, rootView, message, type)
    }
}

fun displaySnackbar(context: Context, message: String, type: SnackbarType = SnackbarType.ERROR) {
    (context as? Activity)?.let {
        val rootView = it.findViewById<View>(android.R.id.content)!!
        displaySnackbar(it, rootView, message, type)
    }
}

private fun displaySnackbar(context: Context, view: View, message: String, type: SnackbarType) {
    Snackbar.make(view, message, Snackbar.LENGTH_LONG)
        .setBackgroundTint(
            ContextCompat.getColor(
                context,
                if (type == SnackbarType.ERROR) R.color.alert else R.color.success
            )
        )
        .apply {
            this.view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // If no view has that id, the line limit is left as it is.
            this.view.findViewById<TextView>(R.id.snackbar_text)?.maxLines = 3
            this.view.setOnClickListener { dismiss() }
        }.show()
}
