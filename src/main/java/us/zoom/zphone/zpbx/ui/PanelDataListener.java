/*
 * Receives a panel's item list and loading state, and handles search keywords.
 */
package us.zoom.zphone.zpbx.ui;

import java.util.List;

public interface PanelDataListener<T> {
    void setItems(List<T> tList);

    void setLoading(boolean isLoading);

    boolean onSearch(String keyword);
}
