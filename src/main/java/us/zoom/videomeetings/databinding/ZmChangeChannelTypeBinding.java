/*
 * Wraps the inflated zm_change_channel_type layout and holds typed references to its root
 * LinearLayout and six child views: two image views, two panel layouts, a top bar and a text view.
 * Callers get an instance in one of two ways: from inflate, which builds the view tree and then
 * calls bind, or from bind directly on an existing tree. bind looks up each child by id in a fixed
 * order. It throws a NullPointerException naming the first id it cannot find, so every public
 * field of a returned instance is non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

public final class ZmChangeChannelTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPrivateGroupType;

  @NonNull
  public final ImageView imgPublicGroupType;

  @NonNull
  public final LinearLayout panelPrivateGroup;

  @NonNull
  public final LinearLayout panelPublicGroup;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtUnreadHintDes;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ZmChangeChannelTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgPrivateGroupType, @NonNull ImageView imgPublicGroupType,
      @NonNull LinearLayout panelPrivateGroup, @NonNull LinearLayout panelPublicGroup,
      @NonNull ZMPrismDefaultTopBar topBar, @NonNull TextView txtUnreadHintDes) {
    this.rootView = rootView;
    this.imgPrivateGroupType = imgPrivateGroupType;
    this.imgPublicGroupType = imgPublicGroupType;
    this.panelPrivateGroup = panelPrivateGroup;
    this.panelPublicGroup = panelPublicGroup;
    this.topBar = topBar;
    this.txtUnreadHintDes = txtUnreadHintDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmChangeChannelTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout_ attributes have no parent to build
    // LayoutParams from, so they are not applied, and the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmChangeChannelTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because when LayoutInflater.inflate attaches, it returns
    // the parent rather than the new root. The parent still supplies LayoutParams, and the addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.zm_change_channel_type, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmChangeChannelTypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still set, so the error can name it.
    int id;
    missingId: {
      id = R.id.imgPrivateGroupType;
      ImageView imgPrivateGroupType = ViewBindings.findChildViewById(rootView, id);
      if (imgPrivateGroupType == null) {
        break missingId;
      }

      id = R.id.imgPublicGroupType;
      ImageView imgPublicGroupType = ViewBindings.findChildViewById(rootView, id);
      if (imgPublicGroupType == null) {
        break missingId;
      }

      id = R.id.panelPrivateGroup;
      LinearLayout panelPrivateGroup = ViewBindings.findChildViewById(rootView, id);
      if (panelPrivateGroup == null) {
        break missingId;
      }

      id = R.id.panelPublicGroup;
      LinearLayout panelPublicGroup = ViewBindings.findChildViewById(rootView, id);
      if (panelPublicGroup == null) {
        break missingId;
      }

      id = R.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.txtUnreadHintDes;
      TextView txtUnreadHintDes = ViewBindings.findChildViewById(rootView, id);
      if (txtUnreadHintDes == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound tree is not a LinearLayout.
      return new ZmChangeChannelTypeBinding((LinearLayout) rootView, imgPrivateGroupType,
          imgPublicGroupType, panelPrivateGroup, panelPublicGroup, topBar, txtUnreadHintDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
