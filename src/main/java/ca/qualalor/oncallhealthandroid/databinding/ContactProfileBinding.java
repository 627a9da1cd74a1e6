/*
 * Holds typed references to the eighteen child views of the contact_profile layout under a
 * ConstraintLayout root: text fields with their TextInputLayout containers, payment status views,
 * and the save and delete controls. inflate builds the layout and hands its root to bind, and bind
 * can also be called directly on an existing root. bind resolves each id in a fixed order and
 * throws on the first one that is absent, so every field of a returned instance is non-null. The
 * root is cast only when the constructor is called, after all lookups have succeeded.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ContactProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child ConstraintLayout with its own id, not the root. save is likewise a separate
   * ConstraintLayout that holds saveImage and saveText as separately bound views.
   */
  @NonNull
  public final ConstraintLayout delete;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputEditText firstName;

  /**
   * Each TextInputEditText has a matching TextInputLayout bound under its own id. Both are
   * required, so removing either one from the layout makes bind throw.
   */
  @NonNull
  public final TextInputLayout firstNameParent;

  @NonNull
  public final TextInputEditText lastName;

  @NonNull
  public final TextInputLayout lastNameParent;

  @NonNull
  public final TextInputEditText notes;

  @NonNull
  public final TextInputLayout notesParent;

  @NonNull
  public final ImageView paymentInfoIcon;

  @NonNull
  public final TextView paymentInfoText;

  @NonNull
  public final LinearLayout paymentStatusContainer;

  @NonNull
  public final TextInputEditText phone;

  @NonNull
  public final TextInputLayout phoneParent;

  @NonNull
  public final ConstraintLayout save;

  @NonNull
  public final ImageView saveImage;

  @NonNull
  public final TextView saveText;

  /**
   * Bound as a TextView, not an image. The icon is held separately in trashImage.
   */
  @NonNull
  public final TextView trash;

  @NonNull
  public final ImageView trashImage;

  private ContactProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout delete, @NonNull TextInputEditText email,
      @NonNull TextInputEditText firstName, @NonNull TextInputLayout firstNameParent,
      @NonNull TextInputEditText lastName, @NonNull TextInputLayout lastNameParent,
      @NonNull TextInputEditText notes, @NonNull TextInputLayout notesParent,
      @NonNull ImageView paymentInfoIcon, @NonNull TextView paymentInfoText,
      @NonNull LinearLayout paymentStatusContainer, @NonNull TextInputEditText phone,
      @NonNull TextInputLayout phoneParent, @NonNull ConstraintLayout save,
      @NonNull ImageView saveImage, @NonNull TextView saveText, @NonNull TextView trash,
      @NonNull ImageView trashImage) {
    this.rootView = rootView;
    this.delete = delete;
    this.email = email;
    this.firstName = firstName;
    this.firstNameParent = firstNameParent;
    this.lastName = lastName;
    this.lastNameParent = lastNameParent;
    this.notes = notes;
    this.notesParent = notesParent;
    this.paymentInfoIcon = paymentInfoIcon;
    this.paymentInfoText = paymentInfoText;
    this.paymentStatusContainer = paymentStatusContainer;
    this.phone = phone;
    this.phoneParent = phoneParent;
    this.save = save;
    this.saveImage = saveImage;
    this.saveText = saveText;
    this.trash = trash;
    this.trashImage = trashImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent with false supplies layout params but keeps the returned view as the layout root.
    // Inflating with true would return parent instead, which bind cannot use.
    View root = inflater.inflate(R.layout.contact_profile, parent, false);
    // When this flag is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookup order decides which id is reported when several are absent. If both email and phone
    // are missing, email is reported, because it is checked first and the break skips the rest.
    missingId: {
      id = R.id.delete;
      ConstraintLayout delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.email;
      // findChildViewById is generic, so a view with this id but another class throws
      // ClassCastException at this assignment, not a null.
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.first_name;
      TextInputEditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.first_name_parent;
      TextInputLayout firstNameParent = ViewBindings.findChildViewById(rootView, id);
      if (firstNameParent == null) {
        break missingId;
      }

      id = R.id.last_name;
      TextInputEditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.last_name_parent;
      TextInputLayout lastNameParent = ViewBindings.findChildViewById(rootView, id);
      if (lastNameParent == null) {
        break missingId;
      }

      id = R.id.notes;
      TextInputEditText notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.notes_parent;
      TextInputLayout notesParent = ViewBindings.findChildViewById(rootView, id);
      if (notesParent == null) {
        break missingId;
      }

      id = R.id.payment_info_icon;
      ImageView paymentInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoIcon == null) {
        break missingId;
      }

      id = R.id.payment_info_text;
      TextView paymentInfoText = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoText == null) {
        break missingId;
      }

      id = R.id.payment_status_container;
      LinearLayout paymentStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusContainer == null) {
        break missingId;
      }

      id = R.id.phone;
      TextInputEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_parent;
      TextInputLayout phoneParent = ViewBindings.findChildViewById(rootView, id);
      if (phoneParent == null) {
        break missingId;
      }

      id = R.id.save;
      ConstraintLayout save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.save_image;
      ImageView saveImage = ViewBindings.findChildViewById(rootView, id);
      if (saveImage == null) {
        break missingId;
      }

      id = R.id.save_text;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.trash;
      TextView trash = ViewBindings.findChildViewById(rootView, id);
      if (trash == null) {
        break missingId;
      }

      id = R.id.trash_image;
      ImageView trashImage = ViewBindings.findChildViewById(rootView, id);
      if (trashImage == null) {
        break missingId;
      }

      // This cast runs only after all eighteen lookups succeed, so a root of the wrong type is
      // detected last.
      return new ContactProfileBinding((ConstraintLayout) rootView, delete, email, firstName,
          firstNameParent, lastName, lastNameParent, notes, notesParent, paymentInfoIcon,
          paymentInfoText, paymentStatusContainer, phone, phoneParent, save, saveImage, saveText,
          trash, trashImage);
    }
    // id still holds the id that caused the break. getResourceName turns it into a package:id/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
