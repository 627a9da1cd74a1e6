/*
 * Binds one row of the SMS sender-number list, a RelativeLayout with a selection image, a label
 * and a sub-label. The inflate overloads build the row and pass its root to bind. bind finds the
 * three children in order and throws an exception naming the first one that is missing. Because
 * bind runs on every inflated row, each binding it returns has all three views.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmSmsSenderNumberListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView txtLabel;

  @NonNull
  public final TextView txtSubLabel;

  private ZmSmsSenderNumberListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSelect, @NonNull TextView txtLabel, @NonNull TextView txtSubLabel) {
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
  public static ZmSmsSenderNumberListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row without a container, so it is detached and lacks the parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSmsSenderNumberListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the row layout params fitting that parent
    // without attaching it. A list that manages its own rows would pass false here, and true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.zm_sms_sender_number_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSmsSenderNumberListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always records the id under search, so a break carries the failing id out of the block to
    // the error message.
    missingId: {
      id = R.id.ivSelect;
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

      // Throws ClassCastException if the row's root is not a RelativeLayout.
      return new ZmSmsSenderNumberListItemBinding((RelativeLayout) rootView, ivSelect, txtLabel,
          txtSubLabel);
    }
    // Reached only through a break. For example, if txtSubLabel is absent the message names that
    // entry, while ivSelect and txtLabel were already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
