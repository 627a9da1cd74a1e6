/*
 * Models one entry of a caller ID or call-history filter list, backed by a CallHistoryFilter, a
 * ContactInfo set through update, or both. The filter flag picks between two numbering schemes:
 * without a filter, getFilterType reports -1 when the flag is set and 0 otherwise, and
 * isExpandable and hasZpbxItem test against the matching scheme. init fills the label, selection
 * and sub-label from the filter and reads the flag, so setFilterFlag must be called before init.
 */
package us.zoom.zphone.ui;

import android.content.Context;

import us.zoom.uicommon.interfaces.LabeledItem;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.CallHistoryFilter;
import us.zoom.zphone.zpbx.ui.SelectableItem;

public class CallerIdListItem implements LabeledItem, SelectableItem {
    private String label;
    private String subLabel = null;
    private boolean selected;
    private boolean filterFlag;
    private ContactInfo zpbxItem = null;
    private CallHistoryFilter pbxCall;

    public CallerIdListItem(CallHistoryFilter pbxCall) {
        this.pbxCall = pbxCall;
    }

    /**
     * A null contact leaves the item unchanged; otherwise the number becomes the label and the
     * display name the sub-label.
     */
    public void update(Context context, ContactInfo item) {
        if (item == null) {
            return;
        }
        label = item.getNumber();
        subLabel = item.getDisplayName();
        zpbxItem = item;
    }

    @Override
    public boolean isExpandable() {
        // Example: with the flag off a type 6 entry is expandable; with it on, a type 4 entry is.
        return filterFlag ? getFilterType() == 4 : getFilterType() == 6;
    }

    public ContactInfo getZpbxItem() {
        return zpbxItem;
    }

    public boolean hasZpbxItem() {
        // True only when the type is the no-filter value for the current scheme and a contact is
        // stored, e.g. no filter, flag off and update already called.
        return filterFlag ? getFilterType() == -1 && zpbxItem != null : getFilterType() == 0 && zpbxItem != null;
    }

    @Override
    public int getFilterType() {
        return pbxCall == null ? (filterFlag
                ? -1
                : 0) :
                pbxCall.getFilterType();
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public void init(Context context) {
        // Without a filter this does nothing and keeps the values from update or setSubLabel.
        if (pbxCall != null) {
            label = CallHistoryFilter
                    .getFilterName(context, pbxCall.getFilterType(), filterFlag);
            selected = pbxCall.isChecked();
            subLabel = PbxUtils.formatPhoneNumber(pbxCall.getLineNumber());
        }
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setFilterFlag(Boolean filterFlag) {
        this.filterFlag = filterFlag;
    }

    @Override
    public String getName() {
        return subLabel;
    }

    public void setSubLabel(String subLabel) {
        this.subLabel = subLabel;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
