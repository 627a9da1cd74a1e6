package com.qualalor.oncallformkit.compose.signature

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Wraps enterNamePageContent1 in a Material Surface for background and content colour.
 */
@Composable
fun enterNamePageContent3() {
    Surface {
        enterNamePageContent1()
    }
}
