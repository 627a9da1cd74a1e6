/*
 * Holds composable lambdas for a close button: a close icon tinted with the theme's primary color,
 * a sample that calls CloseIconButton, and a variant that shows that sample inside a Surface.
 */
package com.qualalor.oncallformkit.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.qualalor.oncallformkit.R

object ComposableSingletonsCloseIconButtonKt {

    val closeIcon: @Composable() () -> Unit = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = "Close",
            modifier = Modifier.size(
                width = 20.dp,
                height = 32.dp
            ),
            tint = MaterialTheme.colors.primary
        )
    }

    val closeIconButtonSample: @Composable() () -> Unit = @Composable {
        // Called with no arguments, so the sample shows only default parameters.
        CloseIconButton()
    }

    val closeIconButtonSurfaceSample: @Composable() () -> Unit = @Composable {
        Surface {
            closeIconButtonSample()
        }
    }
}
