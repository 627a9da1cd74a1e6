/*
 * Tooling preview that renders WrappingRequiredHeaderContent's long required question on a
 * Material Surface.
 */
package com.qualalor.oncallformkit.compose

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
fun WrappingRequiredHeader() {
    Surface {
        WrappingRequiredHeaderContent()
    }
}
