/*
 * Wraps the appointment card layout so callers reach its child views as typed, non-null fields
 * instead of looking each one up by ID. Both inflate overloads end in bind, and callers holding an
 * already inflated root can call bind directly. bind finds every required view below the root in a
 * fixed order and either returns a fully filled binding or throws on the first view it cannot
 * find. Eight included rows (date, division, duration, files, forms, participants, time and type)
 * are each wrapped in their own AppointmentCardContentBinding, so their label and value text views
 * are reached through those nested bindings.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.PrimaryButton;

public final class AppointmentCardBinding implements ViewBinding {
  /**
   * The card's root view, returned by getRoot; bind casts the view it is given to LinearLayout, so
   * a root of any other type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The PrimaryButton fields (alertButton, primaryButton, secondaryButton) get their type from the
   * generic lookup in bind, so the view under each ID must be that custom class or bind throws
   * ClassCastException.
   */
  @NonNull
  public final PrimaryButton alertButton;

  @NonNull
  public final TextView appointmentTitle;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearLayout bottomButtons;

  @NonNull
  public final View buttonSpacer;

  /**
   * The same object as rootView: bind takes it from the root itself rather than by an ID lookup,
   * so any change made through card is a change to the whole root.
   */
  @NonNull
  public final LinearLayout card;

  /**
   * Guidelines draw nothing themselves; moving one through this field moves whatever views the
   * layout constrains to it.
   */
  @NonNull
  public final Guideline centerDivider;

  @NonNull
  public final LinearLayout contentSection;

  /**
   * Nested binding for an included row; its text is reached as dateView.label and dateView.value,
   * and dateView.getRoot() is that row's own LinearLayout.
   */
  @NonNull
  public final AppointmentCardContentBinding dateView;

  @NonNull
  public final AppointmentCardContentBinding divisionView;

  @NonNull
  public final AppointmentCardContentBinding durationView;

  @NonNull
  public final AppointmentCardContentBinding filesView;

  @NonNull
  public final AppointmentCardContentBinding formsView;

  @NonNull
  public final LinearLayout integrationAppointmentSection;

  @NonNull
  public final TextView integrationAppointmentText;

  @NonNull
  public final TextView participantsPill;

  @NonNull
  public final AppointmentCardContentBinding participantsView;

  @NonNull
  public final PrimaryButton primaryButton;

  @NonNull
  public final TextView providerNameView;

  @NonNull
  public final Guideline row1Divider;

  @NonNull
  public final Guideline row2Divider;

  @NonNull
  public final Guideline row3Divider;

  @NonNull
  public final PrimaryButton secondaryButton;

  @NonNull
  public final TextView statusMessage;

  @NonNull
  public final TextView timeUntil;

  @NonNull
  public final AppointmentCardContentBinding timeView;

  @NonNull
  public final ConstraintLayout titleSection;

  @NonNull
  public final AppointmentCardContentBinding typeView;

  /**
   * Private, so bind is the only way to build an instance and no binding exists until every field
   * has been found.
   */
  private AppointmentCardBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryButton alertButton, @NonNull TextView appointmentTitle,
      @NonNull ImageView avatarImage, @NonNull LinearLayout bottomButtons,
      @NonNull View buttonSpacer, @NonNull LinearLayout card, @NonNull Guideline centerDivider,
      @NonNull LinearLayout contentSection, @NonNull AppointmentCardContentBinding dateView,
      @NonNull AppointmentCardContentBinding divisionView,
      @NonNull AppointmentCardContentBinding durationView,
      @NonNull AppointmentCardContentBinding filesView,
      @NonNull AppointmentCardContentBinding formsView,
      @NonNull LinearLayout integrationAppointmentSection,
      @NonNull TextView integrationAppointmentText, @NonNull TextView participantsPill,
      @NonNull AppointmentCardContentBinding participantsView,
      @NonNull PrimaryButton primaryButton, @NonNull TextView providerNameView,
      @NonNull Guideline row1Divider, @NonNull Guideline row2Divider,
      @NonNull Guideline row3Divider, @NonNull PrimaryButton secondaryButton,
      @NonNull TextView statusMessage, @NonNull TextView timeUntil,
      @NonNull AppointmentCardContentBinding timeView, @NonNull ConstraintLayout titleSection,
      @NonNull AppointmentCardContentBinding typeView) {
    this.rootView = rootView;
    this.alertButton = alertButton;
    this.appointmentTitle = appointmentTitle;
    this.avatarImage = avatarImage;
    this.bottomButtons = bottomButtons;
    this.buttonSpacer = buttonSpacer;
    this.card = card;
    this.centerDivider = centerDivider;
    this.contentSection = contentSection;
    this.dateView = dateView;
    this.divisionView = divisionView;
    this.durationView = durationView;
    this.filesView = filesView;
    this.formsView = formsView;
    this.integrationAppointmentSection = integrationAppointmentSection;
    this.integrationAppointmentText = integrationAppointmentText;
    this.participantsPill = participantsPill;
    this.participantsView = participantsView;
    this.primaryButton = primaryButton;
    this.providerNameView = providerNameView;
    this.row1Divider = row1Divider;
    this.row2Divider = row2Divider;
    this.row3Divider = row3Divider;
    this.secondaryButton = secondaryButton;
    this.statusMessage = statusMessage;
    this.timeUntil = timeUntil;
    this.timeView = timeView;
    this.titleSection = titleSection;
    this.typeView = typeView;
  }

  /**
   * Returns the same LinearLayout that the card field holds.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes get no container to build layout params
   * from and the view is left unattached.
   */
  @NonNull
  public static AppointmentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, because inflating with attachToRoot true returns
   * parent rather than the card, and bind needs the card's own root. Passing parent still gives
   * the root layout params built from that container. When attachToParent is true, parent must be
   * non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static AppointmentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.appointment_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in the order written, and the search stops at the first absent one, so only
   * that ID is reported. For example, if a layout lacks both status_message and time_until, the
   * message names status_message because it is checked first.
   */
  @NonNull
  public static AppointmentCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    // Each step stores the ID in id before searching, so when a break leaves this block, id still
    // holds the ID that was not found.
    missingId: {
      id = R.id.alert_button;
      PrimaryButton alertButton = ViewBindings.findChildViewById(rootView, id);
      if (alertButton == null) {
        break missingId;
      }

      id = R.id.appointment_title;
      TextView appointmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTitle == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.bottom_buttons;
      LinearLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.button_spacer;
      View buttonSpacer = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpacer == null) {
        break missingId;
      }

      // No lookup is needed because the card is the root; this cast throws ClassCastException
      // before any later lookup if the root is not a LinearLayout.
      LinearLayout card = (LinearLayout) rootView;

      id = R.id.center_divider;
      Guideline centerDivider = ViewBindings.findChildViewById(rootView, id);
      if (centerDivider == null) {
        break missingId;
      }

      id = R.id.content_section;
      LinearLayout contentSection = ViewBindings.findChildViewById(rootView, id);
      if (contentSection == null) {
        break missingId;
      }

      id = R.id.date_view;
      View dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }
      // AppointmentCardContentBinding.bind throws its own NullPointerException if this row lacks
      // its label or value, so a reported ID can come from inside a row rather than from this
      // card's own list.
      AppointmentCardContentBinding binding_dateView = AppointmentCardContentBinding.bind(dateView);

      id = R.id.division_view;
      View divisionView = ViewBindings.findChildViewById(rootView, id);
      if (divisionView == null) {
        break missingId;
      }
      AppointmentCardContentBinding binding_divisionView = AppointmentCardContentBinding.bind(divisionView);

      id = R.id.duration_view;
      View durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }
      AppointmentCardContentBinding binding_durationView = AppointmentCardContentBinding.bind(durationView);

      id = R.id.files_view;
      View filesView = ViewBindings.findChildViewById(rootView, id);
      if (filesView == null) {
        break missingId;
      }
      AppointmentCardContentBinding binding_filesView = AppointmentCardContentBinding.bind(filesView);

      id = R.id.forms_view;
      View formsView = ViewBindings.findChildViewById(rootView, id);
      if (formsView == null) {
        break missingId;
      }
      AppointmentCardContentBinding binding_formsView = AppointmentCardContentBinding.bind(formsView);

      id = R.id.integration_appointment_section;
      LinearLayout integrationAppointmentSection = ViewBindings.findChildViewById(rootView, id);
      if (integrationAppointmentSection == null) {
        break missingId;
      }

      id = R.id.integration_appointment_text;
      TextView integrationAppointmentText = ViewBindings.findChildViewById(rootView, id);
      if (integrationAppointmentText == null) {
        break missingId;
      }

      id = R.id.participants_pill;
      TextView participantsPill = ViewBindings.findChildViewById(rootView, id);
      if (participantsPill == null) {
        break missingId;
      }

      id = R.id.participants_view;
      View participantsView = ViewBindings.findChildViewById(rootView, id);
      if (participantsView == null) {
        break missingId;
      }
      AppointmentCardContentBinding binding_participantsView = AppointmentCardContentBinding.bind(participantsView);

      id = R.id.primary_button;
      PrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.provider_name_view;
      TextView providerNameView = ViewBindings.findChildViewById(rootView, id);
      if (providerNameView == null) {
        break missingId;
      }

      // The three row guidelines are looked up one after another; a missing row_2_divider is
      // reported even if row_3_divider is also absent.
      id = R.id.row_1_divider;
      Guideline row1Divider = ViewBindings.findChildViewById(rootView, id);
      if (row1Divider == null) {
        break missingId;
      }

      id = R.id.row_2_divider;
      Guideline row2Divider = ViewBindings.findChildViewById(rootView, id);
      if (row2Divider == null) {
        break missingId;
      }

      id = R.id.row_3_divider;
      Guideline row3Divider = ViewBindings.findChildViewById(rootView, id);
      if (row3Divider == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      PrimaryButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.status_message;
      TextView statusMessage = ViewBindings.findChildViewById(rootView, id);
      if (statusMessage == null) {
        break missingId;
      }

      id = R.id.time_until;
      TextView timeUntil = ViewBindings.findChildViewById(rootView, id);
      if (timeUntil == null) {
        break missingId;
      }

      id = R.id.time_view;
      View timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }
      AppointmentCardContentBinding binding_timeView = AppointmentCardContentBinding.bind(timeView);

      id = R.id.title_section;
      ConstraintLayout titleSection = ViewBindings.findChildViewById(rootView, id);
      if (titleSection == null) {
        break missingId;
      }

      id = R.id.type_view;
      View typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }
      AppointmentCardContentBinding binding_typeView = AppointmentCardContentBinding.bind(typeView);

      // The cast root is passed twice, once as rootView and once as card, so both fields point to
      // the same view.
      return new AppointmentCardBinding((LinearLayout) rootView, alertButton, appointmentTitle,
          avatarImage, bottomButtons, buttonSpacer, card, centerDivider, contentSection,
          binding_dateView, binding_divisionView, binding_durationView, binding_filesView,
          binding_formsView, integrationAppointmentSection, integrationAppointmentText,
          participantsPill, binding_participantsView, primaryButton, providerNameView,
          row1Divider, row2Divider, row3Divider, secondaryButton, statusMessage, timeUntil,
          binding_timeView, titleSection, binding_typeView);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message; if the
    // ID has no resource name, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing a required view therefore fails at bind time rather than later on a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
