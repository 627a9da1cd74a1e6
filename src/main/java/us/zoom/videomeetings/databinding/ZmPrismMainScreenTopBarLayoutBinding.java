/*
 * Binds a top-bar layout that is inflated straight into a parent the caller supplies, rather than
 * as a standalone root. It collects references to the title bar, title text, avatar, icon Flow
 * helper, banner container and search bar, plus a nested binding for the placeholder search bar.
 * Unlike the other bindings here, the root is the parent itself, and no overload inflates without
 * a parent. Bind searches the parent's tree for seven ids in order and throws on the first one
 * absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.searchbar.ZMPrismSearchBar;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmPrismMainScreenTopBarLayoutBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate or bind, typed as plain View. The layout's children are
   * added to it rather than wrapped in a root of their own, so no cast is needed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Flow iconFlow;

  @NonNull
  public final ZMPrismAvatarView prismAvatar;

  @NonNull
  public final ZMPrismFrameLayout prismBannerContainer;

  /**
   * Stored as a binding object, not a view, so callers reach the placeholder bar's own children
   * through it.
   */
  @NonNull
  public final ZmPrismTopBarFakeSearchBarLayoutBinding prismFakeSearchBar;

  @NonNull
  public final ZMPrismSearchBar prismSearchBar;

  @NonNull
  public final ZMPrismTextView title;

  @NonNull
  public final ZMPrismConstraintLayout titleBar;

  private ZmPrismMainScreenTopBarLayoutBinding(@NonNull View rootView, @NonNull Flow iconFlow,
      @NonNull ZMPrismAvatarView prismAvatar,
      @NonNull ZMPrismFrameLayout prismBannerContainer,
      @NonNull ZmPrismTopBarFakeSearchBarLayoutBinding prismFakeSearchBar,
      @NonNull ZMPrismSearchBar prismSearchBar, @NonNull ZMPrismTextView title,
      @NonNull ZMPrismConstraintLayout titleBar) {
    this.rootView = rootView;
    this.iconFlow = iconFlow;
    this.prismAvatar = prismAvatar;
    this.prismBannerContainer = prismBannerContainer;
    this.prismFakeSearchBar = prismFakeSearchBar;
    this.prismSearchBar = prismSearchBar;
    this.title = title;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required because the layout is attached to it and bind then runs on it.
   */
  @NonNull
  public static ZmPrismMainScreenTopBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check gives a clear "parent" message, since the non-null annotation does not
    // stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, because a non-null root
    // makes attachToRoot true. The returned view is ignored and parent is bound instead.
    inflater.inflate(R.layout.zm_prism_main_screen_top_bar_layout, parent);
    // Binding the parent means getRoot later returns the caller's own container, not a separate
    // inflated root.
    return bind(parent);
  }

  @NonNull
  public static ZmPrismMainScreenTopBarLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.iconFlow;
      Flow iconFlow = ViewBindings.findChildViewById(rootView, id);
      if (iconFlow == null) {
        break missingId;
      }

      id = R.id.prismAvatar;
      ZMPrismAvatarView prismAvatar = ViewBindings.findChildViewById(rootView, id);
      if (prismAvatar == null) {
        break missingId;
      }

      id = R.id.prismBannerContainer;
      ZMPrismFrameLayout prismBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (prismBannerContainer == null) {
        break missingId;
      }

      // The placeholder bar is first found as a plain view, so its absence is reported under this
      // id before any nested binding is built.
      id = R.id.prismFakeSearchBar;
      View prismFakeSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (prismFakeSearchBar == null) {
        break missingId;
      }
      // Hands the found view to the nested binding's bind, which resolves that bar's own children;
      // the result is what the field keeps.
      ZmPrismTopBarFakeSearchBarLayoutBinding binding_prismFakeSearchBar = ZmPrismTopBarFakeSearchBarLayoutBinding.bind(prismFakeSearchBar);

      id = R.id.prismSearchBar;
      ZMPrismSearchBar prismSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (prismSearchBar == null) {
        break missingId;
      }

      id = R.id.title;
      ZMPrismTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ZMPrismConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any view type works as the root here.
      return new ZmPrismMainScreenTopBarLayoutBinding(rootView, iconFlow, prismAvatar,
          prismBannerContainer, binding_prismFakeSearchBar, prismSearchBar, title, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
