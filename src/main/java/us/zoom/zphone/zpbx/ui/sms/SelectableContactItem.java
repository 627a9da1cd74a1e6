package us.zoom.zphone.zpbx.ui.sms;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.ui.PbxSessionContact;

/**
 * A sender number in a pick list: the caller-id contact and whether it is the chosen one. The label is the formatted
 * number, the subtitle the number's name.
 */
public class SelectableContactItem {
    @NonNull
    private final PbxSessionContact item;
    public boolean selected;

    public SelectableContactItem(@NonNull PbxSessionContact item, boolean selected) {
        this.item = item;
        this.selected = selected;
    }

    @NonNull
    public PbxSessionContact getItem() {
        return item;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getLabel() {
        return PbxUtils.formatPhoneNumber(item.getPhoneNumber());
    }

    @Nullable
    public String getSubtitle() {
        return item.getScreenName();
    }
}
