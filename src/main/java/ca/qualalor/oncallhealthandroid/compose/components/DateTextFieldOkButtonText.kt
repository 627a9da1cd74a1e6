/*
 * Provides button content that shows the localized OK string.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ca.qualalor.oncallhealthandroid.R

/**
 * It has the same RowScope shape as the cancel text, so both fit button slots.
 */
internal val DateTextFieldOkButtonText: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.ok)) }
