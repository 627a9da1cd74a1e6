/*
 * Binds the views of the zm_backstage_guide_bottom_sheet layout to typed fields, so callers need
 * no id lookups. The inflate overloads build the view tree and pass its root to bind. bind looks
 * up each child by id and either returns a binding that holds them or throws, naming the first
 * required id it could not find. Every field is set once in the private constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import us.zoom.videomeetings.R;

public final class ZmBackstageGuideBottomSheetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnGot;

  /**
   * constraintGuide, flGuide and llGuide are looked up in bind without a null check, so any of
   * them may be null when the layout lacks that id; test before use.
   */
  @Nullable
  public final ConstraintLayout constraintGuide;

  @Nullable
  public final FrameLayout flGuide;

  @NonNull
  public final ViewPager guideViewpager;

  @NonNull
  public final ImageView imgPause;

  @Nullable
  public final LinearLayout llGuide;

  @NonNull
  public final View txtNotice;

  @NonNull
  public final LinearLayout vpIndexer;

  private ZmBackstageGuideBottomSheetBinding(@NonNull View rootView, @NonNull Button btnGot,
      @Nullable ConstraintLayout constraintGuide, @Nullable FrameLayout flGuide,
      @NonNull ViewPager guideViewpager, @NonNull ImageView imgPause,
      @Nullable LinearLayout llGuide, @NonNull View txtNotice, @NonNull LinearLayout vpIndexer) {
    this.rootView = rootView;
    this.btnGot = btnGot;
    this.constraintGuide = constraintGuide;
    this.flGuide = flGuide;
    this.guideViewpager = guideViewpager;
    this.imgPause = imgPause;
    this.llGuide = llGuide;
    this.txtNotice = txtNotice;
    this.vpIndexer = vpIndexer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmBackstageGuideBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmBackstageGuideBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the binding wraps the layout's own root, while the
    // parent still lets the inflater build matching layout params. Attaching is done by hand below
    // and throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.zm_backstage_guide_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmBackstageGuideBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnGot;
      Button btnGot = ViewBindings.findChildViewById(rootView, id);
      if (btnGot == null) {
        break missingId;
      }

      // Optional view: the id is stored, but with no break a missing one is just overwritten by
      // the next id and never appears in the error.
      id = R.id.constraintGuide;
      ConstraintLayout constraintGuide = ViewBindings.findChildViewById(rootView, id);

      id = R.id.flGuide;
      FrameLayout flGuide = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideViewpager;
      ViewPager guideViewpager = ViewBindings.findChildViewById(rootView, id);
      if (guideViewpager == null) {
        break missingId;
      }

      id = R.id.imgPause;
      ImageView imgPause = ViewBindings.findChildViewById(rootView, id);
      if (imgPause == null) {
        break missingId;
      }

      id = R.id.llGuide;
      LinearLayout llGuide = ViewBindings.findChildViewById(rootView, id);

      id = R.id.txtNotice;
      View txtNotice = ViewBindings.findChildViewById(rootView, id);
      if (txtNotice == null) {
        break missingId;
      }

      id = R.id.vpIndexer;
      LinearLayout vpIndexer = ViewBindings.findChildViewById(rootView, id);
      if (vpIndexer == null) {
        break missingId;
      }

      return new ZmBackstageGuideBottomSheetBinding((View) rootView, btnGot, constraintGuide,
          flGuide, guideViewpager, imgPause, llGuide, txtNotice, vpIndexer);
    }
    // Example: if btnGot and guideViewpager exist but imgPause is absent, id still holds
    // R.id.imgPause, so the message names that resource and later views are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
