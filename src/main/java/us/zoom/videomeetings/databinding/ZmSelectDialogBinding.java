/*
 * Wraps a layout whose root is itself a ListView, so one view is exposed both as the root and as
 * selectDialogListview. inflate leads to bind, which looks up no children and only casts the root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmSelectDialogBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView selectDialogListview;

  private ZmSelectDialogBinding(@NonNull ListView rootView,
      @NonNull ListView selectDialogListview) {
    this.rootView = rootView;
    this.selectDialogListview = selectDialogListview;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the ListView root rather than parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSelectDialogBinding bind(@NonNull View rootView) {
    // No child lookup runs here that would fail on a null root first, so null is rejected
    // explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a ListView, and both fields then hold
    // this same instance.
    ListView selectDialogListview = (ListView) rootView;

    return new ZmSelectDialogBinding((ListView) rootView, selectDialogListview);
  }
}
