package us.zoom.component.businessline.meeting.feature.reaction.floating.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import us.zoom.component.businessline.meeting.feature.reaction.floating.director.ZmFloatingReactionDirector

/**
 * Container of the floating reactions: the director adds item views here and floats them up while
 * running. Subclasses choose the item view and the custom reaction handler.
 */
open class ZmFloatingReactionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val director by lazy {
        ZmFloatingReactionDirector(this).apply { customReactionHandler = createCustomReactionHandler() }
    }

    protected open fun createItemView(): ZmFloatingReactionItemView = ZmFloatingReactionItemView(context)

    internal open fun createCustomReactionHandler(): ZmFloatingReactionDirector.CustomReactionHandler? = null

    internal fun createAndAddItemView(): ZmFloatingReactionItemView =
        createItemView().also { addView(it, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)) }

    internal fun removeItemView(itemView: ZmFloatingReactionItemView) {
        removeView(itemView)
    }

    fun startRunning() {
        director.startRunning()
    }

    fun stopRunning() {
        director.stopRunning()
    }
}
