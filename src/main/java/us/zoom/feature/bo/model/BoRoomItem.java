package us.zoom.feature.bo.model;

import androidx.annotation.Nullable;

import us.zoom.feature.bo.BOObject;

/** One row of the room picker: a breakout room and whether it is the picked one. */
public class BoRoomItem {
    @Nullable
    private BOObject boObject;
    private boolean selected;

    @Nullable
    public BOObject getBoObject() {
        return boObject;
    }

    public void setBoObject(@Nullable BOObject boObject) {
        this.boObject = boObject;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
