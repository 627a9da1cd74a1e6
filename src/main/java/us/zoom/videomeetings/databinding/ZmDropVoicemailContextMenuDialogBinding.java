/*
 * Binds a layout whose root RelativeLayout holds two buttons, a ConstraintLayout, a LinearLayout,
 * a recycler view and three text views. inflate creates the tree and hands it to bind. bind
 * resolves the descendants by ID in a fixed order and builds the instance only if every one is
 * present. The root is exposed twice, through getRoot and through the dialogView field, which hold
 * the same object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmDropVoicemailContextMenuDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Not found by a lookup: bind stores the root itself here, so this field and getRoot return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout dialogView;

  @NonNull
  public final LinearLayout emptyItem;

  @NonNull
  public final ZMRecyclerView menuList;

  @NonNull
  public final TextView menuText;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final ZMCommonTextView txtTitle;

  private ZmDropVoicemailContextMenuDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnSend, @NonNull ConstraintLayout contentLayout,
      @NonNull RelativeLayout dialogView, @NonNull LinearLayout emptyItem,
      @NonNull ZMRecyclerView menuList, @NonNull TextView menuText, @NonNull TextView txtSubTitle,
      @NonNull ZMCommonTextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSend = btnSend;
    this.contentLayout = contentLayout;
    this.dialogView = dialogView;
    this.emptyItem = emptyItem;
    this.menuList = menuList;
    this.menuText = menuText;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmDropVoicemailContextMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach. The root then has no layout params until something
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDropVoicemailContextMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attach false, so root stays the inflated
    // view. Attaching is done below when asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.zm_drop_voicemail_context_menu_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmDropVoicemailContextMenuDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Filled from the root by cast instead of a lookup, so this step has no null check and never
      // breaks out. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout dialogView = (RelativeLayout) rootView;

      id = R.id.empty_item;
      LinearLayout emptyItem = ViewBindings.findChildViewById(rootView, id);
      if (emptyItem == null) {
        break missingId;
      }

      id = R.id.menu_list;
      ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.menu_text;
      TextView menuText = ViewBindings.findChildViewById(rootView, id);
      if (menuText == null) {
        break missingId;
      }

      id = R.id.txtSubTitle;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ZmDropVoicemailContextMenuDialogBinding((RelativeLayout) rootView, btnCancel,
          btnSend, contentLayout, dialogView, emptyItem, menuList, menuText, txtSubTitle, txtTitle);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null. For example,
    // if only menu_list is absent, the three earlier lookups succeed and the message names
    // menu_list. The exception reaches the caller of bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
