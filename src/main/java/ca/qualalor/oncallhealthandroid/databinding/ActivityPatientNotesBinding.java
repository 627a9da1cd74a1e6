/*
 * Binds the views of the activity_patient_notes layout to typed fields under a ConstraintLayout
 * root. Both inflate overloads inflate the layout and pass its root to bind, which checks each ID
 * in declaration order. Only when all are present does it build the binding; otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.LoadingToast;

/**
 * Exposes the layout root through getRoot and each looked-up child as a public final field.
 */
public final class ActivityPatientNotesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final Button cancel;

  /**
   * Typed as ImageButton here: R.id.close is the same constant across layouts, but each binding
   * casts it to the class its own layout declares.
   */
  @NonNull
  public final ImageButton close;

  @NonNull
  public final Button complete;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView heading;

  @NonNull
  public final LoadingToast loadingToast;

  @NonNull
  public final LinearLayout participantList;

  @NonNull
  public final EditText patientNotes;

  private ActivityPatientNotesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttons, @NonNull Button cancel, @NonNull ImageButton close,
      @NonNull Button complete, @NonNull LinearLayout header, @NonNull TextView heading,
      @NonNull LoadingToast loadingToast, @NonNull LinearLayout participantList,
      @NonNull EditText patientNotes) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.cancel = cancel;
    this.close = close;
    this.complete = complete;
    this.header = header;
    this.heading = heading;
    this.loadingToast = loadingToast;
    this.participantList = participantList;
    this.patientNotes = patientNotes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatientNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach step.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatientNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root itself, which bind needs;
    // attaching, if requested, is done by hand below.
    View root = inflater.inflate(R.layout.activity_patient_notes, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPatientNotesBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check lands after this block with id set to the failing lookup.
    missingId: {
      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.cancel;
      // A view under an ID whose class differs from the declared variable type fails here with
      // ClassCastException rather than the missing-ID error.
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.complete;
      Button complete = ViewBindings.findChildViewById(rootView, id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.loading_toast;
      LoadingToast loadingToast = ViewBindings.findChildViewById(rootView, id);
      if (loadingToast == null) {
        break missingId;
      }

      id = R.id.participant_list;
      LinearLayout participantList = ViewBindings.findChildViewById(rootView, id);
      if (participantList == null) {
        break missingId;
      }

      id = R.id.patient_notes;
      EditText patientNotes = ViewBindings.findChildViewById(rootView, id);
      if (patientNotes == null) {
        break missingId;
      }

      // Runs only after every check passed; a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new ActivityPatientNotesBinding((ConstraintLayout) rootView, buttons, cancel, close,
          complete, header, heading, loadingToast, participantList, patientNotes);
    }
    // For example, a missing notes field gives "Missing required view with ID:
    // ca.qualalor.oncallhealthandroid:id/patient_notes".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
