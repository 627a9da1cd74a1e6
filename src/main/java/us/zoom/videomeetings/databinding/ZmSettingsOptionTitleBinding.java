/*
 * Wraps the zm_settings_option_title layout, a LinearLayout root containing one ZMCommonTextView
 * exposed as tvOptionTitle. inflate builds the tree and passes the root to bind, which finds the
 * text view by ID and throws a NullPointerException naming it if absent. getRoot returns the root
 * for the caller to place in its own hierarchy.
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

public final class ZmSettingsOptionTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCommonTextView tvOptionTitle;

  private ZmSettingsOptionTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView tvOptionTitle) {
    this.rootView = rootView;
    this.tvOptionTitle = tvOptionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSettingsOptionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSettingsOptionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the title root, which bind expects. Adding it
    // to parent afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.zm_settings_option_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSettingsOptionTitleBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labeled block can only exit with id equal to tvOptionTitle, which
    // is then turned into a readable resource name for the message.
    missingId: {
      id = R.id.tvOptionTitle;
      ZMCommonTextView tvOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast. Otherwise ClassCastException is thrown
      // after the text view was already found.
      return new ZmSettingsOptionTitleBinding((LinearLayout) rootView, tvOptionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
