/*
 * Binds the zm_mm_addrbook_invite_pop layout, whose LinearLayout root holds nine LinearLayout
 * panels and one TextView. inflate creates the tree and passes it to bind. bind looks up all ten
 * views by id in field order, stops at the first missing one and throws a NullPointerException
 * with that view's resource name. A binding is built only when every lookup succeeds, so callers
 * can use any field without a null check.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMmAddrbookInvitePopBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. It is cast from the View given to bind only after every
   * child lookup succeeds.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout panelAddApp;

  @NonNull
  public final LinearLayout panelAddContact;

  @NonNull
  public final LinearLayout panelAddContactGroup;

  @NonNull
  public final LinearLayout panelAddPhoneContact;

  @NonNull
  public final LinearLayout panelCreateCloudContact;

  @NonNull
  public final LinearLayout panelCreatePersonalContact;

  @NonNull
  public final LinearLayout panelCreatePhoneContact;

  @NonNull
  public final LinearLayout panelJoinPublicGroup;

  @NonNull
  public final LinearLayout panelNewGroup;

  /**
   * The only child here that is not a LinearLayout. The view under its id must be a TextView or a
   * subclass.
   */
  @NonNull
  public final TextView txtCreateCloudContact;

  /**
   * Private, so bind is the only way in. Each argument has already passed its null check there.
   */
  private ZmMmAddrbookInvitePopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout panelAddApp, @NonNull LinearLayout panelAddContact,
      @NonNull LinearLayout panelAddContactGroup, @NonNull LinearLayout panelAddPhoneContact,
      @NonNull LinearLayout panelCreateCloudContact,
      @NonNull LinearLayout panelCreatePersonalContact,
      @NonNull LinearLayout panelCreatePhoneContact,
      @NonNull LinearLayout panelJoinPublicGroup, @NonNull LinearLayout panelNewGroup,
      @NonNull TextView txtCreateCloudContact) {
    this.rootView = rootView;
    this.panelAddApp = panelAddApp;
    this.panelAddContact = panelAddContact;
    this.panelAddContactGroup = panelAddContactGroup;
    this.panelAddPhoneContact = panelAddPhoneContact;
    this.panelCreateCloudContact = panelCreateCloudContact;
    this.panelCreatePersonalContact = panelCreatePersonalContact;
    this.panelCreatePhoneContact = panelCreatePhoneContact;
    this.panelJoinPublicGroup = panelJoinPublicGroup;
    this.panelNewGroup = panelNewGroup;
    this.txtCreateCloudContact = txtCreateCloudContact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmAddrbookInvitePopBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmAddrbookInvitePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root, which bind requires. The
    // parent argument only affects the root's layout params.
    View root = inflater.inflate(R.layout.zm_mm_addrbook_invite_pop, parent, false);
    // With attachToParent true, the parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional addView, so a missing view throws only once the root is already
    // inside the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all ten ids. A root that is not a LinearLayout fails with
   * ClassCastException when the instance is built.
   */
  @NonNull
  public static ZmMmAddrbookInvitePopBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    // Order matters for the error: with panelAddContact and panelNewGroup both missing, the
    // message names panelAddContact.
    missingId: {
      id = R.id.panelAddApp;
      // A view under this id that is not a LinearLayout throws ClassCastException at this
      // assignment rather than being reported as missing.
      LinearLayout panelAddApp = ViewBindings.findChildViewById(rootView, id);
      if (panelAddApp == null) {
        break missingId;
      }

      id = R.id.panelAddContact;
      LinearLayout panelAddContact = ViewBindings.findChildViewById(rootView, id);
      if (panelAddContact == null) {
        break missingId;
      }

      id = R.id.panelAddContactGroup;
      LinearLayout panelAddContactGroup = ViewBindings.findChildViewById(rootView, id);
      if (panelAddContactGroup == null) {
        break missingId;
      }

      id = R.id.panelAddPhoneContact;
      LinearLayout panelAddPhoneContact = ViewBindings.findChildViewById(rootView, id);
      if (panelAddPhoneContact == null) {
        break missingId;
      }

      id = R.id.panelCreateCloudContact;
      LinearLayout panelCreateCloudContact = ViewBindings.findChildViewById(rootView, id);
      if (panelCreateCloudContact == null) {
        break missingId;
      }

      id = R.id.panelCreatePersonalContact;
      LinearLayout panelCreatePersonalContact = ViewBindings.findChildViewById(rootView, id);
      if (panelCreatePersonalContact == null) {
        break missingId;
      }

      id = R.id.panelCreatePhoneContact;
      LinearLayout panelCreatePhoneContact = ViewBindings.findChildViewById(rootView, id);
      if (panelCreatePhoneContact == null) {
        break missingId;
      }

      id = R.id.panelJoinPublicGroup;
      LinearLayout panelJoinPublicGroup = ViewBindings.findChildViewById(rootView, id);
      if (panelJoinPublicGroup == null) {
        break missingId;
      }

      id = R.id.panelNewGroup;
      LinearLayout panelNewGroup = ViewBindings.findChildViewById(rootView, id);
      if (panelNewGroup == null) {
        break missingId;
      }

      id = R.id.txtCreateCloudContact;
      TextView txtCreateCloudContact = ViewBindings.findChildViewById(rootView, id);
      if (txtCreateCloudContact == null) {
        break missingId;
      }

      // Reached only after all ten lookups return views. The root cast happens here, after every
      // child check.
      return new ZmMmAddrbookInvitePopBinding((LinearLayout) rootView, panelAddApp, panelAddContact,
          panelAddContactGroup, panelAddPhoneContact, panelCreateCloudContact,
          panelCreatePersonalContact, panelCreatePhoneContact, panelJoinPublicGroup, panelNewGroup,
          txtCreateCloudContact);
    }
    // Only a break leads here. getResourceName converts the missing id into a name of the form
    // package:id/panelNewGroup, and throws Resources.NotFoundException for an id these resources
    // lack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
