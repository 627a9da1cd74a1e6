/*
 * Gives typed, non-null access to five required children of the inflated
 * zm_join_webinar_bo_panelist layout, whose root must be a LinearLayout; two of those children are
 * LinearLayouts nested inside it. inflate hands the new tree to bind, which searches below the
 * root for each id in a fixed order. It builds the binding only if every search succeeds.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmJoinWebinarBoPanelistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imUserSelect;

  @NonNull
  public final LinearLayout panelistPanel;

  @NonNull
  public final ZMCommonTextView txBoName;

  @NonNull
  public final ZMCommonTextView txUserNum;

  @NonNull
  public final LinearLayout zmBoRoomView;

  private ZmJoinWebinarBoPanelistBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imUserSelect, @NonNull LinearLayout panelistPanel,
      @NonNull ZMCommonTextView txBoName, @NonNull ZMCommonTextView txUserNum,
      @NonNull LinearLayout zmBoRoomView) {
    this.rootView = rootView;
    this.imUserSelect = imUserSelect;
    this.panelistPanel = panelistPanel;
    this.txBoName = txBoName;
    this.txUserNum = txUserNum;
    this.zmBoRoomView = zmBoRoomView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmJoinWebinarBoPanelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmJoinWebinarBoPanelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built for the root; attachToRoot is false
    // so the call returns the new root, not the parent.
    View root = inflater.inflate(R.layout.zm_join_webinar_bo_panelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmJoinWebinarBoPanelistBinding bind(@NonNull View rootView) {
    int id;
    // The five ids are checked one after another and bind stops at the first null; e.g. with
    // imUserSelect and panelistPanel found but txBoName absent, neither txUserNum nor zmBoRoomView
    // is searched and the message names txBoName.
    missingId: {
      id = R.id.imUserSelect;
      AppCompatImageView imUserSelect = ViewBindings.findChildViewById(rootView, id);
      if (imUserSelect == null) {
        break missingId;
      }

      id = R.id.panelistPanel;
      LinearLayout panelistPanel = ViewBindings.findChildViewById(rootView, id);
      if (panelistPanel == null) {
        break missingId;
      }

      id = R.id.txBoName;
      ZMCommonTextView txBoName = ViewBindings.findChildViewById(rootView, id);
      if (txBoName == null) {
        break missingId;
      }

      id = R.id.txUserNum;
      ZMCommonTextView txUserNum = ViewBindings.findChildViewById(rootView, id);
      if (txUserNum == null) {
        break missingId;
      }

      id = R.id.zmBoRoomView;
      LinearLayout zmBoRoomView = ViewBindings.findChildViewById(rootView, id);
      if (zmBoRoomView == null) {
        break missingId;
      }

      // All five fields are non-null at this point, which is what the @NonNull annotations on the
      // public fields rely on.
      return new ZmJoinWebinarBoPanelistBinding((LinearLayout) rootView, imUserSelect,
          panelistPanel, txBoName, txUserNum, zmBoRoomView);
    }
    // Resources.getResourceName gives the package:type/entry form of id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
