/*
 * Fans loader events out to a set of EmojiLoadListener targets; a target added twice is held only
 * once.
 */
package us.zoom.zmsg.util.customemoji

import us.zoom.zmsg.util.ZoomCustomEmojiHelper

class ViewTargetRegistry : ZoomCustomEmojiHelper.EmojiLoadListener {

    private val viewTargets = HashSet<EmojiLoadListener>()

    override fun addListener(viewTarget: EmojiLoadListener) {
        viewTargets.add(viewTarget)
    }

    override fun removeListener(viewTarget: EmojiLoadListener) {
        viewTargets.remove(viewTarget)
    }

    override fun onLoadStarted(fileId: String) {
        for (target in viewTargets) {
            target.onLoadStarted(fileId)
        }
    }

    override fun onResult(fileId: String, localPath: String) {
        for (target in viewTargets) {
            target.onResult(fileId, localPath)
        }
        // Result and error both empty the set after notifying, so each registration gets one final
        // callback. onLoadStarted leaves the set unchanged.
        viewTargets.clear()
    }

    override fun onError(fileId: String, resultCode: Int) {
        for (target in viewTargets) {
            target.onError(fileId, resultCode)
        }
        viewTargets.clear()
    }
}
