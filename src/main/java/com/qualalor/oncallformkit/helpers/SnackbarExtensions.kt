/*
 * Shows a long-duration snackbar over an activity's content view, tinted with the alert color for
 * errors and the success color otherwise. The public functions find the content view and hand it
 * to one private builder; the Context variant does nothing unless the context is an Activity.
 */
package com.qualalor.oncallformkit.helpers

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.qualalor.oncallformkit.R

fun Activity.displaySnackbar(
    message: String,
    type: SnackbarType = SnackbarType.ERROR,
) {
    displaySnackbar(
        this,
        findViewById<View>(android.R.id.content),
        message,
        type,
    )
}

fun displaySnackbar(
    context: Context,
    message: String,
    type: SnackbarType = SnackbarType.ERROR,
) {
    (context as? Activity)?.let {
        displaySnackbar(
            it,
            it.findViewById<View>(android.R.id.content),
            message,
            type,
        )
    }
}

private fun displaySnackbar(
    context: Context,
    view: View,
    message: String,
    type: SnackbarType,
) {
    val snackbar =
        Snackbar
            .make(view, message, Snackbar.LENGTH_LONG)
            .setBackgroundTint(
                if (type == SnackbarType.ERROR) {
                    ContextCompat.getColor(context, R.color.alert)
                } else {
                    ContextCompat.getColor(context, R.color.success)
                },
            )

    // Stretches the bar to full width, lets the message take up to three lines, and dismisses the
    // bar on tap.
    snackbar.view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    snackbar.view.findViewById<TextView>(com.qualalor.oncallformkit.R.id.snackbar_text)?.maxLines = 3
    snackbar.view.setOnClickListener {
        snackbar.dismiss()
    }
    snackbar.show()
}
