/*
 * Tooling preview that renders WrappingRequiredLabelContent, which uses RequiredLabel's default
 * required value, on a Surface.
 */
package com.qualalor.oncallformkit.compose

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
fun WrappingRequiredLabel() {
    Surface {
        WrappingRequiredLabelContent()
    }
}
