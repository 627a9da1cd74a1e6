/*
 * Binds the permission-guide container layout. inflate creates the view tree, bind finds the two
 * required children (an indexer LinearLayout and a ZMViewPager), and the private constructor
 * stores them with the RelativeLayout root. Instances come only from bind, so both public fields
 * are non-null once an instance exists, and a missing child stops binding with a
 * NullPointerException that names its ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMViewPager;
import us.zoom.videomeetings.R;

public final class ZmAppPermissionGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout zmPermissionGuideIndexer;

  @NonNull
  public final ZMViewPager zmPermissionGuideViewpager;

  private ZmAppPermissionGuideLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout zmPermissionGuideIndexer,
      @NonNull ZMViewPager zmPermissionGuideViewpager) {
    this.rootView = rootView;
    this.zmPermissionGuideIndexer = zmPermissionGuideIndexer;
    this.zmPermissionGuideViewpager = zmPermissionGuideViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAppPermissionGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAppPermissionGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not parent; parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.zm_app_permission_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAppPermissionGuideLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported.
    int id;
    // The indexer is looked up before the viewpager, so if both are missing the message names the
    // indexer.
    missingId: {
      id = R.id.zm_permission_guide_indexer;
      LinearLayout zmPermissionGuideIndexer = ViewBindings.findChildViewById(rootView, id);
      if (zmPermissionGuideIndexer == null) {
        break missingId;
      }

      id = R.id.zm_permission_guide_viewpager;
      ZMViewPager zmPermissionGuideViewpager = ViewBindings.findChildViewById(rootView, id);
      if (zmPermissionGuideViewpager == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a RelativeLayout fails with
      // ClassCastException, and only after both children were found.
      return new ZmAppPermissionGuideLayoutBinding((RelativeLayout) rootView,
          zmPermissionGuideIndexer, zmPermissionGuideViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
