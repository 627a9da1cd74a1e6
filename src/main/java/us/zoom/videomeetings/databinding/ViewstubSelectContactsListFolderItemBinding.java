/*
 * Binds the viewstub_select_contacts_list_folder_item layout: a LinearLayout root holding two
 * LinearLayouts and a TextView, all of which must be present. bind looks up each child by id in a
 * fixed order and builds the binding only once all three are found. Otherwise it throws, naming
 * the first missing id. Both inflate overloads end in bind.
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

import us.zoom.videomeetings.R;

public final class ViewstubSelectContactsListFolderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout zmMmFolderLinear;

  @NonNull
  public final TextView zmMmFolderMemberName;

  @NonNull
  public final LinearLayout zmMmStarredLinear;

  private ViewstubSelectContactsListFolderItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout zmMmFolderLinear, @NonNull TextView zmMmFolderMemberName,
      @NonNull LinearLayout zmMmStarredLinear) {
    this.rootView = rootView;
    this.zmMmFolderLinear = zmMmFolderLinear;
    this.zmMmFolderMemberName = zmMmFolderMemberName;
    this.zmMmStarredLinear = zmMmStarredLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubSelectContactsListFolderItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubSelectContactsListFolderItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewstub_select_contacts_list_folder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubSelectContactsListFolderItemBinding bind(@NonNull View rootView) {
    // Set only when a lookup fails, just before leaving the labeled block, so at the throw it
    // always holds the id that was missing.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself.
      LinearLayout zmMmFolderLinear = ViewBindings.findChildViewById(rootView, R.id.zm_mm_folder_linear);
      if (zmMmFolderLinear == null) {
        id = R.id.zm_mm_folder_linear;
        break missingId;
      }

      TextView zmMmFolderMemberName = ViewBindings.findChildViewById(rootView, R.id.zm_mm_folder_member_name);
      if (zmMmFolderMemberName == null) {
        id = R.id.zm_mm_folder_member_name;
        break missingId;
      }

      LinearLayout zmMmStarredLinear = ViewBindings.findChildViewById(rootView, R.id.zm_mm_starred_linear);
      if (zmMmStarredLinear == null) {
        id = R.id.zm_mm_starred_linear;
        break missingId;
      }

      // Reached only when all three lookups succeed; the root cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ViewstubSelectContactsListFolderItemBinding((LinearLayout) rootView,
          zmMmFolderLinear, zmMmFolderMemberName, zmMmStarredLinear);
    }
    // Example: if zm_mm_folder_member_name is absent, id holds that value and the message ends
    // with its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
