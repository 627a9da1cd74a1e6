/*
 * An abstract View that reads prismId and android:text from the ZMPrismChipNode styleable once, at
 * construction, into read-only properties.
 */
package us.zoom.prism.chip

import android.content.Context
import android.util.AttributeSet
import android.view.View
import us.zoom.videomeetings.R

abstract class ZMPrismChipNode @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    val chipId: Int
    val text: CharSequence?

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.ZMPrismChipNode, 0, 0)
        // A missing prismId gives -1, the same default that ChipEntry uses for chipId.
        chipId = typedArray.getInt(R.styleable.ZMPrismChipNode_prismId, -1)
        text = typedArray.getString(R.styleable.ZMPrismChipNode_android_text)
        typedArray.recycle()
    }


}
