/*
 * Mutable row for a session list: position index, title, subtitle, url and a selected flag, all
 * set by the constructor. Each one can be replaced later, and nothing here keeps index in step
 * with the row's real position in a list.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

public class SessionInfo {
    private int index;
    private String title;
    private String subtitle;
    private String url;
    private boolean selected;
    /**
     * Stores every value as given, including nulls.
     */
    public SessionInfo(int index, String title, String subtitle, String url, boolean selected) {
        this.index = index;
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
        this.selected = selected;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
