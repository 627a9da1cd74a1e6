/*
 * Binds a LinearLayout that holds an icon and a count text, found by the ids snt_count_icon and
 * snt_count_text. inflate builds R.layout.zm_layout_video_unit_smart_name_count and hands the root
 * to bind. bind finds the icon first, then the text, and throws naming the first id that is
 * missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmLayoutVideoUnitSmartNameCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView sntCountIcon;

  /**
   * ZmLayoutVideoUnitLabelBinding also binds the id snt_count_text; each binding searches only
   * below its own root, so each gets the view in its own tree.
   */
  @NonNull
  public final ZMCommonTextView sntCountText;

  private ZmLayoutVideoUnitSmartNameCountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView sntCountIcon, @NonNull ZMCommonTextView sntCountText) {
    this.rootView = rootView;
    this.sntCountIcon = sntCountIcon;
    this.sntCountText = sntCountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLayoutVideoUnitSmartNameCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutVideoUnitSmartNameCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root; the parent only
    // contributes layout params unless attachToParent is true.
    View root = inflater.inflate(R.layout.zm_layout_video_unit_smart_name_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLayoutVideoUnitSmartNameCountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If the icon is missing, the text is never searched and the message names snt_count_icon.
      id = R.id.snt_count_icon;
      ImageView sntCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (sntCountIcon == null) {
        break missingId;
      }

      id = R.id.snt_count_text;
      ZMCommonTextView sntCountText = ViewBindings.findChildViewById(rootView, id);
      if (sntCountText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise ClassCastException.
      return new ZmLayoutVideoUnitSmartNameCountBinding((LinearLayout) rootView, sntCountIcon,
          sntCountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
