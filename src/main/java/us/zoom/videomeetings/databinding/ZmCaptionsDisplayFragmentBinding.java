/*
 * Binds the zm_captions_display_fragment layout. The LinearLayout root holds a ConstraintLayout
 * title bar with close and settings buttons and a title, a RecyclerView, and a
 * FragmentContainerView. Both inflate overloads funnel into bind, which requires all six ids and
 * throws naming the first missing one. The binding only holds references: it sets no adapter on
 * the RecyclerView and places no fragment into the container.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmCaptionsDisplayFragmentBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is not looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageButton btnSettings;

  @NonNull
  public final RecyclerView captionRecyclerView;

  /**
   * Only the container view is held here; putting a fragment into it is left to callers.
   */
  @NonNull
  public final FragmentContainerView settingsFragmentContainer;

  /**
   * Typed as ConstraintLayout, so callers that change its children's positions work with
   * constraint-based layout params.
   */
  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final ZMCommonTextView txtTitle;

  /**
   * Private; reached only through bind once all six lookups succeed.
   */
  private ZmCaptionsDisplayFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClose, @NonNull ImageButton btnSettings,
      @NonNull RecyclerView captionRecyclerView,
      @NonNull FragmentContainerView settingsFragmentContainer,
      @NonNull ConstraintLayout titleBar, @NonNull ZMCommonTextView txtTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSettings = btnSettings;
    this.captionRecyclerView = captionRecyclerView;
    this.settingsFragmentContainer = settingsFragmentContainer;
    this.titleBar = titleBar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmCaptionsDisplayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmCaptionsDisplayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the layout root; a non-null parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.zm_captions_display_fragment, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmCaptionsDisplayFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Views are checked in field order; the first null lookup breaks out with id set to that
    // view's id, and later views are not checked.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      ImageButton btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.captionRecyclerView;
      RecyclerView captionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (captionRecyclerView == null) {
        break missingId;
      }

      id = R.id.settingsFragmentContainer;
      // Found at any depth below the root, since findChildViewById searches descendants rather
      // than only direct children.
      FragmentContainerView settingsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind is called on a tree whose root is not a
      // LinearLayout.
      return new ZmCaptionsDisplayFragmentBinding((LinearLayout) rootView, btnClose, btnSettings,
          captionRecyclerView, settingsFragmentContainer, titleBar, txtTitle);
    }
    // Example: if captionRecyclerView is missing, id is R.id.captionRecyclerView, and its resource
    // name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
