/*
 * Menu entry for SIP screens that picks its icon from its action code. iconFor maps each action to
 * an icon constant; several actions share an icon, and actions with no mapping get -1. Every
 * constructor passes the action as the item id along with the label. Only the four-argument form
 * also supplies an extra icon and an enabled flag, and only it can mark the item disabled.
 */
package us.zoom.zphone.zpbx.ui;

import us.zoom.uicommon.model.MenuItem2;
import us.zoom.videomeetings.R;

public class SipMenuItem extends MenuItem2 {

    /**
     * Action codes 0 to 42, each used both as the item's action and as the key for iconFor.
     */
    public static final int ACTION_0 = 0;
    public static final int ACTION_1 = 1;
    public static final int ACTION_2 = 2;
    public static final int ACTION_3 = 3;
    public static final int ACTION_4 = 4;
    public static final int ACTION_5 = 5;
    public static final int ACTION_6 = 6;
    public static final int ACTION_7 = 7;
    public static final int ACTION_8 = 8;
    public static final int ACTION_9 = 9;
    public static final int ACTION_10 = 10;
    public static final int ACTION_11 = 11;
    public static final int ACTION_12 = 12;
    public static final int ACTION_13 = 13;
    public static final int ACTION_14 = 14;
    public static final int ACTION_15 = 15;
    public static final int ACTION_16 = 16;
    public static final int ACTION_17 = 17;
    public static final int ACTION_18 = 18;
    public static final int ACTION_19 = 19;
    public static final int ACTION_20 = 20;
    public static final int ACTION_21 = 21;
    public static final int ACTION_22 = 22;
    public static final int ACTION_23 = 23;
    public static final int ACTION_24 = 24;
    public static final int ACTION_25 = 25;
    public static final int ACTION_26 = 26;
    public static final int ACTION_27 = 27;
    public static final int ACTION_28 = 28;
    public static final int ACTION_29 = 29;
    public static final int ACTION_30 = 30;
    public static final int ACTION_31 = 31;
    public static final int ACTION_32 = 32;
    public static final int ACTION_33 = 33;
    public static final int ACTION_34 = 34;
    public static final int ACTION_35 = 35;
    public static final int ACTION_36 = 36;
    public static final int ACTION_37 = 37;
    public static final int ACTION_38 = 38;
    public static final int ACTION_39 = 39;
    public static final int ACTION_40 = 40;
    public static final int ACTION_41 = 41;
    public static final int ACTION_42 = 42;

    /**
     * The icon of each action, named by what the menus that build the action show it for.
     */
    private static final int ICON_ACTION_0 = ICON_PHONE; // call back, phone call (20)
    private static final int ICON_ACTION_1 = ICON_DELETE_ITEM;
    private static final int ICON_ACTION_3 = ICON_BLOCK; // block, unblock number (4)
    private static final int ICON_ACTION_5 = ICON_COPY; // copy number, copy transcript (42)
    private static final int ICON_ACTION_6 = ICON_PROFILE;
    private static final int ICON_ACTION_7 = ICON_PLAY; // play recording
    /**
     * These two actions use drawables directly rather than an inherited icon constant.
     */
    private static final int ICON_ACTION_8 = R.drawable.zm_menu_icon_create_contact;
    private static final int ICON_ACTION_9 = R.drawable.zm_menu_icon_add_to_contact;
    private static final int ICON_ACTION_10 = ICON_INVITE_CONTACT;
    private static final int ICON_ACTION_11 = ICON_SMS; // send message
    private static final int ICON_ACTION_12 = ICON_EDIT;
    private static final int ICON_ACTION_13 = ICON_MARK_AS_READ;
    private static final int ICON_ACTION_14 = ICON_MARK_NOT_SPAM;
    private static final int ICON_ACTION_17 = ICON_MEET_WITH_VIDEO;
    private static final int ICON_ACTION_18 = ICON_MEET_WITHOUT_VIDEO;
    private static final int ICON_ACTION_19 = ICON_MORE_CHAT;
    private static final int ICON_ACTION_21 = ICON_INVITE_TO_MEETING;
    private static final int ICON_ACTION_22 = ICON_STAR; // star contact
    private static final int ICON_ACTION_23 = ICON_UNSTAR;
    private static final int ICON_ACTION_24 = ICON_SHARE; // share call details, voicemail
    private static final int ICON_ACTION_29 = ICON_VIP_CONTACT; // add/remove VIP (30, 31)
    private static final int ICON_ACTION_32 = ICON_TRANSCRIPTION; // transcribe to a language
    private static final int ICON_ACTION_33 = ICON_SUMMARY_IN_MORE; // view call summary
    private static final int ICON_ACTION_34 = ICON_EXPORT_RECORDING;
    private static final int ICON_ACTION_41 = ICON_BILLING_DETAILS;
    /**
     * Only action 32 has an extra icon, which extraIconFor returns.
     */
    private static final int EXTRA_ICON_ACTION_32 = ICON_TRANSLATION; // the language of the transcription

    public SipMenuItem(String label, int action) {
        // Items made this way are visible by default.
        this(label, action, true);
    }

    public SipMenuItem(String label, int action, int order) {
        // This form sets an order instead of visibility and leaves disabled false.
        super(action, label, order, iconFor(action));
    }

    public SipMenuItem(String label, int action, boolean visible) {
        super(action, label, visible, iconFor(action));
    }

    public SipMenuItem(String label, int action, boolean visible, boolean isEnabled) {
        // The only constructor that passes an extra icon and sets disabled; isEnabled false yields
        // disabled true.
        super(action, label, visible, iconFor(action), extraIconFor(action), isEnabled);
        this.disabled = !isEnabled;
    }

    /** Built with isEnabled false: shown, but a click does nothing. */
    private boolean disabled;

    public boolean isDisabled() {
        // False for items built by the other three constructors.
        return disabled;
    }

    private static int iconFor(int action) {
        // Shared icons: actions 0 and 20 use the phone icon, 3 and 4 the block icon, 5 and 42 the
        // copy icon, and 29, 30 and 31 the VIP icon.
        switch (action) {
            case ACTION_0:
            case ACTION_20:
                return ICON_ACTION_0;
            case ACTION_6:
                return ICON_ACTION_6;
            case ACTION_7:
                return ICON_ACTION_7;
            case ACTION_8:
                return ICON_ACTION_8;
            case ACTION_11:
                return ICON_ACTION_11;
            case ACTION_1:
                return ICON_ACTION_1;
            case ACTION_17:
                return ICON_ACTION_17;
            case ACTION_18:
                return ICON_ACTION_18;
            case ACTION_27:
                // Actions 27 and 25 return drawables directly, with no named constant.
                return R.drawable.zm_menu_icon_pbx_mark_unread;
            case ACTION_3:
            case ACTION_4:
                return ICON_ACTION_3;
            case ACTION_19:
                return ICON_ACTION_19;
            case ACTION_21:
                return ICON_ACTION_21;
            case ACTION_14:
                return ICON_ACTION_14;
            case ACTION_9:
                return ICON_ACTION_9;
            case ACTION_10:
                return ICON_ACTION_10;
            case ACTION_5:
            case ACTION_42:
                return ICON_ACTION_5;
            case ACTION_12:
                return ICON_ACTION_12;
            case ACTION_13:
                return ICON_ACTION_13;
            case ACTION_24:
                return ICON_ACTION_24;
            case ACTION_29:
            case ACTION_30:
            case ACTION_31:
                return ICON_ACTION_29;
            case ACTION_32:
                return ICON_ACTION_32;
            case ACTION_33:
                return ICON_ACTION_33;
            case ACTION_34:
                return ICON_ACTION_34;
            case ACTION_23:
                return ICON_ACTION_23;
            case ACTION_41:
                return ICON_ACTION_41;
            case ACTION_22:
                return ICON_ACTION_22;
            case ACTION_25:
                return R.drawable.zm_menu_icon_pbx_follow_up;
            default:
                // Unmapped actions such as 2, 15, 16, 26, 28 and 35 to 40 get -1 as their icon.
                return -1;
        }
    }

    private static int extraIconFor(int action) {
        switch (action) {
            case ACTION_32:
                return EXTRA_ICON_ACTION_32;
            default:
                // Every action but 32 gets -1, so only a four-argument item with action 32 carries
                // a second icon.
                return -1;
        }
    }
}
