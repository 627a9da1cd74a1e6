/*
 * Builds menu items whose int type chooses a default icon. The pieces are the type constants, a
 * set of constructors that feed MenuItem2, and typeToCategory, a switch that turns a type into one
 * of the inherited ICON_ constants. The three-argument constructor and the (label, type, tag,
 * groupId) constructor both route through the (label, type, enabled, tag, groupId) constructor,
 * which calls typeToCategory. The other constructors hand MenuItem2 their own int icon, their own
 * Drawable, or no icon at all. Per-item data travels in resolveInfo, tag2 and the int-keyed extras
 * map, which is read and written through setExtra and getExtra.
 */
package us.zoom.uicommon.model;

import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

/**
 * Model for a menu item identified by a type constant.
 */
public class MenuItemModel extends MenuItem2 {

    /**
     * Type values are plain ints passed to MenuItem2 and switched on in typeToCategory. They are
     * not contiguous. A new constant needs its own case in that switch, or it falls to default and
     * gets icon 0.
     */
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    public static final int TYPE_9 = 9;
    public static final int TYPE_10 = 10;
    public static final int TYPE_12 = 12;
    public static final int TYPE_21 = 21;
    public static final int TYPE_22 = 22;
    public static final int TYPE_23 = 23;
    public static final int TYPE_24 = 24;
    public static final int TYPE_25 = 25;
    public static final int TYPE_26 = 26;
    public static final int TYPE_33 = 33;
    public static final int TYPE_34 = 34;
    public static final int TYPE_35 = 35;
    public static final int TYPE_37 = 37;
    public static final int TYPE_38 = 38;
    public static final int TYPE_39 = 39;
    public static final int TYPE_40 = 40;
    public static final int TYPE_41 = 41;
    public static final int TYPE_42 = 42;
    public static final int TYPE_43 = 43;
    public static final int TYPE_44 = 44;
    public static final int TYPE_45 = 45;
    public static final int TYPE_46 = 46;
    public static final int TYPE_47 = 47;
    public static final int TYPE_49 = 49;
    public static final int TYPE_50 = 50;
    public static final int TYPE_51 = 51;
    public static final int TYPE_52 = 52;
    public static final int TYPE_53 = 53;
    public static final int TYPE_54 = 54;
    public static final int TYPE_55 = 55;
    public static final int TYPE_56 = 56;
    public static final int TYPE_57 = 57;
    public static final int TYPE_58 = 58;
    public static final int TYPE_59 = 59;
    public static final int TYPE_60 = 60;
    public static final int TYPE_61 = 61;
    public static final int TYPE_64 = 64;
    public static final int TYPE_65 = 65;
    public static final int TYPE_66 = 66;
    public static final int TYPE_67 = 67;
    public static final int TYPE_68 = 68;
    public static final int TYPE_80 = 80;
    public static final int TYPE_81 = 81;
    public static final int TYPE_82 = 82;
    public static final int TYPE_83 = 83;
    public static final int TYPE_84 = 84;
    public static final int TYPE_85 = 85;
    public static final int TYPE_86 = 86;
    public static final int TYPE_87 = 87;
    public static final int TYPE_88 = 88;
    public static final int TYPE_89 = 89;
    public static final int TYPE_90 = 90;
    public static final int TYPE_91 = 91;
    public static final int TYPE_92 = 92;
    public static final int TYPE_93 = 93;
    public static final int TYPE_94 = 94;
    public static final int TYPE_95 = 95;
    public static final int TYPE_96 = 96;
    public static final int TYPE_98 = 98;
    public static final int TYPE_99 = 99;
    public static final int TYPE_100 = 100;
    public static final int TYPE_101 = 101;
    public static final int TYPE_102 = 102;
    public static final int TYPE_103 = 103;
    public static final int TYPE_104 = 104;
    public static final int TYPE_105 = 105;
    public static final int TYPE_106 = 106;
    public static final int TYPE_107 = 107;
    public static final int TYPE_108 = 108;
    public static final int TYPE_109 = 109;
    public static final int TYPE_110 = 110;
    public static final int TYPE_111 = 111;
    public static final int TYPE_112 = 112;
    public static final int TYPE_113 = 113;
    public static final int TYPE_114 = 114;
    public static final int TYPE_116 = 116;
    public static final int TYPE_117 = 117;
    public static final int TYPE_118 = 118;
    public static final int TYPE_119 = 119;
    public static final int TYPE_120 = 120;
    public static final int TYPE_121 = 121;
    public static final int TYPE_122 = 122;
    public static final int TYPE_123 = 123;
    public static final int TYPE_124 = 124;
    public static final int TYPE_125 = 125;
    public static final int TYPE_126 = 126;
    public static final int TYPE_127 = 127;
    public static final int TYPE_128 = 128;
    public static final int TYPE_129 = 129;
    public static final int TYPE_130 = 130;

    public static final int TYPE_131 = 131;
    public static final int TYPE_132 = 132;
    public static final int TYPE_133 = 133;
    public static final int TYPE_134 = 134;
    public static final int TYPE_135 = 135;
    public static final int TYPE_136 = 136;
    public static final int TYPE_137 = 137;
    public static final int TYPE_138 = 138;
    public static final int TYPE_139 = 139;
    /**
     * TYPE_140_A and TYPE_140_B share the value 140, so every comparison treats them as the same
     * type, and typeToCategory handles both. Only one of them can appear as a case label in a
     * switch, because duplicate labels do not compile.
     */
    public static final int TYPE_140_A = 140;
    public static final int TYPE_140_B = 140;
    public static final int TYPE_141 = 141;
    public static final int TYPE_143 = 143;
    public static final int TYPE_144 = 144;
    public static final int TYPE_145 = 145;
    public static final int TYPE_146 = 146;
    public static final int TYPE_147 = 147;
    public static final int TYPE_148 = 148;
    public static final int TYPE_149 = 149;
    public static final int TYPE_150 = 150;
    public static final int TYPE_151 = 151;
    public static final int TYPE_153 = 153;
    public static final int TYPE_154 = 154;
    public static final int TYPE_155 = 155;
    public static final int TYPE_156 = 156;
    public static final int TYPE_157 = 157;
    public static final int TYPE_158 = 158;
    public static final int TYPE_159 = 159;
    public static final int TYPE_160 = 160;
    public static final int TYPE_161 = 161;
    public static final int TYPE_162 = 162;
    public static final int TYPE_163 = 163;
    public static final int TYPE_164 = 164;
    public static final int TYPE_165 = 165;
    public static final int TYPE_166 = 166;
    public static final int TYPE_167 = 167;
    public static final int TYPE_168 = 168;
    public static final int TYPE_169 = 169;
    public static final int TYPE_170 = 170;
    public static final int TYPE_171 = 171;
    public static final int TYPE_172 = 172;
    public static final int TYPE_173 = 173;
    public static final int TYPE_174 = 174;
    public static final int TYPE_1125 = 1125;
    public static final int TYPE_1126 = 1126;

    /**
     * The icon of each type, named by what the more-actions sheet builds and handles it as.
     */
    private static final int ICON_TYPE_42 = ICON_MORE_DISABLE_ORIGINAL_SOUND;
    /**
     * TYPE_21 returns ICON_MORE_SIGN_IN_AS_HOST directly, so TYPE_21 and TYPE_43 get the same
     * icon.
     */
    private static final int ICON_TYPE_43 = ICON_MORE_SIGN_IN_AS_HOST; // opens the login-as-host dialog
    private static final int ICON_TYPE_44 = ICON_MORE_CLAIM_HOST_KEY; // claim as host, host key dialog
    private static final int ICON_TYPE_57 = ICON_MORE_FOCUS_MODE;
    private static final int ICON_TYPE_58 = ICON_MORE_STOP_FOCUS_MODE;
    private static final int ICON_TYPE_60 = ICON_MORE_POLL;
    // 61 and 96: the more-actions icons no other type maps to, in their order; 96 sits with the transcript types.
    private static final int ICON_TYPE_61 = ICON_MORE_INVITE_TO_MEETING;
    private static final int ICON_TYPE_96 = ICON_MORE_VIEW_FULL_TRANS;
    private static final int ICON_TYPE_159 = ICON_MORE_RTS; // real-time media stream

    /**
     * For sharing items
     */
    public ResolveInfo resolveInfo;
    /**
     * Extra parameters may be set according to different conditions.
     */
    public SparseArray<Object> extras = new SparseArray<>();
    /**
     * Reserved for pass/set second object.
     */
    public Object tag2;

    /**
     * Runs MenuItem2's no-argument constructor. The extras field initializer still runs, so
     * setExtra works on an item built this way.
     */
    public MenuItemModel() {
    }

    /**
     * The item is enabled and has no tag. A null fourth argument cannot bind to an int, so this
     * call resolves to the (label, type, enabled, Object tag, groupId) constructor, and the icon
     * comes from typeToCategory.
     */
    public MenuItemModel(String label, int type, int groupId) {
        this(label, type,true, null, groupId);
    }

    /**
     * Unlike the three-argument form, this path never calls typeToCategory. The description is set
     * only after MenuItem2 has been built.
     */
    public MenuItemModel(String label, String description, int type, boolean enabled, int groupId) {
        this(label, type, enabled, groupId);
        setDescription(description);
    }

    /**
     * Passes no icon to MenuItem2, so an item built here gets no type-based icon.
     */
    public MenuItemModel(String label, int type, boolean enabled, int groupId) {
        super(type, label, enabled, groupId);
        this.resolveInfo = null;
    }

    /**
     * Takes groupId before tag, the reverse order of the tag constructor further down, and skips
     * typeToCategory. A call shaped (label, type, enabled, groupId, null) lands here, because an
     * int fourth argument matches without boxing.
     */
    public MenuItemModel(String label, int type, boolean enabled, int groupId, Object tag) {
        super(type, label, enabled, groupId, tag);
        this.resolveInfo = null;
    }

    /**
     * In some cases, need to put resolveInfo in the item, because of share
     */
    public MenuItemModel(ResolveInfo resolveInfo, String label, Drawable drawable, int type, int groupId) {
        // The item is always enabled with a null tag. The Drawable goes to MenuItem2 in place of
        // any icon from typeToCategory.
        super(type, label, true, drawable, null, groupId);
        this.resolveInfo = resolveInfo;
    }

    /**
     * Forwards to the tag constructor with enabled set to true, so the icon again comes from
     * typeToCategory(type).
     */
    public MenuItemModel(String label, int type, Object tag, int groupId) {
        this(label, type,true, tag, groupId);
    }

    /**
     * A primitive int in the fourth slot selects this icon constructor. A boxed Integer instead
     * matches the Object tag constructor without unboxing, so an int tag must be boxed or cast to
     * Object to become a tag.
     */
    public MenuItemModel(String label, int type, boolean enabled, int icon, int groupId) {
        super(type, label, enabled, icon, null, groupId);
        this.resolveInfo = null;
    }

    /**
     * Within this class, this is the only constructor that consults typeToCategory. For a type
     * with no case label, such as TYPE_0, the icon passed up is 0.
     */
    public MenuItemModel(String label, int type, boolean enabled, Object tag, int groupId) {
        super(type, label, enabled, typeToCategory(type), tag, groupId);
        this.resolveInfo = null;
    }

    /**
     * Maps an item type to its default icon, or 0 if the type has none.
     */
    public static int typeToCategory(int type) {
        // Stacked labels let several types share one icon. For example, typeToCategory(99) lands
        // with TYPE_10, TYPE_93 and TYPE_143 and returns ICON_SHARE_WHITEBOARD. A type with no
        // label at all, such as TYPE_22 or TYPE_1125, drops to default, whereas TYPE_1126 has its
        // own case.
        switch (type) {
            case TYPE_1:
                return ICON_SHARE_ONEDRIVE;
            case TYPE_2:
                return ICON_SHARE_GOOGLE_DRIVE;
            case TYPE_3:
                return ICON_SHARE_BOX;
            case TYPE_4:
            case TYPE_139:
                return ICON_SHARE_PHOTO;
            case TYPE_5:
                return ICON_SHARE_DOC;
            case TYPE_6:
            case TYPE_12:
                return ICON_SHARE_LINK_ALT;
            case TYPE_7:
                return ICON_SHARE_BOOKMARK;
            case TYPE_8:
                return ICON_SHARE_SCREEN;
            case TYPE_9:
                return ICON_SHARE_CAMERA;
            case TYPE_10:
            case TYPE_93:
            case TYPE_99:
            case TYPE_143:
                return ICON_SHARE_WHITEBOARD;
            case TYPE_21:
                return ICON_MORE_SIGN_IN_AS_HOST;
            case TYPE_35:
            case TYPE_138:
            case TYPE_161:
                return ICON_MORE_START_RECORD;
            case TYPE_33:
                return ICON_MORE_RAISE_HAND;
            case TYPE_34:
                return ICON_MORE_LOWER_HAND;
            case TYPE_37:
                return ICON_MORE_END_ALL_BO;
            case TYPE_38:
                return ICON_DISCONNECT_AUDIO;
            case TYPE_39:
                return ICON_MORE_SECURITY;
            case TYPE_40:
                return ICON_MORE_CHAT;
            case TYPE_41:
                return ICON_MORE_LANGUAGE_INTERPRETATION;
            case TYPE_42:
                return ICON_TYPE_42;
            case TYPE_43:
                return ICON_TYPE_43;
            case TYPE_44:
                return ICON_TYPE_44;
            case TYPE_46:
            case TYPE_59:
            case TYPE_91:
            case TYPE_170:
            case TYPE_1126:
                return ICON_MORE_ENABLE_LIVE_TRANSCRIPT;
            case TYPE_47:
            case TYPE_92:
                return ICON_MORE_DISABLE_LIVE_TRANSCRIPT;
            case TYPE_49:
                return ICON_MORE_SETTINGS;
            case TYPE_50:
                return ICON_MORE_VIRTUAL_BACKGROUND;
            case TYPE_51:
            case TYPE_135:
                return ICON_NEXT_ARROW;
            case TYPE_52:
                return ICON_MORE_YOUTUBE;
            case TYPE_53:
                return ICON_MORE_FACEBOOK;
            case TYPE_54:
                return ICON_MORE_WORKPLACE;
            case TYPE_55:
            case TYPE_94:
                return ICON_MORE_CUSTOM;
            case TYPE_56:
                return ICON_MORE_ENABLE_ORIGINAL_SOUND;
            case TYPE_57:
                return ICON_TYPE_57;
            case TYPE_58:
                return ICON_TYPE_58;
            case TYPE_60:
                return ICON_TYPE_60;
            case TYPE_61:
                return ICON_TYPE_61;
            case TYPE_64:
            case TYPE_65:
                return ICON_MORE_REACTIONS;
            case TYPE_66:
                return ICON_MORE_QA;
            case TYPE_67:
            case TYPE_68:
                return ICON_MORE_3D_AVATAR;
            case TYPE_84:
                return ICON_PLIST_COPYLINK;
            case TYPE_85:
                return ICON_PLIST_CONTACTS;
            case TYPE_86:
                return ICON_PLIST_ZOOM_ROOMS;
            case TYPE_87:
                return ICON_PLIST_PHONE;
            case TYPE_88:
                return ICON_PLIST_ROOM_SYSTEM;
            case TYPE_89:
                return ICON_PLIST_ZOOM_PHONE;
            case TYPE_96:
                return ICON_TYPE_96;
            case TYPE_98:
                return ICON_SHARE_SHAREPOINT;
            case TYPE_100:
                return ICON_DISCONNECT;
            case TYPE_106:
                return ICON_SCAN_QR;
            case TYPE_107:
                return ICON_SHARING_KEY;
            case TYPE_108:
                return ICON_ROOM_CONTROLLER;
            // This case also catches TYPE_140_B, since both constants are 140.
            case TYPE_109:
            case TYPE_140_A:
            case TYPE_160:
                return MenuItem2.ICON_MEET_WITH_VIDEO;
            case TYPE_114:
                return ICON_MORE_PAI_ENABLED;
            case TYPE_124:
                return ICON_ENHANCED_MULTI_SHARE;
            case TYPE_125:
                return ICON_STOP_ENHANCED_MULTI_SHARE;
            case TYPE_126:
            case TYPE_127:
            case TYPE_128:
                return ICON_MORE_EXTEND_MEETING;
            case TYPE_133:
            case TYPE_144:
            case TYPE_150:
                return ICON_AI_COMPANION;
            case TYPE_129:
            case TYPE_130:
                return ICON_SUMMARY_IN_MORE;
            case TYPE_134:
            case TYPE_136:
                return ICON_PBX_ITEM_SELECTED;
            case TYPE_141:
                return ICON_ZOOM_APPS;
            case TYPE_154:
                return ICON_NEW_WHITEBOARD;
            case TYPE_155:
                return ICON_EXIST_WHITEBOARD;
            case TYPE_159:
                return ICON_TYPE_159;
            // Returns the same value as ICON_TYPE_42, so TYPE_166 and TYPE_42 show the same icon.
            case TYPE_166:
                return ICON_MORE_DISABLE_ORIGINAL_SOUND;
            case TYPE_165:
                return ICON_MORE_PAI_DISABLED;
            // Every label in this group falls into default and returns 0, exactly as an unlisted
            // type would. Removing one of these labels changes nothing at runtime. To give one of
            // these types an icon, its label must be moved above this group.
            case TYPE_131:
            case TYPE_145:
            case TYPE_147:
            case TYPE_149:
            case TYPE_151:
            case TYPE_132:
            case TYPE_153:
            case TYPE_156:
            case TYPE_157:
            case TYPE_158:
            case TYPE_164:
            case TYPE_167:
            case TYPE_168:
            case TYPE_171:
            case TYPE_172:
            case TYPE_173:
            case TYPE_174:
            default:
                return 0;
        }
    }

    /**
     * SparseArray.put replaces any value already stored under the same key.
     */
    public <T> void setExtra(int key, T value) {
        this.extras.put(key, value);
    }

    /**
     * The cast is unchecked. Because of erasure, a wrong T is not caught here; it surfaces as a
     * ClassCastException where the caller uses the result. A key that was never set returns null.
     */
    public <T> T getExtra(int key) {
        return (T) this.extras.get(key);
    }
}
