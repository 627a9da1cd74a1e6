/*
 * Binds a bottom sheet layout whose NestedScrollView root contains cancel and release buttons, a
 * description text and a do-not-show-again row with its checked text view. inflate creates the
 * view tree and hands it to bind. bind finds all five children in order before calling the private
 * constructor; the first missing one ends binding with a NullPointerException naming its id. Only
 * these view references are held, and the root must be a NestedScrollView.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.R;

public final class ZmSipSmsReleaseBottomSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final ZMCheckedTextView chkDoNotShowAgain;

  @NonNull
  public final LinearLayout layoutDoNotShowAgain;

  @NonNull
  public final Button releaseBtn;

  @NonNull
  public final TextView textDesc;

  /**
   * Receives only views that bind has found non-null, so every public field can be used without a
   * null check.
   */
  private ZmSipSmsReleaseBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull Button cancelBtn, @NonNull ZMCheckedTextView chkDoNotShowAgain,
      @NonNull LinearLayout layoutDoNotShowAgain, @NonNull Button releaseBtn,
      @NonNull TextView textDesc) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.chkDoNotShowAgain = chkDoNotShowAgain;
    this.layoutDoNotShowAgain = layoutDoNotShowAgain;
    this.releaseBtn = releaseBtn;
    this.textDesc = textDesc;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipSmsReleaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipSmsReleaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root matching layout params and
    // returns the root itself. A true attachToParent then needs a non-null parent for addView
    // below.
    View root = inflater.inflate(R.layout.zm_sip_sms_release_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipSmsReleaseBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // The checked text view and its containing row are looked up separately, so both ids must
    // exist even though one sits inside the other.
    missingId: {
      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.chkDoNotShowAgain;
      ZMCheckedTextView chkDoNotShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (chkDoNotShowAgain == null) {
        break missingId;
      }

      id = R.id.layoutDoNotShowAgain;
      LinearLayout layoutDoNotShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (layoutDoNotShowAgain == null) {
        break missingId;
      }

      id = R.id.releaseBtn;
      Button releaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (releaseBtn == null) {
        break missingId;
      }

      id = R.id.textDesc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast assumes the layout root is a
      // NestedScrollView and throws ClassCastException otherwise.
      return new ZmSipSmsReleaseBottomSheetBinding((NestedScrollView) rootView, cancelBtn,
          chkDoNotShowAgain, layoutDoNotShowAgain, releaseBtn, textDesc);
    }
    // id still holds the failed lookup's id. For instance, if only releaseBtn is absent, the three
    // earlier lookups succeed and the message names releaseBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
