/*
 * Binds zm_bookmark_add_view to typed fields: a LinearLayout with a ZMIOSStyleTitlebarLayout title
 * bar, back and store buttons, a title label and two EditText fields. inflate builds the tree, and
 * bind resolves the six children by ID in field order. It throws a NullPointerException with the
 * resource name of the first one missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmBookmarkAddViewBinding implements ViewBinding {
  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnStore;

  @NonNull
  public final EditText edtTitle;

  /**
   * Must be a ZMIOSStyleTitlebarLayout in the layout. A view of another class under this ID throws
   * ClassCastException at assignment in bind.
   */
  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtTitle;

  /**
   * Typed as EditText, unlike txtTitle, which is a TextView.
   */
  @NonNull
  public final EditText txtURL;

  private ZmBookmarkAddViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnStore, @NonNull EditText edtTitle,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull TextView txtTitle,
      @NonNull EditText txtURL) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnStore = btnStore;
    this.edtTitle = edtTitle;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
    this.txtURL = txtURL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmBookmarkAddViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the only way to reach the error path. Every break leaves id set to the
    // view just looked up, so a missing edtTitle yields a message naming edtTitle and skips the
    // three later lookups.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnStore;
      Button btnStore = ViewBindings.findChildViewById(rootView, id);
      if (btnStore == null) {
        break missingId;
      }

      id = R.id.edtTitle;
      EditText edtTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtTitle == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtURL;
      EditText txtURL = ViewBindings.findChildViewById(rootView, id);
      if (txtURL == null) {
        break missingId;
      }

      return new ZmBookmarkAddViewBinding((LinearLayout) rootView, btnBack, btnStore, edtTitle,
          panelTitleBar, txtTitle, txtURL);
    }
    // The message uses the ID's full resource name, so the missing view can be identified without
    // mapping the integer back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmBookmarkAddViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmBookmarkAddViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so inflate returns the LinearLayout root itself, which bind then casts.
    View root = inflater.inflate(R.layout.zm_bookmark_add_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
