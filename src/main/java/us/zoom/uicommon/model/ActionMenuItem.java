package us.zoom.uicommon.model;

/**
 * A menu item of an action menu: its action code, label, whether it is checkable, and its int value (the icon
 * constants of MenuItem2 are given here).
 */
public class ActionMenuItem extends MenuItem2 {

    public ActionMenuItem(int action, String label, boolean checkable, int position) {
        super(action, label, checkable, position);
    }
}
