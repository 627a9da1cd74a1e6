/*
 * Immutable label/value row for a data card, defaulting to no icon, action label, badge or click
 * handler.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.annotation.DrawableRes

data class DataCardMetadata(
    val label: String,
    val value: String,
    @DrawableRes val iconResourceId: Int = 0,
    val actionLabel: String? = null,
    val showBadge: Boolean = false,
    val wrapValue: Boolean = true,
    val onClick: (() -> Unit)? = null
)
