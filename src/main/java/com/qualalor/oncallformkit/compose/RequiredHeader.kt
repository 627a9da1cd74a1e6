/*
 * Tooling preview that shows RequiredHeaderContent on a Material Surface so theme colors apply.
 */
package com.qualalor.oncallformkit.compose

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
fun RequiredHeader() {
    Surface {
        RequiredHeaderContent()
    }
}
