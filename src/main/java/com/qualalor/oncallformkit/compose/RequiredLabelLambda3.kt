package com.qualalor.oncallformkit.compose

import androidx.compose.runtime.Composable

/**
 * Same two-line text with isRequired false, to compare against the default.
 */
@Composable
internal fun WrappingOptionalLabelContent() {
    RequiredLabel(
        text = "A long label that takes up two lines with some filler text",
        isRequired = false,
    )
}
