package us.zoom.feature.videoeffects.ui.avatar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The 3D avatar preview on the create-avatar screen (R.id.previewVideoView in zm_activity_create_avatar). */
class ZmPreview3DAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
