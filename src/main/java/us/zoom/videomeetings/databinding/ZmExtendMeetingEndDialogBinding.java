/*
 * Binds the extend-meeting end dialog layout, rooted in a ConstraintLayout, to typed references
 * for its OK button, two text views, action panel and paired-room text view. The inflate overloads
 * produce the dialog's view tree and hand its root to bind, which resolves the five children in
 * sequence and stops at the first one that is absent. On success, the private constructor stores
 * every reference in a final field, so the binding reflects the tree exactly as it was inflated.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.videomeetings.R;

public final class ZmExtendMeetingEndDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ZMCommonTextView description1;

  @NonNull
  public final LinearLayout panelActions;

  @NonNull
  public final ZMCommonTextView textContent2;

  @NonNull
  public final ZMDynTextSizeTextView tvPairedRoom;

  private ZmExtendMeetingEndDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOk, @NonNull ZMCommonTextView description1,
      @NonNull LinearLayout panelActions, @NonNull ZMCommonTextView textContent2,
      @NonNull ZMDynTextSizeTextView tvPairedRoom) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.description1 = description1;
    this.panelActions = panelActions;
    this.textContent2 = textContent2;
    this.tvPairedRoom = tvPairedRoom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmExtendMeetingEndDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the dialog root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmExtendMeetingEndDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the dialog root that bind expects; if
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.zm_extend_meeting_end_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmExtendMeetingEndDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      // Children are checked in written order, so with btnOk and tvPairedRoom both missing, the
      // exception names btnOk.
      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.description_1;
      // The generic lookup throws ClassCastException at this assignment if the view under
      // description_1 is not a ZMCommonTextView; the same holds for each typed lookup below.
      ZMCommonTextView description1 = ViewBindings.findChildViewById(rootView, id);
      if (description1 == null) {
        break missingId;
      }

      id = R.id.panelActions;
      LinearLayout panelActions = ViewBindings.findChildViewById(rootView, id);
      if (panelActions == null) {
        break missingId;
      }

      id = R.id.text_content2;
      ZMCommonTextView textContent2 = ViewBindings.findChildViewById(rootView, id);
      if (textContent2 == null) {
        break missingId;
      }

      id = R.id.tvPairedRoom;
      ZMDynTextSizeTextView tvPairedRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvPairedRoom == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ZmExtendMeetingEndDialogBinding((ConstraintLayout) rootView, btnOk, description1,
          panelActions, textContent2, tvPairedRoom);
    }
    // Resolves the id held when the block was left to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
