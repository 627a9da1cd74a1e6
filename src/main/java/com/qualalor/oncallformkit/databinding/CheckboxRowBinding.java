/*
 * Exposes the checkbox_row layout as a CheckboxRow root plus its CheckBox. The inflate calls
 * inflate the layout, optionally attach it, and hand it to bind. bind either returns the binding
 * or throws a NullPointerException that names the checkbox id.
 */
package com.qualalor.oncallformkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualalor.oncallformkit.R;
import com.qualalor.oncallformkit.components.sheet.CheckboxRow;

/**
 * Binding for checkbox_row.xml.
 */
public final class CheckboxRowBinding implements ViewBinding {
  @NonNull
  private final CheckboxRow rootView;

  @NonNull
  public final CheckBox checkbox;

  private CheckboxRowBinding(@NonNull CheckboxRow rootView, @NonNull CheckBox checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public CheckboxRow getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckboxRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckboxRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only for layout params keeps the inflater from attaching. This way, the
    // explicit addView controls attachment.
    View root = inflater.inflate(R.layout.checkbox_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckboxRowBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error path, with id set to the
    // view that was not found.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a CheckboxRow; otherwise ClassCastException is
      // thrown.
      return new CheckboxRowBinding((CheckboxRow) rootView, checkbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
