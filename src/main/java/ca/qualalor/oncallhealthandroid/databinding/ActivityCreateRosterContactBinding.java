/*
 * Gives typed, non-null references to the twenty views that bind requires from
 * R.layout.activity_create_roster_contact, plus its RelativeLayout root. Callers get an instance
 * only through inflate or bind. inflate builds the view tree and hands its root to bind, which
 * looks up each required view by id and passes them all to the private constructor. Because bind
 * either fills every field or throws, a caller holding an instance can use any field without a
 * null check. The object keeps no state beyond these references, and all of its fields are final.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;
import ca.qualalor.oncallhealthandroid.components.LoadingToast;

public final class ActivityCreateRosterContactBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), as the ViewBinding interface requires. bind casts
   * the passed root to RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final Spinner division;

  @NonNull
  public final ImageView divisionImage;

  @NonNull
  public final TableRow divisionTableRow;

  @NonNull
  public final AutoCompleteTextView email;

  @NonNull
  public final TableRow emailTableRow;

  @NonNull
  public final AutoCompleteTextView firstName;

  @NonNull
  public final TableRow firstNameTableRow;

  @NonNull
  public final LinearLayout heading;

  @NonNull
  public final AutoCompleteTextView lastName;

  @NonNull
  public final TableRow lastNameTableRow;

  @NonNull
  public final LoadingToast loadingToast;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final EditText phone;

  @NonNull
  public final TableRow phoneTableRow;

  @NonNull
  public final Spinner provider;

  @NonNull
  public final ImageView providerImage;

  @NonNull
  public final TableRow providerTableRow;

  @NonNull
  public final Button save;

  @NonNull
  public final TableLayout table;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. It only stores the
   * references, in the order bind passes them.
   */
  private ActivityCreateRosterContactBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton close, @NonNull Spinner division, @NonNull ImageView divisionImage,
      @NonNull TableRow divisionTableRow, @NonNull AutoCompleteTextView email,
      @NonNull TableRow emailTableRow, @NonNull AutoCompleteTextView firstName,
      @NonNull TableRow firstNameTableRow, @NonNull LinearLayout heading,
      @NonNull AutoCompleteTextView lastName, @NonNull TableRow lastNameTableRow,
      @NonNull LoadingToast loadingToast, @NonNull TextView pageTitle, @NonNull EditText phone,
      @NonNull TableRow phoneTableRow, @NonNull Spinner provider, @NonNull ImageView providerImage,
      @NonNull TableRow providerTableRow, @NonNull Button save, @NonNull TableLayout table) {
    this.rootView = rootView;
    this.close = close;
    this.division = division;
    this.divisionImage = divisionImage;
    this.divisionTableRow = divisionTableRow;
    this.email = email;
    this.emailTableRow = emailTableRow;
    this.firstName = firstName;
    this.firstNameTableRow = firstNameTableRow;
    this.heading = heading;
    this.lastName = lastName;
    this.lastNameTableRow = lastNameTableRow;
    this.loadingToast = loadingToast;
    this.pageTitle = pageTitle;
    this.phone = phone;
    this.phoneTableRow = phoneTableRow;
    this.provider = provider;
    this.providerImage = providerImage;
    this.providerTableRow = providerTableRow;
    this.save = save;
    this.table = table;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateRosterContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateRosterContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the root's layout parameters are built for parent but
    // the view is not added yet. The addView below is the only attaching step, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_create_roster_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateRosterContactBinding bind(@NonNull View rootView) {
    // Declared outside the block so its last value can still be read after a break.
    int id;
    missingId: {
      id = R.id.close;
      // findChildViewById searches the children of rootView and returns null when no match exists.
      // A view with this id but another class would fail the assignment's cast instead.
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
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

      id = R.id.division_table_row;
      TableRow divisionTableRow = ViewBindings.findChildViewById(rootView, id);
      if (divisionTableRow == null) {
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

      id = R.id.loading_toast;
      LoadingToast loadingToast = ViewBindings.findChildViewById(rootView, id);
      if (loadingToast == null) {
        break missingId;
      }

      id = R.id.page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_table_row;
      TableRow phoneTableRow = ViewBindings.findChildViewById(rootView, id);
      if (phoneTableRow == null) {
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

      id = R.id.provider_table_row;
      TableRow providerTableRow = ViewBindings.findChildViewById(rootView, id);
      if (providerTableRow == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.table;
      TableLayout table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      // Reached only after every lookup is non-null. The cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivityCreateRosterContactBinding((RelativeLayout) rootView, close, division,
          divisionImage, divisionTableRow, email, emailTableRow, firstName, firstNameTableRow,
          heading, lastName, lastNameTableRow, loadingToast, pageTitle, phone, phoneTableRow,
          provider, providerImage, providerTableRow, save, table);
    }
    // getResourceName gives the full name in package:type/entry form, for example ending in
    // :id/phone when the phone lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning null, so callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
