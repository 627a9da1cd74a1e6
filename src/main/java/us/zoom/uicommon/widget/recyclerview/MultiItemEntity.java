package us.zoom.uicommon.widget.recyclerview;

/** An item of a multi-type list; its type picks the row layout. */
public interface MultiItemEntity {
    int getItemType();
}
