/*
 * Binds the zm_notification_add_keywords layout: a LinearLayout root holding a
 * ZMPrismDefaultTopBar, a Button and an EditText. Both inflate overloads end in bind. bind looks
 * up the three children in order and builds the holder only when all three exist. A missing child
 * leads to an exception naming its id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

public final class ZmNotificationAddKeywordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final Button viewRight;

  /**
   * Resolved from R.id.zm_notification_keywords_editText, which is the name an exception would
   * show if this view is missing.
   */
  @NonNull
  public final EditText zmNotificationKeywordsEditText;

  private ZmNotificationAddKeywordsBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismDefaultTopBar topBar, @NonNull Button viewRight,
      @NonNull EditText zmNotificationKeywordsEditText) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.viewRight = viewRight;
    this.zmNotificationKeywordsEditText = zmNotificationKeywordsEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmNotificationAddKeywordsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNotificationAddKeywordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind receives the layout root itself. Attaching, when
    // asked, is done by addView below.
    View root = inflater.inflate(R.layout.zm_notification_add_keywords, parent, false);
    // The parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmNotificationAddKeywordsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its id.
    int id;
    // Checks run topBar, viewRight, then the edit text. With topBar found and viewRight missing,
    // id holds R.id.viewRight and the edit text is never looked up.
    missingId: {
      id = R.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.viewRight;
      Button viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      id = R.id.zm_notification_keywords_editText;
      EditText zmNotificationKeywordsEditText = ViewBindings.findChildViewById(rootView, id);
      if (zmNotificationKeywordsEditText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown here.
      return new ZmNotificationAddKeywordsBinding((LinearLayout) rootView, topBar, viewRight,
          zmNotificationKeywordsEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
