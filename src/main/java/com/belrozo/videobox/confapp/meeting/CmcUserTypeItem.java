/*
 * Mutable holder for one user type choice: a display name, a numeric type and a selected flag. Its
 * setters change the item in place and check no value.
 */
package com.belrozo.videobox.confapp.meeting;

public class CmcUserTypeItem {
    private String mTypeName;
    private int mType;
    private boolean mIsSelected;

    public CmcUserTypeItem(String typeName, int type, boolean isSelected) {
        this.mTypeName = typeName;
        this.mType = type;
        this.mIsSelected = isSelected;
    }

    public int getType() {
        return mType;
    }

    public String getmTypeName() {
        return mTypeName;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.mIsSelected = isSelected;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public void setTypeName(String typeName) {
        this.mTypeName = typeName;
    }
}
