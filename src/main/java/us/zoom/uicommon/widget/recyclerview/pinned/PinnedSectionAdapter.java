package us.zoom.uicommon.widget.recyclerview.pinned;

/**
 * An adapter of a {@link PinnedSectionRecyclerView} whose section headers stay pinned at the top.
 */
public interface PinnedSectionAdapter {
    boolean isHeaderPosition(int position);
}
