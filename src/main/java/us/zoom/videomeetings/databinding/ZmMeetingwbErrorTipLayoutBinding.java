/*
 * Binds an error tip into a container the caller supplies. inflate adds the layout's views
 * straight into parent and then binds parent itself, so getRoot returns that container rather than
 * a view of its own. bind looks up the refresh button, the tip icon and the error text by id. It
 * throws as soon as one of them is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMeetingwbErrorTipLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final AppCompatImageView ivTip;

  @NonNull
  public final TextView tvErrorTip;

  private ZmMeetingwbErrorTipLayoutBinding(@NonNull View rootView, @NonNull Button btnRefresh,
      @NonNull AppCompatImageView ivTip, @NonNull TextView tvErrorTip) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.ivTip = ivTip;
    this.tvErrorTip = tvErrorTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMeetingwbErrorTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time. A null parent is therefore rejected here, with
    // the message "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the inflated views to parent.
    // There is no separate root to bind.
    inflater.inflate(R.layout.zm_meetingwb_error_tip_layout, parent);
    // parent becomes the root, so the children must appear under it by the time bind runs.
    return bind(parent);
  }

  @NonNull
  public static ZmMeetingwbErrorTipLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.btnRefresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.ivTip;
      AppCompatImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.tvErrorTip;
      TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, so any View type is accepted as the root.
      return new ZmMeetingwbErrorTipLayoutBinding(rootView, btnRefresh, ivTip, tvErrorTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
