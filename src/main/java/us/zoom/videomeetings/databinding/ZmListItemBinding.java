/*
 * Binds the zm_list_item layout: a RelativeLayout root with an ImageView, ivSelect, and two
 * ZMCommonTextView labels. Both inflate overloads pass the inflated root to bind. bind finds the
 * three children by ID in field order and throws on the first one absent, so a binding exists only
 * when every view is present.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view at R.id.ivSelect must be an ImageView or a subclass; any other class makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ZMCommonTextView txtLabel;

  @NonNull
  public final ZMCommonTextView txtSubLabel;

  private ZmListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSelect,
      @NonNull ZMCommonTextView txtLabel, @NonNull ZMCommonTextView txtSubLabel) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.txtLabel = txtLabel;
    this.txtSubLabel = txtSubLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets parent supply layout parameters, while attaching stays
    // optional through addView below.
    View root = inflater.inflate(R.layout.zm_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is ivSelect, txtLabel, txtSubLabel; for a layout lacking both txtLabel
      // and txtSubLabel, the error names txtLabel.
      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      ZMCommonTextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      id = R.id.txtSubLabel;
      ZMCommonTextView txtSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtSubLabel == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a RelativeLayout fails only once all three
      // children have been found.
      return new ZmListItemBinding((RelativeLayout) rootView, ivSelect, txtLabel, txtSubLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
