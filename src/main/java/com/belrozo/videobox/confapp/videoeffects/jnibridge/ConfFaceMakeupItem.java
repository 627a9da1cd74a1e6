/*
 * Holds one makeup item as passed in by the native side. Every field is fixed by the constructor
 * except the name, which setName can replace afterwards, for example with a display string.
 */
package com.belrozo.videobox.confapp.videoeffects.jnibridge;

/** One face-makeup / filter / avatar item as the native data layer reports it. */
public class ConfFaceMakeupItem {
    private final int type;
    private final int index;
    private final String thumbnail;
    /**
     * Left non-final so that setName can change it; the other fields cannot change after
     * construction.
     */
    private String name;
    private final String bg;
    private final String data;

    public ConfFaceMakeupItem(int type, int index, String thumbnail, String name, String bg, String data) {
        this.type = type;
        this.index = index;
        this.thumbnail = thumbnail;
        this.name = name;
        this.bg = bg;
        this.data = data;
    }

    public int getType() { return type; }

    public int getIndex() { return index; }

    public String getThumbnail() { return thumbnail; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getBg() { return bg; }

    public String getData() { return data; }
}
