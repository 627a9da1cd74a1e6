package us.zoom.zmsg.dataflow;

/** An item of a keyed list or store, identified by its key. */
public interface KeyedItem<K> {
    K getKey();

    /** Whether the item carries changes not yet shown; items without change tracking never do. */
    default boolean isDirty() {
        return false;
    }
}
