/*
 * Immutable page state holding an optional meeting dialog, which defaults to null.
 */
package us.zoom.component.businessline.meeting.layout.common.ui

import us.zoom.component.businessline.meeting.business.dialog.MeetingDialog

data class AlertPageMainState(val dialog: MeetingDialog? = null)
