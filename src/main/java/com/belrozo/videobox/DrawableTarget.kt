/*
 * Adapts a Glide CustomTarget to a plain callback that receives each loaded drawable. Clearing
 * does nothing, because this target keeps no reference to the drawable.
 */
package com.belrozo.videobox

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class DrawableTarget(
    private val callback: (Drawable) -> Unit,
) : CustomTarget<Drawable>() {
    override fun onLoadCleared(placeholder: Drawable?) = Unit

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        callback(resource)
    }
}
