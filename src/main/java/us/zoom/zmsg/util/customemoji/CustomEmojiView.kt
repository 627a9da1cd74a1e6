/*
 * Binds an emoji load task to an Android View through a view tag and ties that task's lifetime to
 * window attachment. setRequest stores the task on the view, and getHolder reads it back only when
 * it is a HolderHandler. The first onLoadStarted installs an attach listener. From then on,
 * attaching begins the task and registers this object with the holder, and detaching cancels and
 * unregisters it.
 */
package us.zoom.zmsg.util.customemoji

import android.view.View
import us.zoom.videomeetings.R

abstract class CustomEmojiView(
    private val view: View
) : EmojiLoadListener {

    private var attachListener: AttachStateListener? = null

    private fun startLoad() {
        getHolder()?.begin()
        getHolder()?.getHolder()?.register(this)
    }

    /**
     * Cancels the task but, unlike cancelLoad, leaves this object registered and the attach
     * listener on the view.
     */
    override fun onDestroy() {
        getHolder()?.cancel()
    }

    override fun onLoadStarted(fileId: String) {
        // The null check adds only one attach listener. If the view is already attached, no attach
        // event will fire, so registration happens right away.
        if (attachListener == null) {
            this@CustomEmojiView.attachListener = AttachStateListener()
            view.addOnAttachStateChangeListener(attachListener)
            if (view.isAttachedToWindow) {
                getHolder()?.getHolder()?.register(this)
            }
        }
    }

    private fun cancelLoad() {
        getHolder()?.cancel()
        getHolder()?.getHolder()?.unregister(this)
    }

    open fun setRequest(task: EmojiTask?) {
        view.setTag(R.id.zm_custom_emoji_tag, task)
    }

    /**
     * A task stored through setRequest that is not a HolderHandler gives null here, so begin,
     * cancel and registration all quietly do nothing.
     */
    open fun getHolder(): CustomEmojiConverters.HolderHandler? {
        val tag = view.getTag(R.id.zm_custom_emoji_tag)
        if (tag is CustomEmojiConverters.HolderHandler) {
            return tag
        }
        return null
    }

    private inner class AttachStateListener : View.OnAttachStateChangeListener {

        override fun onViewAttachedToWindow(v: View) {
            startLoad()
        }

        override fun onViewDetachedFromWindow(v: View) {
            cancelLoad()
        }

    }
}
