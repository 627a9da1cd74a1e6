/*
 * All entry points end in showIn, which posts its work to the main-thread handler. There it
 * dismisses any bar still up, builds a padded rounded TextView inside a PopupWindow and schedules
 * hideRunnable. The companion's handler, current and hideRunnable are shared by every caller, so
 * at most one bar is on screen and a new bar replaces the old one. ToastWithIconHelper's static
 * functions are thin routes into showIn. ClickableTextBuilder produces the spanned text whose
 * ClickableSpans showIn detects.
 */
package us.zoom.uicommon.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import us.zoom.uicommon.activity.ZMActivity

/**
 * A toast-like bar at the bottom of the front activity. Unlike a Toast its text may hold clickable
 * spans. Durations are Toast's (0 short, 1 long) or, when larger, milliseconds. Without a front
 * activity the text falls back to a plain toast.
 */
class ToastHelper {

    companion object {
        /**
         * SHORT_MS and LONG_MS are the delays used for Toast.LENGTH_SHORT (0) and
         * Toast.LENGTH_LONG (1).
         */
        private const val SHORT_MS = 2000L
        private const val LONG_MS = 3500L
        private val handler = Handler(Looper.getMainLooper())
        private var current: PopupWindow? = null
        /**
         * A single Runnable instance, so dismiss can cancel a pending hide with removeCallbacks; a
         * fresh lambda per show could not be removed.
         */
        private val hideRunnable = Runnable { dismiss() }

        fun show(text: CharSequence?, duration: Int) {
            showIn(ZMActivity.getFrontActivity(), text, duration, 0)
        }

        fun dismiss() {
            // Cancelling the timer first keeps a hide scheduled for an earlier bar from closing
            // the next one.
            handler.removeCallbacks(hideRunnable)
            current?.dismiss()
            current = null
        }

        internal fun showIn(activity: Activity?, text: CharSequence?, duration: Int, @DrawableRes iconRes: Int) {
            // Null or empty text shows nothing, checked before anything is posted.
            if (text.isNullOrEmpty()) return
            // The block is posted even on the main thread, so the bar appears after the current
            // message finishes.
            handler.post {
                dismiss()
                // The activity is checked when the block runs, because it may have finished
                // between the call and the post.
                if (activity == null || activity.isFinishing || activity.isDestroyed) {
                    // Any duration other than 0 becomes LENGTH_LONG here, for example 5000 ms
                    // gives a long toast.
                    ZmToast.show(text, if (duration == Toast.LENGTH_SHORT) Toast.LENGTH_SHORT else Toast.LENGTH_LONG)
                    return@post
                }
                val density = activity.resources.displayMetrics.density
                // 12 dp in pixels: at density 2.0, pad is 24 px, so the sides get 48 px and the
                // top and bottom 24 px.
                val pad = (12 * density).toInt()
                val view = TextView(activity).apply {
                    this.text = text
                    setTextColor(Color.WHITE)
                    setPadding(pad * 2, pad, pad * 2, pad)
                    background = GradientDrawable().apply {
                        setColor(0xE6232333.toInt())
                        cornerRadius = 8 * density
                    }
                    if (iconRes != 0) {
                        // Relative means the start side, so the icon is on the right in
                        // right-to-left layouts.
                        setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
                        compoundDrawablePadding = pad
                    }
                    // LinkMovementMethod is set only when the text holds ClickableSpans; without
                    // it the spans never get clicks.
                    if (text is Spanned && text.getSpans(0, text.length, ClickableSpan::class.java).isNotEmpty()) {
                        movementMethod = LinkMovementMethod.getInstance()
                    }
                }
                val popup = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The bar sits 64 dp above the bottom, for example 192 px at density 3.0.
                popup.showAtLocation(activity.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, (64 * density).toInt())
                current = popup
                // Example: duration 1 gives 3500 ms, and duration 5000 stays 5000 ms.
                val ms = when (duration) {
                    Toast.LENGTH_SHORT -> SHORT_MS
                    Toast.LENGTH_LONG -> LONG_MS
                    else -> duration.toLong()
                }
                handler.postDelayed(hideRunnable, ms)
            }
        }
    }

    /** A clickable part of a toast's text; its companion shows toasts with an optional icon. */
    abstract class ToastWithIconHelper : ClickableSpan() {
        companion object {
            @JvmStatic
            fun show(activity: ZMActivity?, text: CharSequence?, duration: Int) = showIn(activity, text, duration, 0)

            @JvmStatic
            fun show(activity: ZMActivity?, text: CharSequence?, duration: Int, @DrawableRes iconRes: Int) =
                showIn(activity, text, duration, iconRes)

            @JvmStatic
            fun show(text: CharSequence?, duration: Int) = showIn(ZMActivity.getFrontActivity(), text, duration, 0)

            @JvmStatic
            fun show(text: CharSequence?, duration: Int, @DrawableRes iconRes: Int) =
                showIn(ZMActivity.getFrontActivity(), text, duration, iconRes)

            /** lengthType is the Toast length used without an activity; durationMs how long the bar stays. */
            @JvmStatic
            fun showWithDuration(activity: ZMActivity?, text: CharSequence?, lengthType: Int, durationMs: Int) =
                showIn(activity, text, if (activity == null) lengthType else durationMs, 0)

            /**
             * Closes the current bar and drops its pending hide.
             */
            @JvmStatic
            fun cancel() = dismiss()
        }
    }

    /** Builds a toast text with clickable and highlighted (bold) parts. */
    class ClickableTextBuilder(private val context: Context) {
        /**
         * build returns this same builder and not a copy, so appending after build changes text
         * already handed out.
         */
        private val builder = SpannableStringBuilder()

        fun append(text: CharSequence?): ClickableTextBuilder {
            // Null text is skipped, and empty text adds nothing.
            if (text != null) builder.append(text)
            return this
        }

        fun appendClickable(text: CharSequence?, span: ClickableSpan): ClickableTextBuilder {
            if (!text.isNullOrEmpty()) {
                // The span covers exactly the appended text: after "Tap " (length 4), appending
                // "here" spans 4 to 8.
                val start = builder.length
                builder.append(text)
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later out of the span.
                builder.setSpan(span, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return this
        }

        fun appendHighlight(text: CharSequence?): ClickableTextBuilder {
            if (!text.isNullOrEmpty()) {
                val start = builder.length
                builder.append(text)
                // Same range rule as appendClickable, with a bold style instead of a click.
                builder.setSpan(StyleSpan(Typeface.BOLD), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return this
        }

        fun build(): CharSequence = builder
    }
}
