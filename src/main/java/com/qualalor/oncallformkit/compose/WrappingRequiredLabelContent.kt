package com.qualalor.oncallformkit.compose

import androidx.compose.runtime.Composable

/**
 * required is omitted here, so RequiredLabel's default value applies.
 */
@Composable
internal fun WrappingRequiredLabelContent() {
    RequiredLabel(
        label = "A long label that takes up two lines with some filler text",
    )
}
