package us.zoom.zmsg.dataflow;

import java.util.BitSet;

/**
 * Keyed data of a list row that records which of its fields changed: a setter calls markChanged with
 * its field index (0 to getFieldCount() - 1), which lands in requests until a subclass clears it;
 * getContentHash covers the fields that decide sorting.
 */
public abstract class DataItem<K> implements KeyedItem<K> {
    /** The indices of the fields changed since requests was last cleared. */
    protected final BitSet requests = new BitSet();

    public abstract int getFieldCount();

    public abstract long getContentHash();

    protected void markChanged(int index) {
        if (index < 0 || index >= getFieldCount() || index >= Long.SIZE) {
            throw new IllegalArgumentException("field index out of range: " + index);
        }
        requests.set(index);
    }

    /** One bit per field index that changed. */
    public long getChangedFlags() {
        return requests.isEmpty() ? 0L : requests.toLongArray()[0];
    }

    /** Whether any field changed since requests was last cleared. */
    public boolean isChanged() {
        return !requests.isEmpty();
    }

    @Override
    public boolean isDirty() {
        return isChanged();
    }

    /** Called when the list is done with this item. */
    public void release() {
    }
}
