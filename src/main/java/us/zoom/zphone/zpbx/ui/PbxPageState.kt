/*
 * Snapshot of one page: its type, whether it was entered, whether it shows trash and whether it
 * has data.
 */
package us.zoom.zphone.zpbx.ui

class PbxPageState(
    val pageType: Int,
    val isEnter: Boolean,
    val isTrash: Boolean,
    val hasData: Boolean
)
