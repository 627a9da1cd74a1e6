/*
 * Gives typed access to the views of the activity_starred_message layout: title bar, title text, a
 * right-side container, a fragment container and a back button. inflate creates the tree and
 * passes its root to bind, and bind can also run on an existing tree. A binding is built only
 * after all five IDs resolve.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ActivityStarredMessageBinding implements ViewBinding {
  /**
   * bind casts the root it receives to LinearLayout, so a root of another type throws
   * ClassCastException before any field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final LinearLayout viewRight;

  @NonNull
  public final LinearLayout zmStarredMessageFragmentContainer;

  @NonNull
  public final ImageButton zmStarredMessageTitleBackBtn;

  /**
   * Only bind calls this, after each lookup has returned a non-null view.
   */
  private ActivityStarredMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMDynTextSizeTextView txtTitle,
      @NonNull LinearLayout viewRight, @NonNull LinearLayout zmStarredMessageFragmentContainer,
      @NonNull ImageButton zmStarredMessageTitleBackBtn) {
    this.rootView = rootView;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
    this.zmStarredMessageFragmentContainer = zmStarredMessageFragmentContainer;
    this.zmStarredMessageTitleBackBtn = zmStarredMessageTitleBackBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the returned root carries no parent layout
   * parameters.
   */
  @NonNull
  public static ActivityStarredMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done here rather than by the inflater, so bind receives the layout root instead
   * of the parent. attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static ActivityStarredMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_starred_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStarredMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // IDs are checked in declaration order and the first miss jumps out. Example: if panelTitleBar
    // resolves but txtTitle does not, id still holds R.id.txtTitle when the exception below is
    // built.
    missingId: {
      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewRight;
      LinearLayout viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      id = R.id.zm_starred_message_fragment_container;
      LinearLayout zmStarredMessageFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (zmStarredMessageFragmentContainer == null) {
        break missingId;
      }

      id = R.id.zm_starred_message_title_back_btn;
      ImageButton zmStarredMessageTitleBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (zmStarredMessageTitleBackBtn == null) {
        break missingId;
      }

      return new ActivityStarredMessageBinding((LinearLayout) rootView, panelTitleBar, txtTitle,
          viewRight, zmStarredMessageFragmentContainer, zmStarredMessageTitleBackBtn);
    }
    // Converts the failing numeric id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
