/*
 * Tracks animatable views per message view so their animation listeners can be registered and
 * unregistered as a group. Each view is identified by a string tag (class name plus hash code).
 * The tags are stored in the message view's GIF manager idSetMap, keyed by the message view's own
 * tag. flatTags records a view and registers it at once. The auto add and remove helpers resolve
 * every stored tag back to a view with findViewByHashName. traversalClean empties the recorded
 * set. Both flatTags and traversalClean find the owning message view by walking up the parents.
 */
@file:JvmName("GifAnimationHelper")

package us.zoom.zmsg.view.mm.animation

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import us.zoom.core.helper.Logger2
import us.zoom.zmsg.view.mm.message.AbsMessageView

private val stateIdle = 0
private val stateActive = 1
private val stateHidden = 1

private var gifMode = 1

val IDLE: Int
    get() = stateIdle
val ACTIVE: Int
    get() = stateActive
val HIDDEN: Int
    get() = stateHidden

fun setGifMode(value: Int) {
    gifMode = value
}

private const val TAG = "GifRVManager"

//移除message view监听的所有以hashName命名的view的动画监听
fun AbsMessageView.autoRemoveAnimationViewListener() {
    // The set is keyed by this message view's own tag, so it is null until flatTags has recorded a
    // view under it.
    var gifrvManager = getGIFRVManager()
    var set = gifrvManager?.idSetMap?.get(buildViewTag())
    if (gifrvManager != null && set != null) {
        set.forEach {
            // Tags whose view is no longer in this message view's subtree resolve to null and are
            // skipped.
            var v = findViewByHashName(it)
            if (v != null && v is AnimationViewListener) {
                gifrvManager?.removeAnimationViewListener(v)
            }
        }
    } else {
        Logger2.e(TAG, "[autoRemoveAnimationViewListener] ${this} has no gifrvManager.")
    }
}

fun autoRemoveMessageViewListeners(messageView: AbsMessageView) {
    messageView.autoRemoveAnimationViewListener()
}

//像message view添加view的动画监听，这些view以hashName命名
fun AbsMessageView.autoAddAnimationViewListeners() {
    var gifrvManager = getGIFRVManager()
    var set = gifrvManager?.idSetMap?.get(buildViewTag())
    if (gifrvManager != null && set != null) {
        set.forEach {
            var v = findViewByHashName(it)
            if (v != null && v is AnimationViewListener) {
                gifrvManager?.addAnimationViewListener(v)
            }
        }
    } else {
        Logger2.e(TAG, "[autoAddAnimationViewListener] ${this} has no gifrvManager.")
    }
}

/**
 *  遍历父视图，清除所在message view的tag集合
 */
fun traversalClean(view: View) {
    // When animation is disabled nothing is tracked, so there is nothing to clear.
    if (!GIFAnimationManager.isAnimationEnabled) {
        Logger2.e(TAG, "[traversalClean] Restriction GIF animation ability off.")
        return
    }

    var p = view.parent
    var outer: AbsMessageView? = null
    // Stops at the nearest ancestor that is either a message view or a RecyclerView, so the search
    // never leaves one list item; a view with no message view below the list leaves outer null.
    while (p != null && !(p is AbsMessageView || p is RecyclerView)) {
        p = p.parent
    }
    if (p is AbsMessageView) {
        outer = p
    }
    if (outer != null && outer.getGIFRVManager() != null) {
        var outerTag = (p as View).buildViewTag()
        if (outer.getGIFRVManager()!!.idSetMap.get(outerTag) == null) {
            Logger2.e(TAG, "[traversalClean] no any tag set.")
        } else {
            // Only the recorded tags are dropped; listeners already added to the manager stay
            // registered.
            outer.getGIFRVManager()!!.idSetMap.get(outerTag)!!.clear()
        }
    } else {
        Logger2.e(TAG, "[traversalClean] no parent is AbsMessageView.")
    }
}

/**
 * Yields strings like "a.b.Foo.123"; two views of the same class differ only by hash code.
 */
internal fun View.buildViewTag(): String {
    return javaClass.name + "." + this.hashCode()
}

//给具体outer内的view添加动画监听
fun AbsMessageView.addAnimationViewListenerByTag(tag: String) {
    var gifrvManager = getGIFRVManager()
    var v = if (gifrvManager != null) findViewByHashName(tag) else null
    if (gifrvManager != null && v != null) {
        if (v is AnimationViewListener) {
            gifrvManager?.addAnimationViewListener(v)
        }
    } else {
        Logger2.e(TAG, "[autoAddAnimationViewListener] ${this} has no gifrvManager.")
    }
}

//记录动画视图节点的HashName，并添加动画监听
fun flatTags(view: View) {
    if (!GIFAnimationManager.isAnimationEnabled) {
        Logger2.e(TAG, "[flatTags] Restriction GIF animation ability off.")
        return
    }
    // Only animatable owners supply the hash name stored below.
    if (view !is AnimatableViewOwner) {
        Logger2.e(TAG, "[flatTags] view doesn't inherit from ViewOwner.")
        return
    }
    var p = view.parent
    var outer: AbsMessageView? = null
    while (p != null && !(p is AbsMessageView || p is RecyclerView)) {
        p = p.parent
    }
    if (p is AbsMessageView) {
        outer = p
    }
    if (outer != null && outer.getGIFRVManager() != null) {
        var outerTag = (p as View).buildViewTag()
        if (outer.getGIFRVManager()!!.idSetMap.get(outerTag) == null) {
            // The set is created on first use, so later views in the same message view share it.
            outer.getGIFRVManager()!!.idSetMap.put(outerTag, mutableSetOf<String>())
        }
        // The stored name is later matched against buildViewTag by findViewByHashName, so it only
        // resolves if getViewHashName returns that same string; the set keeps one copy of each
        // name.
        var innerTag = view.getViewHashName()
        outer.getGIFRVManager()!!.idSetMap.get(outerTag)!!.add(innerTag)
        outer.addAnimationViewListenerByTag(innerTag)
    } else {
        Logger2.e(TAG, "[flatTags] no parent is AbsMessageView.")
    }
}

/**
 * Depth-first search that checks this group first, compares leaf children directly and recurses
 * into child groups; it returns the first match, or null if none.
 */
fun ViewGroup.findViewByHashName(hashName: String): View? {
    if (hashName == buildViewTag()) {
        return this
    }
    for (i in 0 until childCount) {
        var child = getChildAt(i)
        if (child !is ViewGroup) {
            if (hashName == child.buildViewTag()) {
                return child
            }
            continue
        }
        var temp = child.findViewByHashName(hashName)
        if (temp != null) {
            return temp
        }
    }
    return null
}
