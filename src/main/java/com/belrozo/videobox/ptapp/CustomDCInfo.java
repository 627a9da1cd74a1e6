package com.belrozo.videobox.ptapp;

/** A data center region a meeting may use: its code, its display name and whether it is picked. */
public class CustomDCInfo {

    private final String dc;
    private String name;
    private boolean select;

    public CustomDCInfo(String dc, String name) {
        this.dc = dc;
        this.name = name;
    }

    public String getDc() {
        return dc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
