/*
 * Defines a menu entry carrying one of two action codes, optionally with a color, which the
 * end-call menu switches on after a tap.
 */
package us.zoom.zphone.zpsi.ui.mitel

import us.zoom.uicommon.model.MenuItem2

class ContextMenuItem : MenuItem2 {

    companion object {
        const val ACTION_END_FOR_ALL = 0
        const val ACTION_HOST_LEAVE = 1
    }

    constructor(action: Int, label: String?) : super(action, label, false)
    constructor(action: Int, label: String?, color: Int) : super(action, label, color, false)
}
