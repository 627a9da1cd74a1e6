/*
 * Provides button content that shows the localized cancel string.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ca.qualalor.oncallhealthandroid.R

/**
 * The RowScope receiver lets it fill a Material button's content slot.
 */
internal val DateTextFieldCancelButtonText: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
