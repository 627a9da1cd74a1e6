/*
 * Defines integer codes for the kind of interaction event, such as a click, swipe or screen
 * display, as interface constants. The unprefixed names at 0 through 11 are generic event kinds,
 * and each prefixed group after them repeats some of those kinds under its own numbers. As a
 * result, a click is coded ten times under the name clicked and once more as whiteboard_v2 click.
 * Every value from 0 to 63 is used once with no gaps, and unlike InteractSubFeatureName this set
 * has no unknown or null marker.
 */
package com.belrozo.videobox.ptapp.mm.enums;

public interface InteractionClickTypeV2 {
    int Interaction_event_type_clicked = 1;
    /**
     * One past the highest code, 63, so 0 <= v < 64 covers every defined value.
     */
    int Interaction_event_type_max_value_ = 64;
    int Interaction_event_type_not_set_ = 0;
    /**
     * Declaration order is not numeric: scan_qrcode is 11, the last generic code, yet it is listed
     * near the top. A new generic kind cannot take 12, because 12 already belongs to ai_studio_v2
     * page_view.
     */
    int Interaction_event_type_scan_qrcode = 11;
    int Interaction_event_type_screen_displayed = 2;
    int Interaction_event_type_drag = 7;
    int Interaction_event_type_drop = 8;
    int Interaction_event_type_hover = 10;
    int Interaction_event_type_keyboard_shortcut = 3;
    int Interaction_event_type_keyboard_typed = 5;
    int Interaction_event_type_long_press = 9;
    int Interaction_event_type_swipe = 6;
    int Interaction_event_type_touchpad_tapped = 4;

    /**
     * Within each group, names are listed alphabetically while the numbers follow another order;
     * for example, ai_studio_v2 clicked is 14 but page_view is 12. Read the value, not the
     * position, when decoding a code.
     */
    int ai_studio_v2_Interaction_event_type_clicked = 14;
    int ai_studio_v2_Interaction_event_type_form_submit = 13;
    int ai_studio_v2_Interaction_event_type_page_view = 12;

    int aic_v2_Interaction_event_type_clicked = 15;
    int aic_v2_Interaction_event_type_touchpad_tapped = 16;

    int calendar_v2_Interaction_event_type_clicked = 17;
    int calendar_v2_Interaction_event_type_double_clicked = 18;
    int calendar_v2_Interaction_event_type_dragged = 20;
    int calendar_v2_Interaction_event_type_resized = 21;
    int calendar_v2_Interaction_event_type_touchpad_tapped = 19;

    /**
     * A right click exists only in this group, at 26; a generic click event arriving as 1 is a
     * different code from chat_v2 clicked at 22.
     */
    int chat_v2_Interaction_event_type_clicked = 22;
    int chat_v2_Interaction_event_type_dragged = 27;
    int chat_v2_Interaction_event_type_keyboard_shortcut = 23;
    int chat_v2_Interaction_event_type_right_clicked = 26;
    int chat_v2_Interaction_event_type_screen_displayed = 24;
    int chat_v2_Interaction_event_type_touchpad_tapped = 25;

    int meetings_v2_Interaction_event_type_clicked = 28;
    int meetings_v2_Interaction_event_type_double_clicked = 39;
    int meetings_v2_Interaction_event_type_dragged = 38;
    int meetings_v2_Interaction_event_type_drop = 35;
    int meetings_v2_Interaction_event_type_hover = 37;
    int meetings_v2_Interaction_event_type_keyboard_shortcut = 31;
    int meetings_v2_Interaction_event_type_keyboard_typed = 33;
    int meetings_v2_Interaction_event_type_long_press = 36;
    int meetings_v2_Interaction_event_type_page_load = 30;
    int meetings_v2_Interaction_event_type_screen_displayed = 29;
    int meetings_v2_Interaction_event_type_swipe = 34;
    int meetings_v2_Interaction_event_type_touchpad_tapped = 32;

    int phone_v2_Interaction_event_type_clicked = 40;
    int phone_v2_Interaction_event_type_keyboard_shortcut = 43;
    int phone_v2_Interaction_event_type_keyboard_typed = 41;
    int phone_v2_Interaction_event_type_screen_displayed = 42;

    int webinar_v2_Interaction_event_type_clicked = 44;

    int whiteboard_v2_Interaction_event_type_add = 45;
    /**
     * This group spells its click event click rather than clicked, at 50, and also holds outcome
     * codes such as success 48 and fail 49. Code that collects click events must list 50 alongside
     * the clicked codes.
     */
    int whiteboard_v2_Interaction_event_type_click = 50;
    int whiteboard_v2_Interaction_event_type_delete = 46;
    int whiteboard_v2_Interaction_event_type_fail = 49;
    int whiteboard_v2_Interaction_event_type_success = 48;
    int whiteboard_v2_Interaction_event_type_update = 47;

    int workforce_management_v2_Interaction_event_type_clicked = 51;
    int workforce_management_v2_Interaction_event_type_drag = 55;
    int workforce_management_v2_Interaction_event_type_drop = 56;
    int workforce_management_v2_Interaction_event_type_hover = 58;
    int workforce_management_v2_Interaction_event_type_keyboard_shortcut = 53;
    int workforce_management_v2_Interaction_event_type_keyboard_typed = 54;
    int workforce_management_v2_Interaction_event_type_resize = 57;
    int workforce_management_v2_Interaction_event_type_screen_displayed = 52;

    int zoom_billing_v2_Interaction_event_type_clicked = 59;
    int zoom_billing_v2_Interaction_event_type_impression = 60;

    int zoom_docs_v2_Interaction_event_type_scrolled_in_view = 61;

    /**
     * The last group ends at 63, one below max_value_.
     */
    int zoom_zcc_v2_Interaction_event_type_scroll = 62;
    int zoom_zcc_v2_Interaction_event_type_keyboard_input = 63;
}
