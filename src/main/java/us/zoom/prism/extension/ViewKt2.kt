/*
 * Helpers for backgrounds, layout direction, window insets and tree traversal. setInsetsListener
 * snapshots the starting padding and installs an insets listener that hands the caller that same
 * padding each time. It then requests insets right away if the view is attached, or on its first
 * attach otherwise.
 */
package us.zoom.prism.extension

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children

fun View.setBackgroundKeepPadding(bg: Drawable) {
    val padding =
        intArrayOf(
            paddingLeft,
            paddingTop,
            paddingRight,
            paddingBottom
        )
    // Restore the original padding, which setting the background may replace.
    background = bg
    setPadding(padding[0], padding[1], padding[2], padding[3])
}

fun View.isRtl() = layoutDirection == View.LAYOUT_DIRECTION_RTL

fun View.requestInsetsWhenAttached() {
    if (isAttachedToWindow) {
        requestApplyInsets()
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {

            override fun onViewAttachedToWindow(v: View) {
                // The listener removes itself first, so insets are requested on the first attach
                // only and not on later reattaches.
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) {
                // Ignore
            }
        })
    }
}

fun View.getContentView(): ViewGroup? {
    val rootView = rootView
    // Return android.R.id.content if present, otherwise the root view if it's a layout
    // container other than this view
    val contentViewGroup =
        rootView.findViewById<ViewGroup>(android.R.id.content) ?: (rootView as? ViewGroup)?.takeIf { this != rootView }
    return contentViewGroup
}

/**
 * Collects descendants depth-first, each parent before its own children, into one shared list. For
 * example, A holding B (which holds C) and D yields B, C, D.
 */
fun ViewGroup.getAllChildren(allViews: MutableList<View>?=null):List<View>{
     val allChildren = allViews ?:arrayListOf()
    children.forEach {
        allChildren.add(it)
        if(it is ViewGroup){
            it.getAllChildren(allChildren)
        }
    }
    return allChildren
}

fun View.setInsetsListener(
    listener: (v: View, insets: WindowInsetsCompat, initialPadding: ViewPadding) -> Unit
) {
    // The padding is taken once, before any insets arrive, so the callback always sees the
    // original values.
    val initialPadding = ViewPadding.fromView(this)
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        listener.invoke(v, insets, initialPadding)
        // The insets are returned unconsumed, so dispatch continues with them.
        insets
    }
    requestInsetsWhenAttached()
}
