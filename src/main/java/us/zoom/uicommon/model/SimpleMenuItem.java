package us.zoom.uicommon.model;

/**
 * A context-menu row with only an action id and a label.
 */
public class SimpleMenuItem extends MenuItem2 {
    public SimpleMenuItem(int action, String label) {
        super(action, label);
    }
}
