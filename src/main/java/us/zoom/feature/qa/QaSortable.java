package us.zoom.feature.qa;

/** An item HeapSorter can order by index or by name. */
public interface QaSortable<T> {
    int compareByIndex(T other);

    int compareByName(T other);
}
