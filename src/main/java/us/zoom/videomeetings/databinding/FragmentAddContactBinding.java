/*
 * Binds the fragment_add_contact layout: a LinearLayout root with a back text, a title bar, an
 * avatar, an add button, a label and a name. inflate hands the built tree to bind, which looks up
 * all six children in a fixed order. It stops at the first one missing and throws a
 * NullPointerException that names its id. A binding is constructed only once every lookup has
 * succeeded, so callers may use its fields without null checks.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;

public final class FragmentAddContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final AvatarView zmAddContactAvatarView;

  @NonNull
  public final Button zmAddContactBtn;

  @NonNull
  public final TextView zmAddContactLabel;

  @NonNull
  public final TextView zmAddContactName;

  private FragmentAddContactBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull RelativeLayout titleBar, @NonNull AvatarView zmAddContactAvatarView,
      @NonNull Button zmAddContactBtn, @NonNull TextView zmAddContactLabel,
      @NonNull TextView zmAddContactName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.titleBar = titleBar;
    this.zmAddContactAvatarView = zmAddContactAvatarView;
    this.zmAddContactBtn = zmAddContactBtn;
    this.zmAddContactLabel = zmAddContactLabel;
    this.zmAddContactName = zmAddContactName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddContactBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and parent layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_contact, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddContactBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw below reports the view that failed.
    int id;
    missingId: {
      // If several views are missing, only the first in this order is reported; for example, with
      // btnBack and title_bar both absent, the message names btnBack.
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.zm_add_contact_avatarView;
      AvatarView zmAddContactAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (zmAddContactAvatarView == null) {
        break missingId;
      }

      id = R.id.zm_add_contact_btn;
      Button zmAddContactBtn = ViewBindings.findChildViewById(rootView, id);
      if (zmAddContactBtn == null) {
        break missingId;
      }

      id = R.id.zm_add_contact_label;
      TextView zmAddContactLabel = ViewBindings.findChildViewById(rootView, id);
      if (zmAddContactLabel == null) {
        break missingId;
      }

      id = R.id.zm_add_contact_name;
      TextView zmAddContactName = ViewBindings.findChildViewById(rootView, id);
      if (zmAddContactName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentAddContactBinding((LinearLayout) rootView, btnBack, titleBar,
          zmAddContactAvatarView, zmAddContactBtn, zmAddContactLabel, zmAddContactName);
    }
    // Reached only by a break out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
