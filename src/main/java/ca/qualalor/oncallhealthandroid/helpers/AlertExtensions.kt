package ca.qualalor.oncallhealthandroid.helpers

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import ca.qualalor.oncallhealthandroid.R

/**
 * Displays an alert dialog on an Activity
 *
 * @param title Title of the message: Default value is android String resource for "Error"
 * @param message Main message described in the dialog
 * @param positiveButtonText: Displayed text for the positive button. Default value is "OK"
 * @param negativeButtonText: Displayed text for the negative button. Default value is null. If set
 * this will display and negative button.
 * @param positiveButtonHandler Lambda for when the positive button is pressed. It will execute any
 * code added to otherwise it will dismiss the dialog
 * @param negativeButtonHandler Lambda for when the negative button is pressed. It will execute any
 * code added to otherwise it will dismiss the dialog
 */
fun Activity.displayAlert(
    title: String = getString(R.string.error),
    message: String,
    positiveButtonText: String = getString(R.string.ok),
    negativeButtonText: String? = null,
    positiveButtonHandler: (() -> Unit)? = null,
    negativeButtonHandler: (() -> Unit)? = null,
) = displayAlert(
    this,
    title,
    message,
    positiveButtonText,
    negativeButtonText,
    positiveButtonHandler,
    negativeButtonHandler,
)

/**
 * Displays an alert dialog on a Fragment
 *
 * @param title Title of the message: Default value is android String resource for "Error"
 * @param message Main message described in the dialog
 * @param positiveButtonText: Displayed text for the positive button. Default value is "OK"
 * @param negativeButtonText: Displayed text for the negative button. Default value is null. If set
 * this will display and negative button.
 * @param positiveButtonHandler Lambda for when the positive button is pressed. It will execute any
 * code added to otherwise it will dismiss the dialog
 * @param negativeButtonHandler Lambda for when the negative button is pressed. It will execute any
 * code added to otherwise it will dismiss the dialog
 */
fun Fragment.displayAlert(
    title: String = getString(R.string.error),
    message: String,
    positiveButtonText: String = getString(R.string.ok),
    negativeButtonText: String? = null,
    positiveButtonHandler: (() -> Unit)? = null,
    negativeButtonHandler: (() -> Unit)? = null,
) {
    // If the fragment is not attached, activity is null and no dialog is shown. No error is
    // raised.
    activity?.let {
        displayAlert(
            it,
            title,
            message,
            positiveButtonText,
            negativeButtonText,
            positiveButtonHandler,
            negativeButtonHandler,
        )
    }
}

/**
 * Displays an alert dialog on an app context, or a Fragment if using on a fragment
 *
 * @param title Title of the message: Default value is android String resource for "Error"
 * @param message Main message described in the dialog
 * @param positiveButtonText: Displayed text for the positive button. Default value is "OK"
 * @param negativeButtonText: Displayed text for the negative button. Default value is null. If set
 * this will display and negative button.
 * @param positiveButtonHandler Lambda for when the positive button is pressed. It will execute any
 * code added to otherwise it will dismiss the dialog
 * @param negativeButtonHandler Lambda for when the negative button is pressed. It will execute any
 * code added to otherwise it will dismiss the dialog
 */
fun displayAlert(
    context: Context,
    title: String = context.getString(R.string.error),
    message: String,
    positiveButtonText: String = context.getString(R.string.ok),
    negativeButtonText: String? = null,
    positiveButtonHandler: (() -> Unit)? = null,
    negativeButtonHandler: (() -> Unit)? = null,
) {
    // A null negativeButtonText leaves the negative button hidden. Any button press runs its
    // handler, if set, and then dismisses the dialog.
    android
        .app
        .AlertDialog
        .Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveButtonText) { _, _ ->
            positiveButtonHandler?.invoke()
        }.setNegativeButton(negativeButtonText) { _, _ ->
            negativeButtonHandler?.invoke()
        }.create()
        .apply {
            // Touching outside dismisses the dialog without calling either handler.
            setCanceledOnTouchOutside(true)
            show()
        }
}

/**
 * Shows a dialog with one checkbox. The positive handler receives the checkbox state at the moment
 * the button is pressed.
 */
fun displayAlertWithCheckbox(
    context: Context,
    title: String = context.getString(R.string.error),
    message: String,
    checkboxText: String,
    positiveButtonText: String = context.getString(R.string.ok),
    negativeButtonText: String? = null,
    positiveButtonHandler: (Boolean) -> Unit,
) {
    val view = View.inflate(context, R.layout.checkbox, null)
    // The reference is captured so the positive click can read isChecked later, not when the
    // dialog is built.
    val checkBox = view.findViewById<CheckBox>(R.id.checkbox)!!.apply { text = checkboxText }
    android
        .app
        .AlertDialog
        .Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setView(view)
        .setCancelable(false)
        .setPositiveButton(positiveButtonText) { _, _ ->
            positiveButtonHandler(checkBox.isChecked)
        }.setNegativeButton(negativeButtonText) { _, _ ->

        }.create()
        .apply {
            // Touching outside dismisses the dialog without calling positiveButtonHandler, so no
            // checkbox result is delivered.
            setCanceledOnTouchOutside(true)
            show()
        }
}

/**
 * Each pair is (label, view id). The handler receives the id of the chosen button, so the ids
 * should be distinct.
 */
fun displayAlertWithMultipleRadioButtons(
    context: Context,
    title: String = context.getString(R.string.error),
    message: String?,
    radioGroupStrings: List<Pair<String, Int>>,
    positiveButtonText: String = context.getString(R.string.ok),
    positiveButtonHandler: (Int) -> Unit,
) {
    val view = View.inflate(context, R.layout.radio_group, null)
    val radioGroup = view.findViewById<RadioGroup>(R.id.radio_group_parent)!!
    radioGroupStrings.forEachIndexed { _, radioButtonData ->
        val radioButton =
            RadioButton(context).apply {
                text = radioButtonData.first
                // The caller's value becomes the view id. For example, with [("Yes", 1), ("No",
                // 2)], choosing "No" passes 2 to the handler.
                id = radioButtonData.second
                setLayoutParams(
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                    ),
                )
            }
        radioGroup.addView(radioButton)
    }

    val alertDialogBuilder =
        android
            .app
            .AlertDialog
            .Builder(context)
            .setTitle(title)
            .setView(view)
            .setCancelable(false)
            .setPositiveButton(positiveButtonText) { _, _ ->
                positiveButtonHandler(radioGroup.checkedRadioButtonId)
            }
    // With a null message, the dialog shows no message area.
    message?.let { alertDialogBuilder.setMessage(it) }
    val alderDialog =
        alertDialogBuilder
            .create()
            .apply { setCanceledOnTouchOutside(true) }
    // show() must come first, because getButton returns null until the dialog has been shown.
    alderDialog.show()
    // Positive stays disabled until a choice is made, so the handler never receives -1 from a
    // press.
    alderDialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = false

    // The first selection enables positive. It stays enabled, since the user cannot clear a
    // RadioGroup.
    radioGroup.setOnCheckedChangeListener { _, _ ->
        alderDialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = true
    }
}
