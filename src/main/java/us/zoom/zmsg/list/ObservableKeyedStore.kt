/*
 * Keeps items in a map by their own key and tells every registered DataListener about each add,
 * update, removal, clear or bulk load. The public mutators change the map first and then call a
 * private notify method, which walks the observers in registration order. Observers are held in a
 * copy-on-write list, so a listener may add or remove observers during a callback without breaking
 * the loop in progress. The item map has no locking.
 */
package us.zoom.zmsg.list

import androidx.core.util.Predicate
import java.util.concurrent.CopyOnWriteArrayList
import us.zoom.zmsg.dataflow.DataListener
import us.zoom.zmsg.dataflow.KeyedItem
import us.zoom.zmsg.dataflow.ObservableStore

abstract class ObservableKeyedStore<K, V : KeyedItem<K>> : ObservableStore<K, V> {
    private val observers = CopyOnWriteArrayList<DataListener<K, V>>()
    private val items = mutableMapOf<K, V>()

    override fun addObserver(observer: DataListener<K, V>) {
        // If the same observer is added twice, it is kept only once, so it receives each event
        // once.
        if (!observers.contains(observer)) {
            observers.add(observer)
        }
    }

    override fun removeObserver(observer: DataListener<K, V>) {
        observers.remove(observer)
    }

    fun putItem(value: V) {
        val key = value.key
        // Putting the exact same instance again fires nothing. An equal but distinct object
        // replaces the stored one and fires an update with resort true.
        if (items[key] !== value) {
            val old = items.put(key, value)
            if (old == null) {
                notifyAdded(value)
            } else {
                notifyUpdated(value, true)
            }
        }
    }

    fun removeByKey(key: K): V? {
        val item = items.remove(key)
        if (item != null) {
            notifyRemoved(item)
        }
        return item
    }

    fun updateByKey(key: K, resort: Boolean): Boolean {
        val item = items[key] ?: return false
        notifyUpdated(item, resort)
        return true
    }

    fun update(value: V): Boolean {
        return updateItem(value, true)
    }

    fun updateItem(value: V, resort: Boolean): Boolean {
        val key = value.key
        // An unknown key returns false and adds nothing; inserting is only done through putItem or
        // addItems.
        val old = items[key] ?: return false

        // A new instance always replaces the stored one and notifies. If the same instance is
        // passed and it reports dirty, no event fires and the method returns false.
        if (old !== value) {
            items[key] = value
        } else if (old.isDirty()) {
            return false
        }
        notifyUpdated(value, resort)
        return true
    }

    fun countMatching(visitor: (V) -> Boolean): Int {
        // Despite the name, this sends an update with resort true for every match and returns how
        // many were notified.
        return updateMatching(visitor, true)
    }

    fun updateMatching(visitor: (V) -> Boolean, resort: Boolean): Int {
        var count = 0
        items.values.forEach { item ->
            if (visitor(item)) {
                // The stored instance is passed back, so only the dirty check can skip it. For
                // example, with three matches of which one is dirty, the method returns 2.
                if (updateItem(item, resort)) {
                    count++
                }
            }
        }
        return count
    }

    fun findFirst(condition: Predicate<V>): V? {
        return items.values.find { condition.test(it) }
    }

    fun removeFirstMatching(condition: (V) -> Boolean) {
        // Only the first match in map iteration order is removed, and that removal notifies
        // observers.
        items.values.find(condition)?.let {
            removeByKey(it.key)
        }
    }

    fun sumBy(counter: Counter<V>): Int {
        var sum = 0
        items.values.forEach { item ->
            sum += counter.count(item)
        }
        return sum
    }

    fun clear() {
        // Clearing an already empty store sends no onClear.
        if (items.isNotEmpty()) {
            items.clear()
            notifyCleared()
        }
    }
    fun getItem(key: K?): V? {
        if (key == null) {
            return null
        }
        return items[key]
    }

    fun contains(key: K): Boolean {
        return items.contains(key)
    }

    fun addItems(list: List<V>, replace: Boolean = false) {
        // With replace, the map is cleared silently without onClear. The now-empty store then
        // takes the bulk branch below.
        if (replace) {
            items.clear()
        }
        if (isNotEmpty()) {
            // Existing items: merge one by one so observers get per-item add/update events
            list.forEach { putItem(it) }
        } else {
            // Duplicate keys in the list keep the last item. Observers get a single
            // onDataListChanged instead of one add per item.
            items.putAll(list.associateBy { it.key })
            notifyListChanged()
        }
    }

    private fun notifyAdded(item: V) {
        observers.forEach { it.onItemAdded(item) }
    }

    private fun notifyUpdated(item: V, resort: Boolean) {
        observers.forEach { it.onItemUpdated(item, resort) }
    }

    private fun notifyRemoved(item: V) {
        observers.forEach { it.onItemRemoved(item) }
    }

    fun notifyListChanged() {
        // Each observer receives its own ArrayList copy of the current values.
        observers.forEach { it.onDataListChanged(ArrayList(items.values)) }
    }

    private fun notifyCleared() {
        observers.forEach { it.onClear() }
    }

    fun size(): Int {
        return items.size
    }

    fun isNotEmpty(): Boolean {
        return items.isNotEmpty()
    }

    fun isEmpty(): Boolean {
        return items.isEmpty()
    }

    fun interface Counter<T> {
        fun count(item: T): Int
    }
}
