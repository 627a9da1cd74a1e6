package com.qualalor.oncallformkit.compose.signature

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Wraps enterNamePageExternalContent in a Material Surface for background and content colour.
 */
@Composable
fun enterNamePageExternal() {
    Surface {
        enterNamePageExternalContent()
    }
}
