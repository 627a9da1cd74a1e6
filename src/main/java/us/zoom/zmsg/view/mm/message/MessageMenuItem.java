package us.zoom.zmsg.view.mm.message;

import us.zoom.uicommon.model.MenuItem2;

/** An entry of a message's context menu: label and action, optionally a text color or an app icon with its data. */
public class MessageMenuItem extends MenuItem2 {

    public MessageMenuItem(String label, int action) {
        super(action, label);
    }

    public MessageMenuItem(String label, int action, int textColor) {
        super(action, label, textColor);
    }

    public MessageMenuItem(String label, int action, String iconPath, Object data) {
        super(action, label, null, iconPath, data, true);
    }

    public Object getData() {
        return getData4();
    }
}
