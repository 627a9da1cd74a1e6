package us.zoom.zimmsg.teamchat.tabreorder.model

import android.view.View

/** Runs before every click bound with [bindClickListener]; null for none. */
private var preClickListener: (() -> Unit)? = null

fun setPreClickListener(listener: (() -> Unit)?) {
    preClickListener = listener
}

fun <T> T.bindClickListener(view: View, onClick: () -> Unit): T {
    view.setOnClickListener {
        preClickListener?.invoke()
        onClick()
    }
    return this
}
