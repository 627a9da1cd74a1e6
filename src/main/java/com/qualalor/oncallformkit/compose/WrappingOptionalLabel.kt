/*
 * Tooling preview that renders WrappingOptionalLabelContent, a long label with required set to
 * false, on a Surface.
 */
package com.qualalor.oncallformkit.compose

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
fun WrappingOptionalLabel() {
    Surface {
        WrappingOptionalLabelContent()
    }
}
