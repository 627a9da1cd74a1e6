package com.qualalor.oncallformkit.compose.signature

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Wraps enterNamePageContent4 in a Material Surface for background and content colour.
 */
@Composable
fun enterNamePageContent5() {
    Surface {
        enterNamePageContent4()
    }
}
