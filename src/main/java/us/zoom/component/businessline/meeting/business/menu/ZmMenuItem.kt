package us.zoom.component.businessline.meeting.business.menu

import androidx.annotation.StringRes

/**
 * One row of a list menu: its text and what a tap does.
 */
class ZmMenuItem(@StringRes val nameId: Int, val onClick: () -> Unit)
