/*
 * Converts density-independent pixels to whole pixels, using either the system display metrics or
 * those of a given context.
 */
package us.zoom.ktx

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

/** dp in pixels of the system's display metrics. */
fun dpToPx(dp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics).toInt()

/**
 * toInt truncates toward zero. For example, 1.5 dp at density 2.0 gives 3 px, but 1.3 dp at
 * density 1.5 (1.95 px) gives 1.
 */
fun dpToPx(context: Context, dp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

/**
 * The JVM name keeps this extension from clashing with dpToPx(Context, Float), which compiles to
 * the same Java signature.
 */
@JvmName("contextDpToPx")
fun Context.dpToPx(dp: Float): Int = dpToPx(this, dp)
