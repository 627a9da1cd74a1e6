/*
 * Gives typed access to the zm_plist_raise_hand_view layout, whose root LinearLayout also serves
 * as the viewRaiseHand field. inflate builds the layout and passes its root to bind. bind searches
 * only for imgRaiseHand and txtRaiseHand, in that order, and throws naming the first one absent. A
 * binding therefore exists only when both children were found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmPlistRaiseHandViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgRaiseHand;

  @NonNull
  public final ZMCommonTextView txtRaiseHand;

  /**
   * Holds the same object as rootView, since bind assigns the root itself to it.
   */
  @NonNull
  public final LinearLayout viewRaiseHand;

  private ZmPlistRaiseHandViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgRaiseHand, @NonNull ZMCommonTextView txtRaiseHand,
      @NonNull LinearLayout viewRaiseHand) {
    this.rootView = rootView;
    this.imgRaiseHand = imgRaiseHand;
    this.txtRaiseHand = txtRaiseHand;
    this.viewRaiseHand = viewRaiseHand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPlistRaiseHandViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPlistRaiseHandViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root is returned; attaching is left to addView, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.zm_plist_raise_hand_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPlistRaiseHandViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id first, so a break leaves id on the view that was not found. If
    // imgRaiseHand is found but txtRaiseHand is not, the error names txtRaiseHand.
    missingId: {
      id = R.id.imgRaiseHand;
      AppCompatImageView imgRaiseHand = ViewBindings.findChildViewById(rootView, id);
      if (imgRaiseHand == null) {
        break missingId;
      }

      id = R.id.txtRaiseHand;
      ZMCommonTextView txtRaiseHand = ViewBindings.findChildViewById(rootView, id);
      if (txtRaiseHand == null) {
        break missingId;
      }

      // Taken from the root itself rather than searched, so this view can never be reported
      // missing and is the object getRoot returns.
      LinearLayout viewRaiseHand = (LinearLayout) rootView;

      return new ZmPlistRaiseHandViewBinding((LinearLayout) rootView, imgRaiseHand, txtRaiseHand,
          viewRaiseHand);
    }
    // Turns the id held at the break into a package:id/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
