/*
 * Abstraction for building a background drawable from a context.
 */
package us.zoom.zmsg.view.adapter.smartreply.ui.factory

import android.content.Context
import android.graphics.drawable.Drawable

interface DrawableFactory {
    fun createBackground(context: Context): Drawable
}
