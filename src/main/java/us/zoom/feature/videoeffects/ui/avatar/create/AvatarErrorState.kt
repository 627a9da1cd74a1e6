/*
 * Holds an optional error image bitmap, which is null by default.
 */
package us.zoom.feature.videoeffects.ui.avatar.create

import android.graphics.Bitmap

data class ZmCreateAvatarErrorState(val errorImageBitmap: Bitmap? = null)
