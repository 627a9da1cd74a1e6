/*
 * Binds the zm_mm_select_add_new_contact_item layout to typed fields: inflation builds the tree,
 * and bind looks up each child by id in order, building the binding only when all are found.
 * noEmailFoundLayout needs no lookup because it is the root itself, so getRoot and that field
 * return the same view. A missing child makes bind throw an exception naming the resource instead
 * of returning a partly filled binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMmSelectAddNewContactItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addExternalUserLayout;

  @NonNull
  public final TextView addExternalUserTxt;

  @NonNull
  public final TextView inviteAsANewMemberTxt;

  @NonNull
  public final ImageView newExternalImage;

  @NonNull
  public final ConstraintLayout noEmailFoundLayout;

  @NonNull
  public final TextView txtHolder;

  private ZmMmSelectAddNewContactItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addExternalUserLayout, @NonNull TextView addExternalUserTxt,
      @NonNull TextView inviteAsANewMemberTxt, @NonNull ImageView newExternalImage,
      @NonNull ConstraintLayout noEmailFoundLayout, @NonNull TextView txtHolder) {
    this.rootView = rootView;
    this.addExternalUserLayout = addExternalUserLayout;
    this.addExternalUserTxt = addExternalUserTxt;
    this.inviteAsANewMemberTxt = inviteAsANewMemberTxt;
    this.newExternalImage = newExternalImage;
    this.noEmailFoundLayout = noEmailFoundLayout;
    this.txtHolder = txtHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmSelectAddNewContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmSelectAddNewContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; attaching is done separately below so that
    // bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.zm_mm_select_add_new_contact_item, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmSelectAddNewContactItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.add_external_user_layout;
      ConstraintLayout addExternalUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (addExternalUserLayout == null) {
        break missingId;
      }

      id = R.id.add_external_user_txt;
      TextView addExternalUserTxt = ViewBindings.findChildViewById(rootView, id);
      if (addExternalUserTxt == null) {
        break missingId;
      }

      id = R.id.invite_as_a_new_member_txt;
      TextView inviteAsANewMemberTxt = ViewBindings.findChildViewById(rootView, id);
      if (inviteAsANewMemberTxt == null) {
        break missingId;
      }

      id = R.id.new_external_image;
      ImageView newExternalImage = ViewBindings.findChildViewById(rootView, id);
      if (newExternalImage == null) {
        break missingId;
      }

      // The root is taken as is, so this step cannot fail and leaves id unchanged; a root that is
      // not a ConstraintLayout throws ClassCastException here, before txt_holder is checked.
      ConstraintLayout noEmailFoundLayout = (ConstraintLayout) rootView;

      id = R.id.txt_holder;
      TextView txtHolder = ViewBindings.findChildViewById(rootView, id);
      if (txtHolder == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root is passed twice, as the root and as
      // noEmailFoundLayout.
      return new ZmMmSelectAddNewContactItemBinding((ConstraintLayout) rootView, addExternalUserLayout,
          addExternalUserTxt, inviteAsANewMemberTxt, newExternalImage, noEmailFoundLayout, txtHolder);
    }
    // Example: if new_external_image is missing, id still holds its value and the message names
    // it, though txt_holder was never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
