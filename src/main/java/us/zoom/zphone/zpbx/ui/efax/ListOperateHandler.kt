/*
 * Wraps the fragment's applyListOperation as a FaxListAction callback, passing each action on
 * unchanged.
 */
package us.zoom.zphone.zpbx.ui.efax

internal class ListOperateHandler(private val fragment: PBXFaxHistoryFragment) :
    (FaxListAction) -> Unit {
    override fun invoke(operate: FaxListAction) {
        fragment.applyListOperation(operate)
    }
}
