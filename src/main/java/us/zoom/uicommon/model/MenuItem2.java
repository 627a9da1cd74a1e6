/*
 * Holds one row's data for menus, lists and toolbars: action id, label, an icon as Drawable,
 * Bitmap or path string, text colour, flags and a free payload, read through the ToolbarItem
 * interface. Each constructor fills a different subset of fields and leaves the rest at their
 * field defaults; setters then change single fields. Several interface getters read differently
 * named fields: isVisible reads checked, isClickable reads hidden, isChecked reads enabled, getKey
 * reads description and getData4 reads payload. Sub-items nest in a lazily created list, and the
 * ICON_ constants name drawable resource ids.
 */
package us.zoom.uicommon.model;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.interfaces.ToolbarItem;
import us.zoom.videomeetings.R;

/**
 * Item for menus and lists
 */
public class MenuItem2 implements ToolbarItem {

    /**
     * Value -1 marks a row with no icon, used in place of one of the drawable ids below.
     */
    public static final int NO_ICON_ID = -1;
    /**
     * Each ICON_ constant holds an R.drawable resource id: a number to resolve into a Drawable,
     * not a Drawable itself.
     */
    public static final int ICON_REPLY = R.drawable.zm_menu_icon_reply;
    public static final int ICON_SHARE = R.drawable.zm_menu_icon_share;
    public static final int ICON_COPY = R.drawable.zm_menu_icon_copy;
    public static final int ICON_QUOTE = R.drawable.zm_menu_icon_quote;
    public static final int ICON_MARK_AS_UNREAD = R.drawable.zm_menu_icon_mark_as_unread;
    public static final int ICON_MARK_AS_READ = R.drawable.zm_menu_icon_mark_as_read;
    public static final int ICON_EDIT = R.drawable.zm_menu_icon_edit;
    public static final int ICON_SAVE_IMAGE = R.drawable.zm_menu_icon_save_image;
    public static final int ICON_SAVE_AS_EMOJI = R.drawable.zm_menu_icon_save_as_emoji;
    public static final int ICON_PIN = R.drawable.zm_menu_icon_pin;
    public static final int ICON_UNPIN = R.drawable.zm_menu_icon_unpin;
    public static final int ICON_STAR = R.drawable.zm_menu_icon_star;
    public static final int ICON_UNSTAR = R.drawable.zm_menu_icon_unstar;
    public static final int ICON_STAR_V2 = R.drawable.zm_menu_icon_star_v2;
    public static final int ICON_UNSTAR_V2 = R.drawable.zm_menu_icon_unstar_v2;
    public static final int ICON_JOIN_MEETING = R.drawable.zm_menu_icon_join_meeting;
    public static final int ICON_PHONE = R.drawable.zm_menu_icon_phone;
    public static final int ICON_ADD_CONTACT = R.drawable.zm_menu_icon_add_contact;
    public static final int ICON_INVITE_CONTACT = R.drawable.zm_menu_icon_invite_contact;
    public static final int ICON_PROFILE = R.drawable.zm_menu_icon_profile;
    public static final int ICON_PLAY = R.drawable.zm_menu_icon_play;
    public static final int ICON_VIP_CONTACT = R.drawable.zm_menu_icon_vip_contact;
    public static final int ICON_TRANSCRIPTION = R.drawable.zm_menu_icon_transcription;
    public static final int ICON_DELETE_ITEM = R.drawable.zm_menu_icon_delete_item;
    public static final int ICON_MEET_WITH_VIDEO = R.drawable.zm_menu_icon_meet_with_video;
    public static final int ICON_MEET_WITHOUT_VIDEO = R.drawable.zm_menu_icon_meet_without_video;
    public static final int ICON_DISCONNECT = R.drawable.zm_menu_icon_disconnect;
    public static final int ICON_PARK = R.drawable.zm_menu_icon_park;
    public static final int ICON_MARK_NOT_SPAM = R.drawable.zm_menu_icon_mark_not_spam;
    public static final int ICON_SWITCH_TO_CARRIER = R.drawable.zm_menu_icon_switch_to_carrier;
    public static final int ICON_MINIMIZE = R.drawable.zm_menu_icon_minimize;
    public static final int ICON_INVITE_TO_MEETING = R.drawable.zm_menu_icon_invite_to_meeting;
    public static final int ICON_BLOCK = R.drawable.zm_menu_icon_block;
    /**
     * Same drawable as ICON_MARK_NOT_SPAM, so equality checks on the id cannot tell the two apart.
     */
    public static final int ICON_MARK_NOT_SPAM_COPY = R.drawable.zm_menu_icon_mark_not_spam;
    public static final int ICON_HAND_OFF_TO_ROOM = R.drawable.zm_menu_icon_hand_off_to_room;
    public static final int ICON_SMS = R.drawable.zm_menu_icon_sms;
    public static final int ICON_MUTE_CHANNEL = R.drawable.zm_menu_icon_mute_channel;
    public static final int ICON_SHARE_LINK = R.drawable.zm_menu_icon_share_link;
    public static final int ICON_UNMUTE_CHANNEL = R.drawable.zm_menu_icon_unmute_channel;
    public static final int ICON_REMIND_ME = R.drawable.zm_menu_icon_remind_me;
    public static final int ICON_CANCEL_REMINDER = R.drawable.zm_menu_icon_cancel_reminder;
    public static final int ICON_TRANSLATION = R.drawable.zm_menu_icon_translation;
    public static final int ICON_SEND_EMAIL = R.drawable.zm_menu_icon_send_email;
    public static final int ICON_SHARE_ONEDRIVE = R.drawable.zm_menu_icon_share_onedrive;
    public static final int ICON_SHARE_GOOGLE_DRIVE = R.drawable.zm_menu_icon_share_google_drive;
    public static final int ICON_SHARE_SHAREPOINT = R.drawable.zm_menu_icon_share_sharepoint;
    public static final int ICON_SHARE_BOX = R.drawable.zm_menu_icon_share_box;
    public static final int ICON_SHARE_PHOTO = R.drawable.zm_menu_icon_share_photo;
    public static final int ICON_SHARE_DOC = R.drawable.zm_menu_icon_share_doc;
    /**
     * Same drawable as ICON_SHARE_LINK; the two ids are equal.
     */
    public static final int ICON_SHARE_LINK_ALT = R.drawable.zm_menu_icon_share_link;
    public static final int ICON_SHARE_BOOKMARK = R.drawable.zm_menu_icon_share_bookmark;
    public static final int ICON_SHARE_SCREEN = R.drawable.zm_menu_icon_share_screen;
    public static final int ICON_SHARE_CAMERA = R.drawable.zm_menu_icon_share_camera;
    public static final int ICON_SHARE_WHITEBOARD = R.drawable.zm_menu_icon_share_whiteboard;
    public static final int ICON_PLIST_UNMUTE = R.drawable.zm_menu_icon_plist_unmute;
    public static final int ICON_MORE_RAISE_HAND = R.drawable.zm_menu_icon_more_raise_hand;
    public static final int ICON_MORE_LOWER_HAND = R.drawable.zm_menu_icon_more_lower_hand;
    public static final int ICON_MORE_START_RECORD = R.drawable.zm_menu_icon_more_start_record;
    public static final int ICON_MORE_END_ALL_BO = R.drawable.zm_menu_icon_more_end_all_bo;
    public static final int ICON_DISCONNECT_AUDIO = R.drawable.zm_menu_icon_disconnect_audio;
    public static final int ICON_MORE_SECURITY = R.drawable.zm_menu_icon_more_security;
    public static final int ICON_MORE_EXTEND_MEETING = R.drawable.zm_menu_icon_more_extend_meeting;
    public static final int ICON_ROOM_CONTROLLER = R.drawable.zm_btn_room_controller2;
    public static final int ICON_MORE_CHAT = R.drawable.zm_menu_icon_more_chat;
    public static final int ICON_MORE_INVITE_TO_MEETING =
            R.drawable.zm_menu_icon_more_invite_to_meeting;
    public static final int ICON_MORE_LANGUAGE_INTERPRETATION =
            R.drawable.zm_menu_icon_more_language_interpretation;
    public static final int ICON_MORE_ENABLE_ORIGINAL_SOUND =
            R.drawable.zm_menu_icon_more_enable_original_sound;
    public static final int ICON_MORE_DISABLE_ORIGINAL_SOUND =
            R.drawable.zm_menu_icon_more_disable_original_sound;
    public static final int ICON_MORE_SIGN_IN_AS_HOST = R.drawable.zm_menu_icon_more_sign_in_as_host;
    public static final int ICON_MORE_CLAIM_HOST_KEY = R.drawable.zm_menu_icon_more_claim_host_key;
    public static final int ICON_MORE_ENABLE_LIVE_TRANSCRIPT =
            R.drawable.zm_menu_icon_more_enable_live_transcript;
    public static final int ICON_MORE_DISABLE_LIVE_TRANSCRIPT =
            R.drawable.zm_menu_icon_more_disable_live_transcript;
    public static final int ICON_MORE_VIEW_FULL_TRANS = R.drawable.zm_menu_icon_more_view_full_trans;
    public static final int ICON_MORE_SETTINGS = R.drawable.zm_menu_icon_more_settings;
    public static final int ICON_MORE_PAI_ENABLED = R.drawable.zm_menu_icon_more_pai_enabled;
    public static final int ICON_MORE_PAI_DISABLED = R.drawable.zm_menu_icon_more_pai_disabled;
    public static final int ICON_MORE_MINIMIZE_MEETING = R.drawable.zm_menu_icon_more_minimize_meeting;
    public static final int ICON_MORE_VIRTUAL_BACKGROUND =
            R.drawable.zm_menu_icon_more_virtual_background;
    public static final int ICON_MORE_3D_AVATAR = R.drawable.zm_menu_icon_more_3d_avatar;
    public static final int ICON_MORE_FOCUS_MODE = R.drawable.zm_menu_icon_more_focus_mode;
    public static final int ICON_MORE_STOP_FOCUS_MODE = R.drawable.zm_menu_icon_more_stop_focus_mode;
    public static final int ICON_MORE_REACTIONS = R.drawable.zm_menu_icon_more_reactions;
    public static final int ICON_NEXT_ARROW = R.drawable.zm_next_arrow;
    public static final int ICON_MORE_YOUTUBE = R.drawable.zm_menu_icon_more_youtube;
    public static final int ICON_MORE_FACEBOOK = R.drawable.zm_menu_icon_more_facebook;
    public static final int ICON_MORE_WORKPLACE = R.drawable.zm_menu_icon_more_workplace;
    public static final int ICON_MORE_CUSTOM = R.drawable.zm_menu_icon_more_custom;
    public static final int ICON_PLIST_CONTACTS = R.drawable.zm_menu_icon_plist_contacts;
    public static final int ICON_MORE_POLL = R.drawable.zm_menu_icon_more_poll;
    public static final int ICON_MORE_RTS = R.drawable.zm_menu_icon_more_rts;
    public static final int ICON_MORE_QA = R.drawable.zm_menu_icon_more_qa;
    public static final int ICON_PLIST_PHONE = R.drawable.zm_menu_icon_plist_phone;
    public static final int ICON_PLIST_COPYLINK = R.drawable.zm_menu_icon_plist_copylink;
    public static final int ICON_PLIST_ZOOM_ROOMS = R.drawable.zm_menu_icon_plist_zoom_rooms;
    public static final int ICON_PLIST_ZPA = R.drawable.zm_menu_icon_plist_zpa;
    public static final int ICON_PLIST_ROOM_SYSTEM = R.drawable.zm_menu_icon_plist_room_system;
    public static final int ICON_PLIST_ZOOM_PHONE = R.drawable.zm_menu_icon_plist_zoom_phone;
    public static final int ICON_REMOVE_FOLDER_MEMBER = R.drawable.zm_menu_icon_remove_folder_member;
    public static final int ICON_GROUPED_MOVE_TO_FOLDER = R.drawable.zm_menu_icon_grouped_move_to_folder;
    public static final int ICON_NORMAL_MOVE_TO_FOLDER = R.drawable.zm_menu_icon_normal_move_to_folder;
    public static final int ICON_CREATE_FOLDER = R.drawable.zm_menu_icon_create_folder;
    public static final int ICON_PMI_START_MEETING = R.drawable.icon_pmi_start_meeting;
    /**
     * These copies reuse earlier constants, ICON_MARK_NOT_SPAM_COPY here and ICON_SHARE and
     * ICON_EDIT below, so each equals its source; they must stay below it, since Java rejects a
     * simple-name forward reference in a static initialiser.
     */
    public static final int ICON_MARK_NOT_SPAM_COPY_2 = ICON_MARK_NOT_SPAM_COPY;
    public static final int ICON_SHARE_COPY = ICON_SHARE;
    public static final int ICON_EDIT_COPY = ICON_EDIT;
    public static final int ICON_SCAN_QR = R.drawable.zm_settings_scan_qr_icon;
    public static final int ICON_SHARING_KEY = R.drawable.zm_pair_settings_sharing_key_icon;
    public static final int ICON_MORE_REFRESH = R.drawable.zm_menu_icon_more_refresh;
    public static final int ICON_RELOAD = R.drawable.zm_menu_icon_reload;
            public static final int ICON_MM_SHARE = R.drawable.zm_mm_action_share;
    public static final int ICON_MM_COPY = R.drawable.zm_mm_copy_action;
    public static final int ICON_MM_EMAIL = R.drawable.zm_mm_action_email;
    public static final int ICON_MM_CELLPHONE = R.drawable.zm_mm_action_cellphone;
    public static final int ICON_MM_ADD_CONTACTS = R.drawable.zm_mm_action_add_contacts;

    public static final int ICON_BETA_BADGE = R.drawable.zm_ic_beta_badge;
    public static final int ICON_PBX_ITEM_SELECTED =
            R.drawable.zm_ic_pbx_menu_item_selected; // phone PBX menu selected item

    public static final int ICON_AIC_PLUS = R.drawable.icon_pt_aic_plus;
    public static final int ICON_AI_COMPANION = R.drawable.icon_ai_companion; // AI Companion
    public static final int ICON_SUMMARY_IN_MORE= R.drawable.zm_icon_summary_in_more;
    public static final int ICON_EXPORT_RECORDING = R.drawable.zm_icon_export_recording;
    public static final int ICON_ZOOM_APPS = R.drawable.zm_icon_zoom_apps;
    public static final int ICON_ENHANCED_MULTI_SHARE = R.drawable.zm_menu_icon_enhanced_multi_share;
    public static final int ICON_STOP_ENHANCED_MULTI_SHARE = R.drawable.zm_menu_icon_stop_enhanced_multi_share;
    public static final int ICON_RESEND= R.drawable.zm_menu_icon_resend;
    public static final int ICON_VIEW= R.drawable.zm_menu_icon_view;
    public static final int ICON_SHARED_SPACE= R.drawable.zm_menu_icon_shared_space;
    public static final int ICON_ALL_MEMBERS= R.drawable.zm_menu_icon_all_members;
    public static final int ICON_CHANNEL= R.drawable.zm_menu_icon_channel;
    public static final int ICON_OPEN_LINK= R.drawable.zm_menu_icon_open_link;

    public static final int ICON_NEW_WHITEBOARD = R.drawable.zm_ic_wb_new_whiteboard;
    public static final int ICON_EXIST_WHITEBOARD = R.drawable.zm_ic_wb_exist_whiteboard;

    public static final int ICON_BILLING_DETAILS = R.drawable.zm_ic_view_billing_details;

    /**
     * Action id reported by getAction; 0 is the default for constructors that take no action, such
     * as MenuItem2(label, icon).
     */
    private int action = 0;
    private String label;
    /**
     * Icon as a path string, beside the Drawable in icon and the Bitmap in bitmap; set only by the
     * two iconPath constructors and setIconPath.
     */
    private String iconPath;
    /**
     * Doubles as the key from getKey, so it stays null for items built without a description or
     * setDescription.
     */
    private String description;
    private String subtitle;
    /**
     * Null for constructors without a Drawable; setIcon and setStateWithIcon can replace it later.
     */
    private Drawable icon = null;
    /**
     * Read back by isSelected; set by the selected constructors, setSelected, setState and
     * setStateWithIcon.
     */
    private boolean selected = false;
    /**
     * Read by isVisible, so setChecked, setState and setStateWithIcon change what that getter
     * reports.
     */
    private boolean checked = false;
    /**
     * 0 is the default for constructors that take no colour; setTextColor2 writes the same field.
     */
    private int textColor = 0;
    private int gravity = 0;
    /**
     * Reported by isChecked; set only by the two constructors ending in an enabled flag and by
     * setEnabled.
     */
    private boolean enabled = false;
    /**
     * Reported by isClickable; only the badge-count constructor sets it, so items from other
     * constructors report false.
     */
    private boolean hidden = false;
    private Bitmap bitmap;
    /**
     * -1 until a position is given through a constructor or setPosition.
     */
    private int position = -1;
    private String tag;
    /**
     * One slot shared by data objects and styled labels: constructor payloads, setPayload and
     * setSpannableLabel all write it.
     */
    private Object payload;
    /**
     * Several constructors force this true even without a checkable argument: the options one and
     * those taking (textColor, position) or (description, position).
     */
    private boolean checkable = false;
    /**
     * -1 unless set by the badge-count constructor or setBadgeCount.
     */
    private int badgeCount = -1;
    /**
     * Created eagerly and never reassigned, so getOptions never returns null; the options
     * constructor copies the caller's entries into it rather than keeping the caller's list.
     */
    private ArrayList<SharedAudioSubscriptionController> options = new ArrayList<>();
    /**
     * Children of this row; kept null rather than empty until the first child is added.
     */
    private ArrayList<MenuItem2> subItems;
    private boolean expanded;
    private boolean header;
    private boolean pending = false;
    /**
     * Default view type 3, kept for items that never call setViewType.
     */
    private int viewType = 3;

    public MenuItem2() {
    }

    /**
     * Action defaults to 0 and the item starts unselected and unchecked, through the (action,
     * label, icon, selected) chain.
     */
    public MenuItem2(String label, Drawable icon) {
        this(0, label, icon, false);
    }

    /**
     * A bare null icon argument matches both this and the (action, label, description) overload,
     * so such a call needs a cast to Drawable or String to compile.
     */
    public MenuItem2(int action, String label, Drawable icon) {
        this(action, label, icon, false);
    }

    public MenuItem2(int action, String label) {
        // Among the four-argument constructors, null and false together match only the (action,
        // label, icon, selected) signature.
        this(action, label, null, false);
    }

    public MenuItem2(int action, String label, int textColor) {
        this.action = action;
        this.label = label;
        this.textColor = textColor;
    }

    /**
     * Delegates to the (action, label, textColor, checkable) constructor with textColor 0, the
     * default colour.
     */
    public MenuItem2(int action, String label, boolean checkable) {
        this(action, label, 0, checkable);
    }

    /**
     * Always marks the item checkable; options must be non-null, since ArrayList.addAll throws
     * NullPointerException on a null collection.
     */
    public MenuItem2(int action, String label, int position, ArrayList<SharedAudioSubscriptionController> options) {
        this.action = action;
        this.label = label;
        this.checkable = true;
        this.position = position;
        this.options.addAll(options);
    }

    /**
     * Sets a colour and checkable together; position stays -1.
     */
    public MenuItem2(int action, String label, int textColor, boolean checkable) {
        this.action = action;
        this.label = label;
        this.textColor = textColor;
        this.checkable = checkable;
    }

    /**
     * Unlike the (action, label, checkable, position) form, this one forces checkable true and
     * takes a colour in the third slot.
     */
    public MenuItem2(int action, String label, int textColor, int position) {
        this.action = action;
        this.label = label;
        this.textColor = textColor;
        this.position = position;
        this.checkable = true;
    }

    /**
     * Differs from the (action, label, textColor, checkable) constructor only by argument order:
     * MenuItem2(7, "Mute", false, 2) sets position 2, while MenuItem2(7, "Mute", 2, false) sets
     * textColor 2 and leaves position at -1.
     */
    public MenuItem2(int action, String label, boolean checkable, int position) {
        this.action = action;
        this.label = label;
        this.checkable = checkable;
        this.position = position;
    }

    public MenuItem2(int action, String label, boolean checkable, Bitmap bitmap) {
        this.action = action;
        this.label = label;
        this.checkable = checkable;
        this.bitmap = bitmap;
    }

    /**
     * Forces checkable true; the description also becomes the key that getKey returns.
     */
    public MenuItem2(int action, String label, String description, int position) {
        this.action = action;
        this.label = label;
        this.description = description;
        this.checkable = true;
        this.position = position;
    }

    /**
     * Same as the previous constructor plus a payload, which getData4 then returns.
     */
    public MenuItem2(int action, String label, String description, int position, Object data) {
        this.action = action;
        this.label = label;
        this.description = description;
        this.checkable = true;
        this.position = position;
        this.payload = data;
    }

    /**
     * Leaves checkable false and position at -1, so only label, action and description are set.
     */
    public MenuItem2(int action, String label, String description) {
        this.action = action;
        this.label = label;
        this.description = description;
    }

    /**
     * Checkable is taken as given here; the payload goes to getData4.
     */
    public MenuItem2(int action, String label, boolean checkable, int position, Object payload) {
        this.action = action;
        this.label = label;
        this.checkable = checkable;
        this.position = position;
        this.payload = payload;
    }

    /**
     * As the previous constructor, with a text colour in the last slot.
     */
    public MenuItem2(int action, String label, boolean checkable, int position, Object payload, int textColor) {
        this.action = action;
        this.label = label;
        this.checkable = checkable;
        this.position = position;
        this.payload = payload;
        this.textColor = textColor;
    }

    /**
     * Here the icon is a Drawable, unlike the iconPath constructors; textColor stays 0.
     */
    public MenuItem2(int action, String label, boolean checkable, Drawable icon, Object payload) {
        this.action = action;
        this.label = label;
        this.checkable = checkable;
        this.icon = icon;
        this.payload = payload;
    }

    public MenuItem2(int action, String label, boolean checkable, Drawable icon, Object payload, int textColor) {
        this.action = action;
        this.label = label;
        this.checkable = checkable;
        this.icon = icon;
        this.payload = payload;
        this.textColor = textColor;
    }

    /**
     * Sets enabled, which isChecked reports; position stays -1 and checkable false.
     */
    public MenuItem2(int action, String label, String description, String iconPath, Object payload, boolean enabled) {
        this.action = action;
        this.label = label;
        this.description = description;
        this.iconPath = iconPath;
        this.payload = payload;
        this.enabled = enabled;
    }

    /**
     * Takes a position but, unlike the (action, label, description, position) constructor, leaves
     * checkable false.
     */
    public MenuItem2(int action, String label, String description, String iconPath, int position, Object payload) {
        this.action = action;
        this.label = label;
        this.description = description;
        this.iconPath = iconPath;
        this.position = position;
        this.payload = payload;
    }

    /**
     * Drawable counterpart of the first iconPath constructor above; enabled again feeds isChecked.
     */
    public MenuItem2(int action, String label, String description, Drawable icon, Object payload, boolean enabled) {
        this.action = action;
        this.label = label;
        this.description = description;
        this.icon = icon;
        this.payload = payload;
        this.enabled = enabled;
    }

    /**
     * Passes checked false, so isVisible reports false for items built this way until setChecked
     * or a setState call changes it.
     */
    public MenuItem2(int action, String label, Drawable icon, boolean selected) {
        this(action, label, icon, selected, false);
    }

    /**
     * checked is what isVisible reports; selected is what isSelected reports.
     */
    public MenuItem2(int action, String label, Drawable icon, boolean selected, boolean checked) {
        this.action = action;
        this.label = label;
        this.icon = icon;
        this.selected = selected;
        this.checked = checked;
    }
    
    /**
     * The only constructor that sets hidden (read by isClickable) or the badge count; the
     * lowercase badgecount parameter feeds badgeCount.
     */
    public MenuItem2(int action, String label, boolean checkable, int position, int badgecount, boolean hidden) {
        this.action = action;
        this.label = label;
        this.checkable = checkable;
        this.position = position;
        this.badgeCount = badgecount;
        this.hidden = hidden;
    }

    @Override
    public int getAction() {
        return action;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public String getIconPath() {
        return iconPath;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getTextColor() {
        return textColor;
    }

    /**
     * Default false; turned on only by a checked constructor argument, setChecked, setState or
     * setStateWithIcon.
     */
    @Override
    public boolean isVisible() {
        return checked;
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Only items built with the badge-count constructor and hidden set to true report clickable.
     */
    @Override
    public boolean isClickable() {
        return this.hidden;
    }

    /**
     * Overwrites any colour given to a constructor; getTextColor returns the new value.
     */
    public void setTextColor2(int textColor) {
        this.textColor = textColor;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /** The gravity of the row's text; 0 keeps the layout's own. */
    public int getGravity() {
        return gravity;
    }

    /**
     * Passes label through StringUtils.safeString, so anything that renders the item through
     * toString shows its label text.
     */
    @Override
    public String toString() {
        return StringUtils.safeString(label);
    }

    /**
     * Reports enabled, set by setEnabled or the constructors ending in an enabled flag; setChecked
     * does not affect it, since that writes checked.
     */
    @Override
    public boolean isChecked() {
        return this.enabled;
    }

    public int getViewType() {
        return viewType;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it appear in this item.
     */
    public ArrayList<SharedAudioSubscriptionController> getOptions() {
        return options;
    }

    public int getPosition() {
        return position;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Returns whichever writer of payload ran last; null for items built without a payload.
     */
    @Override
    public Object getData4() {
        return payload;
    }

    /**
     * Replaces whatever was stored before, so a later call drops a styled label set through
     * setSpannableLabel.
     */
    public void setPayload(Object payload) {
        this.payload = payload;
    }

    /** A styled label, kept as the payload (getData4) that menu rows show in place of the plain label. */
    public void setSpannableLabel(CharSequence spannableLabel) {
        setPayload(spannableLabel);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Since isVisible reads checked, this one call also changes visibility as reported through
     * ToolbarItem.
     */
    public void setState(String label, boolean selected, boolean checked) {
        this.label = label;
        this.selected = selected;
        this.checked = checked;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    /**
     * Changes what isVisible reports; isChecked is unaffected, as it reads enabled.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Same as setState but also replaces the Drawable icon; iconPath and bitmap stay unchanged.
     */
    public void setStateWithIcon(String label, Drawable icon, boolean selected, boolean checked) {
        this.label = label;
        this.icon = icon;
        this.selected = selected;
        this.checked = checked;
    }

    /**
     * isChecked returns the value stored here.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Returns the stored list itself, so callers that add to it change this item's children; null
     * before the first addSubItem.
     */
    public ArrayList<MenuItem2> getSubItems() {
        return subItems;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public boolean isPending() {
        return pending;
    }

    /**
     * The key is the description, so two items with the same description share a key and items
     * without one return null.
     */
    @Override
    public String getKey() {
        return description;
    }

    public boolean isCheckable() {
        return checkable;
    }

    /**
     * Creates the list on the first call; null and duplicate children are added as given, in call
     * order.
     */
    public void addSubItem(MenuItem2 subItem) {
        if (subItems == null) {
            subItems = new ArrayList<>();
        }
        subItems.add(subItem);
    }

    /**
     * Called after a subclass sets its icon and colours. The item keeps nothing derived from them
     * (an adapter reads the fields when it binds the row), so there is nothing to recompute.
     */
    public void refresh() {
    }

}
