/*
 * Binds three ConstraintLayout sections from a layout inflated into a caller-supplied parent,
 * which becomes the binding's root. inflate rejects a null parent, inflates into it and binds the
 * parent. bind looks up the sections in the order center, end, start, and throws naming the first
 * id it cannot find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmZappTitleBarContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout centerUnit;

  @NonNull
  public final ConstraintLayout endUnit;

  @NonNull
  public final ConstraintLayout startUnit;

  private ZmZappTitleBarContainerBinding(@NonNull View rootView,
      @NonNull ConstraintLayout centerUnit, @NonNull ConstraintLayout endUnit,
      @NonNull ConstraintLayout startUnit) {
    this.rootView = rootView;
    this.centerUnit = centerUnit;
    this.endUnit = endUnit;
    this.startUnit = startUnit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmZappTitleBarContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so this check fails fast with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating attaches the sections to parent directly, and bind searches all of parent,
    // including earlier children.
    inflater.inflate(R.layout.zm_zapp_title_bar_container, parent);
    return bind(parent);
  }

  @NonNull
  public static ZmZappTitleBarContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Checks run center, end, start, the order of the fields rather than their screen order,
      // which decides the reported id when several are absent.
      id = R.id.centerUnit;
      ConstraintLayout centerUnit = ViewBindings.findChildViewById(rootView, id);
      if (centerUnit == null) {
        break missingId;
      }

      id = R.id.endUnit;
      ConstraintLayout endUnit = ViewBindings.findChildViewById(rootView, id);
      if (endUnit == null) {
        break missingId;
      }

      id = R.id.startUnit;
      ConstraintLayout startUnit = ViewBindings.findChildViewById(rootView, id);
      if (startUnit == null) {
        break missingId;
      }

      // The root is stored uncast, while each section must be a ConstraintLayout to match its
      // field type.
      return new ZmZappTitleBarContainerBinding(rootView, centerUnit, endUnit, startUnit);
    }
    // If endUnit and startUnit are both missing, the message names only endUnit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
