package us.zoom.feature.annotate.toolbar.toolbar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import us.zoom.feature.annotate.toolbar.textbox.TextBoxLiveData

/**
 * 批注工具栏。
 */
class AnnoToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The text box's menu state (enabled, checked, font size, colour) the toolbar's text tool reflects. */
    var configSaver: TextBoxLiveData? = null
}
