/*
 * Binds the viewstub_subgroup_remove_list_view layout, whose root is a SubgroupMemberInfoListView,
 * without any child lookups. The one-argument inflate delegates with a null parent and no attach,
 * and both paths finish in bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.view.SubgroupMemberInfoListView;

public final class ViewstubSubgroupRemoveListViewBinding implements ViewBinding {
  @NonNull
  private final SubgroupMemberInfoListView rootView;

  private ViewstubSubgroupRemoveListViewBinding(@NonNull SubgroupMemberInfoListView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SubgroupMemberInfoListView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubSubgroupRemoveListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubSubgroupRemoveListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the addView below is the only attach
    // step, and it runs only when requested.
    View root = inflater.inflate(R.layout.viewstub_subgroup_remove_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubSubgroupRemoveListViewBinding bind(@NonNull View rootView) {
    // Rejects a null root with the message rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewstubSubgroupRemoveListViewBinding((SubgroupMemberInfoListView) rootView);
  }
}
