package us.zoom.zimmsg.teamchat.comm

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

/**
 * Divider decoration whose subclasses decide which items get a divider ([getItemOffsets]) and draw
 * them ([drawDividers]). The divider starts as the theme's list divider.
 */
abstract class DividerItemDecoration2(context: Context) : RecyclerView.ItemDecoration() {

    protected var mDivider: Drawable? = null

    /** Reused for the decorated bounds of each child while drawing. */
    protected val mBounds = Rect()

    init {
        val a = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        mDivider = a.getDrawable(0)
        a.recycle()
    }

    fun setDivider(drawable: Drawable?) {
        mDivider = drawable
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null || mDivider == null) {
            return
        }
        drawDividers(c, parent)
    }

    protected abstract fun drawDividers(canvas: Canvas, recyclerView: RecyclerView)
}
