/*
 * Acts as a Glide Target that draws a loaded image into a CustomEmojiSpan and asks the
 * CustomEmojiHost to refresh it. It also implements SpanLifecycle, so the span's owner can pause,
 * resume and release the load. Glide passes in the request through setRequest; pause clears that
 * request, resume restarts it once cleared, and release clears this target through Glide.
 * Placeholder and error drawables replace the span's drawable only when they are non-null, and
 * Glide's lifecycle start and stop drive the span animation.
 */
package us.zoom.zmsg.util.customemoji

import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.belrozo.videobox.emoji.CustomEmojiSpan

class GlideEmojiTarget(
    private val span: CustomEmojiSpan,
    private val handler: CustomEmojiHost
) : Target<Drawable>, SpanLifecycle {

    /**
     * Stays null until Glide assigns a request, so pause and resume do nothing before then.
     */
    private var request: Request? = null

    override fun onStart() {
        span.startAnimation()
    }

    override fun onStop() {
        span.stopAnimation()
    }

    override fun pause() {
        request?.clear()
    }

    override fun release() {
        Glide.with(handler.getContext()).clear(this)
        request?.clear()
    }

    override fun resume(): Boolean {
        // Restarts only a request that was cleared, for example by pause; a running or absent
        // request is left alone, and true is returned either way.
        if (request != null && request!!.isCleared) {
            request?.begin()
        }
        return true
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        placeholder?.let {
            span.setDrawable(it, null)
            handler.refreshSpan(span)
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        errorDrawable?.let {
            span.setDrawable(it, null)
            handler.refreshSpan(span)
        }
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // The callback forwards each invalidation to refreshSpan, so an animated drawable, such as
        // a GIF started below, redraws the span; scheduling calls are ignored.
        span.setDrawable(resource, SpanDrawableCallback(span))
        handler.refreshSpan(span)
        if (resource is GifDrawable) {
            resource.start()
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        span.release()
    }

    /**
     * Reports the span's width and height at once, so Glide loads at the span's size;
     * removeCallback has nothing to undo because no callback is kept.
     */
    override fun getSize(cb: SizeReadyCallback) {
        cb.onSizeReady(span.width, span.height)
    }

    override fun removeCallback(cb: SizeReadyCallback) {
    }

    override fun onDestroy() {
    }

    override fun setRequest(request: Request?) {
        this@GlideEmojiTarget.request = request
    }

    override fun getRequest(): Request? {
        return request
    }

    private inner class SpanDrawableCallback(private val span: CustomEmojiSpan) : Drawable.Callback {

        override fun invalidateDrawable(who: Drawable) {
            handler.refreshSpan(span)
        }

        override fun scheduleDrawable(who: Drawable, what: Runnable, time: Long) {

        }

        override fun unscheduleDrawable(who: Drawable, what: Runnable) {

        }

    }
}
