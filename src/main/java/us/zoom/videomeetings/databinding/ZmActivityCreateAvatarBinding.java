/*
 * Binds the avatar-creation screen layout, rooted at a LinearLayout, to a title bar, a title, two
 * text-view buttons, a 3D avatar preview, a TabLayout, a ViewPager2 and one container that may be
 * absent. inflate creates the screen from its layout resource and defers to bind, which resolves
 * every child by id. Seven children are required, and bind throws on the first one missing. The
 * landscape container is looked up without a check, so its field is null whenever the inflated
 * layout lacks it, and callers must test it before use.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import us.zoom.feature.videoeffects.ui.avatar.ZmPreview3DAvatarView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmActivityCreateAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCommonTextView btnCancel;

  @NonNull
  public final ZMCommonTextView btnDone;

  /**
   * Null when the inflated layout has no view with this id; every other child field is non-null
   * after bind.
   */
  @Nullable
  public final ConstraintLayout landscapePreviewVideoViewContainer;

  @NonNull
  public final ZmPreview3DAvatarView previewVideoView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ZMIOSStyleTitlebarLayout titleBar;

  @NonNull
  public final ZMCommonTextView txtTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameter order matches the order in which bind passes its lookups, which follows the field
   * order.
   */
  private ZmActivityCreateAvatarBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView btnCancel, @NonNull ZMCommonTextView btnDone,
      @Nullable ConstraintLayout landscapePreviewVideoViewContainer,
      @NonNull ZmPreview3DAvatarView previewVideoView, @NonNull TabLayout tabLayout,
      @NonNull ZMIOSStyleTitlebarLayout titleBar, @NonNull ZMCommonTextView txtTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.landscapePreviewVideoViewContainer = landscapePreviewVideoViewContainer;
    this.previewVideoView = previewVideoView;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.txtTitle = txtTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmActivityCreateAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmActivityCreateAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached, then added with addView when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_activity_create_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmActivityCreateAvatarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Required children are checked in this sequence, and the first missing one decides the
      // exception message.
      id = R.id.btnCancel;
      ZMCommonTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDone;
      ZMCommonTextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // Optional view: only present in some layout variants
      ConstraintLayout landscapePreviewVideoViewContainer = ViewBindings.findChildViewById(rootView,
          R.id.landscapePreviewVideoViewContainer);

      // The optional lookup above does not assign id, and every later break comes after id is
      // reassigned, so a missing landscape container is never reported.
      id = R.id.previewVideoView;
      ZmPreview3DAvatarView previewVideoView = ViewBindings.findChildViewById(rootView, id);
      if (previewVideoView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ZMIOSStyleTitlebarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // landscapePreviewVideoViewContainer may be null here; all other arguments passed the checks
      // above.
      return new ZmActivityCreateAvatarBinding((LinearLayout) rootView, btnCancel, btnDone,
          landscapePreviewVideoViewContainer, previewVideoView, tabLayout, titleBar, txtTitle,
          viewPager);
    }
    // For example, a layout lacking viewPager passes six checks and breaks with id equal to
    // R.id.viewPager, and this line resolves that id's name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
