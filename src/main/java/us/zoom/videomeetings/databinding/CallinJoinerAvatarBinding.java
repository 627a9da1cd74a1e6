/*
 * Gives typed access to the single avatar view of the callin_joiner_avatar layout. bind builds the
 * binding only if that view is found, whether the tree comes from inflate or from the caller.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;

public final class CallinJoinerAvatarBinding implements ViewBinding {
  /**
   * bind casts the root it receives to RelativeLayout, so the layout root must be that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView imgJoinerAvatar;

  private CallinJoinerAvatarBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView imgJoinerAvatar) {
    this.rootView = rootView;
    this.imgJoinerAvatar = imgJoinerAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent: the root stays unattached and has no container layout parameters.
   */
  @NonNull
  public static CallinJoinerAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so bind receives the layout root and not the parent. attachToParent true
   * with a null parent fails at addView.
   */
  @NonNull
  public static CallinJoinerAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.callin_joiner_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallinJoinerAvatarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There is only one lookup, so any break here means imgJoinerAvatar was not found.
    missingId: {
      id = R.id.imgJoinerAvatar;
      AvatarView imgJoinerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgJoinerAvatar == null) {
        break missingId;
      }

      return new CallinJoinerAvatarBinding((RelativeLayout) rootView, imgJoinerAvatar);
    }
    // Reports the missing ID by resource name rather than number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
