/*
 * Mutable display state for a conference view laid out in rows and columns. The grid size is fixed
 * at construction, while the title, the view mode, the mute, active, showing and locked flags and
 * the list of ids change through setters.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

import com.belrozo.videobox.conference.model.data.ZmConfViewMode;

import java.util.ArrayList;
import java.util.List;

public class ConfViewState {
    private String title = null;

    /**
     * The four flags are package-private, so classes in this package can change them without the
     * setters; showing has no initializer and so starts at the Java default of false.
     */
    boolean muted = false;

    boolean active = false;

    boolean showing;

    boolean locked = false;

    private ZmConfViewMode viewMode = null;

    private final int rows;
    private final int columns;

    private List<Long> ids;

    /**
     * The arguments come as columns then rows, the reverse of the field order: new
     * ConfViewState(3, 2) gives getColumns() 3 and getRows() 2.
     */
    public ConfViewState(int columns, int rows) {
        this.rows = rows;
        this.columns = columns;
        // ids starts as an empty list rather than null, but setIds can later replace it with any
        // list, including null.
        ids = new ArrayList<>();
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public String getTitle() {
        return title;
    }

    public List<Long> getIds() {
        // Returns the live list rather than a copy, so adding to it changes this state directly.
        return ids;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ZmConfViewMode getViewMode() {
        return viewMode;
    }

    public int getRows() {
        return rows;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setViewMode(ZmConfViewMode viewMode) {
        this.viewMode = viewMode;
    }

    public int getColumns() {
        return columns;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }
}
