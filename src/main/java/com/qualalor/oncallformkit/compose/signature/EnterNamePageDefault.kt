package com.qualalor.oncallformkit.compose.signature

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Wraps enterNamePageDefaultContent in a Material Surface for background and content colour.
 */
@Composable
fun enterNamePageDefault() {
    Surface {
        enterNamePageDefaultContent()
    }
}
