package us.zoom.zmsg.fragment.comm

import android.view.View
import android.view.ViewStub
import androidx.recyclerview.widget.RecyclerView
import us.zoom.videomeetings.databinding.LayoutZmFragmentCommMsgListBinding
import us.zoom.videomeetings.databinding.ZmFragmentCommMsgListBinding

/** The views of whichever comm message list layout was inflated: exactly one of the two bindings is set. */
class CommMsgListViewBinding(
    private val main: ZmFragmentCommMsgListBinding?,
    private val alt: LayoutZmFragmentCommMsgListBinding?
) {
    val root: View get() = main?.root ?: alt!!.root
    val recyclerView: RecyclerView get() = main?.cmlListView ?: alt!!.cmlListView
    val refreshLayout: View get() = main?.cmlRefreshLayout ?: alt!!.cmlRefreshLayout
    val emptyViewStub: ViewStub get() = main?.cmlVsEmpty ?: alt!!.cmlVsEmpty
    val headerViewStub: ViewStub get() = main?.cmlVsHeader ?: alt!!.cmlVsHeader
}
