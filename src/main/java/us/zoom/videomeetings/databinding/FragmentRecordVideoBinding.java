/*
 * Binds the fragment_record_video layout's views to typed fields: an image view, a camera preview
 * view and a time text view, under a ConstraintLayout root. inflate creates the view, attaches it
 * on request and calls bind. bind looks the three children up in that order and constructs the
 * binding only if all exist. Otherwise it throws naming the first one missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ptvideo.ZmPtCameraView;

import us.zoom.videomeetings.R;

/**
 * The constructor is private, so instances come only from bind, and every field is non-null.
 */
public final class FragmentRecordVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVbSetting;

  /**
   * Must be a ZmPtCameraView or subclass in the layout, because the lookup result is assigned to
   * this type.
   */
  @NonNull
  public final ZmPtCameraView previewCameraView;

  @NonNull
  public final TextView txtTime;

  private FragmentRecordVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVbSetting, @NonNull ZmPtCameraView previewCameraView,
      @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.ivVbSetting = ivVbSetting;
    this.previewCameraView = previewCameraView;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: no parent LayoutParams are applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends LayoutParams. Attaching happens through addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_record_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup so a break leaves it naming the failed view. Example: with
    // iv_vb_setting found but previewCameraView missing, id equals R.id.previewCameraView and
    // txtTime is never checked.
    missingId: {
      id = R.id.iv_vb_setting;
      ImageView ivVbSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivVbSetting == null) {
        break missingId;
      }

      id = R.id.previewCameraView;
      ZmPtCameraView previewCameraView = ViewBindings.findChildViewById(rootView, id);
      if (previewCameraView == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a top view that is not a ConstraintLayout
      // throws ClassCastException here.
      return new FragmentRecordVideoBinding((ConstraintLayout) rootView, ivVbSetting,
          previewCameraView, txtTime);
    }
    // Only the first missing view is named, using its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
