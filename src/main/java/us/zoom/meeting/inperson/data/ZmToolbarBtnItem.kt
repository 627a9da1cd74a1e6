/*
 * Toolbar button with icon, name and accessibility resources, enabled flag and click handler; only
 * accId must be given.
 */
package us.zoom.meeting.inperson.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ZmToolbarBtnItem(
    @DrawableRes val iconId: Int = 0,
    @StringRes val nameId: Int = 0,
    val enabled: Boolean = true,
    @StringRes val accId: Int,
    val onClick: () -> Unit = {}
)
