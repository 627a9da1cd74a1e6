/*
 * Defines interaction event kinds as int constants from 0 to 64 with no gaps, matching
 * ChatV2InteractEventType name for name and number for number. Eleven generic events at 1 to 11
 * come first, and product-prefixed runs fill 12 to 63. The two ends of the range are kept for not
 * set and the upper bound.
 */
package com.belrozo.videobox.ptapp.enums;

public interface InteractEventType {

  /**
   * Java gives an unset int field the value 0, so such a field already reads as not set here.
   */
  final public static int Interaction_event_type_not_set_ = 0;
  /**
   * The generic block ends at scan_qrcode, 11; any number past it belongs to a prefixed group or
   * the bound.
   */
  final public static int Interaction_event_type_clicked = 1;
  final public static int Interaction_event_type_screen_displayed = 2;
  final public static int Interaction_event_type_keyboard_shortcut = 3;
  final public static int Interaction_event_type_touchpad_tapped = 4;
  final public static int Interaction_event_type_keyboard_typed = 5;
  final public static int Interaction_event_type_swipe = 6;
  final public static int Interaction_event_type_drag = 7;
  final public static int Interaction_event_type_drop = 8;
  final public static int Interaction_event_type_long_press = 9;
  final public static int Interaction_event_type_hover = 10;
  final public static int Interaction_event_type_scan_qrcode = 11;
  /**
   * ai_studio_v2 uses 12 to 14, and aic_v2 uses 15 and 16.
   */
  final public static int ai_studio_v2_Interaction_event_type_page_view = 12;
  final public static int ai_studio_v2_Interaction_event_type_form_submit = 13;
  final public static int ai_studio_v2_Interaction_event_type_clicked = 14;
  final public static int aic_v2_Interaction_event_type_clicked = 15;
  final public static int aic_v2_Interaction_event_type_touchpad_tapped = 16;
  /**
   * calendar_v2 spans 17 to 21, and chat_v2 spans 22 to 27.
   */
  final public static int calendar_v2_Interaction_event_type_clicked = 17;
  final public static int calendar_v2_Interaction_event_type_double_clicked = 18;
  final public static int calendar_v2_Interaction_event_type_touchpad_tapped = 19;
  final public static int calendar_v2_Interaction_event_type_dragged = 20;
  final public static int calendar_v2_Interaction_event_type_resized = 21;
  final public static int chat_v2_Interaction_event_type_clicked = 22;
  final public static int chat_v2_Interaction_event_type_keyboard_shortcut = 23;
  final public static int chat_v2_Interaction_event_type_screen_displayed = 24;
  final public static int chat_v2_Interaction_event_type_touchpad_tapped = 25;
  final public static int chat_v2_Interaction_event_type_right_clicked = 26;
  final public static int chat_v2_Interaction_event_type_dragged = 27;
  /**
   * meetings_v2 spans 28 to 39, twelve values.
   */
  final public static int meetings_v2_Interaction_event_type_clicked = 28;
  final public static int meetings_v2_Interaction_event_type_screen_displayed = 29;
  final public static int meetings_v2_Interaction_event_type_page_load = 30;
  final public static int meetings_v2_Interaction_event_type_keyboard_shortcut = 31;
  final public static int meetings_v2_Interaction_event_type_touchpad_tapped = 32;
  final public static int meetings_v2_Interaction_event_type_keyboard_typed = 33;
  final public static int meetings_v2_Interaction_event_type_swipe = 34;
  final public static int meetings_v2_Interaction_event_type_drop = 35;
  final public static int meetings_v2_Interaction_event_type_long_press = 36;
  final public static int meetings_v2_Interaction_event_type_hover = 37;
  final public static int meetings_v2_Interaction_event_type_dragged = 38;
  final public static int meetings_v2_Interaction_event_type_double_clicked = 39;
  /**
   * phone_v2 spans 40 to 43, and webinar_v2 has the single value 44.
   */
  final public static int phone_v2_Interaction_event_type_clicked = 40;
  final public static int phone_v2_Interaction_event_type_keyboard_typed = 41;
  final public static int phone_v2_Interaction_event_type_screen_displayed = 42;
  final public static int phone_v2_Interaction_event_type_keyboard_shortcut = 43;
  final public static int webinar_v2_Interaction_event_type_clicked = 44;
  /**
   * whiteboard_v2 spans 45 to 50 and records outcomes such as success and fail as well as actions.
   */
  final public static int whiteboard_v2_Interaction_event_type_add = 45;
  final public static int whiteboard_v2_Interaction_event_type_delete = 46;
  final public static int whiteboard_v2_Interaction_event_type_update = 47;
  final public static int whiteboard_v2_Interaction_event_type_success = 48;
  final public static int whiteboard_v2_Interaction_event_type_fail = 49;
  final public static int whiteboard_v2_Interaction_event_type_click = 50;
  /**
   * workforce_management_v2 spans 51 to 58.
   */
  final public static int workforce_management_v2_Interaction_event_type_clicked = 51;
  final public static int workforce_management_v2_Interaction_event_type_screen_displayed = 52;
  final public static int workforce_management_v2_Interaction_event_type_keyboard_shortcut = 53;
  final public static int workforce_management_v2_Interaction_event_type_keyboard_typed = 54;
  final public static int workforce_management_v2_Interaction_event_type_drag = 55;
  final public static int workforce_management_v2_Interaction_event_type_drop = 56;
  final public static int workforce_management_v2_Interaction_event_type_resize = 57;
  final public static int workforce_management_v2_Interaction_event_type_hover = 58;
  /**
   * zoom_billing_v2 at 59 and 60, zoom_docs_v2 at 61, and zoom_zcc_v2 at 62 and 63 finish the
   * prefixed runs.
   */
  final public static int zoom_billing_v2_Interaction_event_type_clicked = 59;
  final public static int zoom_billing_v2_Interaction_event_type_impression = 60;
  final public static int zoom_docs_v2_Interaction_event_type_scrolled_in_view = 61;
  final public static int zoom_zcc_v2_Interaction_event_type_scroll = 62;
  final public static int zoom_zcc_v2_Interaction_event_type_keyboard_input = 63;
  /**
   * Bound one past the last event: the constants from 0 to 63 number 64, so an array of this
   * length indexed by event number has a slot for each of them, 0 included.
   */
  final public static int Interaction_event_type_max_value_ = 64;
}
