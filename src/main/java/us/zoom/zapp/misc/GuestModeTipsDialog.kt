/*
 * Declares a dialog fragment type that adds no members of its own.
 */
package us.zoom.zapp.misc

import us.zoom.uicommon.fragment.ZMDialogFragment

class GuestModeTipsDialog : ZMDialogFragment()
