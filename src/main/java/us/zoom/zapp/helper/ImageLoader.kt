package us.zoom.zapp.helper

import android.widget.ImageView
import us.zoom.libtools.image.ImageManager

object ImageLoader {
    /**
     * Loads the image file at path into the view, with no placeholder or error image.
     */
    fun loadImage(view: ImageView, path: String) {
        ImageManager.getInstance().load(view, path, -1, -1)
    }
}
