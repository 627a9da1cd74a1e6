/*
 * Bulk fax actions. Each method receives the selected rows' positions as a list.
 */
package us.zoom.zphone.zpbx.ui.efax.listener

interface FaxSelectionListener {
    fun onDeleteSelected(posList: List<Int>)
    fun onMoveSelected(posList: List<Int>)
    fun onSendSelected(posList: List<Int>)
    fun onMarkSelected(posList: List<Int>)
}
