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
     * Placeholder mask showing the expected ten-digit format, drawn in the minimum color at 17sp.
     */
    val lambda1: @Composable () -> Unit = {
        val placeholder = "(000) 000-0000"
        val colorId: Color = colorResource(id = R.color.minimum)
        Text(text = placeholder, color = colorId, fontSize = 17.sp)
    }
    val lambda2: @Composable () -> Unit = {
        AddEditPhoneNumberDialog(error = AddEditPhoneNumberDialogError.Empty)
    }
    /**
     * Wrapping lambda2 in Surface gives the dialog the theme's surface background and content
     * color; lambda5 and lambda7 do the same for the other error cases.
     */
    val lambda3: @Composable () -> Unit = {
        Surface {
            lambda2()
        }
    }
    val lambda4: @Composable () -> Unit = {
        AddEditPhoneNumberDialog(
            error = AddEditPhoneNumberDialogError.Invalid
        )
    }
    val lambda5: @Composable () -> Unit = {
        Surface {
            lambda4()
        }
    }
    val lambda6: @Composable () -> Unit = {
        AddEditPhoneNumberDialog(
            error = AddEditPhoneNumberDialogError.Duplicate
        )
    }
    val lambda7: @Composable () -> Unit = {
        Surface {
            lambda6()
        }
    }
}
