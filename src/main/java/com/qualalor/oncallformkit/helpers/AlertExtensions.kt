/*
 * Builds and shows a platform alert dialog with a title, a message, a positive button and an
 * optional negative button, each wired to an optional callback. The Activity extension passes
 * itself as the context to the Context version, so both share one setup path and the same
 * defaults.
 */
package com.qualalor.oncallformkit.helpers

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import com.qualalor.oncallformkit.R

/**
 * The title and positive label default to the library's generic error and OK strings, so callers
 * usually pass only a message.
 */
fun displayAlert(
    context: Context,
    title: String = context.getString(R.string.ocf_something_went_wrong),
    message: String,
    positiveButtonText: String = context.getString(R.string.ocf_ok),
    negativeButtonText: String? = null,
    positiveButtonHandler: (() -> Unit)? = null,
    negativeButtonHandler: (() -> Unit)? = null,
    cancelHandler: (() -> Unit)? = null
) {
    val alertDialogBuilder = AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveButtonText) { _, _ ->
            positiveButtonHandler?.invoke()
        }
        .setNegativeButton(negativeButtonText) { _, _ ->
            negativeButtonHandler?.invoke()
        }

    // The cancel listener is set only when a handler is given; because outside touches cancel the
    // dialog, tapping outside also reaches that handler.
    if (cancelHandler != null) {
        alertDialogBuilder.setOnCancelListener {
            cancelHandler()
        }
    }

    val dialog = alertDialogBuilder.create()
    dialog.setCanceledOnTouchOutside(true)
    dialog.show()
}

fun Activity.displayAlert(
    title: String = getString(R.string.ocf_something_went_wrong),
    message: String,
    positiveButtonText: String = getString(R.string.ocf_ok),
    negativeButtonText: String? = null,
    positiveButtonHandler: (() -> Unit)? = null,
    negativeButtonHandler: (() -> Unit)? = null,
    cancelHandler: (() -> Unit)? = null
) {
    displayAlert(
        context = this,
        title = title,
        message = message,
        positiveButtonText = positiveButtonText,
        negativeButtonText = negativeButtonText,
        positiveButtonHandler = positiveButtonHandler,
        negativeButtonHandler = negativeButtonHandler,
        cancelHandler = cancelHandler
    )
}
