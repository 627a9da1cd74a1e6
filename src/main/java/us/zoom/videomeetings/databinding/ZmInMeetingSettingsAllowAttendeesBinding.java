/*
 * Binds the views of the zm_in_meeting_settings_allow_attendees layout, whose root is a
 * LinearLayout, to typed final fields. inflate creates the layout and passes it to bind, or
 * callers bind an existing view directly. bind finds six children by ID, stops at the first
 * missing one, and otherwise hands all the views to the private constructor.
 * hostAllowAttendeesPanel is not looked up like the other fields: it is the root view itself, so
 * it and getRoot return the same object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

public final class ZmInMeetingSettingsAllowAttendeesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCheckedTextView chkAllowAttendeeRaiseHand;

  /**
   * Holds the same object as rootView, because bind assigns it from the root instead of searching
   * the children for it.
   */
  @NonNull
  public final LinearLayout hostAllowAttendeesPanel;

  @NonNull
  public final ZMSettingsCategory optionAllowAttendeeRaiseHand;

  @NonNull
  public final ZMSettingsCategory panelAllowAttendeesChatWith;

  @NonNull
  public final ZMCommonTextView txtAllowAttendeeTo;

  @NonNull
  public final ZMCommonTextView txtAttendeesControlAccess;

  @NonNull
  public final ZMCommonTextView txtCurAttendeesPrivildge;

  private ZmInMeetingSettingsAllowAttendeesBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCheckedTextView chkAllowAttendeeRaiseHand,
      @NonNull LinearLayout hostAllowAttendeesPanel,
      @NonNull ZMSettingsCategory optionAllowAttendeeRaiseHand,
      @NonNull ZMSettingsCategory panelAllowAttendeesChatWith,
      @NonNull ZMCommonTextView txtAllowAttendeeTo,
      @NonNull ZMCommonTextView txtAttendeesControlAccess,
      @NonNull ZMCommonTextView txtCurAttendeesPrivildge) {
    this.rootView = rootView;
    this.chkAllowAttendeeRaiseHand = chkAllowAttendeeRaiseHand;
    this.hostAllowAttendeesPanel = hostAllowAttendeesPanel;
    this.optionAllowAttendeeRaiseHand = optionAllowAttendeeRaiseHand;
    this.panelAllowAttendeesChatWith = panelAllowAttendeesChatWith;
    this.txtAllowAttendeeTo = txtAllowAttendeeTo;
    this.txtAttendeesControlAccess = txtAttendeesControlAccess;
    this.txtCurAttendeesPrivildge = txtCurAttendeesPrivildge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static ZmInMeetingSettingsAllowAttendeesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmInMeetingSettingsAllowAttendeesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than parent; parent
    // only provides layout params, and the addView below attaches the root when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.zm_in_meeting_settings_allow_attendees, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmInMeetingSettingsAllowAttendeesBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so that, after a break, the throw reports the view that
    // was missing; for example, if the first three lookups succeed but txtAllowAttendeeTo is
    // absent, id is R.id.txtAllowAttendeeTo.
    int id;
    missingId: {
      id = R.id.chkAllowAttendeeRaiseHand;
      ZMCheckedTextView chkAllowAttendeeRaiseHand = ViewBindings.findChildViewById(rootView, id);
      if (chkAllowAttendeeRaiseHand == null) {
        break missingId;
      }

      // The root itself stands for this panel, so no lookup or null check is needed; the cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout hostAllowAttendeesPanel = (LinearLayout) rootView;

      id = R.id.optionAllowAttendeeRaiseHand;
      ZMSettingsCategory optionAllowAttendeeRaiseHand = ViewBindings.findChildViewById(rootView, id);
      if (optionAllowAttendeeRaiseHand == null) {
        break missingId;
      }

      id = R.id.panelAllowAttendeesChatWith;
      ZMSettingsCategory panelAllowAttendeesChatWith = ViewBindings.findChildViewById(rootView, id);
      if (panelAllowAttendeesChatWith == null) {
        break missingId;
      }

      id = R.id.txtAllowAttendeeTo;
      ZMCommonTextView txtAllowAttendeeTo = ViewBindings.findChildViewById(rootView, id);
      if (txtAllowAttendeeTo == null) {
        break missingId;
      }

      id = R.id.txtAttendeesControlAccess;
      ZMCommonTextView txtAttendeesControlAccess = ViewBindings.findChildViewById(rootView, id);
      if (txtAttendeesControlAccess == null) {
        break missingId;
      }

      id = R.id.txtCurAttendeesPrivildge;
      ZMCommonTextView txtCurAttendeesPrivildge = ViewBindings.findChildViewById(rootView, id);
      if (txtCurAttendeesPrivildge == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; rootView is passed both as the root
      // and, through hostAllowAttendeesPanel, as the panel field.
      return new ZmInMeetingSettingsAllowAttendeesBinding((LinearLayout) rootView,
          chkAllowAttendeeRaiseHand, hostAllowAttendeesPanel, optionAllowAttendeeRaiseHand,
          panelAllowAttendeesChatWith, txtAllowAttendeeTo, txtAttendeesControlAccess,
          txtCurAttendeesPrivildge);
    }
    // Builds the message from the resource name of the ID left in id, so the NullPointerException
    // names the first view in lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
