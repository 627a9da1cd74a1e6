package us.zoom.uicommon.widget.recyclerview;

/** How a list bean asks its items to be sorted. */
public enum SortMode {
    SORT_DEFAULT
}
