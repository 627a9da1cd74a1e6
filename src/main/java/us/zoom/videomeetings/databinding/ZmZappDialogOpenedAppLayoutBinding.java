/*
 * Binds zm_zapp_dialog_opened_app_layout, a CardView root holding one RecyclerView. inflate
 * creates the root detached, adds it to the parent only when asked, and passes it to bind, which
 * looks up the list and casts the root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmZappDialogOpenedAppLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView zappOpenedList;

  private ZmZappDialogOpenedAppLayoutBinding(@NonNull CardView rootView,
      @NonNull RecyclerView zappOpenedList) {
    this.rootView = rootView;
    this.zappOpenedList = zappOpenedList;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmZappDialogOpenedAppLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmZappDialogOpenedAppLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.zm_zapp_dialog_opened_app_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmZappDialogOpenedAppLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the list is missing, id keeps this value and the message below names it.
      id = R.id.zapp_opened_list;
      RecyclerView zappOpenedList = ViewBindings.findChildViewById(rootView, id);
      if (zappOpenedList == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a CardView; the list is checked
      // first, so a missing list is reported before a wrong root type.
      return new ZmZappDialogOpenedAppLayoutBinding((CardView) rootView, zappOpenedList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
