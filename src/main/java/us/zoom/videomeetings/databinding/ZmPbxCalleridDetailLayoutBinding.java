/*
 * Binds the zm_pbx_callerid_detail_layout layout to typed fields: a LinearLayout root holding a
 * ZMPrismDefaultTopBar and a ZMPrismRecyclerView. The one-argument inflate delegates with no
 * parent. The three-argument inflate creates the layout, adds the root to the parent when asked,
 * then calls bind. bind finds both children by id and returns the binding only if both exist.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

public final class ZmPbxCalleridDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismDefaultTopBar callerIdDetailTitle;

  @NonNull
  public final ZMPrismRecyclerView recyclerViewDetailInfo;

  private ZmPbxCalleridDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismDefaultTopBar callerIdDetailTitle,
      @NonNull ZMPrismRecyclerView recyclerViewDetailInfo) {
    this.rootView = rootView;
    this.callerIdDetailTitle = callerIdDetailTitle;
    this.recyclerViewDetailInfo = recyclerViewDetailInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxCalleridDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the XML root are ignored until the view is
    // added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxCalleridDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_pbx_callerid_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxCalleridDetailLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    // A null lookup jumps past the return to the throw with id still set to the view that failed,
    // for example recyclerView_detail_info when only the top bar was found.
    missingId: {
      id = R.id.caller_id_detail_title;
      ZMPrismDefaultTopBar callerIdDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (callerIdDetailTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView_detail_info;
      ZMPrismRecyclerView recyclerViewDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDetailInfo == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or this cast throws ClassCastException.
      return new ZmPbxCalleridDetailLayoutBinding((LinearLayout) rootView, callerIdDetailTitle,
          recyclerViewDetailInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
