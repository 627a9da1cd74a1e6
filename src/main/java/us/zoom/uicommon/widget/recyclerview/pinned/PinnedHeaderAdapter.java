package us.zoom.uicommon.widget.recyclerview.pinned;

/**
 * An adapter of a {@link PinnedSectionRecyclerView} that tells its pinned rows by position or by
 * view type; an implementer answers the one it knows, the other stays false.
 */
public interface PinnedHeaderAdapter {
    default boolean isPinnedHeader(int position) {
        return false;
    }

    default boolean isPinnedViewType(int viewType) {
        return false;
    }

    /** Called when the list drops its pinned header after the data changed. */
    default void refreshPinnedHeader() {
    }
}
