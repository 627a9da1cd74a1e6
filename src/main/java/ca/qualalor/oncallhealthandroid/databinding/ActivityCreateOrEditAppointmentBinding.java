/*
 * Holds direct references to the views behind the layout ids that the appointment create-or-edit
 * screen uses, so callers read fields instead of repeating view lookups. A caller either inflates
 * the layout through one of the two inflate methods or hands an already built root to bind. Both
 * routes end in bind, which looks up each required id beneath the root in a fixed order and builds
 * the object only when every lookup succeeds. The root must be a ConstraintLayout. Every field is
 * final, so a binding keeps pointing at the same views for its whole life.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.LoadingToast;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Implements ViewBinding so code that only knows that interface can still reach the root through
 * getRoot; each public field is set once in the private constructor and never reassigned.
 */
public final class ActivityCreateOrEditAppointmentBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot; it is private, while the child views are public
   * fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addParticipant;

  @NonNull
  public final ImageView addParticipantImage;

  @NonNull
  public final TableRow apptTableRow;

  @NonNull
  public final EditText apptTitle;

  @NonNull
  public final ImageView apptTitleImage;

  @NonNull
  public final Spinner apptType;

  @NonNull
  public final ImageView apptTypeImage;

  /**
   * Declared as plain View, so whatever view class the layout places under this id is accepted,
   * and only View methods are available without a cast.
   */
  @NonNull
  public final View buttonWrapper;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final Button createEditAppointmentButton;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView dateImage;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final Spinner division;

  @NonNull
  public final ImageView divisionImage;

  @NonNull
  public final TextView dollarSign;

  @NonNull
  public final EditText duration;

  @NonNull
  public final ImageView durationImage;

  @NonNull
  public final TableRow durationTableRow;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView fee;

  @NonNull
  public final Spinner frequency;

  @NonNull
  public final ImageView frequencyImage;

  @NonNull
  public final LinearLayout heading;

  @NonNull
  public final TextView headingSmall;

  @NonNull
  public final ConstraintLayout layoutHeader;

  /**
   * LoadingToast is the app's own view class; it is looked up and cast in exactly the same way as
   * the platform widgets.
   */
  @NonNull
  public final LoadingToast loadingToast;

  @NonNull
  public final TextView name;

  @NonNull
  public final EditText occurrences;

  @NonNull
  public final ImageView occurrencesImage;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final RecyclerView participantList;

  @NonNull
  public final LinearLayout participantZeroState;

  @NonNull
  public final LinearLayout participants;

  @NonNull
  public final Spinner provider;

  @NonNull
  public final ImageView providerImage;

  @NonNull
  public final ConstraintLayout recurring;

  @NonNull
  public final SwitchMaterial recurringSwitch;

  @NonNull
  public final TableLayout recurringTable;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TableLayout table;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView timeImage;

  @NonNull
  public final TextView timeLabel;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor itself only stores references and checks nothing.
   */
  private ActivityCreateOrEditAppointmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addParticipant, @NonNull ImageView addParticipantImage,
      @NonNull TableRow apptTableRow, @NonNull EditText apptTitle,
      @NonNull ImageView apptTitleImage, @NonNull Spinner apptType,
      @NonNull ImageView apptTypeImage, @NonNull View buttonWrapper, @NonNull ImageButton close,
      @NonNull Button createEditAppointmentButton, @NonNull TextView date,
      @NonNull ImageView dateImage, @NonNull TextView dateLabel, @NonNull ImageView delete,
      @NonNull Spinner division, @NonNull ImageView divisionImage, @NonNull TextView dollarSign,
      @NonNull EditText duration, @NonNull ImageView durationImage,
      @NonNull TableRow durationTableRow, @NonNull ImageView edit, @NonNull TextView email,
      @NonNull TextView fee, @NonNull Spinner frequency, @NonNull ImageView frequencyImage,
      @NonNull LinearLayout heading, @NonNull TextView headingSmall,
      @NonNull ConstraintLayout layoutHeader, @NonNull LoadingToast loadingToast,
      @NonNull TextView name, @NonNull EditText occurrences, @NonNull ImageView occurrencesImage,
      @NonNull TextView pageTitle, @NonNull RecyclerView participantList,
      @NonNull LinearLayout participantZeroState, @NonNull LinearLayout participants,
      @NonNull Spinner provider, @NonNull ImageView providerImage,
      @NonNull ConstraintLayout recurring, @NonNull SwitchMaterial recurringSwitch,
      @NonNull TableLayout recurringTable, @NonNull ScrollView scrollView,
      @NonNull TableLayout table, @NonNull TextView time, @NonNull ImageView timeImage,
      @NonNull TextView timeLabel) {
    // Assignments follow the parameter order; Java requires every final field to be assigned
    // exactly once here, so adding a field means adding both a parameter and an assignment.
    this.rootView = rootView;
    this.addParticipant = addParticipant;
    this.addParticipantImage = addParticipantImage;
    this.apptTableRow = apptTableRow;
    this.apptTitle = apptTitle;
    this.apptTitleImage = apptTitleImage;
    this.apptType = apptType;
    this.apptTypeImage = apptTypeImage;
    this.buttonWrapper = buttonWrapper;
    this.close = close;
    this.createEditAppointmentButton = createEditAppointmentButton;
    this.date = date;
    this.dateImage = dateImage;
    this.dateLabel = dateLabel;
    this.delete = delete;
    this.division = division;
    this.divisionImage = divisionImage;
    this.dollarSign = dollarSign;
    this.duration = duration;
    this.durationImage = durationImage;
    this.durationTableRow = durationTableRow;
    this.edit = edit;
    this.email = email;
    this.fee = fee;
    this.frequency = frequency;
    this.frequencyImage = frequencyImage;
    this.heading = heading;
    this.headingSmall = headingSmall;
    this.layoutHeader = layoutHeader;
    this.loadingToast = loadingToast;
    this.name = name;
    this.occurrences = occurrences;
    this.occurrencesImage = occurrencesImage;
    this.pageTitle = pageTitle;
    this.participantList = participantList;
    this.participantZeroState = participantZeroState;
    this.participants = participants;
    this.provider = provider;
    this.providerImage = providerImage;
    this.recurring = recurring;
    this.recurringSwitch = recurringSwitch;
    this.recurringTable = recurringTable;
    this.scrollView = scrollView;
    this.table = table;
    this.time = time;
    this.timeImage = timeImage;
    this.timeLabel = timeLabel;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower return type ConstraintLayout, which Java
   * allows for an override, so callers get layout-specific methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached;
   * the caller must attach it itself, for example through setContentView.
   */
  @NonNull
  public static ActivityCreateOrEditAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateOrEditAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching, so inflate returns the layout's
    // own root rather than the parent; bind needs that root both to search beneath and to cast to
    // ConstraintLayout. Passing parent still lets the inflater derive the root's layout params
    // from it.
    View root = inflater.inflate(R.layout.activity_create_or_edit_appointment, parent, false);
    // parent is only dereferenced here, so a null parent with attachToParent true throws
    // NullPointerException, while with false a null parent is fine.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on any view tree already built from this layout. Each lookup either yields its view
   * or jumps out of the labeled block, so reaching the constructor call means every lookup
   * succeeded, and falling out of the block is the only way to reach the throw at the end.
   */
  @NonNull
  public static ActivityCreateOrEditAppointmentBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so that, after a jump out, it still holds the id that failed;
    // it is declared outside the block so the code after the block can read it.
    int id;
    // A break skips all remaining lookups, so when several ids are absent only the first in this
    // order, starting with add_participant, is reported.
    missingId: {
      id = R.id.add_participant;
      // findChildViewById searches the views beneath rootView and returns null when none carries
      // the id. The result is cast to the declared type on assignment, so a view that exists but
      // has another class, such as a TextView where an EditText is expected, fails here with
      // ClassCastException instead of being reported as missing.
      TextView addParticipant = ViewBindings.findChildViewById(rootView, id);
      if (addParticipant == null) {
        break missingId;
      }

      id = R.id.add_participant_image;
      ImageView addParticipantImage = ViewBindings.findChildViewById(rootView, id);
      if (addParticipantImage == null) {
        break missingId;
      }

      id = R.id.appt_table_row;
      TableRow apptTableRow = ViewBindings.findChildViewById(rootView, id);
      if (apptTableRow == null) {
        break missingId;
      }

      id = R.id.appt_title;
      EditText apptTitle = ViewBindings.findChildViewById(rootView, id);
      if (apptTitle == null) {
        break missingId;
      }

      id = R.id.appt_title_image;
      ImageView apptTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (apptTitleImage == null) {
        break missingId;
      }

      id = R.id.appt_type;
      Spinner apptType = ViewBindings.findChildViewById(rootView, id);
      if (apptType == null) {
        break missingId;
      }

      id = R.id.appt_type_image;
      ImageView apptTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (apptTypeImage == null) {
        break missingId;
      }

      id = R.id.button_wrapper;
      View buttonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (buttonWrapper == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.create_edit_appointment_button;
      Button createEditAppointmentButton = ViewBindings.findChildViewById(rootView, id);
      if (createEditAppointmentButton == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_image;
      ImageView dateImage = ViewBindings.findChildViewById(rootView, id);
      if (dateImage == null) {
        break missingId;
      }

      id = R.id.date_label;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.division;
      Spinner division = ViewBindings.findChildViewById(rootView, id);
      if (division == null) {
        break missingId;
      }

      id = R.id.division_image;
      ImageView divisionImage = ViewBindings.findChildViewById(rootView, id);
      if (divisionImage == null) {
        break missingId;
      }

      id = R.id.dollar_sign;
      TextView dollarSign = ViewBindings.findChildViewById(rootView, id);
      if (dollarSign == null) {
        break missingId;
      }

      id = R.id.duration;
      EditText duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.duration_image;
      ImageView durationImage = ViewBindings.findChildViewById(rootView, id);
      if (durationImage == null) {
        break missingId;
      }

      id = R.id.duration_table_row;
      TableRow durationTableRow = ViewBindings.findChildViewById(rootView, id);
      if (durationTableRow == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.fee;
      TextView fee = ViewBindings.findChildViewById(rootView, id);
      if (fee == null) {
        break missingId;
      }

      id = R.id.frequency;
      Spinner frequency = ViewBindings.findChildViewById(rootView, id);
      if (frequency == null) {
        break missingId;
      }

      id = R.id.frequency_image;
      ImageView frequencyImage = ViewBindings.findChildViewById(rootView, id);
      if (frequencyImage == null) {
        break missingId;
      }

      id = R.id.heading;
      LinearLayout heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.heading_small;
      TextView headingSmall = ViewBindings.findChildViewById(rootView, id);
      if (headingSmall == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.loading_toast;
      LoadingToast loadingToast = ViewBindings.findChildViewById(rootView, id);
      if (loadingToast == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.occurrences;
      EditText occurrences = ViewBindings.findChildViewById(rootView, id);
      if (occurrences == null) {
        break missingId;
      }

      id = R.id.occurrences_image;
      ImageView occurrencesImage = ViewBindings.findChildViewById(rootView, id);
      if (occurrencesImage == null) {
        break missingId;
      }

      id = R.id.page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.participant_list;
      RecyclerView participantList = ViewBindings.findChildViewById(rootView, id);
      if (participantList == null) {
        break missingId;
      }

      id = R.id.participant_zero_state;
      LinearLayout participantZeroState = ViewBindings.findChildViewById(rootView, id);
      if (participantZeroState == null) {
        break missingId;
      }

      id = R.id.participants;
      LinearLayout participants = ViewBindings.findChildViewById(rootView, id);
      if (participants == null) {
        break missingId;
      }

      id = R.id.provider;
      Spinner provider = ViewBindings.findChildViewById(rootView, id);
      if (provider == null) {
        break missingId;
      }

      id = R.id.provider_image;
      ImageView providerImage = ViewBindings.findChildViewById(rootView, id);
      if (providerImage == null) {
        break missingId;
      }

      id = R.id.recurring;
      ConstraintLayout recurring = ViewBindings.findChildViewById(rootView, id);
      if (recurring == null) {
        break missingId;
      }

      id = R.id.recurring_switch;
      SwitchMaterial recurringSwitch = ViewBindings.findChildViewById(rootView, id);
      if (recurringSwitch == null) {
        break missingId;
      }

      id = R.id.recurring_table;
      TableLayout recurringTable = ViewBindings.findChildViewById(rootView, id);
      if (recurringTable == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.table;
      TableLayout table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_image;
      ImageView timeImage = ViewBindings.findChildViewById(rootView, id);
      if (timeImage == null) {
        break missingId;
      }

      id = R.id.time_label;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      // rootView is cast only here, after all child lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException even when every child was found. Arguments must
      // stay in the constructor's parameter order whenever a view is added or removed.
      return new ActivityCreateOrEditAppointmentBinding((ConstraintLayout) rootView, addParticipant,
          addParticipantImage, apptTableRow, apptTitle, apptTitleImage, apptType, apptTypeImage,
          buttonWrapper, close, createEditAppointmentButton, date, dateImage, dateLabel, delete,
          division, divisionImage, dollarSign, duration, durationImage, durationTableRow, edit,
          email, fee, frequency, frequencyImage, heading, headingSmall, layoutHeader, loadingToast,
          name, occurrences, occurrencesImage, pageTitle, participantList, participantZeroState,
          participants, provider, providerImage, recurring, recurringSwitch, recurringTable,
          scrollView, table, time, timeImage, timeLabel);
    }
    // Converts the numeric id into its full resource name in the form package:type/entry so the
    // message names the view; for example, a missing time_label gives "Missing required view with
    // ID: ca.qualalor.oncallhealthandroid:id/time_label".
    String missingId = rootView.getResources().getResourceName(id);
    // The caller never receives a partly filled binding: either every field is set or this
    // exception propagates out of bind and out of whichever inflate called it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
