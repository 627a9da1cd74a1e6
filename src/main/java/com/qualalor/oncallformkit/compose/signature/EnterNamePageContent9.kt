package com.qualalor.oncallformkit.compose.signature

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Wraps enterNamePageContent8 in a Material Surface for background and content colour.
 */
@Composable
fun enterNamePageContent9() {
    Surface {
        enterNamePageContent8()
    }
}
