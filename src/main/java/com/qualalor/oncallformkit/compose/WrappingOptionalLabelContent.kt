package com.qualalor.oncallformkit.compose

import androidx.compose.runtime.Composable

/**
 * Same two-line text with required false, to compare against the default.
 */
@Composable
internal fun WrappingOptionalLabelContent() {
    RequiredLabel(
        label = "A long label that takes up two lines with some filler text",
        required = false,
    )
}
