/*
 * Context-menu entry for external contacts, with its icon chosen from its numeric type. Both
 * constructors use the type as the item id and look up the icon through iconForType; the first
 * also passes true to MenuItem2, and the second passes a text colour instead.
 */
package us.zoom.zimmsg.contacts.external;

import us.zoom.uicommon.model.MenuItem2;

public class ExternalContactMenuItem extends MenuItem2 {
    public static final int ITEM_TYPE_0 = 0;
    public static final int ITEM_TYPE_1 = 1;
    public static final int ITEM_TYPE_2 = 2;
    public static final int ITEM_TYPE_3 = 3;
    public static final int ITEM_TYPE_4 = 4;
    public static final int ITEM_TYPE_5 = 5;
    public static final int ITEM_TYPE_6 = 6;
    public static final int ITEM_TYPE_7 = 7;
    public static final int ITEM_TYPE_8 = 8;
    public static final int ITEM_TYPE_9 = 9;
    public static final int ITEM_TYPE_10 = 10;

    public ExternalContactMenuItem(String label, int id) {
        super(id, label, true, iconForType(id));
    }

    public ExternalContactMenuItem(String label, int id, int textColor) {
        super(id, label, textColor, iconForType(id));
    }

    /**
     * Types 0, 1, 4, 7, 8, 9 and 10 map to icons, with 9 and 10 sharing one. Any other id, such as
     * 2, 3, 5 or 6, yields -1.
     */
    private static int iconForType(int id) {
        switch (id) {
            case ITEM_TYPE_0:
                return ICON_STAR;
            case ITEM_TYPE_1:
                return ICON_COPY;
            case ITEM_TYPE_4:
                return ICON_UNMUTE_CHANNEL;
            case ITEM_TYPE_7:
                return ICON_UNSTAR;
            case ITEM_TYPE_8:
                return ICON_MUTE_CHANNEL;
            case ITEM_TYPE_9:
            case ITEM_TYPE_10:
                return ICON_VIP_CONTACT;
        }
        return -1;
    }
}
