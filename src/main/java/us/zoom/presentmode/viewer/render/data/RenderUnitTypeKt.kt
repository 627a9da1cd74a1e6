/*
 * Maps RenderUnitType to and from integer codes 0 to 5, and the two functions are inverses for the
 * six types. Decoding any other code, for example 7 or -1, gives Video, which then encodes back to
 * 0.
 */
package us.zoom.presentmode.viewer.render.data

import us.zoom.presentmode.viewer.render.data.RenderUnitType.Bitmap
import us.zoom.presentmode.viewer.render.data.RenderUnitType.Empty
import us.zoom.presentmode.viewer.render.data.RenderUnitType.Extension
import us.zoom.presentmode.viewer.render.data.RenderUnitType.Solid
import us.zoom.presentmode.viewer.render.data.RenderUnitType.Text
import us.zoom.presentmode.viewer.render.data.RenderUnitType.Video

// Unknown codes fall back to Video.
fun Int.toRenderUnitType(): RenderUnitType {
    return when (this) {
        0 -> Video
        1 -> Bitmap
        2 -> Solid
        3 -> Text
        4 -> Empty
        // Extension's code comes from its own constant, the same one toCode returns below.
        Extension.DEFAULT_CODE -> Extension
        else -> Video
    }
}

fun RenderUnitType.toCode(): Int {
    // The when has no else branch and relies on the sealed class being covered in full, so a new
    // subtype will not compile until it is given a code here.
    return when (this) {
        Video -> 0
        Bitmap -> 1
        Solid -> 2
        Text -> 3
        Empty -> 4
        Extension -> Extension.DEFAULT_CODE
    }
}
