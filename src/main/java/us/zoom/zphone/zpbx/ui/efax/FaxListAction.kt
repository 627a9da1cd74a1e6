/*
 * A sealed set of list-update instructions, each carrying a single position, a start and count
 * range, or no data at all (NoItem).
 */
package us.zoom.zphone.zpbx.ui.efax

sealed class FaxListAction {
    class ItemPosition(val position: Int) : FaxListAction()
    class ItemIndex(val position: Int) : FaxListAction()
    class ItemRange(val start: Int, val count: Int) : FaxListAction()
    class ItemOffset(val position: Int) : FaxListAction()
    object NoItem : FaxListAction()

}
