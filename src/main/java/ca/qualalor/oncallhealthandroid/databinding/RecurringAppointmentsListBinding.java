/*
 * Gives typed access to the 27 views of the recurring_appointments_list screen. These include
 * headers and text for one appointment's title, time, duration, frequency, type and division, plus
 * participant names, close and delete controls, and a loading toast. Three RecyclerViews for next,
 * upcoming and past appointments are also included. inflate builds the tree under a
 * ConstraintLayout and passes it to bind. bind finds each view by id in alphabetical order of
 * field name and stops at the first one missing. Every field is final and is set once by the
 * private constructor.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.LoadingToast;

public final class RecurringAppointmentsListBinding implements ViewBinding {
  /**
   * getRoot returns this view, which is the same view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allAppointmentsHeader;

  @NonNull
  public final TextView appointmentDuration;

  /**
   * Each of the two dot separators is its own TextView, and bind fails if either id is absent, as
   * it does for every field here.
   */
  @NonNull
  public final TextView appointmentDurationDotSeperator;

  @NonNull
  public final TextView appointmentFrequency;

  @NonNull
  public final TextView appointmentFrequencyTimeDotSeperator;

  @NonNull
  public final TextView appointmentTime;

  @NonNull
  public final TextView appointmentTitle;

  @NonNull
  public final ImageView appointmentTypeIcon;

  @NonNull
  public final TextView appointmentTypeText;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final TextView divisionName;

  /**
   * heading and infoBar are typed as LinearLayout. If those ids sit on other view types, bind's
   * lookup throws ClassCastException, not the missing-view error.
   */
  @NonNull
  public final LinearLayout heading;

  @NonNull
  public final LinearLayout infoBar;

  /**
   * The view with id loading_toast must be a LoadingToast for the typed lookup in bind to succeed.
   */
  @NonNull
  public final LoadingToast loadingToast;

  @NonNull
  public final TextView nextAppointmentHeader;

  @NonNull
  public final TextView pageTitle;

  /**
   * This ConstraintLayout is found by id among the root's children and is a different object from
   * the root.
   */
  @NonNull
  public final ConstraintLayout participantGroup;

  @NonNull
  public final TextView participantNames;

  @NonNull
  public final TextView pastHeader;

  /**
   * The three RecyclerViews are held only as references; this class sets no adapter or layout
   * manager on them.
   */
  @NonNull
  public final RecyclerView rvNextAppointment;

  @NonNull
  public final RecyclerView rvPastAppointments;

  @NonNull
  public final RecyclerView rvUpcomingAppointments;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView totalAppointments;

  @NonNull
  public final TextView upcomingHeader;

  @NonNull
  public final ImageView viewAllParticipants;

  /**
   * Takes one argument per field, in the same alphabetical order in which bind passes them. Most
   * share the type TextView, so swapping two of those arguments would still compile but wire the
   * wrong views.
   */
  private RecurringAppointmentsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allAppointmentsHeader, @NonNull TextView appointmentDuration,
      @NonNull TextView appointmentDurationDotSeperator, @NonNull TextView appointmentFrequency,
      @NonNull TextView appointmentFrequencyTimeDotSeperator, @NonNull TextView appointmentTime,
      @NonNull TextView appointmentTitle, @NonNull ImageView appointmentTypeIcon,
      @NonNull TextView appointmentTypeText, @NonNull ImageButton close,
      @NonNull Button deleteButton, @NonNull TextView divisionName, @NonNull LinearLayout heading,
      @NonNull LinearLayout infoBar, @NonNull LoadingToast loadingToast,
      @NonNull TextView nextAppointmentHeader, @NonNull TextView pageTitle,
      @NonNull ConstraintLayout participantGroup, @NonNull TextView participantNames,
      @NonNull TextView pastHeader, @NonNull RecyclerView rvNextAppointment,
      @NonNull RecyclerView rvPastAppointments, @NonNull RecyclerView rvUpcomingAppointments,
      @NonNull NestedScrollView scrollView, @NonNull TextView totalAppointments,
      @NonNull TextView upcomingHeader, @NonNull ImageView viewAllParticipants) {
    this.rootView = rootView;
    this.allAppointmentsHeader = allAppointmentsHeader;
    this.appointmentDuration = appointmentDuration;
    this.appointmentDurationDotSeperator = appointmentDurationDotSeperator;
    this.appointmentFrequency = appointmentFrequency;
    this.appointmentFrequencyTimeDotSeperator = appointmentFrequencyTimeDotSeperator;
    this.appointmentTime = appointmentTime;
    this.appointmentTitle = appointmentTitle;
    this.appointmentTypeIcon = appointmentTypeIcon;
    this.appointmentTypeText = appointmentTypeText;
    this.close = close;
    this.deleteButton = deleteButton;
    this.divisionName = divisionName;
    this.heading = heading;
    this.infoBar = infoBar;
    this.loadingToast = loadingToast;
    this.nextAppointmentHeader = nextAppointmentHeader;
    this.pageTitle = pageTitle;
    this.participantGroup = participantGroup;
    this.participantNames = participantNames;
    this.pastHeader = pastHeader;
    this.rvNextAppointment = rvNextAppointment;
    this.rvPastAppointments = rvPastAppointments;
    this.rvUpcomingAppointments = rvUpcomingAppointments;
    this.scrollView = scrollView;
    this.totalAppointments = totalAppointments;
    this.upcomingHeader = upcomingHeader;
    this.viewAllParticipants = viewAllParticipants;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecurringAppointmentsListBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null here, so layout attributes on the root element are not resolved against
    // any parent, and the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecurringAppointmentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent for layout params with attach false. The addView
    // below attaches it only on request, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.recurring_appointments_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecurringAppointmentsListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // This is the first of 27 lookups. If this header is missing, id keeps
      // R.id.all_appointments_header and no later view is searched.
      id = R.id.all_appointments_header;
      // findChildViewById returns a generic type, so the assignment to TextView casts it. A view
      // with this id of another type throws ClassCastException here.
      TextView allAppointmentsHeader = ViewBindings.findChildViewById(rootView, id);
      if (allAppointmentsHeader == null) {
        break missingId;
      }

      id = R.id.appointment_duration;
      TextView appointmentDuration = ViewBindings.findChildViewById(rootView, id);
      if (appointmentDuration == null) {
        break missingId;
      }

      id = R.id.appointment_duration_dot_seperator;
      TextView appointmentDurationDotSeperator = ViewBindings.findChildViewById(rootView, id);
      if (appointmentDurationDotSeperator == null) {
        break missingId;
      }

      id = R.id.appointment_frequency;
      TextView appointmentFrequency = ViewBindings.findChildViewById(rootView, id);
      if (appointmentFrequency == null) {
        break missingId;
      }

      id = R.id.appointment_frequency_time_dot_seperator;
      TextView appointmentFrequencyTimeDotSeperator = ViewBindings.findChildViewById(rootView, id);
      if (appointmentFrequencyTimeDotSeperator == null) {
        break missingId;
      }

      id = R.id.appointment_time;
      TextView appointmentTime = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTime == null) {
        break missingId;
      }

      id = R.id.appointment_title;
      TextView appointmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTitle == null) {
        break missingId;
      }

      id = R.id.appointment_type_icon;
      ImageView appointmentTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTypeIcon == null) {
        break missingId;
      }

      id = R.id.appointment_type_text;
      TextView appointmentTypeText = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTypeText == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.division_name;
      TextView divisionName = ViewBindings.findChildViewById(rootView, id);
      if (divisionName == null) {
        break missingId;
      }

      id = R.id.heading;
      // Worked case: if only heading is absent, the first twelve lookups succeed, id is left as
      // R.id.heading, and the thrown message ends in id/heading.
      LinearLayout heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.info_bar;
      LinearLayout infoBar = ViewBindings.findChildViewById(rootView, id);
      if (infoBar == null) {
        break missingId;
      }

      id = R.id.loading_toast;
      // A view with this id must be a LoadingToast, or the implicit cast on assignment throws.
      LoadingToast loadingToast = ViewBindings.findChildViewById(rootView, id);
      if (loadingToast == null) {
        break missingId;
      }

      id = R.id.next_appointment_header;
      TextView nextAppointmentHeader = ViewBindings.findChildViewById(rootView, id);
      if (nextAppointmentHeader == null) {
        break missingId;
      }

      id = R.id.page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.participant_group;
      ConstraintLayout participantGroup = ViewBindings.findChildViewById(rootView, id);
      if (participantGroup == null) {
        break missingId;
      }

      id = R.id.participant_names;
      TextView participantNames = ViewBindings.findChildViewById(rootView, id);
      if (participantNames == null) {
        break missingId;
      }

      id = R.id.past_header;
      TextView pastHeader = ViewBindings.findChildViewById(rootView, id);
      if (pastHeader == null) {
        break missingId;
      }

      id = R.id.rv_next_appointment;
      // The three RecyclerView lookups run in the order next, past, upcoming. When several are
      // missing, the error names rv_next_appointment first.
      RecyclerView rvNextAppointment = ViewBindings.findChildViewById(rootView, id);
      if (rvNextAppointment == null) {
        break missingId;
      }

      id = R.id.rv_past_appointments;
      RecyclerView rvPastAppointments = ViewBindings.findChildViewById(rootView, id);
      if (rvPastAppointments == null) {
        break missingId;
      }

      id = R.id.rv_upcoming_appointments;
      RecyclerView rvUpcomingAppointments = ViewBindings.findChildViewById(rootView, id);
      if (rvUpcomingAppointments == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // The scroll view is found by id like the others. The binding does not record which of the
      // views sit inside it.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.total_appointments;
      TextView totalAppointments = ViewBindings.findChildViewById(rootView, id);
      if (totalAppointments == null) {
        break missingId;
      }

      id = R.id.upcoming_header;
      TextView upcomingHeader = ViewBindings.findChildViewById(rootView, id);
      if (upcomingHeader == null) {
        break missingId;
      }

      id = R.id.view_all_participants;
      ImageView viewAllParticipants = ViewBindings.findChildViewById(rootView, id);
      if (viewAllParticipants == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all 27 lookups pass, so a wrongly typed
      // root surfaces as ClassCastException at this point.
      return new RecurringAppointmentsListBinding((ConstraintLayout) rootView,
          allAppointmentsHeader, appointmentDuration, appointmentDurationDotSeperator,
          appointmentFrequency, appointmentFrequencyTimeDotSeperator, appointmentTime,
          appointmentTitle, appointmentTypeIcon, appointmentTypeText, close, deleteButton,
          divisionName, heading, infoBar, loadingToast, nextAppointmentHeader, pageTitle,
          participantGroup, participantNames, pastHeader, rvNextAppointment, rvPastAppointments,
          rvUpcomingAppointments, scrollView, totalAppointments, upcomingHeader,
          viewAllParticipants);
    }
    // id holds whichever lookup failed last, and getResourceName turns it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, not as a
    // null field in the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
