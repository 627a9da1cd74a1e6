/*
 * Accepts the OnLoadMoreListener to call when more data should load.
 */
package us.zoom.uicommon.widget.recyclerview.baseadapter.listener;

public interface LoadMoreListenerSetter {

    void setOnLoadMoreListener(final OnLoadMoreListener listener);
}
