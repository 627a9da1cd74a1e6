/*
 * Single no-argument callback signalling that more items should load.
 */
package us.zoom.uicommon.widget.recyclerview.baseadapter.listener;

public interface OnLoadMoreListener {

    void onLoadMore();
}
