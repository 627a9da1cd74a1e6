package us.zoom.zphone.zpbx.ui.efax.listener

/**
 * Each action identifies the fax only by its list position, so the receiver must map it to an
 * item.
 */
interface FaxItemActionListener {
    fun onZoomRequested(position: Int)
    fun onShowDetails(position: Int)
    fun onTagRequested(position: Int)
    fun onMoveRequested(position: Int)
    fun onLockRequested(position: Int)
    fun onHoldRequested(position: Int)
    fun onMarkRequested(position: Int)
    fun onFaxFlagged(position: Int)
}
