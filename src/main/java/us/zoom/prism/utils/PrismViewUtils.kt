package us.zoom.prism.utils

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Rect
import android.view.View

import androidx.core.view.WindowInsetsCompat

import us.zoom.prism.extension.decorView
import us.zoom.prism.log.PrismLog

object PrismViewUtils {
    private const val TAG = "ZMPrismViewUtils"
    const val ZERO = 0

    /**
     * Get the [PorterDuff.Mode] by the [toPorterDuffMode].
     *
     * @return The [PorterDuff.Mode], the default value is [defaultMode] if the [toPorterDuffMode] matches no known mode.
     */
    fun toPorterDuffMode(toPorterDuffMode: Int, defaultMode: PorterDuff.Mode): PorterDuff.Mode {
        // Only these values are mapped. Any other value, including other PorterDuff modes, returns
        // defaultMode.
        return when (toPorterDuffMode) {
            3 -> PorterDuff.Mode.SRC_OVER
            5 -> PorterDuff.Mode.SRC_IN
            9 -> PorterDuff.Mode.SRC_ATOP
            14 -> PorterDuff.Mode.MULTIPLY
            15 -> PorterDuff.Mode.SCREEN
            16 -> PorterDuff.Mode.ADD
            else -> defaultMode
        }
    }

    fun spToPx(context: Context, sp: Float): Int {
        val scale: Float = context.resources.displayMetrics.scaledDensity
        // Adding 0.5 before truncating rounds to nearest for non-negative input. Example: 14sp at
        // scale 2.625 is 36.75, which becomes 37.
        return (sp * scale + 0.5f).toInt()
    }

    fun pxToSp(context: Context, px: Int): Float {
        val scale: Float = context.resources.displayMetrics.scaledDensity
        // Not rounded, so a round trip through spToPx can be off by up to half a pixel's worth of
        // sp.
        return px / scale
    }

    fun dpToPx(context: Context, dp: Float): Int {
        val scale: Float = context.resources.displayMetrics.density
        // Same rounding as spToPx, done in Double. Example: 10dp at density 2.75 is 27.5, which
        // becomes 28.
        return (dp * scale + 0.5).toInt()
    }

    fun pxToDp(context: Context, px: Int): Float {
        val scale: Float = context.resources.displayMetrics.density
        return px / scale
    }

    /**
     * Get the navigation bar's height from the activity context.
     */
    fun getNavigationBarHeight(context: Context): Int {
        // A context without a decor view logs an error and returns 0.
        val decorView = context.decorView
            ?: run {
                PrismLog.e(TAG,"[getNavigationBarHeight] cannot find decor view.")
                return ZERO
            }
        return getNavigationBarHeightForView(decorView)
    }

    /**
     * Get the navigation bar's height from the view as anchor.
     */
    fun getNavigationBarHeightForView(anchorView: View): Int {
        // rootWindowInsets is null while the view is detached, and the height is 0 then.
        return anchorView.rootWindowInsets?.let {
            WindowInsetsCompat.toWindowInsetsCompat(it)
                .getInsets(WindowInsetsCompat.Type.navigationBars())
        }?.bottom ?: ZERO
    }

    /**
     * Get the IME (Input Method Editor) height.
     */
    fun getImeHeight(context: Context): Int {
        val decorView = context.decorView
            ?: run {
                PrismLog.e(TAG,"[getIMEHeight] cannot find decor view.")
                return ZERO
            }
        return decorView.rootWindowInsets?.let {
            WindowInsetsCompat.toWindowInsetsCompat(it)
                .getInsets(WindowInsetsCompat.Type.ime())
        }?.bottom ?: ZERO
    }

    /**
     * Get the IME height from the view as anchor.
     */
    fun getImeHeightForView(anchorView: View): Int {
        return anchorView.rootWindowInsets?.let {
            WindowInsetsCompat.toWindowInsetsCompat(it)
                .getInsets(WindowInsetsCompat.Type.ime())
        }?.bottom ?: ZERO
    }

    /**
     * Get the height of obscured bottom region in the current window that
     * intersects with this view.
     */
    fun getBottomObscuredHeight(context: Context): Int {
        // Unlike the other decor lookups, this returns 0 without logging.
        val decorView = context.decorView
            ?: return ZERO
        val r = Rect()
        decorView.getWindowVisibleDisplayFrame(/* outRect= */ r)
        // The visible frame ends above anything covering the window bottom. Example: decor height
        // 2400 with visible bottom 1500 gives 900.
        return decorView.height - r.bottom
    }
}
