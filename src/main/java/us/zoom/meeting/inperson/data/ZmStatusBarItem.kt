/*
 * Holds one status bar entry's icon and label resources, enabled flag and click handler.
 */
package us.zoom.meeting.inperson.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ZmStatusBarItem(
    @DrawableRes val icon: Int,
    @StringRes val des: Int,
    val isEnable: Boolean = true,
    val onClick: () -> Unit = {}
)
