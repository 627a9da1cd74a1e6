package us.zoom.zimmsg.contacts.select;

import us.zoom.zimmsg.contacts.MMSelectContactsListItem;

/**
 * Told about the contact selection: items added to the list, items checked or unchecked, and any
 * other change of the selection.
 */
public interface SelectionListener {
    void onItemAdded(MMSelectContactsListItem item);

    void onItemCheckedChanged(boolean checked, MMSelectContactsListItem item);

    void onSelectionChanged();
}
