/*
 * Inflates one layout and binds two of its views, a RecyclerView and a FrameLayout, into final
 * fields for a fragment to use. inflate builds the tree and passes it to bind, which checks both
 * ids in order and throws on the first one that is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class FragmentEncryptDataConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A RecyclerView shows nothing until an adapter and a layout manager are assigned to it; the
   * binding only holds the reference.
   */
  @NonNull
  public final RecyclerView rvEncryptInfoList;

  /**
   * The binding holds only this container itself; none of its children are looked up here.
   */
  @NonNull
  public final FrameLayout topBarContainer;

  private FragmentEncryptDataConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvEncryptInfoList, @NonNull FrameLayout topBarContainer) {
    this.rootView = rootView;
    this.rvEncryptInfoList = rvEncryptInfoList;
    this.topBarContainer = topBarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEncryptDataConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEncryptDataConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root; when attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_encrypt_data_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEncryptDataConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If rvEncryptInfoList is found but topBarContainer is not, id holds R.id.topBarContainer when
    // the block exits, so the message names that view.
    missingId: {
      id = R.id.rvEncryptInfoList;
      RecyclerView rvEncryptInfoList = ViewBindings.findChildViewById(rootView, id);
      if (rvEncryptInfoList == null) {
        break missingId;
      }

      id = R.id.topBarContainer;
      FrameLayout topBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (topBarContainer == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout; a root of a different class fails here with
      // ClassCastException after both lookups have passed.
      return new FragmentEncryptDataConfirmBinding((ConstraintLayout) rootView, rvEncryptInfoList,
          topBarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
