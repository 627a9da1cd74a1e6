package com.qualalor.oncallformkit.compose.signature

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Wraps enterNamePageGuardianContent in a Material Surface for background and content colour.
 */
@Composable
fun enterNamePageGuardian() {
    Surface {
        enterNamePageGuardianContent()
    }
}
