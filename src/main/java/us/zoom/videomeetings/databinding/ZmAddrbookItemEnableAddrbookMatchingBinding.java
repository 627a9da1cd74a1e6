/*
 * Holds typed references to the three views of the zm_addrbook_item_enable_addrbook_matching
 * layout, a button and two text views under a LinearLayout root. inflate builds the tree and calls
 * bind, which looks up each child by ID in order. bind throws a NullPointerException naming the
 * first ID not found, or casts the root and builds the binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmAddrbookItemEnableAddrbookMatchingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEnable;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtTitle;

  private ZmAddrbookItemEnableAddrbookMatchingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnEnable, @NonNull TextView txtMessage, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnEnable = btnEnable;
    this.txtMessage = txtMessage;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAddrbookItemEnableAddrbookMatchingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAddrbookItemEnableAddrbookMatchingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root and not the parent. Attaching
    // happens in the next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_addrbook_item_enable_addrbook_matching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAddrbookItemEnableAddrbookMatchingBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the ID being looked up. For example, if btnEnable is found but txtMessage is not,
    // the break leaves id as R.id.txtMessage, and that name goes into the message.
    missingId: {
      id = R.id.btnEnable;
      Button btnEnable = ViewBindings.findChildViewById(rootView, id);
      if (btnEnable == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all three lookups succeed. A root of another type
      // throws a ClassCastException here.
      return new ZmAddrbookItemEnableAddrbookMatchingBinding((LinearLayout) rootView, btnEnable,
          txtMessage, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
