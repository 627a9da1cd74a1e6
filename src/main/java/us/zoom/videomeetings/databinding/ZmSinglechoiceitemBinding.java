/*
 * Binds the zm_singlechoiceitem layout, a RelativeLayout root with a CheckBox and a TextView, to
 * final fields. inflate always ends in bind, which resolves both children by ID. It throws a
 * NullPointerException naming the first absent child, so every binding it builds holds non-null
 * views.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmSinglechoiceitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbutton;

  @NonNull
  public final TextView name;

  private ZmSinglechoiceitemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkbutton, @NonNull TextView name) {
    this.rootView = rootView;
    this.checkbutton = checkbutton;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSinglechoiceitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSinglechoiceitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent's layout params apply to the root. The attach,
    // if requested, follows below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.zm_singlechoiceitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSinglechoiceitemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkbutton;
      CheckBox checkbutton = ViewBindings.findChildViewById(rootView, id);
      if (checkbutton == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; otherwise a ClassCastException
      // escapes instead of a binding being returned.
      return new ZmSinglechoiceitemBinding((RelativeLayout) rootView, checkbutton, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
