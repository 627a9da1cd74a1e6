/*
 * Composable helpers that look up string and quantity-string resources through
 * LocalContext.current.
 */
package ca.qualalor.oncallhealthandroid.compose.helpers

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/**
 * A null id skips the lookup and yields an empty string.
 */
@Composable
fun stringResourceEmptyIfNull(@StringRes id: Int?) = id?.let {
    val context = LocalContext.current
    context.resources.getString(id)
} ?: ""

/**
 * quantity selects the plural form, and formatArgs fill its placeholders.
 */
@Composable
fun pluralResource(@PluralsRes id: Int, quantity: Int, vararg formatArgs: Any = emptyArray()) =
    LocalContext.current.resources.getQuantityString(id, quantity, *formatArgs)
