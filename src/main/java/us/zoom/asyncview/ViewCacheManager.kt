/*
 * Keeps a pool of views for each layout resource id, inflated off the main thread ahead of time,
 * and hands them out in place of a normal LayoutInflater inflate. prepare creates an AsyncInflater
 * and queues inflates for each InflateConfig. attachMainActivity later swaps each pooled view
 * tree's context for the activity through reflection, and inflate2 and inflateForContext take from
 * the pool, inflating directly when it has nothing. Callbacks queued off the main thread wait,
 * keyed by layout id, until a view of that layout is taken; the finished flag stops pool filling
 * and queuing between reset and prepare.
 */
package us.zoom.asyncview

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import java.lang.reflect.Field
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import us.zoom.core.helper.Logger2
import us.zoom.core.helper.ResourceHelper

class ViewCacheManager {
    companion object {
        val instance: ViewCacheManager by lazy(LazyThreadSafetyMode.NONE) { ViewCacheManager() }

        /** The same as [instance], under the name Java callers use. */
        fun getInstanceLazy(): ViewCacheManager = instance
    }

    private val logTag = "ViewCacheManager"
    private val prefsName = "asyncView_cache_sp"
    private val phoneTabKey = "phone_tab_key"
    private val mainTabKey = "main_tab_key"
    /**
     * FIFO per layout id: fillPool appends views as async inflates complete, and pollView removes
     * from the front.
     */
    private val viewPool = hashMapOf<Int, ArrayDeque<CachedView>>()
    /**
     * Which layout ids each exact context class may take from the pool and have its context set
     * on.
     */
    private val classResIds = hashMapOf<Class<*>, MutableSet<Int>>()
    /**
     * Callbacks waiting for a pooled view of a layout id; the lists inside are changed only under
     * a lock on this map.
     */
    private val pendingCallbacks = ConcurrentHashMap<Int, ArrayList<ViewCacheCallback>>()
    private var finished = AtomicBoolean(false)
    private var asyncInflater: AsyncInflater? = null
    /**
     * Counts every view whose context was set, children included; only logged, never reset.
     */
    private var attachedViewCount = 0
    /**
     * Reflective handle on View's mContext; when the lookup fails it stays null and
     * reattachContext skips the swap.
     */
    private var contextField: Field? = null

    private class CachedView(val view: View, var ownerClass: Class<*>? = null)

    data class InflateConfig @JvmOverloads constructor(val layoutId: Int, val capacity: Int = 1)

    private val isMainThread: Boolean
        get() = Thread.currentThread().id == Looper.getMainLooper().thread.id

    init {
        try {
            val f = View::class.java.getDeclaredField("mContext")
            contextField = f
            f.isAccessible = true
        } catch (e: Exception) {
            Logger2.error(logTag, "reflection fail : %s", e.stackTrace)
        }
    }

    /**
     * On the main thread the callback runs at once. On any other thread it is stored under the
     * layout id that AsyncInflater.currentLayoutIdLocal holds for that thread, and pollView runs
     * it when a view of that layout is taken. It is dropped when finished is set or that thread
     * has no layout id.
     */
    fun runOrQueue(attachMainActivityCallback: ViewCacheCallback) {
        if (isMainThread) {
            attachMainActivityCallback.run()
        } else if (!finished.get()) {
            AsyncInflater.currentLayoutIdLocal()?.get()?.also {
                synchronized(pendingCallbacks) {
                    if (pendingCallbacks.containsKey(it)) {
                        pendingCallbacks[it]?.add(attachMainActivityCallback)
                    } else {
                        val list = arrayListOf<ViewCacheCallback>()
                        list.add(attachMainActivityCallback)
                        pendingCallbacks.put(it, list)
                    }
                }
            }
        }
    }

    /** Initializes the view now on the main thread, or once its pooled view is taken (as [runOrQueue]). */
    fun register(view: CacheableView) {
        runOrQueue { view.initialize() }
    }

    fun getPhoneTabKeys(context: Context): MutableSet<String>? {
        val sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        return sp.getStringSet(phoneTabKey, mutableSetOf())
    }

    fun getMainTabKeys(context: Context): MutableSet<String>? {
        val sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        return sp.getStringSet(mainTabKey, mutableSetOf())
    }

    fun setMainTabKeys(context: Context, nameSet: Set<String>) {
        val sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        sp.edit().putStringSet(mainTabKey, nameSet).apply()
    }

    fun setPhoneTabKeys(context: Context, nameSet: Set<String>) {
        val sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        sp.edit().putStringSet(phoneTabKey, nameSet).apply()
    }

    /**
     * Removing the list means each queued callback runs at most once; returns null when nothing is
     * queued for resId.
     */
    fun takePendingCallbacks(resId: Int): ArrayList<ViewCacheCallback>? {
        val callbacks = synchronized(pendingCallbacks) { pendingCallbacks.remove(resId) }
        return callbacks
    }

    /**
     * Stops fillPool and runOrQueue from adding more; classResIds is kept, so registrations
     * survive until the next prepare.
     */
    fun reset() {
        finished.set(true)
        viewPool.clear()
        pendingCallbacks.clear()
        asyncInflater = null
    }

    fun addResId(clazz: Class<*>, resId: Int) {
        classResIds.getOrPut(clazz) { HashSet() }.add(resId)
    }

    fun addResIds(clazz: Class<*>, resIds: List<Int>) {
        classResIds.getOrPut(clazz) { HashSet() }.addAll(resIds)
    }

    fun prepare(context: Context, inflateList: List<InflateConfig>) {
        // Cleared first so that fillPool works again after a reset.
        finished.set(false)
        asyncInflater = AsyncInflater(context)
        inflateList.forEach {
            fillPool(it.layoutId, it.capacity)
        }
    }

    private fun fillPool(resId: Int, capacity: Int) {
        Logger2.debug(logTag, "addViewToMap : %d, isFinish: %s", resId, finished)
        if (finished.get()) return
        val queue = viewPool.getOrPut(resId) { ArrayDeque() }
        // Only the shortfall is inflated: capacity 3 with 1 view pooled queues 2 inflates, and a
        // full or overfull pool queues none.
        val listEmptySize = capacity - queue.size
        if (listEmptySize < 0) return
        for (index in 0 until listEmptySize) {
            asyncInflater?.inflate(resId, null) { view: View, _: Int, _: ViewGroup? ->
                queue.add(CachedView(view))
            }
        }
    }

    /**
     * Uses a pooled view when one exists for resId, otherwise inflates without attaching to
     * container.
     */
    fun inflate2(inflater: LayoutInflater, container: ViewGroup?, resId: Int): View {
        val view = instance.pollView(resId)
        val curView = if (view != null && view.context::class is ContextThemeWrapper) {
            inflater.inflate(resId, container, false)
        } else {
            view ?: inflater.inflate(resId, container, false)
        }
        return curView
    }

    /** The same as [inflate2], under the name other callers use. */
    fun inflate(inflater: LayoutInflater, container: ViewGroup?, resId: Int): View = inflate2(inflater, container, resId)

    // Call up when inflate
    fun inflateForContext(
        context: Context,
        inflater: LayoutInflater,
        container: ViewGroup?,
        resId: Int,
    ): View {
        // The pool is used only when this exact context class was registered for resId through
        // addResId or addResIds; a subclass has its own javaClass and does not match.
        val view = if (classResIds[context.javaClass]?.contains(resId) == true) {
            instance.pollView(resId)
        } else {
            null
        }
        val curView = if (view != null && view.context::class is ContextThemeWrapper) {
            inflater.inflate(resId, container, false)
        } else {
            view ?: inflater.inflate(resId, container, false)
        }
        return curView
    }

    /**
     * Takes the oldest view; only on a hit are the callbacks queued for resId taken and run, on
     * the calling thread, before the view is returned.
     */
    private fun pollView(resId: Int): View? {
        val view = viewPool[resId]?.let {
            if (it.size > 0) {
                val v = it.removeAt(0)
                Logger2.debug(logTag, "view context: %s", v.view.context)
                takePendingCallbacks(resId)?.forEach { callback ->
                    callback.run()
                }
                v.view
            } else {
                null
            }
        }
        return view
    }

    /**
     * Points the inflater at the activity, then sets the context of every pooled view whose layout
     * id is registered for the activity's class, or of every pooled view when replace is true. For
     * example, with replace false, the class registered for {A}, and views pooled for A and B,
     * only A's views change. Marked views can later be dropped by clearAttachedView.
     */
    fun attachMainActivity(context: Activity, replace: Boolean = false) {
        val t = System.currentTimeMillis()
        asyncInflater?.updateContext(context)
        viewPool.forEach { (k, queue) ->
            val classSet = classResIds[context::class.java]
            val useViewClass =
                if (!replace && (classSet == null || !classSet.contains(k))) {
                    false
                } else {
                    true
                }
            queue.forEach { view ->
                if (useViewClass) {
                    view.ownerClass = context.javaClass
                    reattachContext(view.view, context)
                }
            }
        }
        Logger2.debug(logTag, "attachMainActivity view count: $attachedViewCount, replaceContext: $replace")
        Logger2.debug(logTag, "attachMainActivity time: %d", System.currentTimeMillis() - t)
    }

    // Reflect modifies view context
    private fun reattachContext(view: View, context: Context) {
        attachedViewCount++
        contextField?.set(view, context)

        if (view is ViewStub) {
            val inflater = asyncInflater?.inflater?.cloneInContext(context)
            view.layoutInflater = inflater
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                reattachContext(child, context)
            }
        }
    }

    // Drop cached views attached to the given context's class
    fun clearAttachedView(context: Context) {
        // Matches by exact class; views never attached have a null owner and stay pooled. The
        // inflater then goes back to the context from ResourceHelper.
        viewPool.forEach { (_, queue) ->
            queue.removeAll { it.ownerClass == context.javaClass }
        }
        asyncInflater?.updateContext(ResourceHelper.getContext())
    }
}
