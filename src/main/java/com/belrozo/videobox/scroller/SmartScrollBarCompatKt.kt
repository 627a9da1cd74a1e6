/*
 * Attaches a FastScrollBar to a RecyclerView only when both are non-null and share the same
 * parent. A null argument returns silently, and a parent mismatch is logged and skipped.
 */
@file:JvmName("SmartScrollBarCompatKt")

package com.belrozo.videobox.scroller

import androidx.recyclerview.widget.RecyclerView
import us.zoom.core.helper.Logger2

val tag: String = "SmartScrollBarCompat"

fun attach(recyclerView: RecyclerView?, fastScrollBar: FastScrollBar?) {
    if (fastScrollBar == null || recyclerView == null) return
    if (recyclerView.parent != fastScrollBar.parent) {
        Logger2.log(tag, "recyclerView" + recyclerView + "'s parent is equal to the smartScrollBar" + fastScrollBar + "'s")
        return
    }
    fastScrollBar.attachRecyclerView(recyclerView)
}
