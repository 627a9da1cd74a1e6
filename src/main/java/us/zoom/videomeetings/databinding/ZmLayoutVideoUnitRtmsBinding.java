/*
 * Binds a LinearLayout row holding an icon, a name panel and a count panel, plus a text view for
 * each of name and count. inflate builds R.layout.zm_layout_video_unit_rtms and ends in bind, and
 * the bottom binding calls bind directly on its layoutRTMS child. bind looks up all five views in
 * a fixed order. It either returns a fully filled instance or throws, naming the first id it could
 * not find.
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

public final class ZmLayoutVideoUnitRtmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  /**
   * Each panel is held apart from its text view, so a panel and the text inside it can be handled
   * separately.
   */
  @NonNull
  public final LinearLayout panelCount;

  @NonNull
  public final LinearLayout panelName;

  @NonNull
  public final ZMCommonTextView txtCount;

  @NonNull
  public final ZMCommonTextView txtName;

  private ZmLayoutVideoUnitRtmsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIcon,
      @NonNull LinearLayout panelCount, @NonNull LinearLayout panelName,
      @NonNull ZMCommonTextView txtCount, @NonNull ZMCommonTextView txtName) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.panelCount = panelCount;
    this.panelName = panelName;
    this.txtCount = txtCount;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLayoutVideoUnitRtmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutVideoUnitRtmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root, not parent, is returned; attaching happens by hand when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.zm_layout_video_unit_rtms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLayoutVideoUnitRtmsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run icon, count panel, name panel, count text, name text; e.g. a layout lacking
      // both panelName and txtName reports only panelName.
      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.panelCount;
      LinearLayout panelCount = ViewBindings.findChildViewById(rootView, id);
      if (panelCount == null) {
        break missingId;
      }

      id = R.id.panelName;
      LinearLayout panelName = ViewBindings.findChildViewById(rootView, id);
      if (panelName == null) {
        break missingId;
      }

      id = R.id.txtCount;
      ZMCommonTextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      // txtName reuses the id found in the label and name-tag layouts; the search stays under this
      // row's root.
      id = R.id.txtName;
      ZMCommonTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The cast requires the root, including the layoutRTMS child from the bottom binding, to be
      // a LinearLayout.
      return new ZmLayoutVideoUnitRtmsBinding((LinearLayout) rootView, imgIcon, panelCount,
          panelName, txtCount, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
