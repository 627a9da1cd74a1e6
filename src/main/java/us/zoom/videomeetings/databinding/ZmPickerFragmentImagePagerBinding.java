/*
 * Inflates a layout rooted in a FrameLayout and collects ten required descendants into public
 * final fields: a ViewPager, a RecyclerView, three CheckBoxes, two ConstraintLayouts, two
 * TextViews and a plain View. inflate always inflates detached, adds the root to the parent only
 * on request, and passes it to bind. bind looks up the ten ids one after another and constructs
 * the holder only when none is missing. Otherwise it throws a NullPointerException carrying the
 * resource name of the first missing id. Callers get the FrameLayout through getRoot and each
 * child through its field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import us.zoom.videomeetings.R;

public final class ZmPickerFragmentImagePagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView actualSizeLabel;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final CheckBox chkSelect;

  @NonNull
  public final CheckBox enableSelectedImagesOriginalSizeCb;

  /**
   * Typed only as View, so callers need a cast for anything beyond View methods; the lookup still
   * fails if no view carries this id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView photoHorizontalRecycler;

  @NonNull
  public final CheckBox rbSource;

  @NonNull
  public final ConstraintLayout totalActualSizeLayout;

  @NonNull
  public final TextView totalSizeText;

  @NonNull
  public final ViewPager vpPhotos;

  /**
   * Takes ten views in the order bind passes them and stores them without checks, relying on bind
   * to supply non-null views.
   */
  private ZmPickerFragmentImagePagerBinding(@NonNull FrameLayout rootView,
      @NonNull TextView actualSizeLabel, @NonNull ConstraintLayout bottomBar,
      @NonNull CheckBox chkSelect, @NonNull CheckBox enableSelectedImagesOriginalSizeCb,
      @NonNull View line, @NonNull RecyclerView photoHorizontalRecycler, @NonNull CheckBox rbSource,
      @NonNull ConstraintLayout totalActualSizeLayout, @NonNull TextView totalSizeText,
      @NonNull ViewPager vpPhotos) {
    this.rootView = rootView;
    this.actualSizeLabel = actualSizeLabel;
    this.bottomBar = bottomBar;
    this.chkSelect = chkSelect;
    this.enableSelectedImagesOriginalSizeCb = enableSelectedImagesOriginalSizeCb;
    this.line = line;
    this.photoHorizontalRecycler = photoHorizontalRecycler;
    this.rbSource = rbSource;
    this.totalActualSizeLayout = totalActualSizeLayout;
    this.totalSizeText = totalSizeText;
    this.vpPhotos = vpPhotos;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPickerFragmentImagePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPickerFragmentImagePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_picker_fragment_image_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPickerFragmentImagePagerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // With ten lookups in a row, a layout missing both bottomBar and vp_photos reports only
    // bottomBar; once bottomBar is restored, binding again reports vp_photos.
    missingId: {
      // Some ids are snake_case while the fields are camelCase, as with actual_size_label and
      // actualSizeLabel, so a missing-view message shows the resource name, not the field name.
      id = R.id.actual_size_label;
      TextView actualSizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (actualSizeLabel == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.chkSelect;
      CheckBox chkSelect = ViewBindings.findChildViewById(rootView, id);
      if (chkSelect == null) {
        break missingId;
      }

      id = R.id.enable_selected_images_original_size_cb;
      CheckBox enableSelectedImagesOriginalSizeCb = ViewBindings.findChildViewById(rootView, id);
      if (enableSelectedImagesOriginalSizeCb == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.photoHorizontalRecycler;
      RecyclerView photoHorizontalRecycler = ViewBindings.findChildViewById(rootView, id);
      if (photoHorizontalRecycler == null) {
        break missingId;
      }

      id = R.id.rbSource;
      CheckBox rbSource = ViewBindings.findChildViewById(rootView, id);
      if (rbSource == null) {
        break missingId;
      }

      id = R.id.total_actual_size_layout;
      ConstraintLayout totalActualSizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalActualSizeLayout == null) {
        break missingId;
      }

      id = R.id.total_size_text;
      TextView totalSizeText = ViewBindings.findChildViewById(rootView, id);
      if (totalSizeText == null) {
        break missingId;
      }

      id = R.id.vp_photos;
      ViewPager vpPhotos = ViewBindings.findChildViewById(rootView, id);
      if (vpPhotos == null) {
        break missingId;
      }

      // All ten lookups returned non-null; the FrameLayout cast throws ClassCastException if the
      // layout root is another type.
      return new ZmPickerFragmentImagePagerBinding((FrameLayout) rootView, actualSizeLabel,
          bottomBar, chkSelect, enableSelectedImagesOriginalSizeCb, line, photoHorizontalRecycler,
          rbSource, totalActualSizeLayout, totalSizeText, vpPhotos);
    }
    // getResourceName gives the full package:type/entry name of the stored id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
