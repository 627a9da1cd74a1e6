/*
 * Binds the zm_settings_copyright layout: a LinearLayout root that is itself exposed as
 * panelCopyright, plus one ZMCommonTextView child. inflate builds the tree and hands the root to
 * bind, which needs just one child lookup. The root object is stored twice, once privately for
 * getRoot and once as the public panelCopyright field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmSettingsCopyrightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind passes the root into both constructor parameters.
   */
  @NonNull
  public final LinearLayout panelCopyright;

  @NonNull
  public final ZMCommonTextView txtCopyright;

  private ZmSettingsCopyrightBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout panelCopyright, @NonNull ZMCommonTextView txtCopyright) {
    this.rootView = rootView;
    this.panelCopyright = panelCopyright;
    this.txtCopyright = txtCopyright;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSettingsCopyrightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSettingsCopyrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_settings_copyright, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSettingsCopyrightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken directly rather than looked up, because findChildViewById searches only
      // below rootView and could never return the root itself. The cast requires a LinearLayout
      // root.
      LinearLayout panelCopyright = (LinearLayout) rootView;

      id = R.id.txtCopyright;
      // The only lookup that can fail, so any missing-view exception from this class names
      // txtCopyright.
      ZMCommonTextView txtCopyright = ViewBindings.findChildViewById(rootView, id);
      if (txtCopyright == null) {
        break missingId;
      }

      return new ZmSettingsCopyrightBinding((LinearLayout) rootView, panelCopyright, txtCopyright);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
