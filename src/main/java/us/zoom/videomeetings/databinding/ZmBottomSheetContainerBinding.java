/*
 * Binds a RelativeLayout-rooted bottom sheet holding a content container, a root frame, a loading
 * text, a title container, a pull bar container and an included sub-layout. inflate creates the
 * tree from the layout resource and forwards its root to bind. bind looks up each child by id. The
 * included sub-layout is handed to NewCohostTipBinding.bind, and the resulting nested binding is
 * stored in place of a plain view. One field is simply the root again, so getRoot and
 * zmMultitaskingBottomSheetRoot return the same RelativeLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmBottomSheetContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomSheetContentContainer;

  @NonNull
  public final FrameLayout containerRoot;

  @NonNull
  public final AppCompatTextView fragmentLoadingText;

  @NonNull
  public final FrameLayout multitaskingTitleContainer;

  /**
   * Holds a nested binding object rather than a view, so the included layout's children are
   * reached through it.
   */
  @NonNull
  public final NewCohostTipBinding newCohostTip;

  @NonNull
  public final LinearLayoutCompat pullBarContainer;

  /**
   * Set from the root view itself, so it is always the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout zmMultitaskingBottomSheetRoot;

  /**
   * Private, so instances come only from bind with every view and the nested binding already
   * resolved.
   */
  private ZmBottomSheetContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomSheetContentContainer, @NonNull FrameLayout containerRoot,
      @NonNull AppCompatTextView fragmentLoadingText,
      @NonNull FrameLayout multitaskingTitleContainer, @NonNull NewCohostTipBinding newCohostTip,
      @NonNull LinearLayoutCompat pullBarContainer,
      @NonNull RelativeLayout zmMultitaskingBottomSheetRoot) {
    this.rootView = rootView;
    this.bottomSheetContentContainer = bottomSheetContentContainer;
    this.containerRoot = containerRoot;
    this.fragmentLoadingText = fragmentLoadingText;
    this.multitaskingTitleContainer = multitaskingTitleContainer;
    this.newCohostTip = newCohostTip;
    this.pullBarContainer = pullBarContainer;
    this.zmMultitaskingBottomSheetRoot = zmMultitaskingBottomSheetRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmBottomSheetContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is created with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmBottomSheetContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false, so the parent, when given, only supplies layout
    // params and the returned view is the sheet root itself; addView below attaches it on request.
    View root = inflater.inflate(R.layout.zm_bottom_sheet_container, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmBottomSheetContainerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends in the exception below.
    int id;
    // Every lookup sets id first, so a break leaves the absent view's id for the message; for
    // example, if fragment_loading_text is absent after the first two lookups succeed, that name
    // is reported.
    missingId: {
      id = R.id.bottom_sheet_content_container;
      RelativeLayout bottomSheetContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContentContainer == null) {
        break missingId;
      }

      id = R.id.container_root;
      FrameLayout containerRoot = ViewBindings.findChildViewById(rootView, id);
      if (containerRoot == null) {
        break missingId;
      }

      id = R.id.fragment_loading_text;
      AppCompatTextView fragmentLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoadingText == null) {
        break missingId;
      }

      id = R.id.multitasking_title_container;
      FrameLayout multitaskingTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (multitaskingTitleContainer == null) {
        break missingId;
      }

      id = R.id.new_cohost_tip;
      // Found as a plain View, because its typed wrapper comes from the nested bind call below.
      View newCohostTip = ViewBindings.findChildViewById(rootView, id);
      if (newCohostTip == null) {
        break missingId;
      }
      // The nested bind runs before the pull bar lookup, so whatever it does with this subtree
      // happens before pull_bar_container is checked.
      NewCohostTipBinding binding_newCohostTip = NewCohostTipBinding.bind(newCohostTip);

      id = R.id.pull_bar_container;
      LinearLayoutCompat pullBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (pullBarContainer == null) {
        break missingId;
      }

      // No lookup is needed here, because the root view itself fills this field; the cast requires
      // the root to be a RelativeLayout.
      RelativeLayout zmMultitaskingBottomSheetRoot = (RelativeLayout) rootView;

      // The constructor is given the root twice, once as rootView and once as the multitasking
      // root field.
      return new ZmBottomSheetContainerBinding((RelativeLayout) rootView,
          bottomSheetContentContainer, containerRoot, fragmentLoadingText,
          multitaskingTitleContainer, binding_newCohostTip, pullBarContainer,
          zmMultitaskingBottomSheetRoot);
    }
    // The leftover id is resolved to its resource name so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
