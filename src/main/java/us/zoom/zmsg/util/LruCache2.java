package us.zoom.zmsg.util;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * A size-limited cache that evicts the least recently used key.
 */
public class LruCache2<Key, Value> {
    /**
     * order lists the keys from least to most recently used and always holds the same keys as map.
     */
    private int capacity;
    private LinkedList<Key> order = new LinkedList<>();
    private HashMap<Key, Value> map = new HashMap<>();

    /**
     * @param capacity The maximum number of caches.
     */
    public LruCache2(int capacity) {
        this.capacity = capacity;
    }

    /**
     * Write data to the Cache. For existing data, the data is overwritten.
     *
     * @param key   Cached data key.
     * @param value Cached data
     */
    public void put(Key key, Value value) {
        // Removing the key first moves an existing key to the most recent end instead of listing
        // it twice. LinkedList.remove is linear, so put and get cost O(n).
        this.order.remove(key);
        this.map.put(key, value);
        this.order.add(key);
        // At most one key, the least recently used, is evicted per put. With capacity 2, putting
        // a, b, c evicts a.
        if (this.order.size() > this.capacity) {
            Key key2 = this.order.removeFirst();
            if (key2 != null)
                this.map.remove(key2);
        }
    }

    /**
     * Remove a particular element from the cache. Removing non-existent data is OK.
     *
     * @param key Cached data key
     */
    public void remove(Key key) {
        this.order.remove(key);
        this.map.remove(key);
    }

    /**
     * Get the cached data.
     *
     * @param key Cached data key
     * @return Cached data
     */
    public Value get(Key key) {
        Value value = this.map.get(key);
        // A stored null value is treated as a miss and does not refresh the key's position.
        if (value != null) {
            this.order.remove(key);
            this.order.add(key);
            return value;
        }
        return null;
    }

    /**
     * Clear the cache
     */
    public void clear() {
        this.order.clear();
        this.map.clear();
    }
}
