/*
 * Fills the whole screen with a Material surface in the theme's background color and draws
 * BiometricContent on it.
 */
package com.belrozo.videobox.signin

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun BiometricBackground() {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        BiometricContent()
    }
}
