/*
 * Turns item events from a data listener into view beans and applies them to a recycler list
 * adapter. Events can be held back in two ways: by a timed block that callers start, and by an
 * optional cooldown that opens after an event is let through. Held events go into a queue of
 * pooled records. When both the block and the cooldown have ended, the queue is compressed and
 * replayed through the same add, remove, update, refresh and clear handlers. Beans are kept in a
 * key map, plus an optional extra map supplied by a subclass, and list changes are posted through
 * the view owner.
 */
package us.zoom.zmsg.dataflow

import android.content.Context
import com.google.common.math.IntMath
import com.belrozo.videobox.ptapp.ZoomPerfTelemetryHelper
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import us.zoom.core.helper.Logger2
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase.BaseViewHolder
import us.zoom.zmsg.list.FilterOption

/**
 * Subclasses supply the bean factory and log tag, and can shape items through the transform,
 * filter, empty and head hooks.
 */
abstract class MMListAdapter<Key, Raw : DataItem<Key>, Bean : ViewBean<Key, Raw>>(
    context: Context,
    private val viewOwner: MMViewOwner,
) : RecyclerAdapterBase<Bean>(context) {

    /**
     * Records the outcome of one item update so it can be applied later in a posted view task;
     * oldHash is the bean's dataHash before the update and is compared with the new hash to decide
     * whether to re-sort.
     */
    private inner class UpdateEvent(
        val type: Int,
        val bean: Bean?,
        val oldHash: Long = 0
    ) {
        override fun toString(): String {
            return "UpdateEvent(type=$type, bean=$bean, oldHash=$oldHash)"
        }
    }

    /**
     * Computes the cooldown duration for a level.
     */
    abstract class CooldownCalculator {
        /**
         * The level starts at 0, but enterCooldown raises it before reading the cooldown, so the
         * first cooldown is always computed for level 1.
         */
        private var level = 0
        fun getLevel() : Int {
            return level
        }

        fun getCooldown() : Long {
            return computeCooldown(level)
        }

        open fun increaseLevel() {
            level++
        }

        fun resetLevel() {
            level = 0
        }

        protected abstract fun computeCooldown(level: Int): Long

    }

    /**
     * With the defaults, levels 1 to 3 give 500·2^level, which is 1000, 2000 and 4000 ms; after
     * that the delay grows by 2000 per level from 4000, giving 6000 at level 4 and 8000 at level
     * 5, and it stays capped at 8000.
     */
    class ExponentialCooldown(
        private val rootCooldown: Long = DEFAULT_ROOT_COOLDOWN,
        private val maxCooldown: Long = DEFAULT_MAX_COOLDOWN,
        private val linearIncStep: Long = DEFAULT_LINEAR_STEP,
        private val linearIncLevel: Int = DEFAULT_LINEAR_LEVEL,
        private val promoteThreshold: Int = 0
    ) : CooldownCalculator() {
        companion object {
            private const val DEFAULT_ROOT_COOLDOWN = 500L
            private const val DEFAULT_MAX_COOLDOWN = 8000L
            private const val DEFAULT_LINEAR_STEP = 2000L
            private const val DEFAULT_LINEAR_LEVEL = 3
        }

        private var promoteCounter = 0

        override fun computeCooldown(level: Int): Long {
            if (level <= 0) return 0
            return if (level <= linearIncLevel) {
                rootCooldown * IntMath.pow(2, level)
            } else {
                min(
                    maxCooldown.toDouble(),
                    ((rootCooldown * IntMath.pow(2, linearIncLevel) + linearIncStep * (level - linearIncLevel)).toDouble())
                ).toLong()
            }
        }

        /**
         * With promoteThreshold of 3, only every third call raises the level; a threshold of 0 or
         * less raises it on every call.
         */
        override fun increaseLevel() {
            if (promoteThreshold > 0) {
                promoteCounter++
                if (promoteCounter < promoteThreshold) return
            }
            promoteCounter = 0
            super.increaseLevel()
        }
    }

    /**
     * Returns the same interval at every level, so successive cooldowns never lengthen.
     */
    class FixedCooldown(
        private val interval: Long,
    ) : CooldownCalculator() {
        override fun computeCooldown(level: Int): Long = interval
    }

    companion object {
        /**
         * A compile-time false, so every DEBUG-guarded log is skipped.
         */
        private const val DEBUG: Boolean = false
        private const val TYPE_REFRESH = 1
        private const val TYPE_CLEAR = 2
        private const val TYPE_ADD = 3
        private const val TYPE_REMOVE = 4
        private const val TYPE_UPDATE = 5
    }

    /**
     * Main key-to-bean map; it outlives individual events, so a bean that is updated in place
     * keeps its list identity.
     */
    private val beanMap = HashMap<Key, Bean>()

    // Pooled event; recycled instances are kept in a linked free list.
    private class DataEvent private constructor(
        var type: Int,
        var data: Any?,
        var bData: Boolean
    ) {
        // next links the free list, and order is the event's queue index, which buildUpdateMap
        // sets for sorting.
        var next: DataEvent? = null
        var order = 0
        // Clears the payload before pooling so a pooled record holds no reference to item data;
        // once the pool holds 50 records, further records are dropped.
        fun recycle() {
            type = 0
            data = null
            bData = false
            if (poolSize < MAX_POOL_SIZE) {
                next = pool
                pool = this
                poolSize++
            }
        }
        companion object {
            private const val MAX_POOL_SIZE = 50
            /**
             * These live in a companion object, so a single pool is shared by all adapter
             * instances.
             */
            private var pool: DataEvent? = null
            private var poolSize = 0
            /**
             * Takes the head of the free list if there is one and fills it in; otherwise it
             * allocates a new record.
             */
            fun obtain(type: Int, data: Any?, bData: Boolean): DataEvent {
                val event = pool
                return if (event != null) {
                    pool = event.next
                    event.next = null
                    event.type = type
                    event.data = data
                    event.bData = bData
                    poolSize--
                    event
                } else {
                    DataEvent(type, data, bData)
                }
            }
        }

        override fun toString(): String {
            return "DataEvent{type=$type, data=$data}"
        }
    }

    private val blockEndTask = Runnable {
        onBlockEnd()
    }

    /**
     * Unblocking does not release events while a cooldown is running, because flushPendingUpdates
     * also checks inCooldown.
     */
    private fun onBlockEnd() {
        Logger2.i(logTag, "[UserEvent] onBlockEnd")
        blocked.set(false)
        flushPendingUpdates()
    }

    /**
     * If events arrived during the cooldown, another cooldown starts at a higher level; a quiet
     * cooldown resets the level, so the next burst starts short again.
     */
    private fun onCooldownEnd() {
        if (DEBUG) Logger2.i(logTag, "[DataEvent] onCooldownEnd")
        inCooldown.set(false)
        flushPendingUpdates()
        if (cooldownEndPending.getAndSet(false)) {
            enterCooldown()
        } else {
            exitCooldown()
        }
    }

    /**
     * Set by startBlock and cleared by its delayed task or by onViewPaused; while it is set, every
     * incoming event is queued.
     */
    private val blocked = AtomicBoolean(false)
    private val inCooldown = AtomicBoolean(false)
    /**
     * Set when an event arrives during a cooldown; it decides whether onCooldownEnd chains another
     * cooldown.
     */
    private val cooldownEndPending = AtomicBoolean(false)
    private val pendingUpdates = ArrayList<DataEvent>()
    /**
     * Without a calculator, enterCooldown does nothing and only blocking can delay events.
     */
    private var cooldownCalculator: CooldownCalculator? = null
    private val cooldownEndTask = Runnable {
        onCooldownEnd()
    }
    private var filter: FilterOption<Raw>? = null
    /**
     * The listener exposed to the data source; each callback either queues its event or applies it
     * straight away.
     */
    private val dataListener: DataListener<Key, Raw> = object : DataListener<Key, Raw> {
        override fun onItemAdded(value: Raw) {
            val block = tryBlockDataEvent(TYPE_ADD, value)
            if (block) return
            this@MMListAdapter.onItemAdded(value)
        }

        override fun onItemRemoved(value: Raw) {
            val block = tryBlockDataEvent(TYPE_REMOVE, value)
            if (block) return
            this@MMListAdapter.onItemRemoved(value)
        }

        override fun onItemUpdated(value: Raw, resort: Boolean) {
            val block = tryBlockDataEvent(TYPE_UPDATE, value, resort)
            if (block) return
            this@MMListAdapter.onItemUpdated(value, resort)
        }

        override fun onDataListChanged(dataList: List<Raw>) {
            val block = tryBlockDataEvent(TYPE_REFRESH, dataList)
            if (block) return
            this@MMListAdapter.onDataListChanged(dataList)
        }

        override fun onClear() {
            val block = tryBlockDataEvent(TYPE_CLEAR)
            if (block) return
            clearData()
        }
    }
    /**
     * Counts events that were dropped in the background, including queued events discarded on
     * pause; it is only logged.
     */
    private var blockedUpdateCount = 0
    /**
     * Evaluated once while the base class is constructed, so an override must not depend on the
     * subclass's own properties; the same applies to createBeanFactory and getLogTag.
     */
    private val blockWhenBackground = canBlockInBackground()
    private val beanFactory: BeanFactory<Key, Raw, Bean> = createBeanFactory()
    private var inBackground: Boolean = false
    private val logTag: String = "${getLogTag()}@${hashCode()}"

    init {
        setAutoNotify(true)
    }

    /**
     * Returns true when the caller must not apply the event now. In the background with blocking
     * enabled, the event is dropped, not queued.
     */
    private fun tryBlockDataEvent(type: Int, data: Any? = null, bData: Boolean = false): Boolean {
        if (blockWhenBackground && inBackground) {
            blockedUpdateCount ++
            return true
        }
        val cd = inCooldown.get()
        val block = blocked.get()
        if (DEBUG) Logger2.i(logTag, "[DataEvent] Incoming: [${typeName(type)}], inCooldown: $cd, inBlock: $block")
        // The cooldown state is read before enterCooldown runs, so the first event of a quiet
        // period passes through and opens the cooldown; later events in that window are queued and
        // mark a follow-up cooldown.
        if (cd) {
            cooldownEndPending.set(true)
        } else {
            enterCooldown()
        }
        // Queues the event when a cooldown was already running or a block is active.
        if (!cd && !block) return false
        pendingUpdates += DataEvent.obtain(type, data, bData)
        return true
    }

    private fun typeName(type: Int) : String {
        return when (type) {
            TYPE_ADD -> "Add"
            TYPE_CLEAR -> "Clear"
            TYPE_REFRESH -> "Refresh"
            TYPE_REMOVE -> "Remove"
            TYPE_UPDATE -> "Update"
            else -> "Unknown"
        }
    }

    /**
     * Posts the end task after the current level's delay; the level is raised before the delay is
     * read.
     */
    private fun enterCooldown() {
        val calc = cooldownCalculator ?: return
        inCooldown.set(true)
        calc.increaseLevel()
        if (DEBUG) Logger2.i(logTag, "[DataEvent] enterCooldown, level: ${calc.getLevel()}")
        viewOwner.postDelayed(cooldownEndTask, calc.getCooldown())
    }

    /**
     * Only resets the level; inCooldown has already been cleared by onCooldownEnd.
     */
    private fun exitCooldown() {
        if (DEBUG) Logger2.i(logTag, "[DataEvent] exitCooldown")
        cooldownCalculator?.resetLevel()
    }

    fun getFilter(): FilterOption<Raw>? = filter

    @Suppress("UNCHECKED_CAST")
    private fun flushPendingUpdates() {
        if (inCooldown.get()) return
        if (blocked.get()) return
        val len = pendingUpdates.size
        if (len == 0) return
        val events = compressEvents(pendingUpdates)
        if (DEBUG) Logger2.i(logTag, "[DataEvent] processDelayedUpdates, compress $len updates to ${events.size}")
        events.forEach {
            when(it.type) {
                TYPE_REFRESH -> {
                    onDataListChanged(it.data as List<Raw>)
                }
                TYPE_CLEAR -> clearData()
                TYPE_ADD -> onItemAdded(it.data as? Raw)
                TYPE_REMOVE -> onItemRemoved(it.data as? Raw)
                TYPE_UPDATE -> onItemUpdated(it.data as? Raw, it.bData)
            }
        }
        // Every queued record is recycled, including those folded away by compression, because
        // compressEvents returns records taken from this list.
        pendingUpdates.forEach { it.recycle() }
        pendingUpdates.clear()
    }

    /**
     * Syncs the beans with the full list; when an extra map exists, the displayed list comes from
     * that map, synced with the filtered sublist. All raw items are released after the sync.
     */
    private fun onDataListChanged(dataList: List<Raw>) {
        ZoomPerfTelemetryHelper.addSortLeftBarHandlerStart()
        var list: List<Bean>? = null
        dataList.runAndRelease {
            list = beanMap.syncBeans(dataList)
            getExtraBeanMap()?.run {
                val subDataList = filterOriginList(dataList)
                subDataList.runAndRelease {
                    list = syncBeans(subDataList)
                }
            }
        }
        // Shows only beans whose data matches the filter; if none match, a placeholder from
        // transformEmpty is shown with its dirty flags cleared.
        val filter = filter
        if (filter != null) {
            val listToSet: MutableList<Bean> = list?.filter {
                filter.matchesItem(it.data)
            }?.toMutableList() ?: ArrayList()
            if (listToSet.isEmpty()) transformEmpty(filter)?.let {
                it.clearDirty()
                listToSet.add(it)
            }
            list = listToSet
        }
        val toSet = list
        // A non-empty result replaces the items at once; an empty one clears the list through a
        // posted task.
        if (!toSet.isNullOrEmpty()) {
            setItems(toSet, null)
            return
        }
        viewOwner.post { clearItems() }
    }

    open fun setFilter(filter: FilterOption<Raw>?) {
        this.filter = filter
    }

    protected abstract fun createBeanFactory(): BeanFactory<Key, Raw, Bean>

    /**
     * Returning null for an item removes that item's bean from the extra map on update and skips
     * it on add.
     */
    protected open fun transformItem(origin: Raw): Raw? = origin

    /**
     * A placeholder bean for a filtered list with no items; null means the list is left empty.
     */
    protected open fun transformEmpty(filter: FilterOption<Raw>): Bean? =  null

    /**
     * When non-null, this map supplies the displayed beans in place of beanMap.
     */
    protected open fun getExtraBeanMap(): MutableMap<Key, Bean>? = null

    /**
     * Removed from the list before each insertion by insertBean.
     */
    protected open fun getHeadBean(): Bean? = null

    /**
     * Uses the filter's accept test, while onDataListChanged narrows the beans with matchesItem.
     */
    protected open fun filterOriginList(originList: List<Raw>): List<Raw> {
        return filter?.let { f ->
            originList.filter { f.accept(it) }
        } ?: originList
    }

    /**
     * Lifts any block at once; with background blocking enabled, queued events are discarded, not
     * replayed.
     */
    fun onViewPaused() {
        inBackground = true
        blocked.set(false)
        if (blockWhenBackground) {
            blockedUpdateCount += pendingUpdates.size
            Logger2.i(logTag, "onViewPaused, clear $blockedUpdateCount pending updates")
            pendingUpdates.clear()
        }
    }

    /**
     * Events dropped in the background are not replayed here; only the cooldown level is reset.
     */
    open fun onViewResumed() {
        inBackground = false
        Logger2.i(logTag, "onViewResumed, $blockedUpdateCount updates blocked when view in background")
        cooldownCalculator?.resetLevel()
    }

    /**
     * Rebuilds the list from the data currently held by beanMap's beans.
     */
    protected fun reloadAll() {
        val list = beanMap.values.map { it.data }
        onDataListChanged(list)
    }

    // Everything before the last refresh/clear is folded into that event.
    private fun compressEvents(events: List<DataEvent>): List<DataEvent>  {
        if (events.isEmpty()) return events
        // Example: for the queue [Add A, Refresh L, Update B, Remove C], the refresh is at index
        // 1, so only B and C are merged into L and the Add A is dropped.
        var refreshIdx = -1
        val delayedList = ArrayList(events)
        for (i in delayedList.size - 1 downTo 0) {
            if (delayedList[i].type == TYPE_REFRESH || delayedList[i].type == TYPE_CLEAR) {
                refreshIdx = i
                break
            }
        }
        val updateMap = buildUpdateMap(delayedList, refreshIdx)
        // With no refresh or clear, one event per key is replayed in queue order; for [Add A,
        // Update B, Update A], the result is Update B and then Add A carrying A's latest data.
        return if (refreshIdx < 0) {
            val list = updateMap.values.map { it }.toMutableList()
            list.sortWith(Comparator { o1, o2 -> o1.order - o2.order })
            list
        } else {
            mergeEvents(delayedList[refreshIdx], updateMap)
        }
    }

    // Applies the per-key updates onto the snapshot list and turns the event into a refresh.
    @Suppress("UNCHECKED_CAST")
    private fun mergeEvents(
        snapsEvent: DataEvent,
        updates: Map<Key, DataEvent>,
    ): List<DataEvent> {
        // A clear with no later events stays a clear.
        if (updates.isEmpty()) return listOf(snapsEvent)
        val rawMap = HashMap<Key, Raw>()
        // A refresh's list is modified in place; a clear is turned into a refresh of an empty
        // list, so any later adds rebuild the list.
        val list: MutableList<Raw> = if (snapsEvent.type == TYPE_REFRESH) {
            (snapsEvent.data as MutableList<Raw>).also {
                it.forEach { raw ->
                    rawMap[raw.key] = raw
                }
            }
        } else {
            mutableListOf<Raw>().also {
                snapsEvent.type = TYPE_REFRESH
                snapsEvent.data = it
            }
        }
        updates.forEach { (key, event) ->
            if (!rawMap.containsKey(key)) {
                if (event.type == TYPE_ADD) list.add(event.data as Raw)
            } else {
                if (event.type == TYPE_REMOVE) {
                    list.remove(rawMap[key])
                } else {
                    val oldRaw = rawMap[key]
                    // Any event other than a remove replaces the item at its snapshot index, which
                    // keeps the refresh's order; an item that is the same instance is skipped.
                    if (oldRaw === event.data) return@forEach
                    val index = list.indexOf(oldRaw)
                    if (index >= 0) list[index] = event.data as Raw
                }
            }
        }
        return listOf(snapsEvent)
    }

    // Keeps one event per key for the events after offs; a pending remove is not overridden by an update.
    private fun buildUpdateMap(
        updates: List<DataEvent>,
        offs: Int,
    ): HashMap<Key, DataEvent> {
        val updateMap = HashMap<Key, DataEvent>()
        // An empty map is returned when the refresh or clear is the last event.
        if (offs == updates.size - 1) return updateMap
        for (i in offs + 1..updates.lastIndex) {
            val update = updates[i]
            // The order is the queue index of the latest event for the key, so sorting by it
            // replays keys in the order they last changed.
            update.order = i
            when (update.type) {
                TYPE_ADD, TYPE_REMOVE -> {
                    (update.data as? Raw)?.let { updateMap[it.key] = update }
                }
                TYPE_UPDATE -> {
                    val raw = (update.data as? Raw) ?: continue
                    // An update after a queued add or update keeps that event's type and takes the
                    // newer data; after a remove it is ignored, so a removed item is not brought
                    // back.
                    updateMap[raw.key]?.apply {
                        if (type == TYPE_REMOVE) return@apply
                        order = i
                        data = raw
                    } ?: run {
                        updateMap[raw.key] = update
                    }
                }

                // compressEvents passes only the events after the last refresh or clear, so
                // reaching this branch means the queue was not scanned correctly.
                TYPE_REFRESH, TYPE_CLEAR -> throw IllegalStateException("Refresh or clear event should not be handled here")
            }
        }
        return updateMap
    }

    /**
     * An update for a key that has no bean in beanMap produces an event with no bean, so it is
     * dropped unless the extra map handles it.
     */
    private fun onItemUpdated(value: Raw?, resort: Boolean) {
        value ?: return
        val key = value.key
        val dirty = value.changedFlags
        Logger2.i(logTag, "[DataProcess] onItemUpdated: $key, dirty: $dirty")
        var event: UpdateEvent? = null
        value.runAndRelease {
            event = updateBeanEvent(beanMap, value)
            // With an extra map, its result decides what happens in the view: a transformed item
            // is updated or added there, and a null transform removes the key.
            getExtraBeanMap()?.run {
                val subData = transformItem(value)
                subData.runAndRelease {
                    event = if (subData != null) {
                        if (containsKey(subData.key)) {
                            updateBeanEvent(this, subData)
                        } else {
                            UpdateEvent(TYPE_ADD, getOrCreateBean(this, subData))
                        }
                    } else {
                        UpdateEvent(TYPE_REMOVE, remove(value.key)?.also { it.onRemoved() })
                    }
                }
            }
        }
        val dataEvent = event ?: return
        // The view tasks below are posted, so bean state is settled before the list is touched.
        if (dataEvent.bean == null) return
        Logger2.i(getLogTag(), "[DataProcess] onItemUpdated submit data event: $dataEvent ")
        when (dataEvent.type) {
            TYPE_ADD -> viewOwner.post { insertBean(dataEvent.bean) }
            TYPE_REMOVE -> viewOwner.post { removeBean(dataEvent.bean) }
            TYPE_UPDATE -> {
                val bean = dataEvent.bean
                // A re-sort happens only when the caller asked for it and dataHash changed; the
                // bean is then removed and inserted again, which places it by the adapter's
                // insertion rules.
                val sortChanged = resort && dataEvent.oldHash != bean.dataHash
                viewOwner.post {
                    if (DEBUG) Logger2.i(logTag, "[ViewUpdate] Update view bean ${bean.hashCode()} dirty: ${java.lang.Long.toHexString(bean.dirtyFlags)}, sort changed: $sortChanged")
                    if (sortChanged) {
                        bean.clearDirty()
                        removeItem(bean)
                        insertBean(bean)
                    } else if (bean.isDirty()) {
                        // The dirty flags are passed as the payload; onBindViewHolder treats a
                        // payload of 0 as a full bind.
                        updateItem(bean, bean.dirtyFlags)
                    }
                }
            }
        }
    }

    /**
     * Copies the data into the bean only if it is a different instance, but always lets the
     * factory refresh the bean; a missing bean gives an UPDATE event with a null bean and an
     * oldHash of 0.
     */
    private fun updateBeanEvent(beanMap: Map<Key, Bean>, value: Raw): UpdateEvent {
        val bean = beanMap[value.key]
        val oldHash: Long
        if (bean != null) {
            oldHash = bean.dataHash
            if (bean.data !== value) {
                bean.updateFrom(value)
            }
            beanFactory.update(bean)
        } else {
            oldHash = 0
        }
        return UpdateEvent(TYPE_UPDATE, bean, oldHash)
    }

    private fun onItemRemoved(value: Raw?) {
        value ?: return
        if (DEBUG) Logger2.i(logTag, "[DataProcess] onItemRemoved: ${value.key}")
        var removed = beanMap.remove(value.key)?.also { it.onRemoved() }
        // When an extra map exists, its removal result replaces the main one, so only the extra
        // map's bean is removed from the list.
        getExtraBeanMap()?.let { map ->
            removed = map.remove(value.key)?.also { it.onRemoved() }
        }
        removed?.let { removeBean(it) }
    }

    /**
     * If the list empties while a filter is set, the empty placeholder is inserted.
     */
    private fun removeBean(bean: Bean) {
        removeItem(bean)
        val filter = filter
        if (getDataCount() <= 0 && filter != null) {
            transformEmpty(filter)?.let { insertBean(it) }
        }
    }

    private fun insertBean(bean: Bean) {
        val head = getHeadBean()
        if (head != null) {
            removeItem(head)
        }
        addItem(bean)
    }

    /**
     * With an extra map, the bean that is shown is the one created there, or none when
     * transformItem returns null.
     */
    private fun onItemAdded(value: Raw?) {
        value ?: return
        if (DEBUG) Logger2.i(logTag, "[DataProcess] onItemAdded size: ${value.key}")
        var bean: Bean? = null
        value.runAndRelease {
            bean = getOrCreateBean(beanMap, value)
            getExtraBeanMap()?.run {
                val subData = transformItem(value)
                subData.runAndRelease {
                    bean = if (subData != null) getOrCreateBean(this, subData) else null
                }
            }
        }
        bean?.let {
            viewOwner.post { insertBean(it) }
        }

    }

    /**
     * A key that already has a bean is handled as an update with re-sort, and null is returned so
     * the caller adds nothing; a null from the factory also adds nothing.
     */
    private fun getOrCreateBean(
        beanMap: MutableMap<Key, Bean>,
        value: Raw,
    ): Bean? {
        val key = value.key
        return if (beanMap.containsKey(key)) {
            onItemUpdated(value, true)
            null
        } else {
            beanFactory.create(value)?.also {
                beanMap[key] = it
            }
        }
    }

    private fun MutableMap<Key, Bean>.syncBeans(dataList: List<Raw>?): List<Bean>? {
        // An empty or null list clears the whole map and returns null, which makes
        // onDataListChanged clear the view.
        if (dataList.isNullOrEmpty()) {
            clear()
            return null
        }
        val validKeySet = dataList.asSequence().map { it.key }.toHashSet()
        var beanRemoved = 0
        val originSize = size
        // Removes beans whose keys are absent from the new list before syncing the rest.
        entries.removeIf {
            val remove = !validKeySet.contains(it.key)
            if (remove) beanRemoved++
            remove
        }
        val final = ArrayList<Bean>()
        var beanCreated = 0
        var beanUpdated = 0
        var beanUpdateDetailCount = 0
        // The result follows dataList's order; a key that repeats in dataList maps to one bean,
        // which is added once per occurrence and holds the data of the last one.
        dataList.forEach {
            val bean = this[it.key]
            if (bean == null) {
                beanFactory.create(it)?.let { newBean ->
                    beanCreated++
                    this[it.key] = newBean
                    final.add(newBean)
                }
            } else {
                if (bean.data !== it) {
                    beanUpdateDetailCount++
                    bean.updateFrom(it)
                }
                beanFactory.update(bean)
                final.add(bean)
                beanUpdated += if (bean.isDirty()) 1 else 0
            }
        }
        if (DEBUG) Logger2.i(logTag, "[DataProcess] onDataSetChanged@${hashCode()}:($originSize-${final.size}) added: $beanCreated, updated: $beanUpdated(new#$beanUpdateDetailCount), removed: $beanRemoved")
        return final
    }

    // Runs the action, then releases the raw items.
    private fun List<Raw>?.runAndRelease(onRun: () -> Unit) {
        onRun()
        this?.forEach {
            it.release()
        }
    }

    /**
     * release runs after the action even if the item is null, and is skipped only for a null item.
     */
    private fun Raw?.runAndRelease(onRun: () -> Unit) {
        onRun()
        this?.release()
    }

    /**
     * When true, events that arrive between onViewPaused and onViewResumed are dropped.
     */
    protected open fun canBlockInBackground() = false

    protected fun isBlocked(): Boolean {
        return blocked.get()
    }

    /**
     * Each call posts its own end task, so the first one to run lifts the block even if a later
     * call asked for longer; a duration of zero or less is ignored.
     */
    fun startBlock(durationMills: Long) {
        if (durationMills <= 0) return
        Logger2.i(logTag, "[UserEvent] onBlockStart: $durationMills")
        blocked.set(true)
        viewOwner.postDelayed(blockEndTask, durationMills)
    }

    fun getViewOwner() = viewOwner

    fun getDataListenerValue() = dataListener

    protected abstract fun getLogTag(): String

    /**
     * Both bean maps are cleared at once, while the list itself is cleared in a posted task.
     */
    private fun clearData() {
        if (DEBUG) Logger2.i(logTag, "[DataProcess] onClear")
        beanMap.clear()
        getExtraBeanMap()?.clear()
        viewOwner.post { clearItems() }
    }

    /**
     * Returns null when the holder's item is not a view bean.
     */
    fun getItemData(holder: BaseViewHolder): Raw? {
        return (getItemByHolder(holder) as? ViewBean<*, *>)?.data as? Raw
    }

    /**
     * The extra map's bean takes precedence over the main map's bean for the same key.
     */
    protected fun findBean(key: Key): Bean? {
        getExtraBeanMap()?.get(key)?.let { return it }
        return beanMap[key]
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        item: Bean
    ) {
        // A full bind counts as bringing the view up to date, so the dirty flags are cleared
        // first.
        item.clearDirty()
        onBindItem(holder, position, item)
    }

    protected open fun onBindItem(holder: BaseViewHolder, position: Int, item: Bean) {
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, item: Bean, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position, item)
        } else if ((payloads[0] as Long) == 0L) {
            onBindViewHolder(holder, position, item)
        } else {
            onBindItem(holder, position, item)
        }
    }
    /**
     * Takes effect from the next cooldown that starts; a cooldown already running keeps its posted
     * delay.
     */
    fun setCooldownCalculator(cooldownCalculator: CooldownCalculator) {
        this.cooldownCalculator = cooldownCalculator
    }
}
