/*
 * Binds the zm_backstage_host_will_be_back_view layout, whose root is typed only as View, to
 * fields for its three required children plus the root itself. inflate builds the tree and hands
 * the root to bind, which returns a binding or throws a NullPointerException naming the first
 * missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmBackstageHostWillBeBackViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Holds the same object as rootView; bind passes the root for both.
   */
  @NonNull
  public final View constraintContent;

  @NonNull
  public final LinearLayout dynamicLL;

  @NonNull
  public final View tvNotice;

  @NonNull
  public final View tvNoticePip;

  private ZmBackstageHostWillBeBackViewBinding(@NonNull View rootView,
      @NonNull View constraintContent, @NonNull LinearLayout dynamicLL, @NonNull View tvNotice,
      @NonNull View tvNoticePip) {
    this.rootView = rootView;
    this.constraintContent = constraintContent;
    this.dynamicLL = dynamicLL;
    this.tvNotice = tvNotice;
    this.tvNoticePip = tvNoticePip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmBackstageHostWillBeBackViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmBackstageHostWillBeBackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the root is what gets bound. Attaching happens afterwards and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zm_backstage_host_will_be_back_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmBackstageHostWillBeBackViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Required views are checked in the order dynamicLL, tvNotice, tvNoticePip, and only the
      // first missing one is reported.
      id = R.id.dynamicLL;
      LinearLayout dynamicLL = ViewBindings.findChildViewById(rootView, id);
      if (dynamicLL == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      View tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvNoticePip;
      View tvNoticePip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticePip == null) {
        break missingId;
      }

      // The root is passed twice because constraintContent is the root itself. findChildViewById
      // searches only below the root, so it could not return it.
      return new ZmBackstageHostWillBeBackViewBinding((View) rootView, (View) rootView, dynamicLL,
          tvNotice, tvNoticePip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
