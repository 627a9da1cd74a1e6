package us.zoom.zimmsg.view.mm;

import us.zoom.zimmsg.contacts.MMSelectContactsListItem;

/**
 * A group or channel row of the select-contacts list. The group state (room, public, shared-space,
 * PMC and folder flags) is the one MMSelectContactsListItem already carries; the type tells the
 * adapter to bind the row as a group.
 */
public class MMSelectGroupsListItem extends MMSelectContactsListItem {
}
