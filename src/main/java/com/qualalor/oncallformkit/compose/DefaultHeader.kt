/*
 * Tooling preview that draws DefaultHeaderContent inside a Material Surface.
 */
package com.qualalor.oncallformkit.compose

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
fun DefaultHeader() {
    Surface {
        DefaultHeaderContent()
    }
}
