/*
 * Gathers the message list's root view, header and empty stubs, RecyclerView and refresh view from
 * whichever of two bindings is supplied. Each field prefers binding and falls back to
 * layoutBinding, and construction throws IllegalStateException when neither yields the view.
 */
package us.zoom.zmsg.fragment.comm

import android.view.View
import android.view.ViewStub
import androidx.recyclerview.widget.RecyclerView
import us.zoom.videomeetings.databinding.LayoutZmFragmentCommMsgListBinding
import us.zoom.videomeetings.databinding.ZmFragmentCommMsgListBinding

class CommMsgListViews(
    binding: ZmFragmentCommMsgListBinding?,
    layoutBinding: LayoutZmFragmentCommMsgListBinding?
) {
    val binding: ZmFragmentCommMsgListBinding? = binding
    val layoutBinding: LayoutZmFragmentCommMsgListBinding? = layoutBinding

    val rootView: View
    val headerStub: ViewStub
    val emptyStub: ViewStub
    val listView: RecyclerView
    val refreshLayout: View

    init {
        // A view comes from layoutBinding only when the binding expression is null, so with both
        // bindings given, binding's views win.
        this.rootView = requireView(binding?.getRoot() ?: layoutBinding?.getRoot())
        this.headerStub = requireView(binding?.cmlVsHeader ?: layoutBinding?.cmlVsHeader)
        this.emptyStub = requireView(binding?.cmlVsEmpty ?: layoutBinding?.cmlVsEmpty)
        this.listView = requireView(binding?.cmlListView ?: layoutBinding?.cmlListView)
        this.refreshLayout = requireView(binding?.cmlRefreshLayout ?: layoutBinding?.cmlRefreshLayout)
    }

    /**
     * Turns a missing view into a failure at construction, so later code can use every field
     * without null checks.
     */
    private fun <T> requireView(v: T?): T {
        return v ?: throw IllegalStateException("must have a databinding")
    }
}
