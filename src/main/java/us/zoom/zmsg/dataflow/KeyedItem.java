package us.zoom.zmsg.dataflow;

/** An item of a keyed list or store, identified by its key. */
public interface KeyedItem<K> {
    K getKey();
}
