/*
 * Binds the custom emoji settings screen under a LinearLayout root. It holds add, delete and close
 * buttons, an action text, a title bar, a RecyclerView, a loading ProgressBar and an empty-state
 * layout with its tips text. inflate produces the tree, and bind resolves nine IDs in alphabetical
 * order, returning only a fully populated binding. The list, the loading indicator and the empty
 * layout are all held at once; the binding itself never changes their visibility.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.videomeetings.R;

public final class ZmFragmentCustomEmojiSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button deleteButton;

  /**
   * emptyLayout and emptyListTipsText are each found by searching rootView's whole subtree, so
   * both lookups work wherever the tips text sits in the tree.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyListTipsText;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final FrameLayout panelTitleBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ZMDynTextSizeTextView txtAction;

  /**
   * Three parameters are Buttons. Swapping addButton, btnClose or deleteButton still compiles but
   * wires the wrong widget, so the argument order in bind must match this list.
   */
  private ZmFragmentCustomEmojiSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Button addButton, @NonNull Button btnClose, @NonNull Button deleteButton,
      @NonNull LinearLayout emptyLayout, @NonNull TextView emptyListTipsText,
      @NonNull ProgressBar loadingView, @NonNull FrameLayout panelTitleBar,
      @NonNull RecyclerView recyclerView, @NonNull ZMDynTextSizeTextView txtAction) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.btnClose = btnClose;
    this.deleteButton = deleteButton;
    this.emptyLayout = emptyLayout;
    this.emptyListTipsText = emptyListTipsText;
    this.loadingView = loadingView;
    this.panelTitleBar = panelTitleBar;
    this.recyclerView = recyclerView;
    this.txtAction = txtAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentCustomEmojiSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params and is left detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentCustomEmojiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps bind working on this layout's root rather than the parent.
    // A true attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.zm_fragment_custom_emoji_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentCustomEmojiSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run addButton, btnClose, deleteButton, emptyLayout, emptyListTipsText, loadingView,
    // panelTitleBar, recyclerView, txtAction. When several are missing, the earliest in this order
    // is the one reported.
    missingId: {
      id = R.id.addButton;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.emptyListTipsText;
      TextView emptyListTipsText = ViewBindings.findChildViewById(rootView, id);
      if (emptyListTipsText == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // panelTitleBar, btnClose and txtAction share ID names with the emoji preview layout. Since
      // only rootView's subtree is searched, the preview layout's views are never picked up here.
      id = R.id.panelTitleBar;
      FrameLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txtAction;
      ZMDynTextSizeTextView txtAction = ViewBindings.findChildViewById(rootView, id);
      if (txtAction == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ZmFragmentCustomEmojiSettingBinding((LinearLayout) rootView, addButton, btnClose,
          deleteButton, emptyLayout, emptyListTipsText, loadingView, panelTitleBar, recyclerView,
          txtAction);
    }
    // Example: with addButton and btnClose present but deleteButton absent, id holds
    // R.id.deleteButton and getResourceName turns it into the package:id/entry text shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
