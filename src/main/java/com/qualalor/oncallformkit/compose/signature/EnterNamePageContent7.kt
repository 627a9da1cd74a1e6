package com.qualalor.oncallformkit.compose.signature

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Wraps enterNamePageContent6 in a Material Surface for background and content colour.
 */
@Composable
fun enterNamePageContent7() {
    Surface {
        enterNamePageContent6()
    }
}
