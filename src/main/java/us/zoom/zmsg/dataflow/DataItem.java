package us.zoom.zmsg.dataflow;

/**
 * Keyed data of a list row that records which of its fields changed: a setter calls markChanged with
 * its field index (0 to getFieldCount() - 1); getContentHash covers the fields that decide sorting.
 */
public abstract class DataItem<K> implements KeyedItem<K> {
    private long changedFlags;

    public abstract int getFieldCount();

    public abstract long getContentHash();

    protected void markChanged(int index) {
        if (index < 0 || index >= getFieldCount() || index >= Long.SIZE) {
            throw new IllegalArgumentException("field index out of range: " + index);
        }
        changedFlags |= 1L << index;
    }

    /** One bit per field index that changed. */
    public long getChangedFlags() {
        return changedFlags;
    }

    @Override
    public boolean isDirty() {
        return changedFlags != 0;
    }

    /** Called when the list is done with this item. */
    public void release() {
    }
}
