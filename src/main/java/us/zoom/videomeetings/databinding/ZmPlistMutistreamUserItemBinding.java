/*
 * Gives typed access to three child views of the zm_plist_mutistream_user_item layout: avatarView,
 * imgVideo and txtScreenName. The root of that layout must be a LinearLayout. inflate builds the
 * layout and passes its root to bind, which looks the children up in that order and creates the
 * binding only when all are present. Otherwise bind throws a NullPointerException naming the first
 * missing one.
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

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmPlistMutistreamUserItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final ZMCommonTextView txtScreenName;

  private ZmPlistMutistreamUserItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarView, @NonNull ImageView imgVideo,
      @NonNull ZMCommonTextView txtScreenName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imgVideo = imgVideo;
    this.txtScreenName = txtScreenName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPlistMutistreamUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout parameters are applied and the root is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPlistMutistreamUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root; a true attachToParent is
    // handled by addView and then requires a non-null parent.
    View root = inflater.inflate(R.layout.zm_plist_mutistream_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPlistMutistreamUserItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes its id before searching, so when a null result breaks out, id identifies
    // that view. If only txtScreenName is absent, both earlier lookups succeed and the message
    // names txtScreenName.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.imgVideo;
      ImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.txtScreenName;
      ZMCommonTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenName == null) {
        break missingId;
      }

      // Reached only with all three views found; casting rootView throws ClassCastException if the
      // root is not a LinearLayout.
      return new ZmPlistMutistreamUserItemBinding((LinearLayout) rootView, avatarView, imgVideo,
          txtScreenName);
    }
    // Resolves the id left by the break into a package:id/entry name so the exception says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
