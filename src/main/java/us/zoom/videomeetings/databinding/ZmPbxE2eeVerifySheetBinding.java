/*
 * Binds the zm_pbx_e2ee_verify_sheet layout, whose root is a NestedScrollView. Its 14 children are
 * a back text view, a title, a hint, eight code text views named by row and column, two
 * LinearLayouts for the code lines and a container LinearLayout. Both inflate overloads pass the
 * inflated root to bind, which resolves each child by id in declaration order and throws on the
 * first missing one. A constructed binding therefore always has every field set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmPbxE2eeVerifySheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView back;

  /**
   * The eight codeRxCy fields are plain TextViews captured at bind time; the binding keeps no code
   * value of its own, so any text must be written through these references.
   */
  @NonNull
  public final TextView codeR1C1;

  @NonNull
  public final TextView codeR1C2;

  @NonNull
  public final TextView codeR1C3;

  @NonNull
  public final TextView codeR1C4;

  @NonNull
  public final TextView codeR2C1;

  @NonNull
  public final TextView codeR2C2;

  @NonNull
  public final TextView codeR2C3;

  @NonNull
  public final TextView codeR2C4;

  /**
   * firstLineCode and secondLineCode come from the snake_case ids first_line_code and
   * second_line_code, so search the layout by those ids, not by the field names.
   */
  @NonNull
  public final LinearLayout firstLineCode;

  @NonNull
  public final LinearLayout secondLineCode;

  @NonNull
  public final TextView txtVerifyHint;

  @NonNull
  public final LinearLayout verifyCodeContainer;

  @NonNull
  public final TextView verifyTitle;

  /**
   * Eleven of the fourteen child parameters are TextViews, so two swapped arguments among them
   * would still compile and bind the wrong views.
   */
  private ZmPbxE2eeVerifySheetBinding(@NonNull NestedScrollView rootView, @NonNull TextView back,
      @NonNull TextView codeR1C1, @NonNull TextView codeR1C2, @NonNull TextView codeR1C3,
      @NonNull TextView codeR1C4, @NonNull TextView codeR2C1, @NonNull TextView codeR2C2,
      @NonNull TextView codeR2C3, @NonNull TextView codeR2C4, @NonNull LinearLayout firstLineCode,
      @NonNull LinearLayout secondLineCode, @NonNull TextView txtVerifyHint,
      @NonNull LinearLayout verifyCodeContainer, @NonNull TextView verifyTitle) {
    this.rootView = rootView;
    this.back = back;
    this.codeR1C1 = codeR1C1;
    this.codeR1C2 = codeR1C2;
    this.codeR1C3 = codeR1C3;
    this.codeR1C4 = codeR1C4;
    this.codeR2C1 = codeR2C1;
    this.codeR2C2 = codeR2C2;
    this.codeR2C3 = codeR2C3;
    this.codeR2C4 = codeR2C4;
    this.firstLineCode = firstLineCode;
    this.secondLineCode = secondLineCode;
    this.txtVerifyHint = txtVerifyHint;
    this.verifyCodeContainer = verifyCodeContainer;
    this.verifyTitle = verifyTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxE2eeVerifySheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxE2eeVerifySheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the returned root is the NestedScrollView and not parent;
    // the addView below does the attaching and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.zm_pbx_e2ee_verify_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first absent id in declaration order; for example, if back and verifyTitle are
   * both missing, only back is reported.
   */
  @NonNull
  public static ZmPbxE2eeVerifySheetBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.back;
      // A view with a matching id but an incompatible class causes ClassCastException at this
      // assignment, not the missing-view error.
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.codeR1C1;
      TextView codeR1C1 = ViewBindings.findChildViewById(rootView, id);
      if (codeR1C1 == null) {
        break missingId;
      }

      id = R.id.codeR1C2;
      TextView codeR1C2 = ViewBindings.findChildViewById(rootView, id);
      if (codeR1C2 == null) {
        break missingId;
      }

      id = R.id.codeR1C3;
      TextView codeR1C3 = ViewBindings.findChildViewById(rootView, id);
      if (codeR1C3 == null) {
        break missingId;
      }

      id = R.id.codeR1C4;
      TextView codeR1C4 = ViewBindings.findChildViewById(rootView, id);
      if (codeR1C4 == null) {
        break missingId;
      }

      id = R.id.codeR2C1;
      TextView codeR2C1 = ViewBindings.findChildViewById(rootView, id);
      if (codeR2C1 == null) {
        break missingId;
      }

      id = R.id.codeR2C2;
      TextView codeR2C2 = ViewBindings.findChildViewById(rootView, id);
      if (codeR2C2 == null) {
        break missingId;
      }

      id = R.id.codeR2C3;
      TextView codeR2C3 = ViewBindings.findChildViewById(rootView, id);
      if (codeR2C3 == null) {
        break missingId;
      }

      id = R.id.codeR2C4;
      TextView codeR2C4 = ViewBindings.findChildViewById(rootView, id);
      if (codeR2C4 == null) {
        break missingId;
      }

      id = R.id.first_line_code;
      LinearLayout firstLineCode = ViewBindings.findChildViewById(rootView, id);
      if (firstLineCode == null) {
        break missingId;
      }

      id = R.id.second_line_code;
      LinearLayout secondLineCode = ViewBindings.findChildViewById(rootView, id);
      if (secondLineCode == null) {
        break missingId;
      }

      id = R.id.txtVerifyHint;
      TextView txtVerifyHint = ViewBindings.findChildViewById(rootView, id);
      if (txtVerifyHint == null) {
        break missingId;
      }

      id = R.id.verifyCodeContainer;
      LinearLayout verifyCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeContainer == null) {
        break missingId;
      }

      id = R.id.verifyTitle;
      TextView verifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (verifyTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a NestedScrollView fails here with
      // ClassCastException after all fourteen lookups pass.
      return new ZmPbxE2eeVerifySheetBinding((NestedScrollView) rootView, back, codeR1C1, codeR1C2,
          codeR1C3, codeR1C4, codeR2C1, codeR2C2, codeR2C3, codeR2C4, firstLineCode,
          secondLineCode, txtVerifyHint, verifyCodeContainer, verifyTitle);
    }
    // The name comes from the resource, not the field, so a missing first_line_code is reported as
    // package:id/first_line_code and not as firstLineCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
