/*
 * Binds zm_bo_room_item to typed fields: a LinearLayout row with a selection icon, a name text and
 * an inner zmBoRoomView layout. Passing a parent with attachToParent false gives the row layout
 * params from parent while leaving it detached. bind checks the three IDs in order and throws a
 * NullPointerException naming the first one not found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmBoRoomItemBinding implements ViewBinding {
  @NonNull
  public final ImageView imUserSelect;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCommonTextView txBoName;

  /**
   * Looked up by ID among the root's descendants, unlike rootView, which is the inflated view
   * itself.
   */
  @NonNull
  public final LinearLayout zmBoRoomView;

  private ZmBoRoomItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imUserSelect,
      @NonNull ZMCommonTextView txBoName, @NonNull LinearLayout zmBoRoomView) {
    this.rootView = rootView;
    this.imUserSelect = imUserSelect;
    this.txBoName = txBoName;
    this.zmBoRoomView = zmBoRoomView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmBoRoomItemBinding bind(@NonNull View rootView) {
    int id;
    // If txBoName is missing, id still holds R.id.txBoName at the break and the exception message
    // names that ID. zmBoRoomView is then never looked up.
    missingId: {
      id = R.id.imUserSelect;
      ImageView imUserSelect = ViewBindings.findChildViewById(rootView, id);
      if (imUserSelect == null) {
        break missingId;
      }

      id = R.id.txBoName;
      ZMCommonTextView txBoName = ViewBindings.findChildViewById(rootView, id);
      if (txBoName == null) {
        break missingId;
      }

      id = R.id.zmBoRoomView;
      LinearLayout zmBoRoomView = ViewBindings.findChildViewById(rootView, id);
      if (zmBoRoomView == null) {
        break missingId;
      }

      return new ZmBoRoomItemBinding((LinearLayout) rootView, imUserSelect, txBoName,
          zmBoRoomView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmBoRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmBoRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_bo_room_item, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
