package us.zoom.zmsg.view.viewpager

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.collection.ArraySet
import androidx.collection.LongSparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.StatefulAdapter
import androidx.viewpager2.widget.ViewPager2
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import us.zoom.core.helper.Logger2
import us.zoom.libtools.fragmentmanager.runSafeTransaction

/**
 * A [RecyclerView.Adapter] implementation for sliding between pages represented by [Fragment].
 * The [Fragment.isMenuVisible] flag and the max lifecycle state follow the currently selected page.
 * In addition, the instance state of the [Fragment] collection is saved and restored across
 * activity or process death and recreation. Off-screen pages can be released according to
 * [recycleConfig].
 */
@Suppress("unused")
abstract class FragmentPagerStateAdapter(
    val mFragmentManager: FragmentManager,
    var mLifecycle: Lifecycle
) : RecyclerView.Adapter<PageViewHolder>(),
    StatefulAdapter {

    constructor(fragmentActivity: FragmentActivity) : this(
        fragmentActivity.supportFragmentManager,
        fragmentActivity.lifecycle
    )

    constructor(fragment: Fragment) : this(
        fragment.childFragmentManager,
        fragment.lifecycle
    )

    private var currentPosition = POSITION_NONE
    private val pendingRemovals = LinkedHashSet<RemoveWindowTask>()
    /**
     * Turns each queued task into a message whose what is the task's what, delayed by
     * destroyedDelayedPeriod, then empties the queue. With the default config a left page is
     * removed about 5000 ms after this runs.
     */
    private val removePendingTask = Runnable {
        for (pendingRemoval in pendingRemovals) {
            // Messages are used instead of runnables so that removeRecycleForItems can cancel one
            // item's removal with removeMessages(what).
            mUIHandler.sendMessageDelayed(
                Message.obtain(
                    mUIHandler,
                    pendingRemoval.what,
                    pendingRemoval
                ), recycleConfig.destroyedDelayedPeriod
            )
        }
        pendingRemovals.clear()
    }
    /**
     * Bound to the main looper, so all delayed removals and sweeps run on the main thread.
     */
    private val mUIHandler: Handler by lazy { RemoveWindowHandler() }
    private var recyclerView: RecyclerView? = null
    var callbacks: CallbackRegistry = CallbackRegistry()
    val fragments = LongSparseArray<Fragment?>()
    protected var lastPosition = POSITION_NONE
    private val savedStates = LongSparseArray<Fragment.SavedState?>()
    private var pagerBinder: ViewPagerBinder? = null
    private val holderItemIds = LongSparseArray<Int>()

    private var pendingGc = false
    private var inGracePeriod = false
    private val mGCRunnable: Runnable by lazy {
        Runnable { removeUnusedFragments() }
    }
    private val mGcDestroyObserver: LifecycleEventObserver by lazy {
        object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    cancelGcTask()
                    source.lifecycle.removeObserver(this)
                }
            }
        }
    }

    var recycleConfig =
        PageRecycleConfig(
            PageRecyclableStrategy.DEFAULT,
            DEFAULT_GC_PERIOD
        )

    init {
        // Stable item ids are always required; setHasStableIds() is overridden to forbid changes
        super.setHasStableIds(true)
    }

    private fun cancelGcTask() {
        mUIHandler.removeCallbacks(mGCRunnable)
    }

    private fun scheduleGCPeriodEnd() {
        // Only PRIORITY_RECYCLING schedules the delayed sweep.
        if (recycleConfig.pageRecyclableStrategy != PageRecyclableStrategy.PRIORITY_RECYCLING) {
            Logger2.warn(
                TAG,
                "[scheduleGCSpecifiedFragmentPeriod] strategy is not PRIORITY_RECYCLING"
            )
            return
        }
        // The runnable runs a sweep after gcDelayedPeriod; ON_DESTROY removes it if it is still
        // pending.
        // drop the pending gc once the lifecycle is destroyed
        mLifecycle.addObserver(mGcDestroyObserver)
        mUIHandler.postDelayed(mGCRunnable, recycleConfig.gcDelayedPeriod)
    }

    // Ends the grace period after restoring state, so that stale fragments can be removed
    private fun scheduleGracePeriodEnd() {
        val handler = mUIHandler

        val gracingRunnable = Runnable {
            inGracePeriod = false
            removeUnusedFragments()
        }

        // drop the pending runnable once the lifecycle is destroyed
        mLifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    handler.removeCallbacks(gracingRunnable)
                    source.lifecycle.removeObserver(this)
                }
            }
        })
        // When GRACE_PERIOD ends, the full sweep also removes fragments that are no longer
        // attached.
        handler.postDelayed(gracingRunnable, GRACE_PERIOD)
    }

    private fun schedulePendingRemoval() {
        // On attach, tasks queued while detached are flushed after destroyedDelayedPeriod.
        mUIHandler.postDelayed(removePendingTask, recycleConfig.destroyedDelayedPeriod)
    }

    // Cancel pending destroy tasks
    private fun cancelPendingRemoval() {
        // Only the queue flush is cancelled. Messages already posted still run, and removeWindow
        // checks that the view still has an adapter.
        mUIHandler.removeCallbacks(removePendingTask)
    }

    fun isStateSaved(): Boolean {
        return mFragmentManager.isStateSaved
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Verify that a new binder is created.
        check(pagerBinder == null)
        // The check makes attach and detach strictly alternate, with one binder per attachment.
        pagerBinder = ViewPagerBinder()
        pagerBinder!!.attachToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        // Resume removePendingTask()
        schedulePendingRemoval()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Verify that the binder is already created.
        pagerBinder!!.detachFromRecyclerView(recyclerView)
        pagerBinder = null
        this.recyclerView = null
        // Cancel removePendingTask()
        cancelPendingRemoval()
    }

    /**
     * {@inheritDoc}
     *
     * @return true if the assigned {@link PageViewHolder} will be recycled, false otherwise.
     */
    override fun onFailedToRecycleView(holder: PageViewHolder): Boolean {
        // PageViewHolder state gets cleared when a FrameLayout container
        // is detached from the window. This state includes information that tells the
        // FragmentManager that the Fragment is attached to that layout. If it is not
        // cleared, and we allow this PageViewHolder to be recycled, Fragment is still attached to
        // the removed container. Subsequent attempts to attach the fragment to a different
        // container will then be ignored, breaking the link between view and model.
        return true
    }

    override fun restoreState(savedState: Parcelable) {
        // Restoring must happen before any page is created; restored entries would otherwise mix
        // with live ones.
        check(savedStates.isEmpty() && fragments.isEmpty()) { "Expected the adapter to be 'fresh' while restoring state." }

        val bundle = savedState as Bundle

        // The saved Fragment.SavedState parcelables need a class loader to be read, so the
        // adapter's own loader is the fallback.
        if (bundle.classLoader == null) {
            bundle.classLoader = javaClass.classLoader
        }

        for (key in bundle.keySet()) {
            // Add fragments
            if (matchesPrefix(key, FRAGMENT_KEY_PREFIX)) {
                val itemId = parseId(key, FRAGMENT_KEY_PREFIX)
                val fragment = mFragmentManager.getFragment(bundle, key)
                fragments.put(itemId, fragment)
                continue
            }

            // Add fragment saved state
            if (matchesPrefix(key, SAVED_STATE_KEY_PREFIX)) {
                val itemId = parseId(key, SAVED_STATE_KEY_PREFIX)
                @Suppress("DEPRECATION")
                val state = bundle.getParcelable<Fragment.SavedState>(key)
                // With the default isValidItemId only ids 0 until itemCount are kept. For example,
                // with itemCount 3 the entry "s#5" is dropped.
                if (isValidItemId(itemId)) {
                    savedStates.put(itemId, state)
                }
                continue
            }

            // Only keys written by saveState are accepted; any other key fails the whole restore.
            throw IllegalArgumentException("Unexpected key in savedState: $key")
        }

        // After a restore the holders are not bound yet, so only fragments with invalid ids are
        // removed now. Unattached ones are kept until GRACE_PERIOD (10 s) ends and the full sweep
        // runs.
        if (!fragments.isEmpty()) {
            // remove stale fragments now, keep the rest until the grace period ends
            pendingGc = true
            inGracePeriod = true
            removeUnusedFragments()
            scheduleGracePeriodEnd()
        }
    }

    override fun saveState(): Parcelable {
        val savedState: Bundle = Bundle(fragments.size() + savedStates.size())
        for (ix in 0 until fragments.size()) {
            val itemId = fragments.keyAt(ix)
            val fragment = fragments[itemId]
            // Only added fragments are written, since putFragment needs a fragment that belongs to
            // this manager.
            if (fragment != null && fragment.isAdded) {
                val key = formatKey(FRAGMENT_KEY_PREFIX, itemId)
                mFragmentManager.putFragment(savedState, key, fragment)
            }
        }

        for (ix in 0 until savedStates.size()) {
            val itemId = savedStates.keyAt(ix)
            // Saved states of ids that are no longer valid are not carried over.
            if (isValidItemId(itemId)) {
                savedState.putParcelable(
                    formatKey(SAVED_STATE_KEY_PREFIX, itemId),
                    savedStates.get(itemId)
                )
            }
        }
        return savedState
    }

    override fun setHasStableIds(hasStableIds: Boolean) {
        throw UnsupportedOperationException(
            "Stable Ids are required for the adapter to " +
                "function properly, and the adapter takes care of setting the flag."
        )
    }

    private fun findItemIdByViewId(viewHolderId: Int): Long? {
        var result: Long? = null
        for (ix in 0 until holderItemIds.size()) {
            if (holderItemIds.valueAt(ix) == viewHolderId) {
                // A view id may map to at most one item id at a time.
                check(result == null) { "Design assumption violated: a ViewHolder can only be bound to one item at a time." }
                result = holderItemIds.keyAt(ix)
            }
        }
        return result
    }

    private fun createFragmentForPosition(position: Int) {
        val itemId = getItemId(position)
        // An existing fragment for the item is reused; a saved state is applied only to a newly
        // created one.
        if (fragments.containsKey(itemId)) {
            return
        }

        val newHost = createFragment(position)
        // A null saved state makes the fragment start fresh.
        newHost.setInitialSavedState(savedStates[itemId])

        fragments.put(itemId, newHost)
    }

    /**
     * {@inheritDoc}
     *
     * <p> In proper use, this method should never be called. Multiple ViewHolders should not be
     * bound to the same ItemId, and a ViewHolder should not be recycled without being deleted.
     * Furthermore, an itemId change is a remove and insert at the same time, meaning it can't be
     * recycled. If there's a problem with ViewHolders being bound to two position or itemId, we need
     * to debug the diff util in the notifyDataSet stuff and try to figure out why it's not creating
     * and removing items, or improperly recycling
     */
    final override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        val itemId: Long = holder.itemId
        val viewHolderId: Int = holder.container.id
        val boundItemId = findItemIdByViewId(viewHolderId) // item currently bound to the VH

        // Rebinding a holder to another item first removes the fragment of the item it showed,
        // unless canUnbindItem refuses.
        if (boundItemId != null && boundItemId != itemId && canUnbindItem(boundItemId, holder)) {
            removeFragment(boundItemId)
            holderItemIds.remove(boundItemId)
        }
        holderItemIds.put(itemId, viewHolderId)

        // Create Fragment
        createFragmentForPosition(position)

        // Set Fragment to PageViewHolder
        // make sure the FrameLayout holder is attached to the window
        // FragmentTransaction#placeInContainer requires that
        if (holder.container.isAttachedToWindow) {
            placeFragmentInViewHolder(holder)
        }

        removeUnusedFragments()
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        return PageViewHolder.create(parent)
    }

    /**
     * The container is attached to the window now, which placement requires.
     */
    override fun onViewAttachedToWindow(holder: PageViewHolder) {
        placeFragmentInViewHolder(holder)
        removeUnusedFragments()
    }

    open fun isValidItemId(itemId: Long): Boolean {
        val minItemId = 0L
        val maxItemId: Long = itemCount.toLong()
        // With itemCount 5, ids 0 to 4 are valid.
        return minItemId <= itemId && itemId < maxItemId
    }

    fun addFragmentCallback(callback: FragmentCallback) {
        callbacks.addCallback(callback)
    }

    fun removeFragmentCallback(callback: FragmentCallback) {
        callbacks.removeCallback(callback)
    }

    /**
     * Called with the id of the page that was left; strategies other than the two listed free
     * nothing.
     */
    private fun tryFreePageMemory(itemId: Long) {
        when (recycleConfig.pageRecyclableStrategy) {
            PageRecyclableStrategy.PRIORITY_RECYCLING -> scheduleGCPeriodEnd()
            PageRecyclableStrategy.RECYCLE_INVISIBLE_PAGE -> scheduleRecycleForItems(itemId)
            else -> Logger2.debug(
                TAG,
                "[tryFreePageMemory] No freeing memory."
            )
        }
    }

    private fun cancelPageMemoryFree(itemId: Long) {
        when (recycleConfig.pageRecyclableStrategy) {
            PageRecyclableStrategy.PRIORITY_RECYCLING -> cancelGcTask()
            PageRecyclableStrategy.RECYCLE_INVISIBLE_PAGE -> removeRecycleForItems(itemId)
            else -> Logger2.debug(
                TAG,
                "[tryFreePageMemory] No Canceling any gc period."
            )
        }
    }

    /**
     * Removes fragments whose item ids are no longer valid and, outside the grace period,
     * fragments that are no longer attached to any holder.
     */
    protected fun removeUnusedFragments() {
        // Does nothing unless pendingGc is set, which happens only in restoreState or when a
        // removal ran into saved state. While state is saved the manager rejects transactions, so
        // the sweep waits for the next call.
        if (!pendingGc || isStateSaved()) {
            return
        }

        // 1. collect missing / retained [ItemId] sets
        val toRemove: MutableSet<Long> = ArraySet()
        for (ix in 0 until fragments.size()) {
            val itemId = fragments.keyAt(ix)
            if (!isValidItemId(itemId)) {
                toRemove.add(itemId)
                // The holder mapping of an invalid id is dropped too, so a holder's view id cannot
                // resolve to a page that no longer exists.
                holderItemIds.remove(itemId)
            }
        }
        if (!inGracePeriod) {
            // Cleared before the full sweep. If a removal in it hits saved state, removeFragment
            // sets it again so the sweep is repeated later.
            pendingGc = false
            for (ix in 0 until fragments.size()) {
                val itemId = fragments.keyAt(ix)
                // Not attached means no holder mapping and a view without a parent.
                if (!isItemAttached(itemId)) {
                    toRemove.add(itemId)
                }
            }
        }

        // 2. remove the collected fragments
        for (itemId in toRemove) {
            removeFragment(itemId)
        }
    }

    private fun removeFragment(itemId: Long) {
        val fragment = fragments[itemId] ?: return
        // The view's parent is cast to FrameLayout and fully cleared, so the parent is expected to
        // be a holder container.
        if (fragment.view != null) {
            val viewParent = fragment.view!!.parent
            if (viewParent != null) {
                (viewParent as FrameLayout).removeAllViews()
            }
        }

        // A valid id keeps its saved state so a recreated page starts from it; an invalid id loses
        // it.
        if (!isValidItemId(itemId)) {
            savedStates.remove(itemId)
        }

        // A fragment that was never added has nothing in the manager to remove, so only the map
        // entry goes.
        if (!fragment.isAdded) {
            fragments.remove(itemId)
            return
        }

        if (isStateSaved()) {
            // We're currently in the process of saving instance state, which means that the
            // fragmentMgr will reject fragment transactions. We are, however, in an async context
            // so there's no need to update the state of the collection just yet, but that work has
            // been scheduled for when we're finished saving state.
            pendingGc = true
            return
        }

        // save the state of a fragment that is still a valid page before removing it
        if (fragment.isAdded && isValidItemId(itemId)) {
            val saveStateEntries = callbacks.collectSaveEntries(fragment)
            val savedState = mFragmentManager.saveFragmentInstanceState(fragment)
            callbacks.runEntries(saveStateEntries)
            savedStates.put(itemId, savedState)
        }

        val detachEntries = callbacks.collectDetachEntries(fragment)
        try {
            mFragmentManager.runSafeTransaction {
                setReorderingAllowed(true)
                remove(fragment)
            }

            // The entry is dropped only when the transaction succeeds; on failure the fragment
            // stays in fragments.
            fragments.remove(itemId)
        } catch (e: Exception) {
            Logger2.error(TAG, e, "[placeFragmentInViewHolder]")
        } finally {
            // Detach handles are released whether the transaction succeeded or not.
            callbacks.runEntries(detachEntries)
        }
    }

    private fun isItemAttached(itemId: Long): Boolean {
        // This could be made O(1) if we see performance problems
        return holderItemIds.containsKey(itemId) || // holds a reference to the view
                (fragments[itemId]?.view?.parent != null)
    }

    /**
     * add task to remove some pages
     */
    private fun scheduleRecycleForItems(vararg itemIds: Long) {
        // Items are queued only under RECYCLE_INVISIBLE_PAGE.
        if (recycleConfig.pageRecyclableStrategy != PageRecyclableStrategy.RECYCLE_INVISIBLE_PAGE) {
            Logger2.warn(
                TAG,
                "[scheduleGCSpecifiedFragmentPeriod] strategy is not RECYCLE_INVISIBLE_PAGE"
            )
            return
        }
        val tasksItem = itemIds.mapTo(ArrayList(itemIds.size)) {
            // what is the item id converted to Int; it is the only key used to cancel the message
            // later.
            RemoveWindowTask(itemId = it, what = it.toInt(), weakView = WeakReference(recyclerView))
        }

        // RemoveWindowTask equality uses only itemId, so an item already queued is not queued
        // twice and the existing task is kept.
        synchronized(pendingRemovals) { pendingRemovals.addAll(tasksItem) }

        // Reset removePendingTask() execute with new task
        mUIHandler.apply {
            // Re-posting moves the queue flush to the next main loop turn, so newly queued tasks
            // get their delayed messages right away.
            removeCallbacks(removePendingTask)
            post(removePendingTask)
        }
    }

    private fun removeRecycleForItems(vararg itemIds: Long) {

        // These tasks exist only for matching. Since equality is by itemId, removeAll drops the
        // queued tasks of these ids whatever their weakView holds.
        val tasksItem = itemIds.mapTo(ArrayList(itemIds.size)) {
            RemoveWindowTask(itemId = it, what = it.toInt())
        }.toSet()

        synchronized(pendingRemovals) { pendingRemovals.removeAll(tasksItem) }
        for (pendingRemoval in tasksItem) {
            // Tasks already turned into messages are no longer in pendingRemovals, so they are
            // cancelled here by their what.
            mUIHandler.removeMessages(pendingRemoval.what)
        }
    }

    /**
     * Framework sees PageViewHolder just as another view item that can be recycled. They will remain
     * attached to the window, and framework will only call [.onBindViewHolder] when they
     * become visible or get picked from recycler pool.
     *
     *
     * However, when PageViewHolder is reused, bound Fragment does not change. If it was visible
     * to user, it still is. If we ended up attaching a different Fragment to the same PageViewHolder,
     * we wouldn't be leaking the previous fragment by attaching a new one, but we are creating an
     * invisible Fragment. That's why we remove the Fragment bound to the recycled PageViewHolder.
     */
    override fun onViewRecycled(holder: PageViewHolder) {
        val viewHolderId: Int = holder.container.id
        val boundItemId: Long? = findItemIdByViewId(viewHolderId)
        if (boundItemId != null && canUnbindItem(boundItemId, holder)) {
            removeFragment(boundItemId)
            holderItemIds.remove(boundItemId)
        }
    }

    /**
     * Makes sure the fragment bound to [holder] is added and its view is shown in the holder's
     * container.
     */
    fun placeFragmentInViewHolder(holder: PageViewHolder) {
        // onBindViewHolder must have created the fragment for holder.itemId before this runs.
        val fragment = fragments[holder.itemId] ?: error("Design assumption violated.")

        val container = holder.container
        val fragmentView = fragment.view

        // A fragment with a view must be added to this manager.
        if (!fragment.isAdded && fragmentView != null) {
            error("Design assumption violated.")
        }

        // 1. added, but the view is not created yet: attach the view once it is created
        if (fragment.isAdded && fragmentView == null) {
            registerFragmentLifecycle(fragment, container)
            return
        }

        // 2. added and the view has a parent
        if (fragment.isAdded && fragmentView?.parent != null) {
            // Fragment already added to the view hierarchy; make sure it's added to the correct one
            if (fragmentView.parent != container) {
                attachViewToContainer(fragmentView, container)
            }
            return
        }

        // 3. added and the view has no parent: just put the view into the container
        if (fragment.isAdded) {
            attachViewToContainer(fragmentView!!, container)
            return
        }

        // 4. not added yet
        if (isStateSaved()) {
            // A destroyed manager will never accept the transaction, so placement is abandoned.
            if (mFragmentManager.isDestroyed) {
                return  // nothing we can do
            }
            // Waits for any lifecycle event after state is no longer saved, then retries once, and
            // only if the container is still attached.
            mLifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (isStateSaved()) {
                        return
                    }
                    source.lifecycle.removeObserver(this)
                    if (holder.container.isAttachedToWindow) {
                        placeFragmentInViewHolder(holder)
                    }
                }
            })
            return
        }

        // Registered before the add so the view created during the transaction is moved into the
        // container.
        registerFragmentLifecycle(fragment, container)
        val addViewEntries = callbacks.collectAttachEntries(fragment)
        try {
            fragment.setMenuVisibility(false) // so that there is no flicker on screen
            mFragmentManager.runSafeTransaction {
                setReorderingAllowed(true)
                // The tag comes from adapterPosition, which is RecyclerView.NO_POSITION (-1) when
                // the holder's position is unknown.
                addWithTag(fragment, getItemTag(holder.adapterPosition))
            }
            // Applies max lifecycle and menu visibility to the newly added fragment right away.
            pagerBinder!!.updateCurrentFragment(dataSetChanged = false)
        } catch (e: Exception) {
            Logger2.error(TAG, e, "[placeFragmentInViewHolder]")
        } finally {
            callbacks.runEntries(addViewEntries)
        }
    }

    abstract fun createFragment(position: Int): Fragment

    /**
     * Attaches the fragment's view to [container] once the view has been created.
     */
    private fun registerFragmentLifecycle(fragment: Fragment, container: FrameLayout) {
        mFragmentManager.registerFragmentLifecycleCallbacks(
            ViewAttachCallback(fragment, this, container),
            false
        )
    }

    fun attachViewToContainer(v: View, container: FrameLayout) {
        // A container holds at most one child, the page view.
        if (container.childCount > 1) {
            error("Design assumption violated.")
        }

        if (v.parent == container) {
            // container already contains the view
            return
        }
        // removes orphaned views
        if (container.childCount > 0) {
            container.removeAllViews()
        }
        if (v.parent != null) {
            // detach the root view from whatever temp hierarchy it was attached to
            val originalParent = v.parent as ViewGroup
            originalParent.removeView(v)
        }
        container.addView(v)
    }

    /**
     * Position 4 gives item id 4; isValidItemId and itemIdToPosition rely on this mapping by
     * default.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * @return a specific tag that can be used for FragmentTransaction.add and FragmentManager.findFragmentByTag
     */
    abstract fun getItemTag(position: Int): String

    /**
     * Whether the fragment of [itemId] may be removed from its holder.
     */
    protected open fun canUnbindItem(itemId: Long, itemHolder: PageViewHolder?) = true

    /**
     * The default matches getItemId, where the id equals the position; a subclass changing ids
     * must keep these in step.
     */
    protected open fun itemIdToPosition(itemId: Long) = itemId.toInt()

    protected open fun isPositionPinned(position: Int) = false

    abstract class PageChangeListener : ViewPager2.OnPageChangeCallback() {

        /**
         * @param position 'Position index' in the current adapter
         */
        open fun onItemSelected(position: Int) {
        }
    }

    abstract class FragmentCallback {

        interface Handle {
            fun release()
        }

        /**
         * Register an entry listening for pending [savedInstanceState]
         */
        @ExperimentalFragmentStateAdapterApi
        open fun getSaveEntry(fragment: Fragment): Handle = EMPTY_HANDLE

        /**
         * Register an entry listening for pending [Lifecycle.Event.ON_RESUME]
         */
        open fun getMaxStateEntry(
            fragment: Fragment,
            maxLifecycleState: Lifecycle.State
        ): Handle = EMPTY_HANDLE

        /**
         * Register an entry listening for pending [Lifecycle.Event.ON_DESTROY]
         */
        open fun getDetachEntry(fragment: Fragment): Handle = EMPTY_HANDLE

        /**
         * Register an entry listening for pending [Lifecycle.Event.ON_CREATE]
         */
        open fun getAttachEntry(fragment: Fragment): Handle = EMPTY_HANDLE

        companion object {
            private val EMPTY_HANDLE: Handle = object : Handle {
                override fun release() {
                }
            }
        }
    }

    inner class ViewPagerBinder {
        private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
        private var dataObserver: RecyclerView.AdapterDataObserver? = null
        private var lifecycleObserver: LifecycleEventObserver? = null
        private var viewPager: ViewPager2? = null
        private var currentItemId: Long = -1L

        fun attachToRecyclerView(recyclerView: RecyclerView) {
            viewPager = recyclerView.findViewPager()

            // 1. page change callback
            val adapter = this@FragmentPagerStateAdapter
            pageChangeCallback = object : PageChangeListener() {

                // The position here is the page that was left. Exceptions are logged so they do
                // not reach the pager.
                override fun onItemSelected(position: Int) {
                    try {
                        val itemId: Long = adapter.getItemId(position)
                        adapter.tryFreePageMemory(itemId)
                    } catch (e: Exception) {
                        Logger2.error(
                            TAG,
                            e,
                            "[crash]"
                        )
                    }
                }

                // updateCurrentFragment returns while scrolling, so the change to idle is what
                // applies the new page.
                override fun onPageScrollStateChanged(state: Int) {
                    updateCurrentFragment(dataSetChanged = false)
                }

                override fun onPageSelected(position: Int) {
                    // currentPosition takes the previous lastPosition and lastPosition takes the
                    // new page, so onItemSelected gets the page just left. For example, from 0
                    // selecting 1 gives currentPosition 0 and lastPosition 1, and freeing page 0
                    // is scheduled. Selecting 0 again matches currentPosition, which cancels
                    // freeing page 0 and schedules freeing page 1.
                    if (currentPosition == position) {
                        cancelPageMemoryFree(getItemId(currentPosition))
                    }
                    currentPosition = lastPosition
                    lastPosition = position
                    if (currentPosition != -1 && currentPosition != lastPosition) {
                        onItemSelected(currentPosition)
                    }
                    updateCurrentFragment(dataSetChanged = false)
                }
            }
            viewPager!!.registerOnPageChangeCallback(pageChangeCallback!!)

            // 2. adapter data observer
            dataObserver = object : SimpleDataObserver() {
                // Every data change forces an update even when the current item id is the same.
                override fun onChanged() {
                    updateCurrentFragment(dataSetChanged = true)
                }
            }
            this@FragmentPagerStateAdapter.registerAdapterDataObserver(dataObserver!!)

            // 3. lifecycle observer
            lifecycleObserver = LifecycleEventObserver { _, _ ->
                updateCurrentFragment(dataSetChanged = false)
            }

            // Every lifecycle event of the host reapplies the max lifecycle states.
            this@FragmentPagerStateAdapter.mLifecycle.addObserver(lifecycleObserver!!)
        }

        fun detachFromRecyclerView(recyclerView: RecyclerView) {
            recyclerView.findViewPager().unregisterOnPageChangeCallback(pageChangeCallback!!)
            this@FragmentPagerStateAdapter.unregisterAdapterDataObserver(dataObserver!!)
            this@FragmentPagerStateAdapter.mLifecycle.removeObserver(lifecycleObserver!!)
            viewPager = null
        }

        /**
         * Resumes the fragment of the current page and caps every other added fragment at
         * [Lifecycle.State.STARTED]; only the current page's menu is visible.
         *
         * @param dataSetChanged update even if the current item id has not changed
         */
        fun updateCurrentFragment(dataSetChanged: Boolean) {
            // updateCurrentFragment() can be invoked even when the host activity is already stopped.
            // If we do not check the state here, committing the transaction below will
            // throw an IllegalStateException.
            if (this@FragmentPagerStateAdapter.isStateSaved()) {
                return
            }

            // Scroll behavior will be handled by [onPageSelected] and [onPageScrollStateChanged]
            if (viewPager!!.scrollState != ViewPager2.SCROLL_STATE_IDLE) {
                return
            }

            if (fragments.isEmpty() || itemCount == 0) {
                return
            }

            // If the last position is invalid, fall back to the pager's current item.
            var position = lastPosition
            // After the data shrinks, lastPosition can be out of range. For example, lastPosition
            // 5 with itemCount 3 falls back to the pager's current item.
            if (position <= -1 || position >= itemCount) {
                position = viewPager!!.currentItem
                lastPosition = position
            }
            if (position >= itemCount) {
                return
            }

            // Return because the page for this position was already visible.
            val itemId = getItemId(position)
            if (itemId == currentItemId && !dataSetChanged) {
                return
            }

            val fragment = fragments[itemId]
            // A fragment that is not yet added gets its state applied after
            // placeFragmentInViewHolder adds it.
            if (fragment == null || fragment.isAdded.not()) {
                return
            }

            currentItemId = itemId
            val transaction = mFragmentManager.beginTransaction()

            var visibleItem: Fragment? = null
            val allHandles = ArrayList<List<FragmentCallback.Handle>>()

            for (i in 0 until fragments.size()) {
                val key = fragments.keyAt(i)
                val item = fragments.valueAt(i)
                if (item!!.isAdded.not()) {
                    continue
                }

                // Every added fragment other than the current one is capped at STARTED, and only
                // the current page's menu is visible.
                if (key != currentItemId) {
                    // Cap the other fragments at STARTED
                    transaction.setMaxLifecycle(item, Lifecycle.State.STARTED)
                    val handle = callbacks.collectMaxStateEntries(item, Lifecycle.State.STARTED)
                    allHandles.add(handle)
                } else {
                    visibleItem = item
                }
                item.setMenuVisibility(key == currentItemId)
            }

            // Resume the visible fragment
            visibleItem?.let {
                transaction.setMaxLifecycle(it, Lifecycle.State.RESUMED)
                val handle = callbacks.collectMaxStateEntries(it, Lifecycle.State.RESUMED)
                allHandles.add(handle)
            }

            if (!transaction.isEmpty) {
                transaction.commitNow()
                // Handles are released after the commit in reverse order of collection, so the
                // resumed page's handles run first.
                allHandles.reverse()
                for (handle in allHandles) {
                    callbacks.runEntries(handle)
                }
            }
        }

        private fun RecyclerView.findViewPager(): ViewPager2 {
            // The pager's RecyclerView must be a direct child of ViewPager2.
            val parent = parent

            check(parent is ViewPager2) { "Expected ViewPager2 instance. Got: $parent" }
            return parent
        }
    }

    class CallbackRegistry {

        /**
         * Copy-on-write lets callbacks be added or removed while a collect call iterates over a
         * snapshot.
         */
        private val callbacks = CopyOnWriteArrayList<FragmentCallback>()

        fun addCallback(callback: FragmentCallback) {
            callbacks.add(callback)
        }

        fun removeCallback(callback: FragmentCallback) {
            callbacks.remove(callback)
        }

        fun runEntries(entries: List<FragmentCallback.Handle>) {
            entries.forEach { it.release() }
        }

        fun collectAttachEntries(fragment: Fragment): List<FragmentCallback.Handle> {
            return ArrayList<FragmentCallback.Handle>().apply {
                callbacks.forEach { callback ->
                    add(callback.getAttachEntry(fragment))
                }
            }
        }

        fun collectDetachEntries(fragment: Fragment): List<FragmentCallback.Handle> {
            return ArrayList<FragmentCallback.Handle>().apply {
                callbacks.forEach { callback ->
                    add(callback.getDetachEntry(fragment))
                }
            }
        }

        fun collectMaxStateEntries(
            fragment: Fragment,
            maxState: Lifecycle.State
        ): List<FragmentCallback.Handle> {
            return ArrayList<FragmentCallback.Handle>().apply {
                callbacks.forEach { callback ->
                    add(callback.getMaxStateEntry(fragment, maxState))
                }
            }
        }

        fun collectSaveEntries(fragment: Fragment): List<FragmentCallback.Handle> {
            return ArrayList<FragmentCallback.Handle>().apply {
                callbacks.forEach { callback ->
                    add(callback.getSaveEntry(fragment))
                }
            }
        }
    }

    /**
     * Moves the view of [fragment] into [container] as soon as the view is created.
     */
    private class ViewAttachCallback(
        private val fragment: Fragment,
        private val adapter: FragmentPagerStateAdapter,
        private val container: FrameLayout
    ) : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewCreated(
            fm: FragmentManager,
            f: Fragment,
            v: View,
            savedInstanceState: Bundle?
        ) {
            if (f == fragment) {
                // Unregisters on the first matching view, so each registration moves one view
                // once; non-recursive registration sees only this manager's own fragments.
                fm.unregisterFragmentLifecycleCallbacks(this)
                adapter.attachViewToContainer(v, container)
            }
        }
    }

    /**
     * Main thread handler that runs the queued [RemoveWindowTask]s.
     */
    class RemoveWindowHandler : Handler(Looper.getMainLooper()) {

        /**
         * Messages whose obj is not a RemoveWindowTask are ignored.
         */
        override fun handleMessage(msg: Message) {
            val obj = msg.obj
            if (obj is RemoveWindowTask) {
                obj.removeWindow()
            }
        }
    }


    inner class RemoveWindowTask(
        val itemId: Long,
        val what: Int = 0,
        val weakView: WeakReference<RecyclerView?> = WeakReference(null)
    ) {

        /**
         * Remove some fragment from [FragmentManager]
         */
        fun removeWindow() {
            // The weak reference keeps a pending message from holding the RecyclerView. A task
            // built with the default empty reference stops here.
            val targetView = weakView.get()
            if (targetView == null || targetView.adapter == null) {
                Logger2.info(
                    TAG,
                    "[RemoveWindowTask\$run] The current adapter hasn't been attached to RecyclerView."
                )
                return
            }


            if (!canUnbindItem(itemId, null)) {
                Logger2.info(
                    TAG,
                    "[RemoveWindowTask\$run] $itemId cannot be recyclable."
                )
                return
            }

            val itemPosition = itemIdToPosition(itemId)
            // The data can change during the delay, so the position is checked against the current
            // itemCount before anything is removed.
            if (itemPosition < 0 || itemPosition >= itemCount) {
                Logger2.debug(
                    TAG,
                    "[RemoveWindowTask\$run] itemId[$itemId]'s itemPosition is valid."
                )
                return
            }

            if (isPositionPinned(itemPosition)) {
                Logger2.info(
                    TAG,
                    "[RemoveWindowTask\$run] itemPosition[" + itemPosition + "] is selected " +
                            "at present, so cannot be graced."
                )
                return
            }

            // Removes the mapping as well, so the item no longer counts as attached in
            // removeUnusedFragments.
            removeFragment(itemId)
            holderItemIds.remove(itemId)
            // notify the adapter so that the item is bound again and its fragment recreated
            targetView.adapter?.notifyItemChanged(itemPosition)
        }

        override fun equals(other: Any?): Boolean {
            return other is RemoveWindowTask && this.itemId == other.itemId
        }

        /**
         * Derived from itemId only, matching equals. For example, itemId 2 gives 62.
         */
        override fun hashCode(): Int {
            return (this.itemId * 31).toInt()
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class ExperimentalFragmentStateAdapterApi

    private abstract class SimpleDataObserver : RecyclerView.AdapterDataObserver() {
        abstract override fun onChanged()

        // All RecyclerView notifying events are redirected to onChanged
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            onChanged()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            onChanged()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            onChanged()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            onChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            onChanged()
        }
    }

    /**
     * Both periods are in milliseconds.
     */
    data class PageRecycleConfig(
        val pageRecyclableStrategy: PageRecyclableStrategy,
        val gcDelayedPeriod: Long,
        val destroyedDelayedPeriod: Long = 5000L,
    )

    companion object {
        private const val TAG = "FragmentPagerStateAdapter"
        private const val FRAGMENT_KEY_PREFIX = "f#"
        private const val SAVED_STATE_KEY_PREFIX = "s#"

        /**
         * No page position.
         */
        private const val POSITION_NONE = -1

        /**
         * Unit is Millisecond
         */
        private const val DEFAULT_GC_PERIOD = 10_000L

        /**
         * Unit is Millisecond
         */
        private const val GRACE_PERIOD = 10_000L

        private fun matchesPrefix(key: String, prefix: String): Boolean {
            // "f#" alone is rejected and "f#0" is accepted.
            return key.startsWith(prefix) && key.length > prefix.length
        }

        /**
         * formatKey("f#", 3) gives "f#3", and parseId reverses it to 3.
         */
        private fun formatKey(prefix: String, id: Long): String = prefix + id

        /**
         * A non-numeric suffix throws NumberFormatException.
         */
        private fun parseId(key: String, prefix: String): Long = key.substring(prefix.length).toLong()
    }
}
