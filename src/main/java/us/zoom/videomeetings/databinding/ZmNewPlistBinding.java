package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.plist.newplist.view.ZmPListRecyclerView;
import us.zoom.plist.view.ZmPListEmojiReactionCountsPanel;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

/**
 * Typed view references for the zm_new_plist layout, whose root is a LinearLayout. Every field is
 * required; the layout has no optional child.
 */
public final class ZmNewPlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnInvite;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final Button btnMuteAll;

  @NonNull
  public final ZmPListEmojiReactionCountsPanel emojiCounts;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final LinearLayout panelActions;

  @NonNull
  public final FrameLayout panelForBtnChatWithAllOnTitleBar;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZmPListRecyclerView plistView;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Only bind constructs this, after confirming that none of the eleven children is null.
   */
  private ZmNewPlistBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnInvite, @NonNull ImageView btnMore, @NonNull Button btnMuteAll,
      @NonNull ZmPListEmojiReactionCountsPanel emojiCounts, @NonNull FrameLayout listContainer,
      @NonNull LinearLayout panelActions, @NonNull FrameLayout panelForBtnChatWithAllOnTitleBar,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZmPListRecyclerView plistView,
      @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnInvite = btnInvite;
    this.btnMore = btnMore;
    this.btnMuteAll = btnMuteAll;
    this.emojiCounts = emojiCounts;
    this.listContainer = listContainer;
    this.panelActions = panelActions;
    this.panelForBtnChatWithAllOnTitleBar = panelForBtnChatWithAllOnTitleBar;
    this.panelTitleBar = panelTitleBar;
    this.plistView = plistView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attach; the root gets no container layout params.
   */
  @NonNull
  public static ZmNewPlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so the root returned is the layout's own view. parent is used only
   * for layout params, and then added to explicitly. attachToParent true with a null parent ends
   * in a NullPointerException from addView.
   */
  @NonNull
  public static ZmNewPlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_new_plist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to LinearLayout only after all lookups succeed. A root of another type fails
   * with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public static ZmNewPlistBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this block skips the constructor and falls through to the error, with id
    // still set to the failing lookup.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnInvite;
      Button btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnMuteAll;
      Button btnMuteAll = ViewBindings.findChildViewById(rootView, id);
      if (btnMuteAll == null) {
        break missingId;
      }

      id = R.id.emojiCounts;
      ZmPListEmojiReactionCountsPanel emojiCounts = ViewBindings.findChildViewById(rootView, id);
      if (emojiCounts == null) {
        break missingId;
      }

      id = R.id.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.panelActions;
      LinearLayout panelActions = ViewBindings.findChildViewById(rootView, id);
      if (panelActions == null) {
        break missingId;
      }

      id = R.id.panelForBtnChatWithAllOnTitleBar;
      FrameLayout panelForBtnChatWithAllOnTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelForBtnChatWithAllOnTitleBar == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.plistView;
      ZmPListRecyclerView plistView = ViewBindings.findChildViewById(rootView, id);
      if (plistView == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several arguments share a
      // type, such as the three Buttons and the two FrameLayouts, so a swap would still compile.
      return new ZmNewPlistBinding((LinearLayout) rootView, btnBack, btnInvite, btnMore, btnMuteAll,
          emojiCounts, listContainer, panelActions, panelForBtnChatWithAllOnTitleBar, panelTitleBar,
          plistView, txtTitle);
    }
    // Reports only the first missing child in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
