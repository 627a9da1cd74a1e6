/*
 * Holds fixed composable lambdas for the phone-number dialog: a grey sample-number placeholder,
 * and, for each of the Empty, Invalid and Duplicate errors, a content lambda that draws
 * AddEditPhoneNumberDialog with that error. Each content lambda is paired with a preview lambda
 * that calls it inside a Surface. None of these lambdas reads or holds state.
 */
package ca.qualalor.oncallhealthandroid.profile.notification.reminders

import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp
import ca.qualalor.oncallhealthandroid.R

object ComposableSingletonsAddEditPhoneNumberDialogKt {
    /**
     * Draws the sample number format at 17sp in the R.color.minimum colour, and never changes with
     * input.
     */
    val phoneNumberPlaceholder: @Composable () -> Unit = {
        val placeholder = "(000) 000-0000"
        val colorId: Color = colorResource(id = R.color.minimum)
        Text(text = placeholder, color = colorId, fontSize = 17.sp)
    }
    /**
     * Passes only error, so every other dialog argument keeps its default value.
     */
    val emptyErrorContent: @Composable () -> Unit = {
        AddEditPhoneNumberDialog(error = AddEditPhoneNumberDialogError.Empty)
    }
    /**
     * Wrapping emptyErrorContent in Surface gives the dialog the theme's surface background and
     * content color; invalidErrorPreview and duplicateErrorPreview do the same for the other error cases.
     */
    val emptyErrorPreview: @Composable () -> Unit = {
        Surface {
            emptyErrorContent()
        }
    }
    val invalidErrorContent: @Composable () -> Unit = {
        AddEditPhoneNumberDialog(
            error = AddEditPhoneNumberDialogError.Invalid
        )
    }
    val invalidErrorPreview: @Composable () -> Unit = {
        Surface {
            invalidErrorContent()
        }
    }
    val duplicateErrorContent: @Composable () -> Unit = {
        AddEditPhoneNumberDialog(
            error = AddEditPhoneNumberDialogError.Duplicate
        )
    }
    val duplicateErrorPreview: @Composable () -> Unit = {
        Surface {
            duplicateErrorContent()
        }
    }
}
