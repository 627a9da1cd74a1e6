/*
 * Row-level fax actions. Each method receives only the list position, so implementers must look up
 * the fax themselves.
 */
package us.zoom.zphone.zpbx.ui.efax.listener

interface FaxItemActionListener {
    fun copyNumber(position: Int)
    fun deleteFax(position: Int)
    fun toggleReadStatus(position: Int)
    fun deleteFaxPermanently(position: Int)
    fun sendMessage(position: Int)
    fun toggleFollowUp(position: Int)
    fun restoreFax(position: Int)
    fun callBack(position: Int)
}
