/*
 * Wraps the add_participant_form layout, whose RelativeLayout root holds a heading area and title
 * texts, a TableLayout, TableRows for first name, last name, email, fee and adding a contact, the
 * matching input fields, a roster SwitchMaterial, a close ImageButton and a save PrimaryButton.
 * Both inflate overloads inflate the layout and pass its root to bind, which callers may also use
 * for a root inflated elsewhere. bind resolves sixteen children in alphabetical id order and
 * throws on the first one missing, so a returned binding has every field set.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.PrimaryButton;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class AddParticipantFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TableRow addContactTableRow;

  @NonNull
  public final SwitchMaterial addToRoster;

  @NonNull
  public final ImageButton close;

  /**
   * An AutoCompleteTextView, like firstName and lastName, so an adapter can be attached to suggest
   * entries; fee below is a plain EditText.
   */
  @NonNull
  public final AutoCompleteTextView email;

  @NonNull
  public final TableRow emailTableRow;

  @NonNull
  public final EditText fee;

  @NonNull
  public final TableRow feeTableRow;

  @NonNull
  public final AutoCompleteTextView firstName;

  @NonNull
  public final TableRow firstNameTableRow;

  @NonNull
  public final LinearLayout heading;

  @NonNull
  public final TextView headingSmall;

  @NonNull
  public final AutoCompleteTextView lastName;

  @NonNull
  public final TableRow lastNameTableRow;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final PrimaryButton save;

  @NonNull
  public final TableLayout table;

  /**
   * Private, so instances come only from bind after every view has been checked.
   */
  private AddParticipantFormBinding(@NonNull RelativeLayout rootView,
      @NonNull TableRow addContactTableRow, @NonNull SwitchMaterial addToRoster,
      @NonNull ImageButton close, @NonNull AutoCompleteTextView email,
      @NonNull TableRow emailTableRow, @NonNull EditText fee, @NonNull TableRow feeTableRow,
      @NonNull AutoCompleteTextView firstName, @NonNull TableRow firstNameTableRow,
      @NonNull LinearLayout heading, @NonNull TextView headingSmall,
      @NonNull AutoCompleteTextView lastName, @NonNull TableRow lastNameTableRow,
      @NonNull TextView pageTitle, @NonNull PrimaryButton save, @NonNull TableLayout table) {
    this.rootView = rootView;
    this.addContactTableRow = addContactTableRow;
    this.addToRoster = addToRoster;
    this.close = close;
    this.email = email;
    this.emailTableRow = emailTableRow;
    this.fee = fee;
    this.feeTableRow = feeTableRow;
    this.firstName = firstName;
    this.firstNameTableRow = firstNameTableRow;
    this.heading = heading;
    this.headingSmall = headingSmall;
    this.lastName = lastName;
    this.lastNameTableRow = lastNameTableRow;
    this.pageTitle = pageTitle;
    this.save = save;
    this.table = table;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root typed as RelativeLayout rather than ViewBinding's plain View, so callers
    // need no cast.
    return rootView;
  }

  @NonNull
  public static AddParticipantFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching; the caller must place getRoot() in a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddParticipantFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attachToRoot
    // false keeps the inflater from adding it.
    View root = inflater.inflate(R.layout.add_participant_form, parent, false);
    if (attachToParent) {
      // Adding after inflation, instead of inflating with attachToRoot true, keeps the inflated
      // root itself as the value passed to bind rather than the parent; this branch needs a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddParticipantFormBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Sixteen checks run in alphabetical id order; the first null lookup breaks out with id still
    // holding it, so only that view is named even when several are missing. For example, if fee
    // and save are both absent, fee is checked sixth and is the one reported, and the remaining
    // ten lookups never run.
    missingId: {
      id = R.id.add_contact_table_row;
      TableRow addContactTableRow = ViewBindings.findChildViewById(rootView, id);
      if (addContactTableRow == null) {
        break missingId;
      }

      id = R.id.add_to_roster;
      SwitchMaterial addToRoster = ViewBindings.findChildViewById(rootView, id);
      if (addToRoster == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.email;
      AutoCompleteTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_table_row;
      TableRow emailTableRow = ViewBindings.findChildViewById(rootView, id);
      if (emailTableRow == null) {
        break missingId;
      }

      id = R.id.fee;
      EditText fee = ViewBindings.findChildViewById(rootView, id);
      if (fee == null) {
        break missingId;
      }

      id = R.id.fee_table_row;
      TableRow feeTableRow = ViewBindings.findChildViewById(rootView, id);
      if (feeTableRow == null) {
        break missingId;
      }

      id = R.id.first_name;
      AutoCompleteTextView firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.first_name_table_row;
      TableRow firstNameTableRow = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTableRow == null) {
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

      id = R.id.last_name;
      AutoCompleteTextView lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.last_name_table_row;
      TableRow lastNameTableRow = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTableRow == null) {
        break missingId;
      }

      id = R.id.page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.save;
      PrimaryButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.table;
      TableLayout table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups are non-null; the RelativeLayout cast assumes that
      // is the layout's root type.
      return new AddParticipantFormBinding((RelativeLayout) rootView, addContactTableRow,
          addToRoster, close, email, emailTableRow, fee, feeTableRow, firstName, firstNameTableRow,
          heading, headingSmall, lastName, lastNameTableRow, pageTitle, save, table);
    }
    // id is whichever lookup broke the block, converted to its package-qualified resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
