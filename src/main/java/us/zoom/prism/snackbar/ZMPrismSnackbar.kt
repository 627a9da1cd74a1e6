package us.zoom.prism.snackbar

import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback

/**
 * [ZMPrismSnackbar] is created using [BaseTransientBottomBar].
 */
open class ZMPrismSnackbar(
        context: Context,
        parent: ViewGroup,
        content: View,
        contentViewCallback: com.google.android.material.snackbar.ContentViewCallback
    ) : BaseTransientBottomBar<ZMPrismSnackbar>(context, parent, content, contentViewCallback) {

        companion object {
            /**
             * Fixed timeout used only below API 29, and only when touch exploration is on and
             * accessibilityActive is set: 10000 ms, i.e. 10 seconds.
             */
            private const val TOUCH_EXPLORATION_TIMEOUT_MS = 10000
        }

    private val accessibilityManager: AccessibilityManager =
        parent.context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    /*
    * When set, the bar is treated as containing controls when the timeout is computed.
    */
    protected var accessibilityActive = false

    constructor(parent: ViewGroup, content: View, contentViewCallback: com.google.android.material.snackbar.ContentViewCallback) : this(
        parent.context,
        parent,
        content,
        contentViewCallback
    )

    /**
     * An indefinite duration is kept as is. On API 29 and above the timeout is adjusted using
     * AccessibilityManager, otherwise a fixed timeout is used while touch exploration is
     * enabled and [accessibilityActive] is set.
     *
     * @return timeout in Milliseconds
     */
    override fun getDuration(): Int {
        val duration = super.getDuration()
        // Indefinite is returned before any adjustment, so it is never replaced by a timed value.
        if (duration == LENGTH_INDEFINITE) {
            return LENGTH_INDEFINITE
        }

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // This holds content flag bits, not a duration; zero adds nothing to the OR below.
            val originalDuration = if (accessibilityActive) {
                AccessibilityManager.FLAG_CONTENT_CONTROLS
            } else {
                0
            }
            // Can lengthen duration according to the user's accessibility timeout preference;
            // icons and text are always declared.
            accessibilityManager.getRecommendedTimeoutMillis(
                duration,
                AccessibilityManager.FLAG_CONTENT_ICONS or AccessibilityManager.FLAG_CONTENT_TEXT or originalDuration
            )
        } else if (accessibilityActive && accessibilityManager.isTouchExplorationEnabled) {
            TOUCH_EXPLORATION_TIMEOUT_MS
        } else {
             // Without touch exploration or accessibilityActive, the base duration is kept.
             duration
        }
    }
}
