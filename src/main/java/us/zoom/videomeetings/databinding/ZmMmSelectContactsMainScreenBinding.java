/*
 * Binds a FrameLayout screen root to its one required child, a keyboard detector, through the same
 * inflate-then-bind path as the other bindings. With a single child there is no labeled block:
 * bind checks the lookup directly and throws NullPointerException naming the id when the child is
 * absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;

public final class ZmMmSelectContactsMainScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZMKeyboardDetector keyboardDetector;

  private ZmMmSelectContactsMainScreenBinding(@NonNull FrameLayout rootView,
      @NonNull ZMKeyboardDetector keyboardDetector) {
    this.rootView = rootView;
    this.keyboardDetector = keyboardDetector;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmSelectContactsMainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmSelectContactsMainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent-based layout params while returning
    // this layout's own root. addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_mm_select_contacts_main_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmSelectContactsMainScreenBinding bind(@NonNull View rootView) {
    int id = R.id.keyboardDetector;
    ZMKeyboardDetector keyboardDetector = ViewBindings.findChildViewById(rootView, id);
    if (keyboardDetector == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // A root that is not a FrameLayout fails at this cast.
    return new ZmMmSelectContactsMainScreenBinding((FrameLayout) rootView, keyboardDetector);
  }
}
