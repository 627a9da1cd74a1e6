/*
 * Gives typed access to the one required child of the zm_feature_list_header layout, a
 * ZMCommonTextView, under a LinearLayout root. Inflating goes through bind, which throws a
 * NullPointerException naming the view if it is missing.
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

public final class ZmFeatureListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCommonTextView featureTypeTxt;

  private ZmFeatureListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView featureTypeTxt) {
    this.rootView = rootView;
    this.featureTypeTxt = featureTypeTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFeatureListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFeatureListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here lets the parent, if any, size the root while addView below does the
    // attaching. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.zm_feature_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFeatureListHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.featureTypeTxt;
      ZMCommonTextView featureTypeTxt = ViewBindings.findChildViewById(rootView, id);
      if (featureTypeTxt == null) {
        break missingId;
      }

      // Reached only when featureTypeTxt was found. The root must be a LinearLayout for the cast.
      return new ZmFeatureListHeaderBinding((LinearLayout) rootView, featureTypeTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
