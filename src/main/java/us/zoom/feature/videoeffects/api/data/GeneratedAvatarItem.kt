/*
 * Generated-avatar result holding a type, an index and an optional bitmap, or an error code; unset
 * numbers default to -1.
 */
package us.zoom.feature.videoeffects.api.data

import android.graphics.Bitmap

open class GeneratedAvatarItem(
    val error: Int = -1,
    val type: Int = -1,
    val index: Int = -1,
    val image: Bitmap? = null,
) {
    constructor(type: Int, index: Int, image: Bitmap?) : this(
        error = -1, type, index, image
    )
}
