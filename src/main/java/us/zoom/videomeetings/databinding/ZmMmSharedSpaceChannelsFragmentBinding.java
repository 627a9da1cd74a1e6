/*
 * Binds the seven child views of the zm_mm_shared_space_channels_fragment layout, whose root is a
 * ConstraintLayout, to typed final fields. inflate builds the view tree and passes its root to
 * bind. bind resolves each id in turn, throws NullPointerException naming the first one it cannot
 * find, and otherwise creates the instance through the private constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

/**
 * Several ids here, such as panelTitleBar, btnClose and txtTitle, are shared with other bindings
 * in this package; each bind searches only the root it is given, so the layouts do not mix.
 */
public final class ZmMmSharedSpaceChannelsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnClose;

  /**
   * Bound from the snake_case id empty_shared_spaces_channels_view; the field uses the camel-case
   * form while bind uses the id as written in the layout.
   */
  @NonNull
  public final TextView emptySharedSpacesChannelsView;

  @NonNull
  public final FrameLayout leftButton;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final RecyclerView sharedSpacesChannelsRecyclerview;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ZmMmSharedSpaceChannelsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnClose,
      @NonNull TextView emptySharedSpacesChannelsView, @NonNull FrameLayout leftButton,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull RecyclerView sharedSpacesChannelsRecyclerview,
      @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.emptySharedSpacesChannelsView = emptySharedSpacesChannelsView;
    this.leftButton = leftButton;
    this.panelTitleBar = panelTitleBar;
    this.sharedSpacesChannelsRecyclerview = sharedSpacesChannelsRecyclerview;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached and without parent layout params; the caller attaches it.
   */
  @NonNull
  public static ZmMmSharedSpaceChannelsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ZmMmSharedSpaceChannelsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself, which bind needs for
    // its ConstraintLayout cast.
    View root = inflater.inflate(R.layout.zm_mm_shared_space_channels_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws instead of returning null: NullPointerException for an absent id, and
   * ClassCastException if a found view or the root has another type.
   */
  @NonNull
  public static ZmMmSharedSpaceChannelsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.empty_shared_spaces_channels_view;
      TextView emptySharedSpacesChannelsView = ViewBindings.findChildViewById(rootView, id);
      if (emptySharedSpacesChannelsView == null) {
        break missingId;
      }

      id = R.id.leftButton;
      FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      // Same id name as the recycler field in ZmMmSharedSpacesFragmentBinding; this lookup is
      // limited to this rootView.
      id = R.id.shared_spaces_channels_recyclerview;
      RecyclerView sharedSpacesChannelsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (sharedSpacesChannelsRecyclerview == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Runs only after all seven lookups found a view; the ConstraintLayout cast is the last
      // check.
      return new ZmMmSharedSpaceChannelsFragmentBinding((ConstraintLayout) rootView, btnBack,
          btnClose, emptySharedSpacesChannelsView, leftButton, panelTitleBar,
          sharedSpacesChannelsRecyclerview, txtTitle);
    }
    // Example: if btnBack and btnClose are present but empty_shared_spaces_channels_view is not,
    // id holds that third id, and the message ends with
    // package:id/empty_shared_spaces_channels_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
