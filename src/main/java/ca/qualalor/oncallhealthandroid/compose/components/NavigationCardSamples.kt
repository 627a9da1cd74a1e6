/*
 * Collects ready-made composable lambdas that show the NavigationCard component in a few
 * configurations. Each card sample has a twin that wraps it as the content of a Material Surface.
 * The same wrapping is applied to several empty lambdas, which yields a Surface with nothing
 * inside. Status icons are passed as lambdas too, so a card gets either an empty slot or a tinted
 * check mark.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ca.qualalor.oncallhealthandroid.R

internal object NavigationCardSamples {
    /**
     * Emits nothing; lambda2 uses it as its Surface content.
     */
    val lambda1: @Composable () -> Unit = {
    }

    val lambda2: @Composable () -> Unit = {
        Surface(
            content = lambda1,
        )
    }

    val lambda3: @Composable () -> Unit = {
    }

    val lambda4: @Composable () -> Unit = {
    }

    val lambda5: @Composable () -> Unit = {
        Surface(
            content = lambda4,
        )
    }

    val lambda6: @Composable () -> Unit = {
    }

    val lambda7: @Composable () -> Unit = {
        Surface(
            content = lambda6,
        )
    }

    val lambda8: @Composable () -> Unit = {
    }

    val lambda9: @Composable () -> Unit = {
    }

    val lambda10: @Composable () -> Unit = {
        Surface(
            content = lambda9,
        )
    }

    /**
     * Empty slot given as statusIcon, so the card draws no status icon while still receiving a
     * non-null lambda.
     */
    val noStatusIcon: @Composable () -> Unit = {
    }

    /**
     * Omits value and iconStart, so NavigationCard's default values apply for both.
     */
    val paymentInformation: @Composable () -> Unit = {
        NavigationCard(
            title = "Payment information",
            subtitle = "Valid payment information on file",
            statusIcon = noStatusIcon,
            trailingIcon = R.drawable.ic_chevron_right,
        )
    }

    val paymentInformationSurface: @Composable () -> Unit = {
        Surface(
            content = paymentInformation,
        )
    }

    /**
     * Sized to 20 dp and tinted with the success colour resource; the null contentDescription
     * leaves it unannounced by screen readers.
     */
    val successStatusIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_check_circle_solid_small),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = colorResource(R.color.success),
        )
    }

    /**
     * value is a string, so the count is passed as "2" and not as a number.
     */
    val paymentInformationWithValue: @Composable () -> Unit = {
        NavigationCard(
            title = "Payment information",
            value = "2",
            subtitle = "Valid payment information on file",
            statusIcon = successStatusIcon,
            iconStart = R.drawable.ic_comments,
            trailingIcon = R.drawable.ic_chevron_right,
        )
    }

    val paymentInformationWithValueSurface: @Composable () -> Unit = {
        Surface(
            content = paymentInformationWithValue,
        )
    }
}
