/*
 * Mutable holder of a page's id, visit count and scroll depth; copyFrom overwrites all three
 * fields from another snapshot.
 */
package us.zoom.uicommon.track;

public class PageSnapshot {
    public int pageId;
    public int visitCount;
    public int scrollDepth;

    public void copyFrom(PageSnapshot source) {
        this.pageId = source.pageId;
        this.visitCount = source.visitCount;
        this.scrollDepth = source.scrollDepth;
    }
}
