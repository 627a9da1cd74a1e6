package us.zoom.zimmsg.view.mm;

/** Told when a search result list's empty state may have changed. */
public interface EmptyViewUpdateListener {
    void onEmptyViewUpdated(boolean isEmpty);
}
