package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.interfaces.LabeledItem;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.ui.PbxSessionContact;

/**
 * A sender number in a pick list: the caller-id contact and whether it is the chosen one. The label is the formatted
 * number, the subtitle the number's name.
 */
public class SelectableContactItem implements LabeledItem {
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

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String getLabel() {
        return PbxUtils.formatPhoneNumber(item.getPhoneNumber());
    }

    @Nullable
    public String getSubtitle() {
        return item.getScreenName();
    }

    @Nullable
    @Override
    public String getName() {
        return item.getScreenName();
    }

    @Override
    public void init(Context context) {
    }
}
