/*
 * Binds the users bottom sheet layout. inflate builds the view tree, bind finds the back TextView
 * and the ZMRecyclerView by ID, and the private constructor keeps both next to the LinearLayout
 * root. A missing child stops binding with a NullPointerException that names it, so every instance
 * has both fields set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;

public final class ZmAppUsersBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final ZMRecyclerView recyclerViewUsers;

  private ZmAppUsersBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull ZMRecyclerView recyclerViewUsers) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.recyclerViewUsers = recyclerViewUsers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAppUsersBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAppUsersBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the sheet's own root; when attachToParent is
    // true, addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_app_users_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAppUsersBottomSheetBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported.
    int id;
    // btnBack is checked first, so if both views are missing, only its ID appears in the message.
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.recyclerViewUsers;
      ZMRecyclerView recyclerViewUsers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUsers == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast with ClassCastException.
      return new ZmAppUsersBottomSheetBinding((LinearLayout) rootView, btnBack, recyclerViewUsers);
    }
    // Reached only through a break, with id holding the ID of whichever of the two lookups
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
