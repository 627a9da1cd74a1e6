/*
 * Immutable page-change event carrying page numbers, change type and page id.
 */
package us.zoom.component.sdk.annotatedef;

public final record PageChangeInfo(
        int confInstType,
        long renderViewHandle,
        int currentPageNum,
        int totalPageNum,
        int changeType,
        int pageId) {

    @Deprecated
    public PageChangeInfo(int currentPageNum, int totalPageNum, int changeType, int pageId) {
        this(0, 0, currentPageNum, totalPageNum, changeType, pageId);
    }
}
