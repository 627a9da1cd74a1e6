/*
 * Binds the location suggestion bottom sheet layout. inflate builds
 * R.layout.zm_sip_e911_loc_suggestion_bottom_sheet and hands its root to bind, which resolves
 * eight children by id and uses the root itself as dialogView. A missing child stops binding with
 * an exception naming the first absent id, so the object only exists with all nine fields filled.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmSipE911LocSuggestionBottomSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnUseSuggestion;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Same object as the root returned by getRoot; bind assigns it by a cast, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout dialogView;

  @NonNull
  public final TextView txtAddr1;

  @NonNull
  public final TextView txtAddr2;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtTitleAddr1;

  @NonNull
  public final TextView txtTitleAddr2;

  private ZmSipE911LocSuggestionBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnUseSuggestion,
      @NonNull LinearLayout contentLayout, @NonNull RelativeLayout dialogView,
      @NonNull TextView txtAddr1, @NonNull TextView txtAddr2, @NonNull TextView txtDesc,
      @NonNull TextView txtTitleAddr1, @NonNull TextView txtTitleAddr2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUseSuggestion = btnUseSuggestion;
    this.contentLayout = contentLayout;
    this.dialogView = dialogView;
    this.txtAddr1 = txtAddr1;
    this.txtAddr2 = txtAddr2;
    this.txtDesc = txtDesc;
    this.txtTitleAddr1 = txtTitleAddr1;
    this.txtTitleAddr2 = txtTitleAddr2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipE911LocSuggestionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipE911LocSuggestionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent contributes only layout params; the explicit addView
    // below then attaches the view, and it needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.zm_sip_e911_loc_suggestion_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipE911LocSuggestionBottomSheetBinding bind(@NonNull View rootView) {
    // Tracks the id being searched, so the code after the labeled block can name the missing view.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnUseSuggestion;
      Button btnUseSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (btnUseSuggestion == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // This cast sits between lookups and carries no id, so a wrong root type throws
      // ClassCastException here and is never reported as a missing view; it also runs before
      // txtAddr1 is checked.
      RelativeLayout dialogView = (RelativeLayout) rootView;

      // The lookups resume here: if txtAddr2 and txtDesc are both missing, the break at txtAddr2
      // fires first, and id names txtAddr2.
      id = R.id.txtAddr1;
      TextView txtAddr1 = ViewBindings.findChildViewById(rootView, id);
      if (txtAddr1 == null) {
        break missingId;
      }

      id = R.id.txtAddr2;
      TextView txtAddr2 = ViewBindings.findChildViewById(rootView, id);
      if (txtAddr2 == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtTitleAddr1;
      TextView txtTitleAddr1 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleAddr1 == null) {
        break missingId;
      }

      id = R.id.txtTitleAddr2;
      TextView txtTitleAddr2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleAddr2 == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, which yields the same object as
      // dialogView.
      return new ZmSipE911LocSuggestionBottomSheetBinding((RelativeLayout) rootView, btnCancel,
          btnUseSuggestion, contentLayout, dialogView, txtAddr1, txtAddr2, txtDesc, txtTitleAddr1,
          txtTitleAddr2);
    }
    // Resolves the numeric id left by the failing lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
