package us.zoom.zmeetingmsg.view;

import us.zoom.uicommon.model.MenuItem2;

/**
 * An action on a subgroup member in {@link SubgroupMemberActionSheet}: its label, action code and
 * text colour.
 */
public class MemberActionItem extends MenuItem2 {

    public MemberActionItem(String label, int action, int textColor) {
        super(action, label, textColor);
    }
}
