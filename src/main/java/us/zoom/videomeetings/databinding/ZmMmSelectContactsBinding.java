/*
 * Binds the zm_mm_select_contacts layout, a LinearLayout root with twenty-two required children,
 * to typed public fields. Either inflate overload builds the tree and hands its root to bind,
 * while bind alone serves a tree inflated elsewhere. bind resolves the children one by one in a
 * fixed order and constructs the binding only when each has been found, so callers can use every
 * field without null checks. The class sets no text, listeners or visibility, leaving all behavior
 * of these views to whoever holds the binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMEditText;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.select.MMSelectContactsRecyclerView;

public final class ZmMmSelectContactsBinding implements ViewBinding {
  /**
   * The root passed to bind, exposed through getRoot; the cast in bind requires it to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final RelativeLayout btnDeselectAll;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final MMSelectContactsRecyclerView buddyListView;

  @NonNull
  public final EditText chatTopicEditText;

  /**
   * Declared as plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ZMEditText edtSelected;

  @NonNull
  public final TextView existingMUCHeader;

  /**
   * Uses the library RecyclerView type, so unlike buddyListView any RecyclerView subclass under
   * this id is accepted.
   */
  @NonNull
  public final RecyclerView existingMUCRecyclerView;

  @NonNull
  public final LinearLayout inviteByLinkLayout;

  @NonNull
  public final LinearLayout inviteNewContactByEmailHintLayout;

  @NonNull
  public final ImageView inviteNewContactImageView;

  @NonNull
  public final ConstraintLayout inviteNewContactLayout;

  @NonNull
  public final ZMAlertView panelInviteMaxAlert;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final LinearLayout processLinear;

  @NonNull
  public final LinearLayout resetLinkLayout;

  @NonNull
  public final TextView resetLinkTextView;

  @NonNull
  public final TextView selectContactHintTv;

  @NonNull
  public final TextView tvDeselectAll;

  @NonNull
  public final TextView tvInviteNewContact;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Private, so only bind creates instances, and only after every child has been found; the fields
   * are therefore set once and never null.
   */
  private ZmMmSelectContactsBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull RelativeLayout btnDeselectAll, @NonNull Button btnOK,
      @NonNull MMSelectContactsRecyclerView buddyListView, @NonNull EditText chatTopicEditText,
      @NonNull View divider, @NonNull ZMEditText edtSelected, @NonNull TextView existingMUCHeader,
      @NonNull RecyclerView existingMUCRecyclerView, @NonNull LinearLayout inviteByLinkLayout,
      @NonNull LinearLayout inviteNewContactByEmailHintLayout,
      @NonNull ImageView inviteNewContactImageView, @NonNull ConstraintLayout inviteNewContactLayout,
      @NonNull ZMAlertView panelInviteMaxAlert, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull LinearLayout processLinear, @NonNull LinearLayout resetLinkLayout,
      @NonNull TextView resetLinkTextView, @NonNull TextView selectContactHintTv,
      @NonNull TextView tvDeselectAll, @NonNull TextView tvInviteNewContact,
      @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDeselectAll = btnDeselectAll;
    this.btnOK = btnOK;
    this.buddyListView = buddyListView;
    this.chatTopicEditText = chatTopicEditText;
    this.divider = divider;
    this.edtSelected = edtSelected;
    this.existingMUCHeader = existingMUCHeader;
    this.existingMUCRecyclerView = existingMUCRecyclerView;
    this.inviteByLinkLayout = inviteByLinkLayout;
    this.inviteNewContactByEmailHintLayout = inviteNewContactByEmailHintLayout;
    this.inviteNewContactImageView = inviteNewContactImageView;
    this.inviteNewContactLayout = inviteNewContactLayout;
    this.panelInviteMaxAlert = panelInviteMaxAlert;
    this.panelTitleBar = panelTitleBar;
    this.processLinear = processLinear;
    this.resetLinkLayout = resetLinkLayout;
    this.resetLinkTextView = resetLinkTextView;
    this.selectContactHintTv = selectContactHintTv;
    this.tvDeselectAll = tvDeselectAll;
    this.tvInviteNewContact = tvInviteNewContact;
    this.txtTitle = txtTitle;
  }

  /**
   * Returns the view given to bind; with inflate this is the freshly inflated layout root, whether
   * or not it was attached to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmSelectContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root stays detached and its XML layout
    // parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmSelectContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout root, not the
    // parent, which is what bind expects; the parent still supplies layout parameters for that
    // root.
    View root = inflater.inflate(R.layout.zm_mm_select_contacts, parent, false);
    // The parent must be non-null when attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmSelectContactsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // A break from this block skips the return inside it, so only a failed lookup reaches the code
    // after the block, with id still set to that lookup.
    missingId: {
      id = R.id.btnBack;
      // The result is cast to the declared type on assignment, so a view of an incompatible class
      // under this id throws ClassCastException rather than the missing-view message; every lookup
      // below behaves the same.
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDeselectAll;
      RelativeLayout btnDeselectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnDeselectAll == null) {
        break missingId;
      }

      id = R.id.btnOK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.buddyListView;
      MMSelectContactsRecyclerView buddyListView = ViewBindings.findChildViewById(rootView, id);
      if (buddyListView == null) {
        break missingId;
      }

      id = R.id.chatTopicEditText;
      EditText chatTopicEditText = ViewBindings.findChildViewById(rootView, id);
      if (chatTopicEditText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edtSelected;
      ZMEditText edtSelected = ViewBindings.findChildViewById(rootView, id);
      if (edtSelected == null) {
        break missingId;
      }

      id = R.id.existingMUCHeader;
      TextView existingMUCHeader = ViewBindings.findChildViewById(rootView, id);
      if (existingMUCHeader == null) {
        break missingId;
      }

      id = R.id.existingMUCRecyclerView;
      RecyclerView existingMUCRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (existingMUCRecyclerView == null) {
        break missingId;
      }

      // Here the resource id uses underscores while the field uses camelCase, so a search for the
      // field name will not find this id in the layout.
      id = R.id.invite_by_link_layout;
      LinearLayout inviteByLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteByLinkLayout == null) {
        break missingId;
      }

      id = R.id.invite_new_contact_by_email_hint_layout;
      LinearLayout inviteNewContactByEmailHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteNewContactByEmailHintLayout == null) {
        break missingId;
      }

      id = R.id.invite_new_contact_image_view;
      ImageView inviteNewContactImageView = ViewBindings.findChildViewById(rootView, id);
      if (inviteNewContactImageView == null) {
        break missingId;
      }

      id = R.id.invite_new_contact_layout;
      ConstraintLayout inviteNewContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteNewContactLayout == null) {
        break missingId;
      }

      id = R.id.panelInviteMaxAlert;
      ZMAlertView panelInviteMaxAlert = ViewBindings.findChildViewById(rootView, id);
      if (panelInviteMaxAlert == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.processLinear;
      LinearLayout processLinear = ViewBindings.findChildViewById(rootView, id);
      if (processLinear == null) {
        break missingId;
      }

      id = R.id.reset_link_layout;
      LinearLayout resetLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetLinkLayout == null) {
        break missingId;
      }

      id = R.id.reset_link_text_view;
      TextView resetLinkTextView = ViewBindings.findChildViewById(rootView, id);
      if (resetLinkTextView == null) {
        break missingId;
      }

      id = R.id.select_contact_hint_tv;
      TextView selectContactHintTv = ViewBindings.findChildViewById(rootView, id);
      if (selectContactHintTv == null) {
        break missingId;
      }

      id = R.id.tvDeselectAll;
      TextView tvDeselectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvDeselectAll == null) {
        break missingId;
      }

      id = R.id.tvInviteNewContact;
      TextView tvInviteNewContact = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteNewContact == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded; the root cast needs a LinearLayout.
      // Example: if both processLinear and txtTitle are absent, the lookup stops at processLinear,
      // so only that id is reported and txtTitle is never searched.
      return new ZmMmSelectContactsBinding((LinearLayout) rootView, btnBack, btnDeselectAll, btnOK,
          buddyListView, chatTopicEditText, divider, edtSelected, existingMUCHeader,
          existingMUCRecyclerView, inviteByLinkLayout, inviteNewContactByEmailHintLayout,
          inviteNewContactImageView, inviteNewContactLayout, panelInviteMaxAlert, panelTitleBar,
          processLinear, resetLinkLayout, resetLinkTextView, selectContactHintTv, tvDeselectAll,
          tvInviteNewContact, txtTitle);
    }
    // id holds the failed lookup's value, turned into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carries the failure, so code catching it learns which view was
    // missing only from this message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
