package us.zoom.component.clientbase.uicore.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri

/**
 * An image for the UI, given by whichever source is known: a file path or URL, a content uri, a
 * drawable, a bitmap or a drawable resource id. An ImageData with no source shows nothing.
 */
data class ImageData(
    val path: String? = null,
    val uri: Uri? = null,
    val drawable: Drawable? = null,
    val bitmap: Bitmap? = null,
    val resId: Int? = null,
)
