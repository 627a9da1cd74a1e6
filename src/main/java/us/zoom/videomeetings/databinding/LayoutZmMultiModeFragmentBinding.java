/*
 * Binds a multi-mode fragment screen rooted in a LinearLayout, with filter and cancel buttons, a
 * chip filter layout, a ViewStub for content and a shared top bar. bind checks the five children
 * by id in order. The last one, top_bar, is passed to LayoutZmCommTopbarBinding.bind so that its
 * two shortcut buttons are bound too. A view not found at either level ends in a
 * NullPointerException with the first id that was not found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.chip.filter.ZMPrismChipFilterLayout;
import us.zoom.videomeetings.R;

public final class LayoutZmMultiModeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismButton btnFilter;

  @NonNull
  public final ZMPrismButton cancelBtn;

  /**
   * This field holds the stub, not its content. Once inflated, the stub leaves the tree, so
   * callers need the View returned by inflating it.
   */
  @NonNull
  public final ViewStub contentView;

  @NonNull
  public final ZMPrismChipFilterLayout tabLayout;

  /**
   * This is a nested binding, not a raw View, so callers reach btnShortcutOne and btnShortcutTwo
   * through topBar.
   */
  @NonNull
  public final LayoutZmCommTopbarBinding topBar;

  private LayoutZmMultiModeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismButton btnFilter, @NonNull ZMPrismButton cancelBtn,
      @NonNull ViewStub contentView, @NonNull ZMPrismChipFilterLayout tabLayout,
      @NonNull LayoutZmCommTopbarBinding topBar) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.cancelBtn = cancelBtn;
    this.contentView = contentView;
    this.tabLayout = tabLayout;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZmMultiModeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZmMultiModeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_zm_multi_mode_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZmMultiModeFragmentBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The filter-bar binding uses the same id name. Each binding resolves R.id.btnFilter only
      // within its own root.
      id = R.id.btnFilter;
      ZMPrismButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      ZMPrismButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.contentView;
      ViewStub contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      ZMPrismChipFilterLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Binding order matters for the message. If top_bar exists but lacks btnShortcutTwo, the
      // exception comes from the nested bind and gives btnShortcutTwo, not top_bar.
      LayoutZmCommTopbarBinding binding_topBar = LayoutZmCommTopbarBinding.bind(topBar);

      return new LayoutZmMultiModeFragmentBinding((LinearLayout) rootView, btnFilter, cancelBtn,
          contentView, tabLayout, binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
