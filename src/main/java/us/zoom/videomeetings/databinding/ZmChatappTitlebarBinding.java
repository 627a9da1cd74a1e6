/*
 * Gives typed access to the views of the zm_chatapp_titlebar layout, whose root is a FrameLayout.
 * Inflation goes through inflate, which delegates to bind. bind finds cancelBtn, panelTitleBar,
 * title, txtAction, txtAppName and viewRight by id, one after another. It throws a
 * NullPointerException naming the first id it cannot find, and otherwise returns a binding holding
 * all six views. Here cancelBtn is a Button, so the same id cannot be bound by a layout that
 * declares an ImageButton under it without a ClassCastException.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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

public final class ZmChatappTitlebarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as Button; findChildViewById returns it through a generic cast, so a different widget
   * type under this id fails at the assignment in bind.
   */
  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final LinearLayout title;

  @NonNull
  public final ZMDynTextSizeTextView txtAction;

  @NonNull
  public final TextView txtAppName;

  @NonNull
  public final ImageView viewRight;

  /**
   * Private; bind is the sole caller and guarantees all arguments are present.
   */
  private ZmChatappTitlebarBinding(@NonNull FrameLayout rootView, @NonNull Button cancelBtn,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull LinearLayout title,
      @NonNull ZMDynTextSizeTextView txtAction, @NonNull TextView txtAppName,
      @NonNull ImageView viewRight) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.panelTitleBar = panelTitleBar;
    this.title = title;
    this.txtAction = txtAction;
    this.txtAppName = txtAppName;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmChatappTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, no attachment, no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmChatappTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation; parent only influences its layout parameters. It
    // is added below when attachToParent is true, which therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_chatapp_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmChatappTitlebarBinding bind(@NonNull View rootView) {
    // Records each id just before its lookup, so the catch-all path after the block knows which
    // one failed.
    int id;
    // Breaking out on the first null skips the remaining lookups and the return, leaving only the
    // exception path.
    missingId: {
      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.txtAction;
      ZMDynTextSizeTextView txtAction = ViewBindings.findChildViewById(rootView, id);
      if (txtAction == null) {
        break missingId;
      }

      id = R.id.txtAppName;
      TextView txtAppName = ViewBindings.findChildViewById(rootView, id);
      if (txtAppName == null) {
        break missingId;
      }

      id = R.id.viewRight;
      ImageView viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // Casting the root to FrameLayout fails with ClassCastException if the layout's root element
      // is of another type.
      return new ZmChatappTitlebarBinding((FrameLayout) rootView, cancelBtn, panelTitleBar, title,
          txtAction, txtAppName, viewRight);
    }
    // If, say, txtAction is absent, cancelBtn, panelTitleBar and title pass, and the exception
    // message ends with txtAction's "package:type/entry" resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
