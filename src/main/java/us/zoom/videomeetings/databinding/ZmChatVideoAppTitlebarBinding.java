/*
 * Binds the zm_chat_video_app_titlebar layout, whose root is a FrameLayout, to six typed child
 * views. inflate builds the tree from that resource and hands the root to bind. bind looks up
 * cancelBtn, panelTitleBar, title, tv_sub_title, tv_title and viewRight in that order, and
 * constructs the binding only when all six are found. A missing child ends in a
 * NullPointerException naming its resource id. The returned object exposes the views as public
 * final fields, with the root available through getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmChatVideoAppTitlebarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton cancelBtn;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final LinearLayout title;

  /**
   * Resolved from R.id.tv_sub_title; the field name is the camel-case form of that id, so
   * searching the layout for "tvSubTitle" finds nothing.
   */
  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final ZMDynTextSizeTextView tvTitle;

  @NonNull
  public final ImageView viewRight;

  /**
   * Reached only through bind, which passes the cast root and six views it has already
   * null-checked.
   */
  private ZmChatVideoAppTitlebarBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton cancelBtn, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull LinearLayout title, @NonNull TextView tvSubTitle,
      @NonNull ZMDynTextSizeTextView tvTitle, @NonNull ImageView viewRight) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.panelTitleBar = panelTitleBar;
    this.title = title;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmChatVideoAppTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmChatVideoAppTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred: the parent only supplies layout parameters here, and the root is
    // added afterwards when attachToParent is true. A true flag with a null parent cannot be
    // served.
    View root = inflater.inflate(R.layout.zm_chat_video_app_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmChatVideoAppTitlebarBinding bind(@NonNull View rootView) {
    // Always equals the id of the most recent lookup, which is what the exception reports after a
    // break.
    int id;
    // A null from any of the six lookups exits this block early, so the constructor runs only when
    // every view exists.
    missingId: {
      id = R.id.cancelBtn;
      ImageButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.title;
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // tvTitle comes from R.id.tv_title; as with tv_sub_title, the id uses underscores while the
      // field does not.
      id = R.id.tv_title;
      ZMDynTextSizeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewRight;
      ImageView viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if the inflated root is some other view
      // type.
      return new ZmChatVideoAppTitlebarBinding((FrameLayout) rootView, cancelBtn, panelTitleBar,
          title, tvSubTitle, tvTitle, viewRight);
    }
    // For example, a layout lacking viewRight gets through the first five checks and reports
    // viewRight's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
