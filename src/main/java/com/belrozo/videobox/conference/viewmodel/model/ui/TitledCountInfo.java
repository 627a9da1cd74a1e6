/*
 * Count and title for an item whose refresh flag and id are fixed at construction. The count and
 * title can be set afterwards.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

public class TitledCountInfo {
    final boolean needRefresh;
    final int id;

    /**
     * Stays 0 until setCount runs.
     */
    int count;
    /**
     * Stays null until setTitle runs.
     */
    String title;

    public TitledCountInfo(boolean needRefresh, int id) {
        this.needRefresh = needRefresh;
        this.id = id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
