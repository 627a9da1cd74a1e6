package ca.qualalor.oncallhealthandroid.compose.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/**
 * Text styles read from the enclosing MaterialTheme's typography.
 */
object ThemedTextStyles {
    val headline4: TextStyle
        @Composable get() = MaterialTheme.typography.h4
}
