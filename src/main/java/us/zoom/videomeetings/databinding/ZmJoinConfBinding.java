/*
 * Binds the zm_join_conf layout, whose LinearLayout root holds a back button, a title view, a
 * title bar, a plain view, a tab layout and a ViewPager2. Either inflate overload inflates the
 * layout and passes its root to bind; bind can also be called directly on a root that is already
 * inflated. bind finds all six children by id, in a fixed order, before constructing the object.
 * If any child is absent, no binding is returned and a NullPointerException names the missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.belrozo.videobox.navigation.ZMTabLayout;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmJoinConfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton joinConfBtnBack;

  @NonNull
  public final ZMDynTextSizeTextView joinConfTitleView;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final View viewRight;

  @NonNull
  public final ZMTabLayout zmJoinConfTablayout;

  @NonNull
  public final ViewPager2 zmJoinConfViewpager2;

  /**
   * Private, and reached only from bind once every lookup has succeeded, so none of the stored
   * references is null.
   */
  private ZmJoinConfBinding(@NonNull LinearLayout rootView, @NonNull ImageButton joinConfBtnBack,
      @NonNull ZMDynTextSizeTextView joinConfTitleView,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull View viewRight,
      @NonNull ZMTabLayout zmJoinConfTablayout, @NonNull ViewPager2 zmJoinConfViewpager2) {
    this.rootView = rootView;
    this.joinConfBtnBack = joinConfBtnBack;
    this.joinConfTitleView = joinConfTitleView;
    this.panelTitleBar = panelTitleBar;
    this.viewRight = viewRight;
    this.zmJoinConfTablayout = zmJoinConfTablayout;
    this.zmJoinConfViewpager2 = zmJoinConfViewpager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmJoinConfBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, giving a detached root without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmJoinConfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attachToRoot false; the explicit addView
    // below does the attaching, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_join_conf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmJoinConfBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id so it can be reported below.
    int id;
    // Each step stores the id before looking it up, so the breaking step leaves id pointing at the
    // failed view. For example, if join_conf_btn_back and join_conf_title_view are found but
    // panelTitleBar is not, id holds R.id.panelTitleBar when control reaches the throw.
    missingId: {
      id = R.id.join_conf_btn_back;
      ImageButton joinConfBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (joinConfBtnBack == null) {
        break missingId;
      }

      id = R.id.join_conf_title_view;
      ZMDynTextSizeTextView joinConfTitleView = ViewBindings.findChildViewById(rootView, id);
      if (joinConfTitleView == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.viewRight;
      // viewRight is requested as a plain View, so a widget of any type carrying this id satisfies
      // the lookup.
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      id = R.id.zm_join_conf_tablayout;
      // findChildViewById is generic over the target type, so a view with this id that is not a
      // ZMTabLayout fails with a ClassCastException at this assignment rather than returning null.
      ZMTabLayout zmJoinConfTablayout = ViewBindings.findChildViewById(rootView, id);
      if (zmJoinConfTablayout == null) {
        break missingId;
      }

      id = R.id.zm_join_conf_viewpager2;
      ViewPager2 zmJoinConfViewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (zmJoinConfViewpager2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ZmJoinConfBinding((LinearLayout) rootView, joinConfBtnBack, joinConfTitleView,
          panelTitleBar, viewRight, zmJoinConfTablayout, zmJoinConfViewpager2);
    }
    // The resource name, rather than the raw integer, goes into the message so the missing view
    // can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
