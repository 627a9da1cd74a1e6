/*
 * Binds a selectable list row to typed fields: a ConstraintLayout root holding a divider, a select
 * image and two text labels. inflate creates the row from its layout and passes the root to bind.
 * bind resolves the four children by id and builds the binding only when every one exists.
 * Otherwise it throws with the missing view's resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmPbxFaxNumberSelectListItemBinding implements ViewBinding {
  /**
   * Private root; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView txtLabel;

  @NonNull
  public final TextView txtSubLabel;

  /**
   * Only bind invokes this, once every child lookup has returned a view.
   */
  private ZmPbxFaxNumberSelectListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ImageView ivSelect, @NonNull TextView txtLabel,
      @NonNull TextView txtSubLabel) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivSelect = ivSelect;
    this.txtLabel = txtLabel;
    this.txtSubLabel = txtSubLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxFaxNumberSelectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes have no container to generate
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxFaxNumberSelectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the row root; attaching, if asked for,
    // happens next through addView.
    View root = inflater.inflate(R.layout.zm_pbx_fax_number_select_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxFaxNumberSelectListItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id in 'id'.
    int id;
    // Lookups run divider, ivSelect, txtLabel, txtSubLabel; the first null breaks out with that
    // view's id still in id.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      // The found view is cast to ImageView, so a view of a different class under this id throws
      // ClassCastException rather than taking the missing-view path.
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      id = R.id.txtSubLabel;
      TextView txtSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtSubLabel == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root class is reported only after all children were
      // found.
      return new ZmPbxFaxNumberSelectListItemBinding((ConstraintLayout) rootView, divider, ivSelect,
          txtLabel, txtSubLabel);
    }
    // Resolves the int id to its resource name, so the message names the view instead of a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
