/*
 * Keeps composable lambdas as top-level values, so other code can call them like functions. Most
 * values come straight from the primaryButtonLambda factories. Two values wrap another lambda in a
 * Surface.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ca.qualalor.oncallhealthandroid.R

val lambda_1 : @Composable (() -> Unit) = primaryButtonLambda1()

val lambda_2 : @Composable (() -> Unit) = primaryButtonLambda3()

val lambda_3 : @Composable (() -> Unit) = primaryButtonLambda4()

val lambda_4 : @Composable (() -> Unit) = primaryButtonLambda5()

val lambda_5 : @Composable (() -> Unit) = primaryButtonLambda6()

/**
 * The body reads lambda_5 only when it is invoked, so the order in which the file sets up its
 * values does not matter. The Surface gives the button the theme's background and content colours.
 */
val lambda_6 : @Composable (() -> Unit) = {
    Surface {
        lambda_5()
    }
}

/**
 * Builds an enabled PrimaryButton in place, using the cancel_appointment string and the video
 * camera icon.
 */
val lambda_7 : @Composable (() -> Unit) = {
    PrimaryButton(
        text = stringResource(id = R.string.cancel_appointment),
        iconId = R.drawable.ic_video_cam,
        enabled = true,
    )
}

val lambda_8 : @Composable (() -> Unit) = {
    Surface {
        lambda_7()
    }
}

val lambda_9 : @Composable (() -> Unit) = primaryButtonLambda10()

val lambda_10 : @Composable (() -> Unit) = primaryButtonLambda2()
