/*
 * Filter entry for a selectable list, built from a filter type and label, from a line, or from a
 * contact. init then fills the label, selection and type from whichever source is set, checking
 * the line first. That source also decides the id returned by getId and whether the entry can
 * expand.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;

import us.zoom.uicommon.interfaces.LabeledItem;
import us.zoom.zphone.zpbx.PbxSharedRelationship;
import us.zoom.zphone.zpbx.VoicemailIntent;

public class CallFilterItem implements LabeledItem, SelectableItem {
    /**
     * Stays zero for line and contact items until init runs; init sets 8 for a line and 64 for a
     * contact.
     */
    private int filterType = 0;
    private VoicemailIntent contact;
    private PbxSharedRelationship line;
    private String label;
    private boolean selected = false;
    private String key;
    private String subtitle;

    public CallFilterItem(int filterType, String label) {
        this.filterType = filterType;
        this.label = label;
    }

    public CallFilterItem(PbxSharedRelationship line) {
        this.line = line;
    }

    public CallFilterItem(VoicemailIntent contact) {
        this.contact = contact;
    }

    @Override
    public String getName() {
        // Returns the key set by setKey, not the label, and is null until setKey is called.
        return key;
    }

    @Override
    public boolean isExpandable() {
        // A type-8 item expands unless it is line-only, and a type-64 item unless it is
        // contact-only, so a line item with an id is a leaf; an item built as (8, label) has no
        // line, so isLineOnly is false and it expands.
        return ((getFilterType() == 8 && !isLineOnly())
        || (getFilterType() == 64 && !isContactOnly()));
    }

    public PbxSharedRelationship getLine() {
        return line;
    }

    public int getLineType() {
        // Gives 0 when no line is set.
        return line == null ? 0 : line.getExtensionLevel();
    }

    public VoicemailIntent getContact() {
        return contact;
    }

    public boolean isLineOnly() {
        // Requires an id as well, so a line whose extension id is null does not count as
        // line-only.
        return line != null && contact == null && getId() != null;
    }

    public boolean isContactOnly() {
        return line == null && contact != null && getId() != null;
    }

    @Override
    public int getFilterType() {
        return filterType;
    }

    public String getId() {
        // The line's id wins when both a line and a contact are set.
        if(line != null)
            return line.getExtensionId();
        if(contact != null)
            return contact.getId();
        return null;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public void init(Context context) {
        // Only line and contact items change here; an item built from a filter type and label
        // keeps its values.
        if (line != null) {
            label = line.getLabel(context);
            selected = line.isChecked();
            filterType = 8;
        } else if (contact != null) {
            label = contact.getName();
            selected = contact.isSelected();
            filterType = 64;
        }
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean state) {
        selected = state;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
